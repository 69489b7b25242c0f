/*
 * Plays a one-shot effect where a physics body was. animationType picks one of three atlases at
 * random and copies the body's position and angle. startAnimation, called once per frame, draws
 * the current frame at that spot into the shared batch and steps through the frames. After the
 * last frame it clears GamePlayScreen.delusionKillingAnimation and rewinds to frame 1, so that
 * flag tells the screen when the effect has finished.
 */
package com.seltavik.game.theme.sprites;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class DelusionKillingAnimation{

	private float WIDTH_BODY=1.0f;
	private float HEIGHT_BODY=0.5f;
	private TextureRegion currentFrame;
	private Body body;
	private float timeFrame = 0;
	private int frameCounter = 1;
	private int totalFrameCount;
	private TextureAtlas textureAtlas;
	private Sprite sprite;
	private SpriteBatch batch;
	private float position_x;
	private float position_y;
	private String spriteSheetPath;
	private float body_angle;
	private int ACTUAL_DEVICE_HEIGHT;
	private int ACTUAL_DEVICE_WIDTH;

	public DelusionKillingAnimation(SpriteBatch batch,int actualHeightOfDevice,int actualWidthOfDevice) {
		
		this.batch = batch;
		this.ACTUAL_DEVICE_HEIGHT = actualHeightOfDevice;
		this.ACTUAL_DEVICE_WIDTH = actualWidthOfDevice;
		// Both half-extents come from the device height only. The int division by 100 truncates
		// first, so a 1080-pixel height gives 10, a half-height of 10/28≈0.357 and a half-width of
		// 10/14≈0.714.
		HEIGHT_BODY =(ACTUAL_DEVICE_HEIGHT/100)/28f;
		WIDTH_BODY = (ACTUAL_DEVICE_HEIGHT/100)/14f;
		
		frameCounter=1;
	}
	
	public void animationType(Body body){
		// MathUtils.random(int,int) includes both ends, so each of the three effects can be
		// chosen.
		int randomAnimation=MathUtils.random(1,3);
		this.body=body;
		// Position and angle are copied once, so the effect stays put even if the body moves
		// afterwards.
		position_x=body.getPosition().x;
		position_y=body.getPosition().y;
		body_angle=body.getAngle();
		timeFrame=0f;
		if(randomAnimation==1){
			textureAtlas=ThemeLauncher.getInstance().burstAtlas;
			totalFrameCount=ThemeConstant.BURST_FRAME_COUNT;
			spriteSheetPath="burst";
		}else if(randomAnimation==2){
			textureAtlas=ThemeLauncher.getInstance().bloodAtlas;
			totalFrameCount=ThemeConstant.BLOOD_FRAME_COUNT;
			spriteSheetPath="blood";
		}else{
			textureAtlas=ThemeLauncher.getInstance().explosionAtlas;
			totalFrameCount=ThemeConstant.EXPLOSION_FRAME_COUNT;
			spriteSheetPath="explosion";
		}
	}
	
	public void startAnimation(float delta){
		
		timeFrame+=delta;
		if(frameCounter<=totalFrameCount){
			// Region names are the prefix plus the 1-based frame number, for example "blood1" up
			// to "blood" followed by BLOOD_FRAME_COUNT.
			currentFrame=textureAtlas.findRegion(spriteSheetPath+frameCounter);
			sprite=new Sprite(currentFrame);
			sprite.setSize(WIDTH_BODY*2, HEIGHT_BODY*2);
			sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
			sprite.setPosition(position_x-sprite.getWidth()/2, position_y-sprite.getHeight()/2);
			sprite.setRotation(body_angle*MathUtils.radiansToDegrees);
			
			sprite.draw(batch);
			// A frame stays on screen until the accumulated delta reaches the limit. The counter
			// then advances by one, and the timer restarts at zero, dropping any excess time.
			if(timeFrame >=ThemeConstant.ANIMATION_SPEED_LIMIT_FOR_DELUSION_KILLING_ANIMATION){
				timeFrame=0;
				frameCounter++;
			}
		}
		// This is checked after drawing, so the step past the last frame ends the effect in the
		// same call.
		if(frameCounter>totalFrameCount){
			GamePlayScreen.delusionKillingAnimation=false;
			frameCounter=1;
		}
	}
	
}
