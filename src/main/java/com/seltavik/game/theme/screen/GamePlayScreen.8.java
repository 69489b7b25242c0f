package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.sprites.LabelForContainer;
import com.seltavik.game.theme.utility.ThemeLauncher;

/*
 * This file is one section of the GamePlayScreen class. It handles the
 * demo tutorials shown during play, the trivia dialog, the dracoin
 * deduction effect, and the logic that adds new words and buckets.
 * Members used here but declared in other sections:
 *   private void scoreStarFlyingAnimation(float x, float y, float width, float height, String points, Color color, int userScore, float time, boolean buttons)
 *   public void createDemoBucket()
 *   public void createDemoHintButton()
 */
public class GamePlayScreen extends AbstractScreen implements Screen,InputProcessor,DialogDismiss,GdxCall
{

	private Balloon balloonObject;
	private Bucket[] bucketObject;
	private Array<Word> words;
	private LabelForContainer[] labelObject;
	private Dialog demoDialog;
	private Stage dialogueStage;
	private BalloonDTO tempBalloonBursted;

	private boolean showDemoBucketAnimation=false;
	private boolean showDemoHintButtonAnimation=false;
	private boolean removeBalloon = false;
	private boolean internalTriviaDialogOpen=false;
	private boolean normalBalloonTapped = false;
	private boolean drawBalloonOnDemoStage=false;
	
	/**
	 * Static, so the value is shared across screen instances and outlives this screen.
	 */
	public static double flyingDilutionSeconds=0;
	public static int totalBalloonsCreated = 0;
	private int indexForNextCategory = 0;
	private int tappedBalloonindex = 0;
	private int userScore = 0;
	private int minimumScoreRequired = 0;
	
	/**
	 * Loops over bucketObject run to this bound, so it must not exceed the array length.
	 */
	private int BUCKET_SIZE = 3;
	private Stage demoStage;
	
	private float accumulator = 0;
	private World world;
	private float TIME_STEP = 1/60f;
	
	private Boolean balloonDemoShown = false;
	private Boolean bucketDemoShown = false;
	private Boolean showHintDemo = false;
	private float showDemoButtonAnimationTimer = 0;
	
	public void addWordInEduBank(Word word) {
		
		// The detail is read before the used flag is updated, and that same record is then copied
		// into the user's edubank.
		ObjectMaster objectMaster = GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(word.getId());
		GameDbProvider.getInstance().getObjectMasterController().updateIsUsedFlag(word.getId());
		UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(objectMaster);
	}

	public void updateTimeDifferenceVariables()
	{
		// Every elapsed counter is set from the same timer count, so all balloon kinds restart
		// from one shared time base.
		flyingDilutionSeconds       	= ThemeLauncher.getInstance().timerTaskCount;
		balloonObject.setBalloonImageElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
		balloonObject.setEvElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
		balloonObject.setBrainElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
		balloonObject.setGoodiesElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
   		balloonObject.setDangerElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
	}

	private void doPhysicsStep(float deltaTime)
	{
	    // fixed time step
	    float frameTime = deltaTime;
	    accumulator += frameTime;
	    // The loop steps Box2D in fixed 1/60 s slices and carries the remainder to the next frame.
	    // A 0.04 s frame runs two steps and keeps about 0.0067 s. Because the test is strict, a
	    // remainder exactly equal to TIME_STEP waits one more frame.
	    while (accumulator > TIME_STEP) {
	        // The 6 and 2 are Box2D's velocity and position iteration counts per step.
	        world.step(TIME_STEP, 6, 2);
	        accumulator -= TIME_STEP;
	    }
	}
	
	public void playDelusionKillSound(){
		ThemeLauncher.getInstance().delusionKillSound();
		ThemeLauncher.getInstance().stopAllDelusionSounds();
	}
	
	
	private void callInternalTriviaDialog(){
		// Play stays paused until the dialog's dismiss callback reports an answer.
		ThemeLauncher.getInstance().pause = true;
		launcher.displayTriviaSound();
		internalTriviaDialogOpen = true;
		DialogDismiss dismiss = new DialogDismiss() {
			
			@Override
			public void dismiss(String uniqueId) {
				internalTriviaDialogOpen = false;
				// Only the two known ids clear the pause flag; any other id leaves the game
				// paused.
				switch (uniqueId) {
				case "internalTriviaCorrectClick":
					launcher.rightAnswerSound();
					ThemeLauncher.getInstance().pause = false;
					// The cast applies to the whole sum, so the bonus is truncated. With
					// minimumScoreRequired 250 the score rises by 12, while the flying label below
					// shows "+12.5".
					userScore = (int)(userScore + (minimumScoreRequired * 0.05));
					scoreStarFlyingAnimation(	bucketObject[1].getBucket().getX()
												,bucketObject[1].getBucket().getY()
												,bucketObject[1].getBucket().getWidth()
												,bucketObject[1].getBucket().getHeight()
												,"+"+(minimumScoreRequired * 0.05)
												,ThemeLauncher.getInstance().darkGreenColor
												,userScore,2,true);
					break;

				case "internalTriviaIncorrectClick":
					launcher.wrongAnswerSound();
					ThemeLauncher.getInstance().pause = false;
					break;
					
				default:
					break;
				}
				
			}
			
			@Override
			public void dismiss() {
			}
		};
		
		EvCommon.getInstance().getInternalTriviaDialog(launcher,skin,dialogueStage,dismiss,this);		
	}
	
	public void dracoinDeductionAnimation(final Group button, String updateEntryKey, Stage stage, Boolean addedToTable, Table table, Group group){
		
		// Integer.parseInt throws NumberFormatException if the configured refill amount is not a
		// plain integer.
		int refillAmount = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
				.getRefillAmount(updateEntryKey));
		
		Table table_floatingLabel = new Table();
		table_floatingLabel.setWidth(EvConstant.SCREEN_GRAPHICS_WIDTH/8f);
		table_floatingLabel.setHeight(EvConstant.SCREEN_GRAPHICS_WIDTH/8f);
		table_floatingLabel.right();
		if(addedToTable)
		{
			// The group's position is mapped through the table, then through the button, into the
			// button's parent coordinates, so the label starts where the tapped entry is drawn.
			Vector2 v = new Vector2(group.getX(),group.getY());
			Vector2 c2 = table.localToParentCoordinates(new Vector2(v.x, v.y));
			Vector2 c = button.localToParentCoordinates(new Vector2(c2.x, c2.y));
	    	float finalX = c.x;
	    	float finalY = c.y;
	    	/**
	    	 * Animation of floating label on screen to acknowledge dracoin deduction.
	    	 */
			Label floatingLabel = EvWidget.getInstance().createTextlabel(skin,"- "+refillAmount,"arialblack",Color.RED,0.25f,17);
			EvWidget.getInstance().AddActorToTable(table_floatingLabel, floatingLabel, 10.0f, 10.0f);
			Image dracoinImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().dracoinIconTexture);
			dracoinImage.setAlign(5);
			EvWidget.getInstance().AddActorToTable(table_floatingLabel, dracoinImage,15.0f ,18.0f);
			Group f_label = new Group();
	    	f_label.addActor(table_floatingLabel);
	    	stage.addActor(f_label);
			AlphaAction a = Actions.alpha(0f);
			// The label becomes invisible at once and moves over 0.5 s to an offset of four button
			// sizes. It then fades in over 2 s, fades out over 0.5 s and is removed, about 3 s in
			// all.
			f_label.addAction(Actions.sequence(Actions.parallel(a,Actions.moveTo(finalX+(button.getWidth()*4),finalY-(button.getHeight()*4),0.5f)),
					Actions.parallel(Actions.alpha(1, 2f)),Actions.fadeOut(0.5f),Actions.removeActor()));
		}
		else{

			Label floatingLabel = EvWidget.getInstance().createTextlabel(skin,"- "+refillAmount,"arialblack",Color.WHITE,0.25f,17);
			EvWidget.getInstance().AddActorToTable(table_floatingLabel, floatingLabel, 10.0f, 10.0f);
			Image dracoinImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().dracoinIconTexture);
			dracoinImage.setAlign(5);
			EvWidget.getInstance().AddActorToTable(table_floatingLabel, dracoinImage,15.0f ,18.0f);
			Group f_label = new Group();
	    	f_label.addActor(table_floatingLabel);
	    	stage.addActor(f_label);
			AlphaAction a = Actions.alpha(0f);
			float oldX = button.getX(),oldY = button.getY();
			// Here the label rises from the button by two thirds of its first child's height. The
			// same fade and remove sequence follows.
			f_label.addAction(Actions.sequence(Actions.parallel(a,Actions.moveTo(oldX,oldY+button.getChildren().get(0).getHeight()/1.5f,0.5f)),
					Actions.parallel(Actions.alpha(1, 2f)),Actions.fadeOut(0.5f),Actions.removeActor()));
		}
		
		/**
		 * Deduct the configured amount from the user's dracoin balance.
		 */
		int oldDracoinsBalance = UserDBProvider.getInstance().getUserController().getDracoinsBalance();
		UserDBProvider.getInstance().getUserController().setDracoinsBalance(oldDracoinsBalance - refillAmount);
		
		ThemeLauncher.getInstance().dracoinLabel.setText("       "+
				UserDBProvider.getInstance().getUserController().getDracoinsBalance());
		
	}

	private void checkAndAddNewWordsAndBucketToGamePlay(BalloonDTO balloonTapped)
	{
		int i,index = 0;
		Boolean newword = false;
		// Only balloons with status 1 can bring in a new category.
		if(balloonTapped.getballoonStatus()==1)
		{

			// newword ends true only if no current word shares the balloon's category, compared
			// without case. With an empty word list the loop never runs and nothing is added.
			for(i=0;i<words.size;i++)
			{
				if(balloonTapped.getWord().getCategoryName().equalsIgnoreCase(words.get(i).getCategoryName()))
				{
					newword = false;
					break;
				}
				else
				{
					newword = true;
				}
			}
			if(newword)
			{
				// If no bucket matches the category, index stays 0 and the first bucket is
				// relabelled.
				for(i=0;i<BUCKET_SIZE;i++)
				{
					if(balloonTapped.getWord().getCategoryName().equalsIgnoreCase(bucketObject[i].getBucketLanguageName()))
					{
						index = i;
						break;
					}
				}

				if(ThemeLauncher.getInstance().entityName.size > indexForNextCategory)
				{
					// The bucket takes the category of the first of the two entries added below.
					bucketObject[index].setLanguageName(ThemeLauncher.getInstance().entityName.get(indexForNextCategory).getCategoryName());
					labelObject[index].changeTextOfLabel(bucketObject[index].getBucketLanguageName());
					words.add(ThemeLauncher.getInstance().entityName.get(indexForNextCategory));
					indexForNextCategory++;
					words.add(ThemeLauncher.getInstance().entityName.get(indexForNextCategory));
					indexForNextCategory++;
					//Decrement totalBalloonCreated by two as we have manually added two words to the GamePlayScreen
					totalBalloonsCreated = totalBalloonsCreated - 2;
				}
			}
		}
	}

	
	public void callDemoScreenForBalloon(){
		
		balloonDemoShown = true;
		// The flag is flushed before the demo is shown, so the demo is not repeated even if the
		// app closes mid-demo.
		launcher.preferences.putBoolean("balloonDemoShown", balloonDemoShown).flush();
		ThemeLauncher.getInstance().pause = true;
		demoStage.clear();
		// The preferred size is the full screen, so the grey background covers the whole view.
		// result() lifts the pause.
		demoDialog = new Dialog("",skin){
			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}
			
			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth();
			}
			
			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance().pause = false;
			}
		};
		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);
		
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);
		
		
		Image goodie = new Image(ThemeLauncher.getInstance().evGoodieTexture);
		goodie.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/15f, EvConstant.SCREEN_GRAPHICS_HEIGHT/22f);
		// Sprite coordinates are scaled by 100 into stage units. The hit test below uses the same
		// factor.
		goodie.setPosition((balloonObject.getBalloon(0).getSprite().getX())*100f+goodie.getWidth(),
				(balloonObject.getBalloon(0).getSprite().getY())*100f+goodie.getHeight());
		demoStage.addActor(goodie);
		// The goodie only serves as a position reference for the hand and label, so it is never
		// shown.
		goodie.setVisible(false);
				
		Image image = ThemeLauncher.getInstance().handRightImage;
		image.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/8f, EvConstant.SCREEN_GRAPHICS_HEIGHT/10f);
		image.setPosition(goodie.getX()-(image.getWidth()*2), goodie.getY()+ image.getWidth()/1.2f);
		demoStage.addActor(image);

		Label label	= EvWidget.getInstance()
		.createTextlabel(skin,StaticObjectProvider.getInstance().getAppMessageController().
							getValue("msgHelpHowToPlay1")
							,"arialblack",Color.WHITE,0.28f,1);

		label.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/2f, EvConstant.SCREEN_GRAPHICS_HEIGHT/10f);
		label.setPosition((image.getX()-label.getWidth()/2.2f+image.getWidth()/2f),
				image.getY()-image.getHeight()*2f);
		
		demoStage.addActor(label);
		
		demoDialog.setTouchable(Touchable.disabled);
		
		// Listeners go only on actors present at this point; actors added to demoStage later get
		// none.
		for (int i=0;i<demoStage.getActors().size;i++) {
			demoStage.getActors().get(i).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event,x,y);

					// The null check lets only the first listener that fires close the demo; later
					// calls see null and do nothing.
					if (demoDialog != null) {
						// a tap anywhere outside the demo balloon's bounds closes the demo and bursts it
						if (!(x > (balloonObject.getBalloon(0).getSprite().getX()) * 100f
								&& y > (balloonObject.getBalloon(0).getSprite().getY()) * 100f
								&& x < (balloonObject.getBalloon(0).getSprite().getX()
								+ balloonObject.getBalloon(0).getSprite().getWidth()) * 100f
								&& y < (balloonObject.getBalloon(0).getSprite().getY()
								+ balloonObject.getBalloon(0).getSprite().getHeight()) * 100f
								&& x > 0 && y > 0)) {
							drawBalloonOnDemoStage = false;
							demoStage.clear();
							ThemeLauncher.getInstance().pause = false;
							demoDialog.hide();
							demoDialog.remove();
							demoDialog.cancel();
							demoDialog = null;
							// Balloon 0 is handed to the normal burst path through these fields
							// instead of being burst here.
							tempBalloonBursted = balloonObject.getBalloon(0);
							tappedBalloonindex = 0;
							removeBalloon = true;
							normalBalloonTapped = true;
						}
					}
				}
			});
		}
	}

	public void callDemoScreenForBucket(){

		bucketDemoShown = true;
		// The preference is flushed before the demo starts, as in the balloon demo.
		launcher.preferences.putBoolean("bucketDemoShown", bucketDemoShown).flush();
		ThemeLauncher.getInstance().pause = true;
		
		Label label	= EvWidget.getInstance()
		.createTextlabel(skin,StaticObjectProvider.getInstance().getAppMessageController().
							getValue("msgHelpHowToPlay2")
							,"arialblack",Color.WHITE,0.28f,1);
				
		Image image = ThemeLauncher.getInstance().handDownImage;
		demoStage.clear();
		demoDialog = new Dialog("",skin){
			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}
			
			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth();
			}
			
			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance().pause = false;
			}
		};
		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);
		
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);
		
		image.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/8f, EvConstant.SCREEN_GRAPHICS_HEIGHT/10f);
		image.setPosition(EvConstant.SCREEN_GRAPHICS_WIDTH/2f+image.getWidth()/4f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT/2.5f);
		demoStage.addActor(image);

		label.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/3f, EvConstant.SCREEN_GRAPHICS_HEIGHT/10f);
		label.setPosition(image.getX()+image.getWidth()/4f,
				image.getY()-image.getHeight());
		demoStage.addActor(label);
		
		demoDialog.setTouchable(Touchable.disabled);		
		// The demo bucket is created after the dialog is shown, and the animation flag is set only
		// once it exists.
		createDemoBucket();
		showDemoBucketAnimation = true;

		demoDialog.addListener(new ClickListener(){
	           @Override
	           public void clicked(InputEvent event, float x, float y) {
	                super.clicked(event, x, y);
					if (demoDialog != null) {
					}
	           }
		});
	}
	
	public void callDemoScreenForHintButton(){

		// showHintDemo is cleared at once so this demo is requested a single time. The stored
		// preference is always true.
		showHintDemo = false;
		launcher.preferences.putBoolean("hintButtonDemoShown", true).flush();
		ThemeLauncher.getInstance().pause = true;
				
		Label label	= EvWidget.getInstance()
				.createTextlabel(skin,StaticObjectProvider.getInstance().
						getAppMessageController().getValue("msgHelpMatchMaker")
						,"arialblack",Color.WHITE,0.28f,1);
						
		Image image = ThemeLauncher.getInstance().handUpImage;
		
		Table verticalTable = new Table();
		verticalTable.top();
		
		Table verticalTableChild = new Table();
		verticalTableChild.bottom();
		verticalTableChild.right();	

		EvWidget.getInstance().AddActorToTable(verticalTableChild, image,8,10);
		verticalTableChild.add()
		.width(EvConstant.SCREEN_GRAPHICS_WIDTH/16f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/12f);
		verticalTableChild.row();
		
		EvWidget.getInstance().AddActorToTable(verticalTableChild, label,2.5f,12f,10,0,0,0,
				8);
		verticalTableChild.add()
		.width(EvConstant.SCREEN_GRAPHICS_WIDTH/16f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/12f);
		
		EvWidget.getInstance().AddActorToTable(verticalTable, verticalTableChild,1,1.23f);
		
		demoStage.clear();
		// Adding verticalTable to the dialog's content table below moves it out of the stage root,
		// since a scene2d actor has one parent.
		demoStage.addActor(verticalTable);
				
		demoDialog = new Dialog("",skin){
			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}
			
			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth();
			}
			
			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance().pause = false;
			}
		};
		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.getContentTable().add(verticalTable).expand().fill();
		
		demoDialog.setMovable(false);
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);
		
		createDemoHintButton();

		demoDialog.setTouchable(Touchable.disabled);		
		
		showDemoHintButtonAnimation = true;
		// The timer restarts at zero so the hint button animation begins from its first frame.
		showDemoButtonAnimationTimer = 0f;
		
		demoDialog.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (demoDialog != null) {
				}
			}
		});

		
	}
	
}
