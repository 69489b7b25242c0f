/*
 * Wraps a Skin button whose first cell is an empty spacer of height spaceFromTop, so content added
 * in later rows sits below that gap. attachBoardToBucket sizes the button and places it relative
 * to a bucket Image.
 */
package com.seltavik.game.theme.sprites;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.seltavik.game.ev.utility.EvWidget;

public class Board {

	private Button boardButton;
	
	public Board(Skin skin , float spaceFromTop)
	{
		boardButton = EvWidget.getInstance().createButton(skin);
		boardButton.add().height(spaceFromTop);
		boardButton.row();
		
	}
	
	public void attachBoardToBucket(Image bucket, float width, float height, float yPositionPropotionateFactor)
	{
		boardButton.setSize(width,height);
		// Shares the bucket's x; for example, a bucket at y 0 with height 200 and a factor of 2
		// puts the board at y 100.
		boardButton.setPosition(bucket.getX(), bucket.getY() + bucket.getHeight()/yPositionPropotionateFactor);
	}
	
	public Button getBoardButton()
	{
		return boardButton;
	}

	public void setBoardButton(Button boardButton) {
		this.boardButton = boardButton;
	}

}
