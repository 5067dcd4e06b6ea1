/*
 * Holds every texture region and font the game draws, grouped by screen. Each load method first
 * points AndEngine's shared static asset base path at that screen's folder. It then fills its
 * group of public fields through the Utility loaders, passing the stored activity along. Other
 * classes read the regions straight from the fields, and Barrel uses blastEffectRegion this way. A
 * field stays null until the method that assigns it has run, so a screen's loader must be called
 * before the objects that draw from it are built.
 */
package com.example.blowupthealiens.manager;

import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Utility;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {
		/**
		 * The activity handed to every Utility load call. The constructor only stores it, so no
		 * texture exists until a load method runs.
		 */
		private BlowTheAliansUp blowUpTheAliens;
		

		//game texture
		public TextureRegion gameBgRegion;
		public TextureRegion bombRegion;
		public TextureRegion blastButtonRegion;
		public TextureRegion ironHorizontalBarRegion;
		public TextureRegion bigBombRegion;
		public TextureRegion ironVerticalBarRegion;
		public TextureRegion barrelRegion;
		public TextureRegion carretRegion;
		public TextureRegion carret2Region;
		public TextureRegion carret3Region;
		public TextureRegion iceBarRegion;
		public TextureRegion steelHorizontalRegion;
		public TextureRegion steelVerticalRegion;
		/**
		 * The Tiled regions back AnimatedSprite instances rather than plain sprites.
		 */
		public TiledTextureRegion blastEffectRegion;
		public TiledTextureRegion iceBarEffectRegion;
		public TiledTextureRegion fireAlienRegion;
		public TiledTextureRegion gellyAlienRegion;
		public TiledTextureRegion mainCharacterRegion;
		public TiledTextureRegion greenAlienRegion;
		public TiledTextureRegion stoneAlienRegion;
		public TiledTextureRegion iceAlienRegion;
		public TextureRegion arrowRegion;
		public TextureRegion l1aRegion;
		public TextureRegion l1bRegion;
		public TextureRegion l3aRegion;
		public TextureRegion l4aRegion;
		public TextureRegion l5aRegion;
		public TextureRegion l8aRegion;
		public TextureRegion steelPipeHorizontalRegion;
		// game menu texture
		public TextureRegion menuBgRegion;
		public TextureRegion playButtonRegion;
		public TiledTextureRegion soundTextureRegion;
		
		//loading texture
		public TextureRegion loadingBgRegion;
		
		//level select texture
		public TextureRegion levelSelectBgRegion;
		public TextureRegion levelIconRegion;
		public TextureRegion starIconRegion;
		public TextureRegion levelLockRegion;
		public TextureRegion levelSelectTextureRegion;
		
		// game over texture
		public TextureRegion gameOverBgRegion;
		public TextureRegion nextButtonRegion;
		public TextureRegion previousButtonRegion;
		public TextureRegion replayButtonRegion;
		public TextureRegion levelFailedRegion;
		public TextureRegion levelCompleteRegion;
		public TextureRegion bigStarRegion;
	
		//fonts
		public Font gameSceneFonts1;
		public Font gameSceneFonts2;
		public Font gameOverFonts;
		public Font levelSelectFonts;

		public TextureRegion soundOnButtonRegion;
		public TextureRegion soundOffButtonRegion;
		
		
		
		
		/**
		 * Only stores the activity. Loading is left to the load methods so each screen's assets
		 * can be loaded when needed.
		 */
		public TextureManager(BlowTheAliansUp pActivity){
			this.blowUpTheAliens = pActivity;
			
		}
		public void loadGameTexture(){
			// The base path is a static setting of BitmapTextureAtlasTextureRegionFactory that
			// every method here overwrites. It must be set first, because every relative path
			// below, such as object/Bomb.png, resolves against it.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
			gameBgRegion = Utility.loadTexture(1024, 1024, "bg/level bg.png", blowUpTheAliens);
			bombRegion = Utility.loadTexture(64, 128, "object/Bomb-ipad.png", blowUpTheAliens);
			blastButtonRegion = Utility.loadTexture(256, 128, "object/BlastButton.png", blowUpTheAliens);
			ironHorizontalBarRegion = Utility.loadTexture(512, 64, "object/iron horizontal.png", blowUpTheAliens);
			bigBombRegion = Utility.loadTexture(64, 128, "object/Bomb.png", blowUpTheAliens);
			ironVerticalBarRegion = Utility.loadTexture(32, 256, "object/iron vertical.png", blowUpTheAliens);		
			barrelRegion = Utility.loadTexture(64, 128, "object/barrel.png", blowUpTheAliens);
			carretRegion = Utility.loadTexture(256, 256, "object/carret.png", blowUpTheAliens);
			carret2Region = Utility.loadTexture(256, 256, "object/carret2.png", blowUpTheAliens);
			carret3Region = Utility.loadTexture(256, 256, "object/carret3.png", blowUpTheAliens);		
			iceBarRegion = Utility.loadTexture(512, 64, "object/ice.png", blowUpTheAliens);
			steelHorizontalRegion = Utility.loadTexture(512, 64, "object/steel.png", blowUpTheAliens);
			steelVerticalRegion = Utility.loadTexture(32, 256, "object/steel vertical.png", blowUpTheAliens);
			steelPipeHorizontalRegion = Utility.loadTexture(32, 32, "object/steelpipe.png", blowUpTheAliens);
			// Barrel plays a deep copy of this region as its explosion. loadGameTexture must
			// therefore have run before any barrel blasts.
			blastEffectRegion = Utility.loadTiledTexture(2048, 512, 7, 2, "object/explosion.png", blowUpTheAliens);
			iceBarEffectRegion = Utility.loadTiledTexture(1024, 256, 4, 6, "object/ice_01.png", blowUpTheAliens);
			fireAlienRegion = Utility.loadTiledTexture(512, 512, 4, 6, "Alians/fire.png", blowUpTheAliens);
			gellyAlienRegion = Utility.loadTiledTexture(512, 512, 4, 6, "Alians/jelly.png", blowUpTheAliens);
			mainCharacterRegion = Utility.loadTiledTexture(512, 512, 5, 6, "Alians/mani.png", blowUpTheAliens);
			greenAlienRegion = Utility.loadTiledTexture(512, 512, 4, 6, "Alians/green.png", blowUpTheAliens);
			stoneAlienRegion = Utility.loadTiledTexture(512, 512, 4, 6, "Alians/stone.png", blowUpTheAliens);
			iceAlienRegion = Utility.loadTiledTexture(512, 512, 4, 6, "Alians/icealian.png", blowUpTheAliens);
			arrowRegion = Utility.loadTexture(64,16, "Instructions/Arrow.png", blowUpTheAliens);
			l1aRegion = Utility.loadTexture(512,64, "Instructions/L1-a.png", blowUpTheAliens);
			l1bRegion = Utility.loadTexture(512,64, "Instructions/L1-b.png", blowUpTheAliens);
			l3aRegion = Utility.loadTexture(512,64, "Instructions/L3a.png", blowUpTheAliens);
			l4aRegion = Utility.loadTexture(1024,128, "Instructions/L4a.png", blowUpTheAliens);
			
			l5aRegion = Utility.loadTexture(512,128, "Instructions/L5a.png", blowUpTheAliens);
			l8aRegion = Utility.loadTexture(512,128, "Instructions/L8a.png", blowUpTheAliens);
			
			// The game scene's two fonts are created here along with its textures. Both pass -1 as
			// the second argument and differ only in the first.
			gameSceneFonts1 = Utility.loadFont(35, -1,
					blowUpTheAliens);
			gameSceneFonts2 = Utility.loadFont(20, -1,
					blowUpTheAliens);
		}
		/**
		 * Resets the shared base path to menu/. Any load after this call resolves under menu/
		 * until another method changes the path again.
		 */
		public void loadMenuTexture(){
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
			menuBgRegion = Utility.loadTexture(1024, 1024, "bg/home.png", blowUpTheAliens);
			playButtonRegion = Utility.loadTexture(256, 128, "Play.png", blowUpTheAliens);
			soundTextureRegion = Utility.loadTiledTexture(128, 64, 2, 1, "sound.png", blowUpTheAliens);
		}
		public void loadLevelSelectTexture(){
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");
			// This is the same relative path that loadGameTexture uses, but it resolves to a
			// different file because the base path set just above is levelselect/.
			levelSelectBgRegion = Utility.loadTexture(1024, 1024, "bg/level bg.png", blowUpTheAliens);
			levelIconRegion = Utility.loadTexture(128, 128, "level icon.png", blowUpTheAliens);
			starIconRegion = Utility.loadTexture(32, 32, "Star1.png", blowUpTheAliens);
			levelLockRegion = Utility.loadTexture(64, 64, "levellock.png", blowUpTheAliens);
			levelSelectFonts = Utility.loadFont(40, -1,
					blowUpTheAliens);
			levelSelectTextureRegion = Utility.loadTexture(1024, 128, "select level.png", blowUpTheAliens);
		}
		
		
		public void loadLoadingTexture(){
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
			// It shares the relative path bg/home.png with loadMenuTexture, but it reads from
			// loading/ instead.
			loadingBgRegion = Utility.loadTexture(1024, 1024, "bg/home.png", blowUpTheAliens);
		}
		public void loadGameOverTexture(){
			// Game-over assets resolve under gameover/. This method must run before the fields
			// below are read, since it is the only place they are assigned.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
			gameOverBgRegion = Utility.loadTexture(1024, 1024, "bg/level bg.png", blowUpTheAliens);
			nextButtonRegion = Utility.loadTexture(64, 64, "next.png", blowUpTheAliens);
			previousButtonRegion = Utility.loadTexture(64, 64, "previous.png", blowUpTheAliens);
			replayButtonRegion = Utility.loadTexture(64, 64, "replay.png", blowUpTheAliens);
			levelFailedRegion = Utility.loadTexture(512, 128, "levelfail.png", blowUpTheAliens);
			levelCompleteRegion = Utility.loadTexture(1024, 128, "level complete.png", blowUpTheAliens);
			bigStarRegion = Utility.loadTexture(512, 512, "Star.png", blowUpTheAliens);
			gameOverFonts = Utility.loadFont(30, -1,
					blowUpTheAliens);
			
			
		}
		
}
