/*
 * Wraps a text label that wraps long lines in a padded table so it can be layered over a
 * background image inside a button, and keeps a copy of the text so it can be read back.
 */
package com.seltavik.game.theme.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.seltavik.game.ev.utility.EvWidget;

public class LabelForContainer {

	private Label label;
	private String labelText;
	private Table table;
	
	public LabelForContainer(Skin skin, String fontName,String text,float scaleFactor,int alignment,Color fontColor,float topPadding,float padding) {
		
		label=EvWidget.getInstance().createTextlabel(skin,  text, fontName, fontColor, scaleFactor, alignment);
		label.setWrap(true);
		labelText=text;
		table=new Table();
		// The label is placed in the table with its padding, so attachLabelToContainer stacks the
		// table rather than the bare label.
		EvWidget.getInstance().AddActorToTable(table, label, topPadding, padding, padding, padding);
	}
	
	public Button attachLabelToContainer(Button button,Texture texture){
		
		// In a stack, later children draw on top, so the texture is the background and the label
		// table sits over it. Expand and fill let the cell take the button's spare space, and the
		// same button is returned.
		button.stack(new Image(texture),table).expand().fill();
		return button;
	}
	
	public String getLabelText(){
		return labelText;
	}
	
	/**This method returns the label
	 * 
	 * @return the label
	 */
	public Label getLabel(){
		return label;
	}
	
	public void setLabel(Label label){
		this.label=label;
	}
	
	/**This method replaces the text shown by the label
	 * 
	 * @param text the new text
	 */
	public void changeTextOfLabel(String text){
		// labelText is updated along with the label so getLabelText matches what is shown.
		labelText=text;
		label.setText(text);
	}
}
