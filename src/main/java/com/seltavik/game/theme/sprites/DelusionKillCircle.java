/*
 * Builds a scene2d Image from a texture, sizes it and parks it just beyond the right edge of the
 * graphics area, then slides it in and out horizontally on request. The constructor adds the image
 * to the stage, so the two animation methods only queue move actions on it.
 */
package com.seltavik.game.theme.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvWidget;

public class DelusionKillCircle {

	private Image circleImage;
	private Stage stage;
	private SpriteBatch batch;
	private Texture texture;
	private float width;
	private float height;
	
	public DelusionKillCircle(float width, float height,Stage stage,SpriteBatch batch,Texture texture) {
		
		this.stage=stage;
		this.width=width;
		this.height=height;
		this.batch=batch;
		this.texture=texture;
		circleImage=EvWidget.getInstance().createImage(texture);
		// The half turn is queued as an action, so it is applied when the stage next acts rather
		// than here.
		circleImage.addAction(Actions.rotateBy(180));
		circleImage.setWidth(width);
		circleImage.setHeight(height);
		// The start x is one image width past SCREEN_GRAPHICS_WIDTH, and y is
		// SCREEN_GRAPHICS_HEIGHT/1.4 here and in both moves.
		circleImage.setPosition(EvConstant.SCREEN_GRAPHICS_WIDTH+circleImage.getWidth(), EvConstant.SCREEN_GRAPHICS_HEIGHT/1.4f);
		this.stage.addActor(circleImage);
	}

	public void startDelusionKillCircleAppearAnimation(){
		// With a 200-wide image the target x is SCREEN_GRAPHICS_WIDTH+40, so the image travels 160
		// units left over 1 second.
		circleImage.addAction(Actions.parallel(Actions.moveTo(EvConstant.SCREEN_GRAPHICS_WIDTH+circleImage.getWidth()/5, EvConstant.SCREEN_GRAPHICS_HEIGHT/1.4f, 1f)));
	}
	
	public void startDelusionKillCircleDisappearAnimation(){
		// Returns to the constructor's start x over 1 second.
		circleImage.addAction(Actions.parallel(Actions.moveTo(EvConstant.SCREEN_GRAPHICS_WIDTH+circleImage.getWidth(), EvConstant.SCREEN_GRAPHICS_HEIGHT/1.4f, 1f)));
	}

	public Image getImage(){
		return this.circleImage;
	}
}
