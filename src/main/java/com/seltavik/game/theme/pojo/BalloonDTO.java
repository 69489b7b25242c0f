/*
 * Holds the mutable state of one balloon. This is its Box2D body, its normal and danger sprites,
 * an animation, an integer status and an x position. It also holds a user-data name, a word and a
 * timer. Callers add frame time to the timer and reset it through its setter, so they can decide
 * when to swap sprites; nothing here reads the timer itself.
 */
package com.seltavik.game.theme.pojo;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;

public class BalloonDTO {
	int balloonStatus;
	float positionX;
	float positionY;
	/**
	 * Not set by the constructor, so it stays null until setWord is called.
	 */
	Word word;
	Sprite sprite, dangerSprite;
	Animation animation;
	Body body;
	String userDataName;
	/**
	 * The initial zero is overwritten by the constructor argument, so a new balloon starts with
	 * whatever timer value the caller passes.
	 */
	float timerToChangeSprite = 0.0f;

	public BalloonDTO(Sprite sprite, int balloonStatus, float x,
			Body body, String userDataName, Animation animation, Sprite dangerSprite, float timerToChangeSprite) {

		this.balloonStatus = balloonStatus;
		this.sprite = sprite;
		this.positionX = x;
		this.body = body;
		this.userDataName = userDataName;
		this.animation = animation;
		this.dangerSprite = dangerSprite;
		this.timerToChangeSprite = timerToChangeSprite;

	}
	
	
	public Sprite getDangerSprite() {
		return dangerSprite;
	}


	public void setDangerSprite(Sprite dangerSprite) {
		this.dangerSprite = dangerSprite;
	}


	public float getTimerToChangeSprite() {
		return timerToChangeSprite;
	}
	
	/**
	 * Only ever adds, with no cap or reset here; e.g. sixty frames of 0.016 bring a zero timer to
	 * about 0.96.
	 */
	public void addTimeToChnageSpriteTimer(float delta){
		timerToChangeSprite += delta;
	}

	public void setTimerToChangeSprite(float timerToChangeSprite) {
		this.timerToChangeSprite = timerToChangeSprite;
	}


	public Animation getAnimation() {
		return animation;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	public int getballoonStatus() {
		return balloonStatus;
	}

	public void setballoonStatus(int balloonStatus) {
		this.balloonStatus = balloonStatus;
	}

	public float getPositionX() {
		return positionX;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}

	public Word getWord() {
		return word;
	}

	public void setWord(Word word) {
		this.word = word;
	}

	public String getUserDataName() {
		return userDataName;
	}

	public void setUserDataName(String userDataName) {
		this.userDataName = userDataName;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

}
