/*
 * Builds a headless libGDX game for tests and lets a test drive it one frame and one tap at a
 * time. The constructor first points game.data.dir at a fresh temporary folder and gives the
 * backend its own preferences folder. It then swaps Gdx.graphics, Gdx.input and Gdx.gl for
 * fixed-size mocks, and only then creates the GdxLauncher, so the launcher sees the mocks from its
 * first call. frame() runs queued runnables and then renders once. The waiting helpers repeat
 * frame() up to a cap, and taps go straight to whichever input processor the game last set. The
 * static field and setField helpers let tests read and change private screen state by reflection.
 */
package com.seltavik.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.seltavik.game.desktop.DesktopAndroidCall;
import com.seltavik.game.ev.utility.AbstractScreenFactory;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * Runs the real game headless: a mocked GL, a 720x1280 screen, stores made from the shipped SQL in
 * a fresh folder and fresh preferences, with frames and taps driven from the test.
 */
public class GameHarness {

	/**
	 * Fixed window size in pixels; tap(Actor) flips y with HEIGHT, so stages are assumed to use
	 * screen pixels.
	 */
	public static final int WIDTH = 720, HEIGHT = 1280;
	/**
	 * Counts the harnesses made in this JVM; added to the pid, it gives each harness a preferences
	 * folder no other harness in the process uses.
	 */
	private static int count;

	public final HeadlessApplication app;
	public final DesktopAndroidCall platform;
	public final GdxLauncher launcher;
	/**
	 * The processor the game last passed to Gdx.input.setInputProcessor; tap() calls it directly,
	 * so a screen must have set one before the first tap.
	 */
	private InputProcessor processor;

	public GameHarness() {
		this(new DesktopAndroidCall());
	}

	public GameHarness(DesktopAndroidCall platform) {
		try {
			File data = Files.createTempDirectory("gamedata").toFile();
			// Set before the launcher is created, so the stores built from the shipped SQL land in
			// this empty folder.
			System.setProperty("game.data.dir", data.getPath());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the backend's own loop from rendering, so the game only advances
		// when frame() is called.
		config.updatesPerSecond = -1;
		// Example: pid 4120 and the third harness give ".prefs-test/4120-2/".
		config.preferencesDirectory = ".prefs-test/" + ProcessHandle.current().pid() + "-" + (count++) + "/";
		// The backend only needs some listener; the game itself runs through the launcher, which
		// this class creates and renders by hand.
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// Assigned after the HeadlessApplication is built, because the backend installs its own
		// graphics; the fixed delta makes every frame one sixtieth of a second of game time.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return WIDTH;
			}

			@Override
			public int getHeight() {
				return HEIGHT;
			}

			@Override
			public float getDeltaTime() {
				return 1 / 60f;
			}
		};
		// Captures the processor instead of routing events, so tap() can call it synchronously.
		Gdx.input = new MockInput() {
			@Override
			public void setInputProcessor(InputProcessor inputProcessor) {
				processor = inputProcessor;
			}
		};
		Gdx.gl = Gdx.gl20 = mockGl();
		this.platform = platform;
		launcher = new GdxLauncher(platform);
		// Linked before create(), so platform calls made during startup can already reach the
		// launcher.
		platform.launcher = launcher;
		launcher.create();
	}

	/**
	 * A Mockito mock returns 0 for every call. Shader and program creation get handle 1 instead,
	 * and the compile and link status queries write 1 into slot 0 of the IntBuffer argument, so
	 * shader setup sees success. Every other GL call keeps the default 0 or no-op.
	 */
	private static GL20 mockGl() {
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> ok = new Answer<Void>() {
			public Void answer(InvocationOnMock invocation) {
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
				return null;
			}
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		return gl;
	}

	/** Makes level the player's current one and loads it, as the game's start does. */
	public GamePlayScreen startLevel(int level) {
		// Levels above 1 call unlockNextEpisode with level - 1 (level 4 passes 3); level 1 skips
		// the call.
		if (level > 1) {
			UserDBProvider.getInstance().getEpisodeController().unlockNextEpisode(level - 1);
		}
		// Enters through the loading screen, which moves to gameplay on its own during frames.
		launcher.setScreen(AbstractScreenFactory.getScreen(GdxLauncher.STATE.LOADING, launcher));
		return waitForGamePlay();
	}

	/** Runs frames until the gameplay screen shows. */
	public GamePlayScreen waitForGamePlay() {
		// At most 2000 frames, about 33 s of game time at the fixed delta.
		for (int i = 0; i < 2000 && !(launcher.getScreen() instanceof GamePlayScreen); i++) {
			frame();
		}
		if (!(launcher.getScreen() instanceof GamePlayScreen)) {
			throw new AssertionError("the gameplay screen did not show");
		}
		return (GamePlayScreen) launcher.getScreen();
	}

	/**
	 * Runs frames until play is on and the level strip has gone: the strip can outlast the pause
	 * and would take the taps.
	 */
	public void waitForPlay() {
		// Reads the current screen's private dialogueStage, so that screen must declare the field.
		Stage dialogs = field(launcher.getScreen(), "dialogueStage");
		// At most 900 frames; it returns without failing if play is still paused or the stage
		// still has actors.
		for (int i = 0; i < 900 && (ThemeLauncher.getInstance().pause || dialogs.getActors().size > 0); i++) {
			frame();
		}
	}

	public void frame() {
		// Runnables posted to the app run before the render, so their effects are visible in the
		// same frame.
		app.executeRunnables();
		launcher.render();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** A finger down and up at a point of the window (y from the top). */
	public void tap(float x, float y) {
		// Pointer 0 and button 0; the coordinates are truncated to ints, with y counted from the
		// top as input events expect.
		processor.touchDown((int) x, (int) y, 0, 0);
		processor.touchUp((int) x, (int) y, 0, 0);
	}

	/** Taps the middle of an actor on a screen-pixel stage. */
	public void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Stage y grows upward, so it is flipped: a centre at stage y 100 is tapped at window y
		// 1180.
		tap(centre.x, HEIGHT - centre.y);
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// Looks only at fields declared on the runtime class itself, not inherited ones; a
			// missing name comes back as an IllegalStateException. The cast to T is unchecked, so
			// a wrong type only fails at the caller.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void setField(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void dispose() {
		app.exit();
	}
}
