/*
 * Builds a clickable bucket Image through EvWidget, tags it with a language name and stands it on
 * the bottom edge at x bucketPosition. It can also start the shared goodies and danger particle
 * effects held by ThemeLauncher.
 */
package com.seltavik.game.theme.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class Bucket extends Actor{
	private Texture bucketTexture;
	private Image bucket;
	private String languageName;
	
	public Bucket(Texture bucketTexture, String languageName, float bucketPosition, float bucketWidth, float bucketHeight, String bucketImageName, ClickListener clickListener)
	{
		this.bucketTexture = bucketTexture;
		this.languageName = languageName;
		bucket = EvWidget.getInstance().createImage(bucketTexture, bucketImageName,clickListener);
		bucket.setBounds(bucketPosition, 0, bucketWidth, bucketHeight);
	}
	
	public String getBucketLanguageName()
	{
		return languageName;
	}

	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}
	
	public void runParticleEffectForGoodies()
	{
		// Goodies burst from the bucket's centre x and two thirds of its height: a bucket at x 100
		// with width 80 and height 120 emits from (140, 80).
		ThemeLauncher.getInstance().particleEffectGoodies.getEmitters().first()
		.setPosition(bucket.getX()+bucket.getWidth()/2f,bucket.getY()+bucket.getHeight()/1.5f);
		ThemeLauncher.getInstance().particleEffectGoodies.setDuration(20);
		ThemeLauncher.getInstance().particleEffectGoodies.start();
	}
	
	public void runParticleEffectForDanger()
	{
		// Danger fires from (0, 0) rather than from the bucket, and lasts longer than goodies;
		// both durations are in milliseconds, as ParticleEffect.setDuration takes them.
		ThemeLauncher.getInstance().particleEffectDanger.getEmitters().first()
		.setPosition(0f,0f);
		ThemeLauncher.getInstance().particleEffectDanger.setDuration(1500);
		ThemeLauncher.getInstance().particleEffectDanger.start();
	}

	public Image getBucket() {
		return bucket;
	}
	
	public void disposeImage(){
		// Only nulls the field, so getBucket returns null afterwards.
		bucket = null;
	}
}
