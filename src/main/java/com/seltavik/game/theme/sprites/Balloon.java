/*
 * Spawns balloons as Box2D circle bodies, keeps them in a list of BalloonDTO records, floats them
 * upward, draws their sprites and plays their burst animations. createBalloon builds a body just
 * below the screen and appends its record. updateBalloonPosition pushes each body up, drops the
 * body once it passes the top, and later gives that same record a new body. attachSpriteToBodies
 * draws each record that has a body at the body's position. Removal goes through removeBodySafely,
 * which destroys the body's joints and then the body, while the elapsed-seconds fields hold the
 * timerTaskCount reading at which balloons last appeared.
 */
package com.seltavik.game.theme.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.util.ArrayList;

public class Balloon {
	private float widthScreen, heightScreen;
	/**
	 * Each holds a ThemeLauncher timerTaskCount reading. createBalloon writes the one matching the
	 * new balloon's status, and entity balloons and any unlisted status go to
	 * balloonImageElapsedSeconds.
	 */
	private double balloonImageElapsedSeconds = 0,dangerElapsedSeconds=0,goodiesElapsedSeconds = 0,evElapsedSeconds = 0,brainElapsedSeconds = 0,entityElapsedSeconds= 0;
	/**
	 * The Array passed to the constructor is held, not copied, so words removed by
	 * removeBalloonFromWorld also leave the caller's Array.
	 */
	private Array<Word> words;
	private World world;
	private Texture texture;
	private Sprite sprite;
	private SpriteBatch batch;
	private Animation animation;
	private TextureRegion currentFrame;
	private Boolean animationComplete = false;
	private GdxLauncher launcher;
	/**
	 * Holds one record per balloon, in spawn order. A record stays here with a null body while it
	 * waits to reappear, and leaves only through the remove methods.
	 */
	private ArrayList<BalloonDTO> balloons;
	/**
	 * Burst-animation clock shared by both burst methods; it is reset to 0 when the animation in
	 * play finishes.
	 */
	private float timeFrame;
	/**
	 * Each flag lets its fixed first-spawn x apply once per Balloon instance.
	 */
	private boolean firstBalloonFlag = false,firstBrainFlag= false, firstEvFlag=false,firstDangerFlag = false;
	
	public Balloon(float widthscreen, float heightScreen, SpriteBatch batch, Array<Word> words, World world, GdxLauncher launcher){
		this.widthScreen = widthscreen;
		this.heightScreen = heightScreen;
		this.batch=batch;
		this.words = words;
		this.world = world;
		this.launcher = launcher;
		balloons = new ArrayList<BalloonDTO>();
		timeFrame = 0;
		firstBalloonFlag = false;
		firstBrainFlag = false;
		firstEvFlag = false;
		firstDangerFlag = false;
	}
	
	/**
	 * Creates one balloon by picking its x, texture and burst animation, building its body,
	 * appending the record, giving entity balloons a word, and stamping the spawn time for its
	 * status. userDataName becomes the fixture's user data, and dangerSprite is stored for
	 * attachSpriteToBodies.
	 */
	public void createBalloon(String userDataName,int status, Sprite dangerSprite) {
		// The range keeps a circle of radius elementsSize inside the width: with a width of 10 and
		// a size of 1, x falls between 1 and 9.
		float x = MathUtils.random(ThemeLauncher.getInstance().elementsSize, widthScreen-ThemeLauncher.getInstance().elementsSize);
		// On level 1 the first balloon of any status starts centred. This check runs before the
		// status checks below, which can still move it.
		if(ThemeLauncher.getInstance().level1 && !firstBalloonFlag)
		{
			x = widthScreen/2;
			firstBalloonFlag = true;
			
		}
		//balloon texture assignment
		int num = MathUtils.random(0, 2);
		// MathUtils.random(int,int) includes both ends, so each of the three colours is equally
		// likely. Every burst animation plays at 0.1 seconds a frame.
		if(num==0){
			texture = ThemeLauncher.getInstance().yellowBalloon;
			animation = new Animation(0.1f,ThemeLauncher.getInstance().yellowBalloonBurstAnimationTextureRegion);
		}
		else if(num==1){
			texture = ThemeLauncher.getInstance().redBalloon;
			animation = new Animation(0.1f,ThemeLauncher.getInstance().redBalloonBurstAnimationTextureRegion);
		}
		else{
			texture = ThemeLauncher.getInstance().purpleBalloon;
			animation = new Animation(0.1f,ThemeLauncher.getInstance().purpleBalloonBurstAnimationTextureRegion);
		}
		
		//entity balloon texture assignment
		if(status==ThemeConstant.STATUS_FOR_EV){ // Ev object
			texture = ThemeLauncher.getInstance().evBalloonTexture;
			animation = new Animation(0.1f,ThemeLauncher.getInstance().evBalloonBurstAnimationTextureRegion);
			// The first ev balloon, like the first brain and danger balloons below, replaces the
			// random x with a fixed one. With a width of 19, the ev balloon lands at 10, the brain
			// balloon at about 10.56 and the danger balloon at 9.5.
			if(!firstEvFlag){
				x = widthScreen/1.9f;
				firstEvFlag=true;
			}
		}
		else if(status == ThemeConstant.STATUS_FOR_BRAIN){
			texture = ThemeLauncher.getInstance().brainBalloonTexture;
			animation = new Animation(0.1f,ThemeLauncher.getInstance().brainBalloonBurstAnimationTextureRegion);
			if(!firstBrainFlag){
				x = widthScreen/1.8f;
				firstBrainFlag=true;
			}
		}
		else if(status==ThemeConstant.STATUS_FOR_DANGER){
			// Danger balloons keep the random colour texture; their danger look comes from
			// dangerSprite in attachSpriteToBodies.
			if(!firstDangerFlag){
				x = widthScreen/2;
				firstDangerFlag=true;
			}
		}
		
		// create sprite for the balloon
		sprite = new Sprite(texture);
		
		// create the bodies
		FixtureDef fixtureDef = new FixtureDef();
		BodyDef tempbodydef = new BodyDef();

		tempbodydef.type = BodyDef.BodyType.DynamicBody;
		// The damping, scaled by resolutionMultiplier, slows the rise against the constant upward
		// push from updateBalloonPosition.
		tempbodydef.linearDamping = 3f * ThemeLauncher.getInstance().resolutionMultiplier;
		// Fixed rotation keeps the body angle at its default of 0, so the sprite rotation taken
		// from getAngle stays at 0.
		tempbodydef.fixedRotation = true;
		// The body spawns at y = -1, just below the bottom edge, so the balloon floats into view.
		tempbodydef.position.set(x, -1);

		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(ThemeLauncher.getInstance().elementsSize);

		fixtureDef.shape = circleShape;
		fixtureDef.density = .7f;
		fixtureDef.friction = .001f;
		fixtureDef.restitution = .05f;
		// A shared groupIndex makes Box2D settle balloon-to-balloon contact by its sign: a
		// positive value means they always collide, and a negative value means they never do.
		fixtureDef.filter.groupIndex = ThemeConstant.GROUP_BIT_BALLOONS;

		Body tempbody = world.createBody(tempbodydef);
		tempbody.createFixture(fixtureDef).setUserData(userDataName);
		// The record is appended before the word search, which is why that search stops one short
		// of the end.
		balloons.add(new BalloonDTO(sprite, status, x, tempbody, userDataName,animation, dangerSprite, 0 ));
		// Gives the new entity balloon the first word in words that no earlier entity balloon
		// holds, comparing by reference. For example, with words A, B and C where A and C are
		// already taken, the new balloon gets B. If every word is held, setWord is not called for
		// it.
		if(status==ThemeConstant.STATUS_FOR_ENTITY)
		{
			Boolean wordPresent = false;
			for(int i=0;i < words.size; i++)
			{
				for(int j=0;j < balloons.size()-1 ; j++)
				{
					if(balloons.get(j).getballoonStatus() == ThemeConstant.STATUS_FOR_ENTITY )
					{
						// The words of one entity share its id, so the Word itself is compared.
						if(words.get(i) == balloons.get(j).getWord())
						{
							wordPresent = true;
							break;
						}
						else
						{
							wordPresent = false;
						}
					}
				}
				if(!wordPresent)
				{
					balloons.get(balloons.size()-1).setWord(words.get(i));
					break;
				}
			}
		}
		else
		{
		  balloons.get(balloons.size()-1).setWord(null);
		}

		// Box2D copies the shape into the fixture, so the native CircleShape can be freed here.
		circleShape.dispose();
		// While the matching demo preference is unset, the newest balloon of that status is
		// published through a static GamePlayScreen field.
		if(status == ThemeConstant.STATUS_FOR_DANGER){
			dangerElapsedSeconds = ThemeLauncher.getInstance().timerTaskCount;	
			if(!launcher.preferences.getBoolean("dangerDemoShown", false))
				GamePlayScreen.dangerBalloonForDemo = balloons.get(balloons.size()-1);
		}
		else if(status == ThemeConstant.STATUS_FOR_GOODY){
			goodiesElapsedSeconds = ThemeLauncher.getInstance().timerTaskCount;	
		}else if (status == ThemeConstant.STATUS_FOR_BRAIN){
			brainElapsedSeconds = ThemeLauncher.getInstance().timerTaskCount;	
			if(!launcher.preferences.getBoolean("brainDemoShown", false))
				GamePlayScreen.brainBalloonForDemo = balloons.get(balloons.size()-1);
		}else if (status == ThemeConstant.STATUS_FOR_EV){
			evElapsedSeconds = ThemeLauncher.getInstance().timerTaskCount;
			if(!launcher.preferences.getBoolean("evDemoShown", false))
				GamePlayScreen.evBalloonForDemo = balloons.get(balloons.size()-1);
		}
		else     
			balloonImageElapsedSeconds = ThemeLauncher.getInstance().timerTaskCount;

	}

	/*
	 * attaches each balloon's sprite to its body; danger balloons show the danger sprite for part of their timer
	 */
	public void attachSpriteToBodies(float delta) {
		// Draws straight into batch without calling begin or end, so the caller must have begun
		// the batch. Balloons with a null body are skipped.
		for (int i = 0; i < balloons.size(); i++) {
			if (balloons.get(i).getBody() != null) {
				// The timer grows by delta on each call and is reset to 0 when
				// updateBalloonPosition gives the balloon a new body.
				balloons.get(i).addTimeToChnageSpriteTimer(delta);
				if(balloons.get(i).getballoonStatus() == ThemeConstant.STATUS_FOR_DANGER){
					// The danger sprite shows only while the timer is above 3 and at most 4: at
					// 3.5 it shows, and at 4.5 the balloon sprite is back.
					if(balloons.get(i).getTimerToChangeSprite() <= 3 || balloons.get(i).getTimerToChangeSprite() > 4){
						// The sprite is 2.5 by 3 times elementsSize, against a circle 2 times
						// elementsSize across. Subtracting half the size centres it, so with a
						// size of 1 and the body at (5, 4), the sprite sits at (3.75, 2.5).
						balloons.get(i).getSprite().setSize(
								ThemeLauncher.getInstance().elementsSize * 2.5f,
								ThemeLauncher.getInstance().elementsSize * 3f);
						balloons.get(i).getSprite().setOrigin(
								balloons.get(i).getSprite().getWidth() / 2,
								balloons.get(i).getSprite().getHeight() / 2);
						balloons.get(i).getSprite().setPosition(balloons.get(i).getBody().getPosition().x
										- balloons.get(i).getSprite().getWidth() / 2,
										balloons.get(i).getBody().getPosition().y
										- balloons.get(i).getSprite().getHeight() / 2);
						balloons.get(i).getSprite().setRotation(
								balloons.get(i).getBody().getAngle()
								* MathUtils.radiansToDegrees);
						balloons.get(i).getSprite().draw(batch);
					}
					else{ // attach danger sprite instead
						// The danger sprite is drawn smaller, at 1.5 by 2 times elementsSize, and
						// centred the same way.
						balloons.get(i).getDangerSprite().setSize(
								ThemeLauncher.getInstance().elementsSize * 1.5f,
								ThemeLauncher.getInstance().elementsSize * 2f);
						balloons.get(i).getDangerSprite().setOrigin(
								balloons.get(i).getDangerSprite().getWidth() / 2,
								balloons.get(i).getDangerSprite().getHeight() / 2);
						balloons.get(i).getDangerSprite().setPosition(balloons.get(i).getBody().getPosition().x
										- balloons.get(i).getDangerSprite().getWidth() / 2,
										balloons.get(i).getBody().getPosition().y
										- balloons.get(i).getDangerSprite().getHeight() / 2);
						balloons.get(i).getDangerSprite().setRotation(
								balloons.get(i).getBody().getAngle()
								* MathUtils.radiansToDegrees);
						balloons.get(i).getDangerSprite().draw(batch);
					}
				}
				else{
					balloons.get(i).getSprite().setSize(
							ThemeLauncher.getInstance().elementsSize * 2.5f,
							ThemeLauncher.getInstance().elementsSize * 3f);
					balloons.get(i).getSprite().setOrigin(
							balloons.get(i).getSprite().getWidth() / 2,
							balloons.get(i).getSprite().getHeight() / 2);
					balloons.get(i).getSprite().setPosition(balloons.get(i).getBody().getPosition().x
									- balloons.get(i).getSprite().getWidth() / 2,
									balloons.get(i).getBody().getPosition().y
									- balloons.get(i).getSprite().getHeight() / 2);
					balloons.get(i).getSprite().setRotation(
							balloons.get(i).getBody().getAngle()
							* MathUtils.radiansToDegrees);
					balloons.get(i).getSprite().draw(batch);
				}
			}
		}
	}

	public void updateBalloonPosition() {
		// Positive y points up here, since bodies start at -1 and leave once past heightScreen.
		// The same force is applied on every call, so how fast balloons rise depends on how often
		// this runs and on the damping set at spawn.
		Vector2 gravity = new Vector2(0, 9.8f);
		for (int i = 0; i < balloons.size(); i++) {
			if (balloons.get(i).getBody() != null) {
				balloons.get(i).getBody().applyForceToCenter(gravity, true);

				// Only the body is dropped here; the record stays in balloons so the branch below
				// can respawn it.
				if (balloons.get(i).getBody().getPosition().y > heightScreen) 
				{
					destroyBodyToReappear(i);
				}
			}
			else if(balloonImageElapsedSeconds - ThemeLauncher.getInstance().timerTaskCount >= ThemeConstant.BALLOON_OCCURING_INTERVAL){  // time gap between balloon appearances
				// A parked balloon gets a new body once the stored mark minus the current
				// timerTaskCount reaches BALLOON_OCCURING_INTERVAL. Because the mark is reset
				// after each respawn, with a positive interval at most one balloon respawns per
				// call.
				float x = MathUtils.random(ThemeLauncher.getInstance().elementsSize, widthScreen-ThemeLauncher.getInstance().elementsSize);

				FixtureDef fixtureDef = new FixtureDef();
				BodyDef tempbodydef = new BodyDef();

				tempbodydef.type = BodyDef.BodyType.DynamicBody;
				tempbodydef.linearDamping = 3f * ThemeLauncher.getInstance().resolutionMultiplier;
				tempbodydef.fixedRotation = true;
				tempbodydef.position.set(x, -1);

				CircleShape circleShape = new CircleShape();
				circleShape.setRadius(ThemeLauncher.getInstance().elementsSize);

				fixtureDef.shape = circleShape;
				fixtureDef.density = .7f;
				fixtureDef.friction = .001f;
				fixtureDef.restitution = .05f;
				fixtureDef.filter.groupIndex = ThemeConstant.GROUP_BIT_BALLOONS;

				Body tempbody = world.createBody(tempbodydef);
				// The new body reuses the record's user data name, sprite and word, at a fresh
				// random x.
				tempbody.createFixture(fixtureDef).setUserData(balloons.get(i).getUserDataName());
				balloons.get(i).setBody(tempbody);
				// Restarting the timer begins the danger-sprite cycle of attachSpriteToBodies
				// again from its start.
				balloons.get(i).setTimerToChangeSprite(0);
				circleShape.dispose();
				balloonImageElapsedSeconds = ThemeLauncher.getInstance().timerTaskCount;
			}
		}
	}

	public void destroyBodyToReappear(int index) {
		// The record is kept so updateBalloonPosition can respawn it; index refers to a position
		// in getBalloons().
		removeBodySafely(balloons.get(index).getBody());
		balloons.get(index).setBody(null);
	}

	public void removeBalloonFromWorld(int index) {
		// An entity balloon's word is removed from words, matched by reference, so createBalloon
		// will not hand it out again.
		if (balloons.get(index).getballoonStatus() == ThemeConstant.STATUS_FOR_ENTITY) {
			for (int i = 0; i < words.size; i++) {
				if (balloons.get(index).getWord() == words.get(i)) 
				{
					this.words.removeIndex(i);
					break;
				}
			}
		}
		removeBodySafely(balloons.get(index).getBody());
		balloons.get(index).setBody(null);
		// remove shifts every later record down by one, so any index the caller holds for those
		// records changes.
		balloons.remove(index);
	}
	
	/**
	 * Every balloon passed in must still be in the list, or the lookup gives -1.
	 */
	public void removeMultipleBalloonsFromWorld(Array<BalloonDTO> balloonsToRemove)
	{
		Array<Body> balloonBodies = new Array<Body>();
		for(int i=0; i < balloons.size(); i++)
		{
			balloonBodies.add(balloons.get(i).getBody());
		}
		for(int i=0; i < balloonsToRemove.size; i++)
		{
			// Each balloon is found by itself, since one waiting off screen has no body;
			// balloonBodies is kept in step with balloons.
			int index = balloons.indexOf(balloonsToRemove.get(i));
			// A balloon without a body reaches removeBodySafely with null; the resulting exception
			// is caught and printed there, and the record is still removed.
			removeBodySafely(balloons.get(index).getBody());
			balloons.get(index).setBody(null);
			balloons.remove(index);
			balloonBodies.removeIndex(index);
		}
	}
 	
	/**
	 * Destroys the body's joints before the body itself, then clears its user data. Any exception
	 * is printed and swallowed, so the caller carries on.
	 */
	private void removeBodySafely(Body body)
	{
		try{
			Array<JointEdge> list =  body.getJointList();
			while (list.size > 0) {
				world.destroyJoint(list.get(0).joint);
			}
			world.destroyBody(body);
			body.setUserData(null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public BalloonDTO getBalloon(int index) {
		return balloons.get(index);
	}
	
	public ArrayList<BalloonDTO> getBalloons() {
		// Returns the live list, not a copy, so index-based calls on this class see any change the
		// caller makes to it.
		return balloons;
	}
	
	public void setBalloonImageElapsedSeconds(
			double balloonImageElapsedSeconds) {
		this.balloonImageElapsedSeconds = balloonImageElapsedSeconds;
	}

	public double getBalloonImageElapsedSeconds() {
		return balloonImageElapsedSeconds;
	}

	/**
	 * Draws one frame of a non-looping burst on each call, inside its own begin and end, so the
	 * batch must not already be begun. Call it every frame until isAnimationComplete returns true.
	 */
	public void startBalloonBustAnimation(Sprite balloonSprite, Batch batch, Animation animation)
	{
		batch.begin();
		// The time comes from Gdx.graphics rather than a passed-in value, and the clock is shared
		// with startMultipleBalloonBurstAnimation.
		timeFrame += Gdx.graphics.getDeltaTime();
		currentFrame = (TextureRegion) animation.getKeyFrame(timeFrame, false);
		sprite = new Sprite(currentFrame);
		sprite.setSize(balloonSprite.getWidth()*100, balloonSprite.getHeight()*100);
		sprite.setOrigin(sprite.getWidth()/2 * 100, sprite.getHeight()/2 * 100);
		sprite.setPosition(balloonSprite.getX()*100, balloonSprite.getY()*100);
		sprite.draw(batch);
		batch.end();
		// The flag is true only after the call that reaches the last frame. The next call clears
		// it and, with timeFrame back at 0, starts the burst over.
		animationComplete = false;
		if(animation.isAnimationFinished(timeFrame)) {
				GamePlayScreen.startBalloonBurstAnimation = false;
				timeFrame=0;
				animationComplete = true;
		}
	}
	
	/**
	 * dangerBalloons must hold at least one balloon, since the first one's animation decides when
	 * all of them have finished.
	 */
	public void startMultipleBalloonBurstAnimation(Array<BalloonDTO> dangerBalloons, Batch batch)
	{	
		batch.begin();
		// Time is added once per call, so every balloon shows the same frame.
		timeFrame += Gdx.graphics.getDeltaTime();
		for(int i=0;i < dangerBalloons.size; i++)
		{		
			currentFrame = (TextureRegion) dangerBalloons.get(i).getAnimation().getKeyFrame(timeFrame, false);
			sprite = new Sprite(currentFrame);
			sprite.setSize(dangerBalloons.get(i).getSprite().getWidth()*100, dangerBalloons.get(i).getSprite().getHeight()*100);
			sprite.setOrigin(sprite.getWidth()/2 * 100, sprite.getHeight()/2 * 100);
			sprite.setPosition(dangerBalloons.get(i).getSprite().getX()*100, dangerBalloons.get(i).getSprite().getY()*100);
			sprite.draw(batch);
		}
		batch.end();
		animationComplete = false;
		if(dangerBalloons.get(0).getAnimation().isAnimationFinished(timeFrame)) {
			GamePlayScreen.startBalloonBurstAnimation = false;
			timeFrame = 0;
			animationComplete = true;
		}
	}
	
	/**
	 * Returns the flag as set by whichever burst method ran most recently.
	 */
	public Boolean isAnimationComplete() {
		return animationComplete;
	}

	public double getGoodiesElapsedSeconds() {
		return goodiesElapsedSeconds;
	}

	public void setGoodiesElapsedSeconds(double goodiesElapsedSeconds) {
		this.goodiesElapsedSeconds = goodiesElapsedSeconds;
	}

	public double getEvElapsedSeconds() {
		return evElapsedSeconds;
	}

	public void setEvElapsedSeconds(double evElapsedSeconds) {
		this.evElapsedSeconds = evElapsedSeconds;
	}

	public double getBrainElapsedSeconds() {
		return brainElapsedSeconds;
	}

	public void setBrainElapsedSeconds(double brainElapsedSeconds) {
		this.brainElapsedSeconds = brainElapsedSeconds;
	}

	public double getDangerElapsedSeconds() {
		return dangerElapsedSeconds;
	}

	public void setDangerElapsedSeconds(double dangerElapsedSeconds) {
		this.dangerElapsedSeconds = dangerElapsedSeconds;
	}
	
}
