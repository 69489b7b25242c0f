package com.seltavik.game.ev.utility;

/**
 * The game's timer: libGDX's Timer, whose tasks run on the render thread, under the name the
 * screens use.
 */
public class Timer extends com.badlogic.gdx.utils.Timer {
}
