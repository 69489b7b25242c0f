/*
 * Drives one raven-type flying enemy: a Box2D dynamic box paired with a looping atlas animation.
 * createFlyingDilution must run first and spawns the body off-screen on the left. Then, on each
 * frame, updateFlyingDilutionPosition moves the body and flyingDelusionAnimation draws its sprite
 * there. The body bounces diagonally within the device area until the static
 * GamePlayScreen.killCrowDelusion flag is set. From then on it is pulled along a fixed horizontal
 * line. removeBodySafely clears that flag, removes the body's joints and destroys the body.
 */
package com.seltavik.game.theme.sprites;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class FlyingDilutionRaven{

	private float WIDTH_BODY=1.0f;
	private float HEIGHT_BODY=0.5f;
	private SpriteBatch batch;
	private Body body;
	private Balloon balloon;
	private TextureRegion currentFrame;
	private float timeFrame = 0;
	private boolean changeDirectionX = true;
	private boolean changeDirectionY = true;
	private boolean bringDelusionToMiddle = false;
	private TextureAtlas textureAtlas;
	private int totalFrameCount;
	private int frameCounter;
	private boolean flipX = false;
	private Sprite sprite;
	private World world;
	private float WIDTH_SCREEN;
	private float HEIGHT_SCREEN;
	private int ACTUAL_DEVICE_HEIGHT;
	private int ACTUAL_DEVICE_WIDTH;
	private String spriteSheetPath;
	
	
	public FlyingDilutionRaven(TextureAtlas textureAtlas,float widthScreen,float heightScreen,int actualdeviceHeight,int actualdeviceWidth,World world,SpriteBatch batch,Balloon balloon,int totalcount,String path) {
		
		this.balloon=balloon;
		this.world=world;
		this.batch=batch;
		this.textureAtlas=textureAtlas;	
		this.totalFrameCount=totalcount;
		this.spriteSheetPath=path;
		this.WIDTH_SCREEN=widthScreen;
		this.HEIGHT_SCREEN=heightScreen;
		this.ACTUAL_DEVICE_HEIGHT=actualdeviceHeight;
		this.ACTUAL_DEVICE_WIDTH=actualdeviceWidth;
		// Integer division truncates the device height before scaling; 1080 pixels gives 10, so
		// the half-height is 0.357 and the half-width 0.714.
		HEIGHT_BODY =(ACTUAL_DEVICE_HEIGHT/100)/28f;
		WIDTH_BODY = (ACTUAL_DEVICE_HEIGHT/100)/14f;
		
		frameCounter=1;
	}
	
	public void createFlyingDilution(String userDataName){
		
		float yPosRandom=0;
		// HEIGHT_BODY is a half-height, so the spawn y stays between 0 and the device height
		// minus one full body height.
		yPosRandom=MathUtils.random(0f,(ACTUAL_DEVICE_HEIGHT/100f)-(HEIGHT_BODY*2));
		timeFrame = 0;
		// Starting at frame 1 with a zeroed timer keeps a respawned body from resuming an old
		// animation.
		resetFrameCount();
		FixtureDef fixtureDef = new FixtureDef();
        BodyDef bodydef = new BodyDef();
        bodydef.type = BodyDef.BodyType.DynamicBody;
        bodydef.linearDamping=7*ThemeLauncher.getInstance().resolutionMultiplier;
        bodydef.fixedRotation=true;
        // The body starts at x = -4, and the first position update clamps it to x = 0 moving
        // right.
        bodydef.position.set(-4, yPosRandom);
        
        PolygonShape FlyingDilutionShape = new PolygonShape();		  
		FlyingDilutionShape.setAsBox(WIDTH_BODY,HEIGHT_BODY);
		fixtureDef.shape = FlyingDilutionShape;
		fixtureDef.density = 7f;
		fixtureDef.friction = 2f;
		// This group index is shared with the other delusions; Box2D makes equal positive indices
		// always collide and equal negative ones never.
		fixtureDef.filter.groupIndex=ThemeConstant.GROUP_BIT_DELUSIONS;
		
		body = world.createBody(bodydef);
        // The fixture's user data holds the name, while the body's user data is replaced with the
        // sprite on every drawn frame.
        body.createFixture(fixtureDef).setUserData(userDataName);
        FlyingDilutionShape.dispose();
        
        // Records the launcher's timerTaskCount at spawn in the shared
        // GamePlayScreen.flyingDilutionSeconds.
        GamePlayScreen.flyingDilutionSeconds=ThemeLauncher.getInstance().timerTaskCount;
	}
	
	public void updateFlyingDilutionPosition(){
		
		float speed=3.0f;
		Vector2 vel=new Vector2();
		vel.x=(changeDirectionX?speed:-speed);
		// Velocity is recomputed on every call from the two flags alone, giving speed 3 on each
		// axis, a diagonal path.
		vel.y=(changeDirectionY?speed:-speed);
		if(!GamePlayScreen.killCrowDelusion){
			body.setLinearVelocity(vel);
			
			// Each bound clamps the centre back inside and sets one flag. On a 1920×1080 device, x
			// runs from 0 to 18.486 and y from 0 to 10.443.
			if (body.getPosition().x < 0) {
				Vector2 pos = new Vector2();
				pos.x=(0);
				pos.y=(body.getPosition().y);
				body.setTransform(pos,body.getAngle());
				changeDirectionX = true;
				flipX = false;
			}
			if (body.getPosition().x > (ACTUAL_DEVICE_WIDTH/100f)-WIDTH_BODY) {
				Vector2 pos = new Vector2();
				pos.x=((ACTUAL_DEVICE_WIDTH/100f)-WIDTH_BODY);
				pos.y=(body.getPosition().y);
				body.setTransform(pos, body.getAngle());
				// Turning left also sets flipX so the drawn sprite faces the direction of travel.
				changeDirectionX = false;
				flipX = true;
			}
			if (body.getPosition().y < 0) {
				Vector2 pos = new Vector2();
				pos.y=(0);
				pos.x=(body.getPosition().x);
				body.setTransform(pos, body.getAngle());
				changeDirectionY = true;
			}
			if (body.getPosition().y > (ACTUAL_DEVICE_HEIGHT/100f)-HEIGHT_BODY) {
				Vector2 pos = new Vector2();
				pos.y=((ACTUAL_DEVICE_HEIGHT/100f)-HEIGHT_BODY);
				pos.x=(body.getPosition().x);
				body.setTransform(pos, body.getAngle());
				changeDirectionY = false;
			}
		}else if(GamePlayScreen.killCrowDelusion){
			// The kill phase sets no linear velocity but gives angular velocity -20. On the first
			// call the body is moved to WIDTH_SCREEN/4 at HEIGHT_SCREEN/1.8.
			body.setAngularVelocity(-20);
			if(!bringDelusionToMiddle){
				body.setTransform(WIDTH_SCREEN/4, HEIGHT_SCREEN/1.8f, body.getAngle());
				bringDelusionToMiddle = true;
			}
			// Each kill call, including the first, adds 0.05 to x at a fixed height; 40 calls move
			// the body 2 units.
			body.setTransform(body.getPosition().x+0.05f, HEIGHT_SCREEN/1.8f, body.getAngle());
		}
	}
	
	public void flyingDelusionAnimation(float delta){
		
		timeFrame+=delta;
		if(frameCounter<=totalFrameCount){
			currentFrame=textureAtlas.findRegion(spriteSheetPath+frameCounter);
			sprite=new Sprite(currentFrame);
			// Drawn 2.5 half-heights tall against the box's 2, the sprite overhangs the box by a
			// quarter half-height top and bottom.
			sprite.setSize(WIDTH_BODY*2, HEIGHT_BODY*2.5f);
			sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
			sprite.setPosition(body.getPosition().x-sprite.getWidth()/2, body.getPosition().y-sprite.getHeight()/2);
			sprite.setRotation(body.getAngle()*MathUtils.radiansToDegrees);
			// The sprite is created fresh each call, so flipping only when flipX is true is enough
			// to restore the right-facing image.
			if(flipX){
				sprite.setFlip(flipX, false);
			}
			// The body's user data is replaced each frame with the current sprite, while its
			// fixture keeps the name.
			body.setUserData(sprite);
			
			sprite.draw(batch);
			// Frames advance when the accumulated delta reaches ANIMATION_SPEED_LIMIT; any excess
			// time is dropped when the timer resets.
			if(timeFrame >=ThemeConstant.ANIMATION_SPEED_LIMIT){
				timeFrame=0;
				frameCounter++;
			}
		}
		// The animation loops, so after the last frame the counter goes back to 1 within the same
		// call.
		if(frameCounter>totalFrameCount){
			resetFrameCount();
		}
	}
	
	public void resetFrameCount(){
		frameCounter=1;
	}
	
	public void setBody(Body body) {
		this.body = body;
	}
	
		public void removeBodySafely() {
			try {
				// The flags are cleared first, so the next kill phase starts again from the jump
				// to its start spot.
				GamePlayScreen.killCrowDelusion = false;
				bringDelusionToMiddle = false;
				Array<JointEdge> jointList=body.getJointList();
				// Each joint is destroyed from the front of the list before the body is destroyed.
				while(!(jointList.size<=0)) {
					world.destroyJoint(jointList.get(0).joint);
				}
				world.destroyBody(body);
				body.setUserData(null);
				body = null;
			}
			catch (Exception e) {
				// Exceptions, such as a null body on a repeat call, are printed and not rethrown.
				e.printStackTrace();
			}
		}
	

	public TextureRegion getCurrentFrame() {
		return currentFrame;
	}

	public Body getBody() {
		return body;
	}
	
	public Sprite getSprite(){
		return this.sprite;
	}
	
	public void destroySprite(){
		// Only this reference is cleared; the body may still carry the sprite as user data.
		sprite=null;
	}
}
