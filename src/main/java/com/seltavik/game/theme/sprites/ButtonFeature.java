/*
 * Builds a round counter control in two forms. The first is a Button that stacks a background and
 * an icon above a label showing tappercount. The second is a Group holding the background, the
 * icon and a grey overlay. Both sit at (10, height/2) and are width/10 square, so a width of 800
 * gives 80 by 80. updateButtonCount rewrites the label on the Button only, and the optional pulse
 * runs on the Group's icon.
 */
package com.seltavik.game.theme.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class ButtonFeature {
	TextureAtlas buttonAtlas;
	Button button;
	Label countLabel;
	private Image image ,textureImage;
	TextureRegion[] tempRegions;
	private RepeatAction repeatAction;
	float width, height;
	private Group group;
	private Animation animation;
	private TextureRegion currentFrame;
	private Image greyDisableImage;
	private float timeFrame;

	public ButtonFeature(Texture texture, final float width, final float height,
			final int tappercount, Skin skin, Boolean animation) {
		this.width = width;
		this.height = height;

		repeatAction = new RepeatAction();

		button = new Button(skin);
		Button.ButtonStyle style = button.getStyle();
		// Clearing up and down leaves the stacked images as the button's only look.
		style.down = null;
		style.up = null;
		countLabel = EvWidget.getInstance().createTextlabel(skin,
				tappercount + "", "medium", Color.WHITE, .3f, Align.center);

		image = new Image(texture);	
		image.setAlign(Align.center);
		textureImage = new Image(ThemeLauncher.getInstance().circularButtonBgTexture);
		
		// The button stacks its own copies, since the group below takes textureImage and image.
		button.stack(new Image(textureImage.getDrawable()), new Image(texture)).expand().fill();
		if (animation) {
			repeatAction
					.setAction(Actions.sequence(Actions.scaleTo(1f, 1f, 1.5f),
							Actions.scaleTo(1.2f, 1.2f, 1.5f)));
			// A count of -1 repeats forever. Each cycle scales the icon to 1 over 1.5 seconds and
			// then to 1.2 over 1.5 seconds, so one pulse takes 3 seconds.
			repeatAction.setCount(-1);
			image.addAction(repeatAction);
		}
		
		// The new row puts the count label below the stacked images.
		button.row();
		button.add(countLabel);
		button.setPosition(10, height / 2);
		button.setSize(width / 10, width / 10);
		group = new Group();
		textureImage.setSize(width / 10, width / 10);
		image.setSize(width / 10, width / 10);
		image.setAlign(Align.center);
		greyDisableImage = new Image(ThemeLauncher.getInstance().greyButtonBgTexture);
		greyDisableImage.setSize(width / 10, width / 10);
		group.addActor(textureImage);
		group.addActor(image);
		// Added last, the grey overlay draws over the background and icon.
		group.addActor(greyDisableImage);
		group.setPosition(10, height/2);
	}

	public void updateButtonCount(int tappercount) {
		countLabel.setText(tappercount + "");
	}

	public Button getButton() {
		return button;
	}
	
	public Group getGroup(){
		return group;
	}
}
