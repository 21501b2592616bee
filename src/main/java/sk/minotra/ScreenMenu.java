/*
 * Runs the main menu screen as a state machine over the mode field, covering the item list,
 * scrolling instructions, the about page, a score table and a loading state that hands off to the
 * game or the shop. beforeShow loads fonts, images and sprites and then derives layout sizes from
 * them, so it must run before any paint or update. Each update advances the current mode, then the
 * table and hide animations, and requests a repaint. paint draws according to the same mode. Key
 * releases and pointer presses change menuSelected or mode directly, or set nextMode and
 * hideScreen so that animateHide later calls changeMode.
 */
package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

/**
 * update, paint and every input handler share the instance fields below and branch on mode, so a
 * mode change takes effect in all of them on the next call.
 */
public class ScreenMenu implements IScreen {

	MainCanvas mainCanvas;
	/**
	 * Holds one of the MODE_ constants. It starts as MODE_MENU in beforeShow.
	 */
	int mode;
	
	/**
	 * Counts down by 10 per update while loading. Starting at 10, the first loading tick drops it
	 * to 0 and returns early, which also skips that tick's repaint. The second tick switches
	 * screens.
	 */
	long modeDelay = 10;
	
	
	////////////////////////////////
	public final int LANG_EN = 0;
	public final int LANG_DE = 1;
	public final int LANG_ES = 2;
	public final int LANG_FR = 3;
	public final int LANG_IT = 4;
	public final int LANG_PT = 5;
	////////////////////////////////	

	// menu button indices
	private final static int BUTT_PLAY = 0;
	/**
	 * Each index is the previous one plus one, so BUTT_ALL is 5, which matches the five slots of
	 * menuItemsLabels and buttonRectange.
	 */
	private final static int BUTT_INST = BUTT_PLAY+1; 
	private final static int BUTT_SOUND= BUTT_INST+1; 
	private final static int BUTT_ABOUT= BUTT_SOUND+1;
	private final static int BUTT_BMG  = BUTT_ABOUT+1;
	private final static int BUTT_ALL  = BUTT_BMG+1;

	/**
	 * paintMenuIcons refills slots 0 to 3 on every menu paint, and pointerPressed reads them.
	 * Before the first menu paint the slots are null.
	 */
	private Rectangle[] buttonRectange = new Rectangle[5];

	// variables used for drawing strings
	
	char[] strCategoryName;
	char[] strShopItemPrice;
	
	char[][] statsValues; 
	char[] chrCash;

	// end of variables used for printing strings

	String[] menuItemsLabels = new String[5];

	/** height of animation sprite */
	private int sprH = 0;

	/** if true, then menu is hiding */
	private boolean hiding = false;

	/** animation of every icon */
	private int[] iconAnimation = {0, 0, 0, 0, 0, 0};

	/**
	 * These are the menuSelected values passed to enterMenuItem. MI_INFO and MI_SOUND are listed
	 * out of numeric order but hold the same indices as BUTT_INST and BUTT_SOUND.
	 */
	private final int MI_PLAY = 0;
	private final int MI_SOUND = 2;
	private final int MI_INFO = 1;
	private final int MI_ABOUT = 3;
	private final int MI_SCORE = 4;
	///////////////////////////////////
	// for animation
	private int iTableAnimation = 0;
	/**
	 * Despite the capitals, these are set in beforeShow from sprite sizes, and TABLE_ANIMATION is
	 * recomputed in resetShowAnimation.
	 */
	private int ICON_ANIMATION;
	private int TABLE_ANIMATION;
	///////////////////////////////////

	/** index of the currently selected menu item */
	private int menuSelected = 0;

	/** y offset of the scrolled instruction text */
	private int moveY = 0;

	/** instruction string parsed to vector */
	private Vector vecInstructions;

	/** about string parsed to vector */
	private Vector vecAbout;

	/** x, y, h, w of text on instruction frame */
	private int instX, instY, instH, instW, instTextH;
	/** y of text on about frame */
	private int aboutY;

	/**
	 * text displayed in format "sound on/off"
	 */
	private String on = MainCanvas.texts.getString("SOUNDS_ON");
	/**
	 * These initialisers run when the object is constructed, so MainCanvas.texts must already be
	 * loaded at that point.
	 */
	private String off = MainCanvas.texts.getString("SOUNDS_OFF");
	private String loading = MainCanvas.texts.getString("LOADING");

	/**
	 * Incremented once per update. paintMenuIcons advances selectorFrame only when this value is
	 * even.
	 */
	private long updateCounter = 0;
	
	/** tells how far will be screen moved */
	private int iHide = 0;
	
	/**
	 * When true, update doubles iHide each tick and the menu, instructions and about paints shift
	 * by iHide, sliding the screen left.
	 */
	private boolean hideScreen = false;
	
	/**
	 * This is the mode that changeMode applies once the slide-out has finished.
	 */
	public int nextMode;
	
	private final int MODE_MENU =0;
	private final int MODE_AVATAR =1;
	private final int MODE_INSTRUCTIONS = 2;
	private final int MODE_ABOUT= 3;
	private final int MODE_LOADING= 4;
	private final int MODE_SCORE = 5;
	
	/**
	 * This holds the last key from keyPressed. Instruction scrolling in update ignores the 1, 3, 7
	 * and 9 number keys by checking it.
	 */
	int keyCode;
	// countdown before the menu music is started again
	int cycle = 10;
	
	/**
	 * constructor
	 */
	public ScreenMenu(MainCanvas mainCanvas) {
		// Only the canvas is stored here. All resource loading and layout happen in beforeShow.
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Loading comes first because the sizes below are read from SPR_MENU_TABLE, SPR_MENU_ICON,
	 * GFONT_SMALL and IMG_ABOUT_LOGO.
	 */
	public void beforeShow() {
		  Resources.loadGFonts(new int[]{Resources.GFONT_SMALL, Resources.GFONT_MENU});
          Resources.loadImages(new int[]{Resources.IMG_BG, 
        		  Resources.IMG_ABOUT_LOGO, Resources.IMG_MNU_SEPARATOR, 
        		  Resources.IMG_SCROLLBAR_POINTER});
          Resources.loadSprites(new int[]{Resources.SPR_MENU_ICON,
        		  Resources.SPR_MENU_TABLE, Resources.SPR_SCROLLBAR,
        		  Resources.SPR_SELECTOR_ANIMATED_BIG_MENU, Resources.SPR_MENTOR});
          Resources.loadGFonts(new int[]{Resources.GFONT_MENU});
		
          MainCanvas.loadGame();
          
		// From here on every value depends on the resources loaded above.
		sprH = Resources.resSprs[Resources.SPR_MENU_ICON].getHeight();

		// maximum height for icon
		ICON_ANIMATION = sprH;
		// maximum X where table appears
		TABLE_ANIMATION = (Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth()
				>> 1) * 3;
		// The table starts fully offset, for example (200 >> 1) * 3 = 300 for a table 200 px wide.
		// Each update's animateTable then sets it back to 0.
		iTableAnimation = TABLE_ANIMATION;

		// Six slots start at full icon height. animateIcons reduces them toward 0.
		iconAnimation = new int[] {ICON_ANIMATION, ICON_ANIMATION, 
				ICON_ANIMATION, ICON_ANIMATION, ICON_ANIMATION, ICON_ANIMATION};

		hiding = false;

		// The screen always reopens on the item list, whatever mode it was left in.
		mode = MODE_MENU;
		
		// Integer division runs first, so for a table 200 px wide: 200 / 3 = 66, times 2 = 132.
		// instX centres that width: on a 240 px screen, (240 - 132) >> 1 = 54.
		instW = Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() / 3 * 2;
		instX = (MainCanvas.WIDTH - instW) >> 1;

		instY = (Common.animatedTableTopBorder(2) 
				+ Common.getTableH(2) / 5);
		// This is the visible height of the instruction window. Text scrolls only when instTextH
		// is larger than it.
		instH = Common.getInfoTableH(0) + 
		Resources.resGFonts[Resources.GFONT_SMALL].getHeight();

		// Touch devices get a differently keyed instructions text, wrapped to the same width.
		if(!MainCanvas.touchActivated)
		{
			vecInstructions = Common.separateTextToLines(MainCanvas.texts.getString("INSTRUCTIONS"), instW,
				Resources.resGFonts[Resources.GFONT_SMALL]);
		}else
		{
			vecInstructions = Common.separateTextToLines(MainCanvas.texts.getString("INSTRUCTIONS_TOUCH"), instW,
					Resources.resGFonts[Resources.GFONT_SMALL]);
		}
		// Total wrapped text height, for example 30 lines × 10 px = 300.
		instTextH = vecInstructions.size() * Resources.resGFonts[Resources.GFONT_SMALL].getHeight();

		vecAbout = Common.separateTextToLines(
				"^ CASTLE DEFENDER 2 VER. 1.0.6 ^ NORTHWIND STUDIO ^ SUPPORT@NORTHWIND.EXAMPLE",
				instW, Resources.resGFonts[Resources.GFONT_SMALL]);
		// Centres the logo plus the text block vertically. For example, a 320 px screen with 5
		// lines × 10 px and an 80 px logo gives (320 - 130) >> 1 = 95.
		aboutY = (MainCanvas.HEIGHT - 
				(vecAbout.size() * Resources.resGFonts[Resources.GFONT_SMALL].getHeight() 
						+ Resources.resImgs[Resources.IMG_ABOUT_LOGO].getHeight()))>>1;

        menuItemsLabels[BUTT_PLAY] = MainCanvas.texts.getString("PLAY");
		
        menuItemsLabels[BUTT_INST] = MainCanvas.texts.getString("INSTR_MENU");
		// This starting label is overwritten on every menu update from MainCanvas.music.
		menuItemsLabels[BUTT_SOUND] = MainCanvas.texts.getString("SOUNDS_ON");
		menuItemsLabels[BUTT_ABOUT] = MainCanvas.texts.getString("ABOUT");

		menuItemsLabels[BUTT_BMG  ] = MainCanvas.texts.getString("BUY_COINS");
		

	}

	/**
	 * Frees GFONT_SMALL and SPR_MENU_ICON, which beforeShow loads.
	 */
	public void afterHide(){
		Resources.freeGFonts(new int[] {Resources.GFONT_SMALL});

		Resources.freeSprites(new int[] {Resources.SPR_MENU_ICON});

		trace("HAJDOL SOM");
	}

	public void trace(String s) {
		System.out.println(s);
	}

	/**
	 * While not hiding and the table offset is below a quarter of TABLE_ANIMATION, each call
	 * halves each icon's remaining offset. With a 32 px icon the offset runs 32, 16, 8, 4, 2, 1,
	 * 0.
	 */
	public void animateIcons() {
		if (!hiding && iTableAnimation < TABLE_ANIMATION >> 2) {
			for (int i = 0; i < 6; i++) {
				if (iconAnimation[i] != 0) {
					// Offsets below 2 snap to 0, because halving 1 by shifting gives 0 and would
					// never subtract anything.
					if (iconAnimation[i] < 2) {
						iconAnimation[i] = 0;
					}
					// change y position
					iconAnimation[i] -= (iconAnimation[i] >> 1);
					// Once an icon drops below half height (for example 8 < 16), the icon under it
					// is nudged off full height, which releases it to animate on later calls.
					if (i < 5 && iconAnimation[i] < (ICON_ANIMATION >> 1)
							&& iconAnimation[i + 1] == ICON_ANIMATION) {

						// icon under has to wait for appearing
						iconAnimation[i + 1] --;
					}
					// The loop stops at the first icon still waiting at full height, so icons
					// below it stay put.
					if (i < 5 && iconAnimation[i + 1] == ICON_ANIMATION) {
						i = 6;
					}
				}

			}
		}


	}
	
	/**
	 * Called by animateHide just before changeMode, so the next mode is drawn untranslated with
	 * the table at rest.
	 */
	public void resetShowAnimation()
	{
		TABLE_ANIMATION = (Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth()>> 1) * 3;
		iTableAnimation = 0;
		iHide=0;
		hideScreen = false;
	}

	/**
	 * Runs on every update, so after the first tick the table is always drawn at offset 0.
	 */
	public void animateTable() {

		iTableAnimation = 0;

	}

	/**
	 * Applies nextMode. The avatar case leaves the menu entirely: stage 0 starts the game with the
	 * tutorial flag and game music, and any other stage opens the shop.
	 */
	public void changeMode()
	{
		
		switch(nextMode)
		{
		case MODE_MENU:
		{
			mode=MODE_MENU;
			break;
		}
		case MODE_AVATAR:
		{
			
			
				if(Player.getStage() == 0)
				{
				if(Player.getStage() == 0 || Player.getStage() == 2 || Player.getStage() == 4)
				{
					mainCanvas.tutorialGame = Varr.MODE_TUTORIAL;
				}
					mainCanvas.gameMusic = true;
					// The current music is stopped before game music is started, so the two never
					// overlap.
					MainCanvas.soundManager.Stop();
		        	MainCanvas.soundManager.Play(Sounds.SOUND_GAME, -1);
                
                // The game data is reloaded right before the target screen is activated.
                MainCanvas.loadGame();
		        System.out.println("prve");
		        X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
                
		        System.out.println("druhe");
				}
				else
				{
			        MainCanvas.loadGame();
					ScreenShop.fromMenu = false;
					X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_SHOP, null);
				}
			break;			
			}
		case MODE_INSTRUCTIONS:
		{
			mode=MODE_INSTRUCTIONS;
			break;
		}
		case MODE_ABOUT:
		{
			mode=MODE_ABOUT;
			break;
		}
		case MODE_LOADING:
		{
			// Loading and score leave mode unchanged when chosen as nextMode.
			break;
		}
		case MODE_SCORE:
			break;
	   }
    }	
	
	public void animateHide() 
	{
		// animating screen movement at hiding
		if (hideScreen) 
		{
			// iHide starts at -1 and doubles each tick: -2, -4 and so on. On a 240 px screen the
			// limit is 480, so after nine ticks (-512) the slide ends.
			iHide<<=1;
			if(Math.abs(iHide)>MainCanvas.WIDTH<<1)
			{
			   resetShowAnimation();
			   changeMode();
			}

		} 
	}
	
	public void update(long lastRunLenght) {
		
		// cycle delays for 10 updates. After that, if MainCanvas.nokia is 1, the flag is cleared,
		// menu music is restarted, cycle is reset to 10 and the restart mark is set.
		if(cycle>0){
			cycle --;
		}else if(MainCanvas.nokia == 1){
			MainCanvas.nokia = 0;
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			cycle = 10;
			MainCanvas.menuMusicRestartMark = 8888;
		}

		updateCounter++;

		switch (mode) {
		case MODE_MENU://0
		{	
			// label of the sound item follows the music setting
			if (MainCanvas.music) {
				// The label is refreshed on every tick, so a toggle through Common.changeMusic
				// shows on the next frame.
				menuItemsLabels[MI_SOUND] = on;
			} else {
				menuItemsLabels[MI_SOUND] = off;
			}
			break;	
		}
		case MODE_AVATAR://1
		{
			break;
		}
		case MODE_INSTRUCTIONS://2
		{
			// changing y of moving text


			if (Keys.isActionPressed(2) && instTextH > instH) {

				// Holding down moves the text up 2 px per tick until it reaches the bottom. With
				// instTextH 300 and instH 120, moveY stops at -180.
				if (keyCode != MainCanvas.KEY_NUM1 &&
						keyCode != MainCanvas.KEY_NUM3 &&
						keyCode != MainCanvas.KEY_NUM9 &&
						keyCode != MainCanvas.KEY_NUM7 &&
						instH + Math.abs(moveY) < instTextH) {
					moveY -= 2;
				}

			} else if (Keys.isActionPressed(1) && keyCode != MainCanvas.KEY_NUM1 &&
					keyCode != MainCanvas.KEY_NUM3 &&
					keyCode != MainCanvas.KEY_NUM9 &&
					keyCode != MainCanvas.KEY_NUM7 && moveY < 0) {

				// Holding up moves the text back down by 2 px per tick, never past moveY 0.
				moveY += 2;
			}	

			break;
		}
		case MODE_ABOUT://3
		{
			break;
		}
		case MODE_LOADING://4
		{
			// The early return also skips animateTable, animateHide and repaint for this tick.
			if (modeDelay >0)
			{
				modeDelay -= 10;
				System.out.println("som sa tu: "+ modeDelay+ " : "+lastRunLenght);
				return;
			}
			
			  System.out.println("som sa sem");

			// Stage 0 goes to the game with its music restarted. Any other stage goes to the shop
			// with ScreenShop.fromMenu cleared.
			if(Player.getStage() == 0)
			{
					if(Player.getStage() == 0 || Player.getStage() == 2 || Player.getStage() == 4)
					{
						mainCanvas.tutorialGame = Varr.MODE_TUTORIAL;
					}
						mainCanvas.gameMusic = true;
						MainCanvas.soundManager.Stop();
			        	MainCanvas.soundManager.Play(Sounds.SOUND_GAME, -1);
	                
	                MainCanvas.loadGame();
			        System.out.println("prve");
			        X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
	                
			        System.out.println("druhe");
			}
			else
			{
		        MainCanvas.loadGame();
				ScreenShop.fromMenu = false;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_SHOP, null);
			}
			break;
		}
		case MODE_SCORE://5
		{
			break;
		}
		default:
			break;
		}
		
		// Order matters here: the mode logic runs first, then animateHide, which may call
		// changeMode, and only then the repaint.
		animateTable();
		animateHide();
		mainCanvas.repaint();

	}

	public void scrollText(int arrIndex){
		// Cycles the entry through 0 to 50. Reaching 51 wraps it to 0.
		ShopItems.TEXT_ANIMATION[arrIndex] ++;
		if(ShopItems.TEXT_ANIMATION[arrIndex] > 50){
			ShopItems.TEXT_ANIMATION[arrIndex] = 0;
		}
	}
	
	/** resets text animation */
	public void scrollTextReset() {
		for (int i = 0; i < ShopItems.TEXT_ANIMATION.length; i++) {
			ShopItems.TEXT_ANIMATION[i] = 0;

		}
	}
	
	int bbkey = 0;

	public void keyPressed(int key) {
		// Presses are only recorded. Menu navigation happens in keyReleased, and update reads
		// keyCode for held-key scrolling.
		bbkey = key;
		keyCode = key;
	}
	
	private int selectorFrame = 0;
	public void keyReleased(int key) {

		System.out.println("mode: "+menuSelected);
		
		// number keys 1, 3, 7 and 9 are ignored
		if(key != MainCanvas.KEY_NUM1 
				&& key != MainCanvas.KEY_NUM3 
				&& key != MainCanvas.KEY_NUM9 
				&& key != MainCanvas.KEY_NUM7		)
		{

		// Actions 3 and 4 are checked but do nothing in this screen.
		if (Keys.isActionPressed(3)) 
		{
			
		}
		if (Keys.isActionPressed(4)) 
		{

		}

		// down
		if(Keys.isActionPressed(2) &&
				(key != MainCanvas.KEY_NUM1 &&
				key != MainCanvas.KEY_NUM3 &&
				key != MainCanvas.KEY_NUM9 &&
				key != MainCanvas.KEY_NUM7)
				)
		{
			switch(mode)
			{
				case MODE_MENU:
				{
					// Down cycles the selection over 0 to 3 (BUTT_BMG - 1), so from 3 it wraps to
					// 0. This matches the four rows that paintMenuIcons draws.
					if(menuSelected < BUTT_BMG-1 )
					{
						menuSelected++;
					}
					else
					{	
						menuSelected = 0;
					}
					break;
				}
			}	
		}
		// up
		if(Keys.isActionPressed(1)  &&
			(key != MainCanvas.KEY_NUM1 &&
			key != MainCanvas.KEY_NUM3 &&
			key != MainCanvas.KEY_NUM9 &&
			key != MainCanvas.KEY_NUM7)
			)
		{
			switch(mode)
			{
				case MODE_MENU:
				{
					if(menuSelected > 0)
					{
							menuSelected--;
					}
					else
					{	
						// Up from row 0 wraps to row 3.
						menuSelected = BUTT_BMG-1;
					}
					break;
				}
			}	
		}
		
		
		// The action key fires the selected item only on the list. The left soft key below does
		// the same.
		if(Keys.isActionPressed(5) && mode == MODE_MENU )
		{
			enterMenuItem(menuSelected);
		}

		// changing mode
		if (Keys.isFKLeftCode(key)) {

			if (mode == MODE_MENU) {
				enterMenuItem(menuSelected);
			}

		} else if (Keys.isFKRightCode(key)) {

			// Instructions and about return at once, score slides out, and the menu opens the quit
			// screen.
			switch (mode) 
			{
			case MODE_INSTRUCTIONS:
			{
				// Returning from instructions keeps moveY, so the text reopens at the same scroll
				// position.
				mode = MODE_MENU;
				break;
			}
			case MODE_SCORE:
			{
			    // Score leaves by sliding out. changeMode restores the menu once iHide passes the
			    // limit.
			    nextMode = MODE_MENU;
			    hideScreen = true;
			    iHide = -1;
				break;
			}
			case MODE_LOADING: // cannot exit LOAD mode !
			{
				
				break;
			}
			case MODE_ABOUT:
			{
				mode = MODE_MENU;
				
				break;
			}
			case MODE_MENU:
			{
				// Right soft key on the list opens the quit screen.
				mainCanvas.setActiveScreen(MainCanvas.SCREEN_QUIT, null);
				break;
			}
			default:
			{
				break;
			}
			}

		} 
		}
	}
	
	/**
	 * make actualizations when selecting menu item from menu
	 * @param selected - position of item
	 */
	private void enterMenuItem(int selected) {
		// This is reached from the action key, the left soft key or a touched row. Case BUTT_BMG
		// (4) opens the score table.
		switch (selected) {
		case MI_PLAY:
		{
			mode = MODE_LOADING;
			
			// The repaint is requested at once so the loading text is queued before the next
			// update's countdown.
			mainCanvas.repaint();
			break;
		}
		case MI_INFO:
		{
			// help
			mode = MODE_INSTRUCTIONS;
			break;
		}
		case MI_SOUND:
		{
			// The sound item changes no mode. The label follows MainCanvas.music on the next
			// update.
			Common.changeMusic(Common.SND_MENU);
			break;
		}
		case MI_ABOUT:
		{
			mode = MODE_ABOUT;
			break;
		}
		case BUTT_BMG:
		{
			mode = MODE_SCORE;
			break;
		}
		}
	}

	/**
	 * method for drawing menu
	 * @param g graphics
	 */
	public void paintMenuIcons(Graphics g) {
		

        // Each cell is the sprite size plus a seventeenth, for example 34 + 34 / 17 = 36 px.
        int menuIconW = Resources.resSprs[Resources.SPR_MENU_ICON].getWidth() + (Resources.resSprs[Resources.SPR_MENU_ICON].getWidth()/17);
        int menuIconH = Resources.resSprs[Resources.SPR_MENU_ICON].getHeight() +(Resources.resSprs[Resources.SPR_MENU_ICON].getHeight()/17);
		// Centres the selector on a cell, for example (48 - 36) >> 1 = 6 px of margin on each
		// side.
		int catSelectorOffset = (Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_BIG_MENU].getHeight() - menuIconH) >> 1;
		
		int catIconsY = (((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1)+ (menuIconH/4*3))+(menuIconH/8);
		int x = Common.animatedTableLeftBorder()+menuIconW;
		int y=0;
		
		// paint table grid
		 Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getTableH(1))>>1 , 3 ,iTableAnimation, g);
		
		 for (int i = 0; i < 4; i++) 
		 {
			 // Rows are spaced by the cell height plus both selector margins, so selectors never
			 // overlap the next row.
			 y = catIconsY + 1 + i * (menuIconH + (catSelectorOffset << 1)) + (Resources.resSprs[Resources.SPR_MENU_ICON].getHeight()/2);
		     
			// paint item line
			if (menuSelected == i)
			{
				// paint selector
				x -= (menuIconW /3) ;
				// x was reduced by a third of the cell width just above this line, so the selected
				// row is drawn shifted left. Non-selected rows reset x.
				Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_BIG_MENU].setPosition(x - catSelectorOffset - 1,
						y - catSelectorOffset - 1);
				Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_BIG_MENU].setFrame(0);
				Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_BIG_MENU].paint(g);
				// selectorFrame advances on even ticks and wraps after 3, giving values 0 to 3.
				if(updateCounter % 2 == 0) selectorFrame ++;
				if(selectorFrame>3)selectorFrame = 0;
			}
			else
			{
				x = Common.animatedTableLeftBorder()+menuIconW;
			}
			
			// Separators are drawn below the first three rows only.
			if(i<3)
			g.drawImage(Resources.resImgs[Resources.IMG_MNU_SEPARATOR], MainCanvas.WIDTH >> 1, y + menuIconH, 17);
			Resources.resGFonts[Resources.GFONT_MENU].drawString(g, menuItemsLabels[i].toCharArray(),x + menuIconW + (menuIconW>>1), y+ (menuIconH>>1), 6);
			
			// After this, each row's touch rectangle spans the full table width at icon height. It
			// is rebuilt on every paint, so pointerPressed hits follow the current layout.
			Resources.resSprs[Resources.SPR_MENU_ICON].setFrame(i);
			Resources.resSprs[Resources.SPR_MENU_ICON].setPosition(x, y);

			// set button rectangles
			buttonRectange[i] = new Rectangle(Common.animatedTableLeftBorder(), y, Common.getTableW(), Resources.resSprs[Resources.SPR_MENU_ICON].getHeight());
			// paint icon
			Resources.resSprs[Resources.SPR_MENU_ICON].paint(g);
			
		}	
	}

	public  void paint(Graphics g) 
	{
		// The clip is reset first because the instruction and about paints narrow it.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		
		switch (mode) 
		{
			case MODE_MENU:
			{
				Common.paintMenuBackground(g);
				// The background is drawn before the translate, so only the table, icons and soft
				// keys slide.
				if (hideScreen) 
		         g.translate(iHide, 0);
				paintMenuIcons(g);
				Common.paintFNRight(6, g);
				Common.paintFNLeft(0, g);
				break;
			}
			case MODE_INSTRUCTIONS:
			{
				paintInstructions(g);
				break;
			}
			case MODE_ABOUT:
		    {
				paintAbout(g);
				break;
		    }
			case MODE_LOADING:
			{
				System.out.println("som kokot 1");
				paintLoading(g);
				System.out.println("som kokot 2");
				break;
			}
			case MODE_SCORE:
			{
				paintScore(g);
				break;
			}
			default:
			break;
		}

	}
	
	/*
	 * loading mode
	 */
	public void paintLoading(Graphics g){
		
		Common.paintMenuBackground(g);
		// The loading text is wrapped to the full screen width and drawn around half height.
		Common.drawCenteredText(g, 0, (MainCanvas.HEIGHT >> 1), MainCanvas.WIDTH, Common.separateTextToLines(loading, MainCanvas.WIDTH, Resources.resGFonts[Resources.GFONT_MENU]), Resources.resGFonts[Resources.GFONT_MENU]);
	
	}

	/**
	 * 
	 * @param g graphics
	 */
	public void paintInstructions(Graphics g) {
		Common.paintMenuBackground(g);
		if (hideScreen)
			g.translate(iHide, 0);

		// displaying instruction frame at center of screen
		
		Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getInfoTableH(2))>>1 , 4 ,iTableAnimation, g);
		// The clip hides lines scrolled outside the window. moveY is never positive, so it shifts
		// the text upward.
		g.setClip(instX, instY, instW, instH);
		Common.drawSeparatedText(g, instX, instY + moveY,
				vecInstructions, Resources.resGFonts[Resources.GFONT_SMALL]);


		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		
		// paint fn right
		Common.paintFNRight(2, g);
		
		// paint scroll bar
		int moveYPosition = (instTextH - instH) - ((instTextH - instH) - moveY);
		// moveYPosition reduces to moveY. For moveY -90 over a range of 180: -90000 / 180 = -500,
		// × 100 = -50000, / 1000 = -50, and abs gives 50.
		int moveYPercentage = moveYPosition * 1000 / (instTextH - instH) * 100 / 1000;
		moveYPercentage = Math.abs(moveYPercentage);
		Common.paintScrollbar(g, 8, moveYPercentage);

		
	}
	/**
	 * The last pointer y, used to turn each drag into a delta.
	 */
	private int instOldY;
	/**
	 * 
	 * @param g graphics
	 */
	public void paintAbout(Graphics g) {
		
		Common.paintMenuBackground(g);
		if (hideScreen)
			g.translate(iHide, 0);
		Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getInfoTableH(2))>>1 , 4 ,iTableAnimation, g);
		
		// displaying about frame at center of screen
		g.setClip(instX, 0, instW, MainCanvas.HEIGHT);
		// Anchor 17 is Graphics.HCENTER | Graphics.TOP, so the logo is centred horizontally on
		// half the screen width.
		g.drawImage(Resources.resImgs[Resources.IMG_ABOUT_LOGO], MainCanvas.WIDTH >> 1, aboutY, 17);
		Common.drawCenteredText(g, instX, aboutY + Resources.resImgs[Resources.IMG_ABOUT_LOGO].getHeight(),
				instW, vecAbout, Resources.resGFonts[Resources.GFONT_SMALL]);

		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		
		// paint fn right
		Common.paintFNRight(2, g);


	}

	/**
	 *  paint score
	 * @param g
	 */
	public void paintScore(Graphics g){
			Common.paintMenuBackground(g);

			if (hideScreen)
			         g.translate(iHide, 0);
			// The table shift stacks on top of any iHide slide translation.
			g.translate(iTableAnimation, 0);
			
			Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getTableH(2))>>1 , 4 ,iTableAnimation, g);
			g.setClip(instX+iTableAnimation , 0, instW-(iTableAnimation<<1), MainCanvas.HEIGHT);
			
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			int tableTopY = (MainCanvas.HEIGHT - Common.getInfoTableH(4)) >> 1;

			// Row height is a twentieth of the info table height. The first separator sits at
			// WIDTH / 24 * 10 below the table top, for example 100 on a 240 px screen.
			int rowH = Common.getInfoTableH(4)/20;
			int firstSeparator = MainCanvas.WIDTH / 24 * 10;
		     // Eleven separators are drawn but only ten numbered rows. Every row shows the same
		     // fixed name and score text at x 30, 50 and 150.
		     for (int i = 0; i < 11; i++) 
		     {
		      // draw separator
		      g.drawImage(Resources.resImgs[Resources.IMG_MNU_SEPARATOR], MainCanvas.WIDTH >> 1, tableTopY + firstSeparator + rowH * i, 17);
		          String lineNumber = String.valueOf(i) + ". ";
		          
		          
		          
		          
		          if(i<10)
		          {

		          Resources.resGFonts[Resources.GFONT_MENU].drawString(g, lineNumber.toCharArray(), 30, tableTopY + firstSeparator + rowH * i + (10),6);
		          Resources.resGFonts[Resources.GFONT_MENU].drawString(g, "PLAYERONE".toCharArray(), 50, tableTopY + firstSeparator + rowH * i + (10),6);
		          Resources.resGFonts[Resources.GFONT_SMALL].drawString(g, "1487954".toCharArray(), 150, tableTopY + firstSeparator + rowH * i + (10),6);
		          
		          }
		          
		     }
			
			
			
			// paint fn right
			  Common.paintFNRight(2, g);

	}

	/**
	 * event occurs when pointer pressed ( touch implemented for menu items)
	 * @param x x-coordinate
	 * @param y y-coordinate
	 */
	public void pointerPressed(int x, int y) {

		switch (mode) {
		case MODE_MENU:
		{



			System.out.println("som tu milos" );
			// check which menu button was touched
			for (int i = 0; i < buttonRectange.length-1; i++) {
				System.out.println("som tu milos 1" );
				// Checks rectangles 0 to 3 only, the ones paintMenuIcons fills. A hit runs the
				// same path as choosing that row by keys.
				if (buttonRectange[i].contains(x,y)) {
					System.out.println("som tu milos 2" );
					enterMenuItem(i);
					System.out.println("som tu milos 4" );
				}
			}
			
			// The soft-key band is twice the function icon height. Only its right corner, twice
			// the icon width, acts here and opens quit.
			if(y>MainCanvas.HEIGHT-(Resources.resSprs[Resources.SPR_FN_ICONS].getHeight()<<1))
			{
				if(x > MainCanvas.WIDTH-(Resources.resSprs[Resources.SPR_FN_ICONS].getWidth()<<1) )
				{
					System.out.println("som tu milos Q" );
					
					mainCanvas.setActiveScreen(MainCanvas.SCREEN_QUIT, null);
				}
				else
				if(x<Resources.resSprs[Resources.SPR_FN_ICONS].getWidth()<<1)
				{
				
				}
				
			}

			break;
		}
		case MODE_INSTRUCTIONS:
		{
			// swipe touch screen by pointer
			instOldY = y;
			// Pressing in instructions records y so that pointerDragged measures movement from
			// here. The right corner starts the slide back to the menu.
			if(y>MainCanvas.HEIGHT-(Resources.resSprs[Resources.SPR_FN_ICONS].getHeight()<<1))
			{
				if(x > MainCanvas.WIDTH-(Resources.resSprs[Resources.SPR_FN_ICONS].getWidth()<<1) )
				{
					nextMode = MODE_MENU;
					hideScreen = true;
					iHide = -1;
				
				}

			}
			break;
		}
		case MODE_ABOUT:
		{
			if(y>MainCanvas.HEIGHT-(Resources.resSprs[Resources.SPR_FN_ICONS].getHeight()<<1))
			{
				if(x > MainCanvas.WIDTH-(Resources.resSprs[Resources.SPR_FN_ICONS].getWidth()<<1) )
				{
					nextMode = MODE_MENU;
					hideScreen = true;
					iHide = -1;
				}

			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * event occurs when pointer dragged (touch implemented for infoScreens)
	 * @param x x-coordinate
	 * @param y y-coordinate
	 */
	public void pointerDragged(int x, int y) {

		switch (mode) {
		case MODE_MENU:
		{
			break;
		}
		case MODE_INSTRUCTIONS:
		{
			// swipe touch screen by pointer

			moveY -= instOldY - y;
			// Dragging up by 20 px (from 200 to 180) lowers moveY by 20, so the text follows the
			// finger.
			instOldY = y;

			// This clamps moveY to the range -(instTextH - instH) to 0. If the text is shorter
			// than the window, the first clamp gives a positive value and the second sets it to 0.
			if (instH + Math.abs(moveY) > instTextH) {
				moveY = -(instTextH - instH);
			}
			if (moveY > 0) {
				moveY = 0;
			}
			break;
		}
		// About takes no drag input and falls through to default.
		case MODE_ABOUT:
	
		default:
			break;
		}

	}

	/**
	 * event occurs when pointer released (touch implemented for infoScreens)
	 * @param x x-coordinate
	 * @param y y-coordinate
	 */
	public void pointerReleased(int x, int y) {

	}

}
