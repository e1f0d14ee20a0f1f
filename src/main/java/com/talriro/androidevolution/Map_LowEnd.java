package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * Map browser with three states: the area list, the level list of the chosen section, and a popup
 * for the secret level.
 */
public class Map_LowEnd
{
	/**
	 * mValues holds a status per level of the shown section, indexed by level minus the section's
	 * first level: -1 locked, 1 hole in one, 2 gold, 3 silver, 4 bronze, 5 unlocked without a
	 * medal. mapArray holds 0 for an unlocked area and 1 for a locked one, and becomes null once a
	 * level list is built.
	 */
	public static int[] mValues;
	public static int[] mapArray;
	// Type definition for state.
	private static final int STATE_CHOOSING_AREA = 0;
	private static final int STATE_CHOOSING_LEVEL = 1;
	private static final int STATE_SECRET_LEVEL = 2;

	// String IDs.
	private static final int[] SECTION_NAMES_TIDS =
	{
		-2,
		TextIDs.TID_DIALOGUE_CHAR2_MAP1,
		TextIDs.TID_DIALOGUE_CHAR2_MAP2,
		TextIDs.TID_DIALOGUE_CHAR2_MAP3,
		TextIDs.TID_DIALOGUE_CHAR3_MAP1,
		TextIDs.TID_DIALOGUE_CHAR3_MAP2,
		TextIDs.TID_DIALOGUE_CHAR3_MAP3,
		TextIDs.TID_DIALOGUE_CHAR4_MAP1,
		TextIDs.TID_DIALOGUE_CHAR4_MAP2,
		TextIDs.TID_DIALOGUE_CHAR4_MAP3,
		TextIDs.TID_DIALOGUE_CHAR5_MAP1,
		TextIDs.TID_DIALOGUE_CHAR5_MAP2,
		TextIDs.TID_DIALOGUE_CHAR5_MAP3
	};
	// Resources.
	private static SpriteObject smIconLocked;
	private static SpriteObject smIconAreaUnlocked;
	private static SpriteObject smIconLevelUnlocked;
	private static SpriteObject smIconLevelBronze;
	private static SpriteObject smIconLevelSilver;
	private static SpriteObject smIconLevelGold;
	private static SpriteObject smIconLevelHoleInOne;
	// Variables for string ID array.
	private static String[] smSectionNames;
	// Menu objects.
	private static MenuObject smMenuAreas;
	private static MenuObject smMenuLevels;
	// Flags.
	private static boolean smCheatsEnabled;
	// Current state.
	public static int smState;
	// Members for moving directly into a preselected area.
	private static boolean smMoveRequested;
	private static int smMoveToIndex;
	
	// Secret level stuff
	private static MenuObject smSecretLevelMenu; // To display stars needed to unlock level.
	private static boolean smHasSecretLevel; // Flag for secret level
	private static int smSecretLevelIndex; // Index of the secret level in the menu.
	
	public static int getLoadingCount()
	{
		return 3;
	}

	/**
	 * Three steps, 0 to 2. Step 2 unlocks area indexes 0 and 1, which map to (0, 0) and (1, 0).
	 */
	public static void init(int step)
	{
		switch (step)
		{
		case 0:
			{
				// Load the section strings.
				smSectionNames = new String[SECTION_NAMES_TIDS.length];
				for (int i = 0; i < SECTION_NAMES_TIDS.length; i++)
				{
					smSectionNames[i] = Toolkit.getText(SECTION_NAMES_TIDS[i]);
				}
			}
			break;
		case 1:
			{
				// Load all the icons.
				short[] data;
				data = DavinciUtilities.loadAnimation(ResourceIDs.SPR_MENU_ICON_LOCK, true);
				// The same array fills all three slots of each sprite.
				smIconLocked = new SpriteObject(new short[][]{data, data, data});
				// Area icon animations.
				data = DavinciUtilities.loadAnimation(ResourceIDs.SPR_MAP_ICON_AREA_UNLOCKED, true);
				smIconAreaUnlocked = new SpriteObject(new short[][]{data, data, data});
				// Level animations.
				data = DavinciUtilities.loadAnimation(ResourceIDs.SPR_MAP_ICON_LEVEL_UNLOCKED, true);
				smIconLevelUnlocked = new SpriteObject(new short[][]{data, data, data});
				
				data = DavinciUtilities.loadAnimation(ResourceIDs.SPR_MAP_ICON_LEVEL_BRONZE, true);
				smIconLevelBronze = new SpriteObject(new short[][]{data, data, data});
				
				data = DavinciUtilities.loadAnimation(ResourceIDs.SPR_MAP_ICON_LEVEL_SILVER, true);
				smIconLevelSilver = new SpriteObject(new short[][]{data, data, data});
				
				data = DavinciUtilities.loadAnimation(ResourceIDs.SPR_MAP_ICON_LEVEL_GOLD, true);
				smIconLevelGold = new SpriteObject(new short[][]{data, data, data});
				
				data = DavinciUtilities.loadAnimation(ResourceIDs.SPR_MAP_ICON_LEVEL_HOLE_IN_ONE, true);
				smIconLevelHoleInOne = new SpriteObject(new short[][]{data, data, data});
			}
			break;
		case 2:
			{
				// Unlock the first 2 areas.
				if (!Map.isSectionUnlocked(0, 0))
				{
					Map.unlockSection(0, 0);
				}
				if (!Map.isSectionUnlocked(1, 0))
				{
					Map.unlockSection(1, 0);
				}
			}
			break;
		}
	}
	
	public static void freeResources()
	{
		smSectionNames = null;
		// Free menus.
		if (smMenuAreas != null)
		{
			smMenuAreas.releaseScreen();
			smMenuAreas = null;
		}
		if (smMenuLevels != null)
		{
			smMenuLevels.releaseScreen();
			smMenuLevels = null;
		}
	}
	
	// Called to display the map, either from the area list or back in the current section.
	public static void activate(boolean resetIndexes)
	{
		// Passing true returns to the area list and drops any pending move request. Passing false
		// rebuilds the level list for the selected map and highlight.
		if (resetIndexes)
		{
			smMoveRequested = false;
			changeState(STATE_CHOOSING_AREA);
		}
		else
		{
			changeState(STATE_CHOOSING_LEVEL);
		}
	}
	
	// Call to change the browsing state.
	private static void changeState(int newState)
	{
		// Change the state.
		smState = newState;
		// New state changes.
		switch (newState)
		{
		case STATE_CHOOSING_AREA:
			{
				// Build areas menu.
				activateAreaMenu();
			}
			break;
		case STATE_CHOOSING_LEVEL:
			{
				// Build levels menu.
				activateLevelsMenu(Map.getSelectedMap(), Map.getSelectedHighlight());
				// Check for move request.
				if (smMoveRequested)
				{
					smMoveRequested = false;
					// A move to the secret index is ignored, because logicUpdate opens the secret
					// popup whenever that item is selected.
					if (!smHasSecretLevel || smMoveToIndex != smSecretLevelIndex)
					{
						smMenuLevels.setSelectedItem(smMoveToIndex);
					}
				}
				else
				{
					// Check for secret level.
					if (smHasSecretLevel && smMenuLevels.getSelectedItem() == smSecretLevelIndex)
					{
						// Keeps the initial selection off the secret item for the same reason.
						smMenuLevels.setSelectedItem(smSecretLevelIndex - 1);
					}
				}
			}
			break;
		case STATE_SECRET_LEVEL:
			{
				// Activate the secret level menu.
				activateSecretLevelMenu();
			}
			break;
		}
	}
	
	private static void activateAreaMenu()
	{
		smMenuAreas = new MenuObject();
		smMenuAreas.setScreen(0, SECTION_NAMES_TIDS.length, Graphics.VCENTER);
		smMenuAreas.setTitleBar(Toolkit.getText(SECTION_NAMES_TIDS[0]), null, Graphics.HCENTER);
		//build menu
		int[] sectionInfo;
		SpriteObject icon;

		mapArray = new int[SECTION_NAMES_TIDS.length];
			for (int i = 0; i < SECTION_NAMES_TIDS.length; i++)
			{
				sectionInfo = getMapAndSectionIndexes(i);
				if (Map.isSectionUnlocked(sectionInfo[0], sectionInfo[1]))
				{
					mapArray[i] = 0;
					icon = smIconAreaUnlocked;
				}
				else
				{
					icon = smIconLocked;
					mapArray[i] = 1;
				}
				// The item id is the area index; logicUpdate maps it back through
				// getMapAndSectionIndexes.
				smMenuAreas.setItemDvc(i, 0, smSectionNames[i], icon, i);
			}
		smMenuAreas.setSoftkey(SoftkeyIDs.SK_ID_SELECT, 0);
		if(!FlowProcessor.paIsChallenging){smMenuAreas.setSoftkey(SoftkeyIDs.SK_ID_MENU, 1);}		
		smMenuAreas.setStyle(MenuObject.STYLE_TRANSPARENT);
		smMenuAreas.setBounds(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight());
		smMenuAreas.setVisible();
	}
	
	private static void activateLevelsMenu(int whichMap, int whichSection)
	{
		// Get screen dims.
		int x = 0;
		int w = Toolkit.getScreenWidth() - x;
		int y = 0;
		int h = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
		int levelAmount = Map.getAmountOfLevels(whichMap, whichSection);
		int levelNumber;
		int startingNumber = Map.getFirstLevelOfSection(whichMap, whichSection);
		int minusval = startingNumber;
		mapArray = null;

		// The only call comes from changeState after smState is set to STATE_CHOOSING_LEVEL, so
		// these guards always pass.
		if(smState==STATE_CHOOSING_LEVEL){mValues = new int[levelAmount+1];}
		// Only the last section of the last map has a secret level.
		smHasSecretLevel = false;
		// Only the last section of map 4 gets the extra secret item.
		if (whichMap == 4)
		{
			smHasSecretLevel = whichSection == (Map.getAmountOfHighlights(whichMap) - 1);
		}
		// create menu, add 1 if this is the secret level (last level).
		smMenuLevels = new MenuObject();
		smMenuLevels.setScreen(0, levelAmount + (smHasSecretLevel ? 1 : 0), Graphics.VCENTER);
		smMenuLevels.setTitleBar(getSectionName(whichMap, whichSection), null, Graphics.HCENTER);
		String prefix;
		if (whichMap == 0)
		{
			// set number on global level.
			prefix = smSectionNames[0] + " ";
		}
		else
		{
			// set number on host level.
			prefix = Toolkit.getText(CharacterProperties.getNameTID(getHostIndex(whichMap))) + " ";
		}
		// Set the Items.
		SpriteObject icon;
		boolean levelLocked;
		for (int i = 0; i < levelAmount; i++)
		{
			levelNumber = startingNumber + i;
			// check if level is locked.
			levelLocked = !Map.isLevelUnlocked(levelNumber);
			// Choose icon.
			if (levelLocked)
			{
				icon = smIconLocked;
				if(smState==STATE_CHOOSING_LEVEL){mValues[(levelNumber-minusval)] = -1;}
			}
			else if (Map.isHoleInOne(levelNumber))
			{
				icon = smIconLevelHoleInOne;
				if(smState==STATE_CHOOSING_LEVEL){mValues[(levelNumber-minusval)] = 1;}
			}
			else
			{
				switch (Map.getMedal(levelNumber))
				{
					case Map.MEDAL_BRONZE:
						icon = smIconLevelBronze;
						if(smState==STATE_CHOOSING_LEVEL){mValues[(levelNumber-minusval)] = 4;}
						break;
					case Map.MEDAL_SILVER:
						icon = smIconLevelSilver;
						if(smState==STATE_CHOOSING_LEVEL){mValues[(levelNumber-minusval)] = 3;}
						break;
					case Map.MEDAL_GOLD:
						icon = smIconLevelGold;
						if(smState==STATE_CHOOSING_LEVEL){mValues[(levelNumber-minusval)] = 2;}
						break;
					default:
						icon = smIconLevelUnlocked;
						if(smState==STATE_CHOOSING_LEVEL){mValues[(levelNumber-minusval)] = 5;}
				}
			}//END MEDEL if

			// Labels are 1-based, so the first level shows as prefix + "1". The id is the absolute
			// level index, which is passed to Map.setLevelAsSelected.
			smMenuLevels.setItemDvc(i, 0, prefix + (startingNumber+i + 1) , icon, startingNumber+i);
			if (levelLocked)
			{
				smMenuLevels.setSelectionItemState(i, MenuObject.ITEM_STATE_LOCKED);
			}			
		}//END for

		// see if we need to add the secret level.
		if (smHasSecretLevel)
		{
			// The secret item is appended after the regular levels with an empty label and id 99,
			// the same level index used by the popup.
			smSecretLevelIndex = levelAmount;
			smMenuLevels.setItemDvc(smSecretLevelIndex, 0, "", null, Map.SECRET_LEVEL_NUMBER);
		}

		smMenuLevels.setSoftkey(SoftkeyIDs.SK_ID_SELECT, 0);
		smMenuLevels.setSoftkey(SoftkeyIDs.SK_ID_BACK, 1);
		smMenuLevels.setStyle(MenuObject.STYLE_TRANSPARENT);
		smMenuLevels.setBounds(x, y, w, h);
		smMenuLevels.setVisible();
	}

	private static void activateSecretLevelMenu()
	{
		// Create menu.
		smSecretLevelMenu = new MenuObject();
		smSecretLevelMenu.setScreen(1, 1, Graphics.HCENTER | Graphics.VCENTER);
		// Add the message.
		String message = Toolkit.getText(TextIDs.TID_DIALOGUE_CHAR1_SECRET_LEVEL_2);
		// When level 99 is locked, text 89 is appended and only soft key 1 is offered. Any
		// non-back result then returns to the level list.
		if (!Map.isLevelUnlocked(Map.SECRET_LEVEL_NUMBER))
		{
			message += Toolkit.getText(TextIDs.TID_MAP_LVL_LOCKED);
		}
		smSecretLevelMenu.setItem(0, 1, message, null, 0);
		// Set the softkeys.
		if (Map.isLevelUnlocked(Map.SECRET_LEVEL_NUMBER))
		{
			smSecretLevelMenu.setSoftkey(SoftkeyIDs.SK_ID_PLAY, 0);
			smSecretLevelMenu.setSoftkey(SoftkeyIDs.SK_ID_BACK, 1);
		}
		else
		{
			smSecretLevelMenu.setSoftkey(SoftkeyIDs.SK_ID_OK, 0);
		}
		smSecretLevelMenu.setStyle(MenuObject.STYLE_BOX);
		// Calculate position.
		int width = Toolkit.getScreenWidth();
		int height = Toolkit.getScreenHeight();
		// On a 240x320 screen the popup sits at (15, 40) with a size of 210x240.
		int offsetX = width >> 4;
		int offsetY = height >> 3;
		smSecretLevelMenu.setBounds(offsetX, offsetY, width - offsetX - offsetX, height - offsetY - offsetY);
		smSecretLevelMenu.setVisible();
	}
	
	// Called on changes in layout.
	public static void screenSizeChanged()
	{
	}
	
	// Applies logic on the Map. Returns not -1 if ended.
	public static int logicUpdate(int deltaTime)
	{
		// Update background.
		MenuBackground.logicUpdate(deltaTime);
		// Update current menu.
		int[] menuResult;
		switch (smState)
		{
		case STATE_CHOOSING_AREA:
			{
				menuResult = smMenuAreas.logicUpdate(deltaTime);
				// Check if received a click.
				if (menuResult != null)
				{
					// A {0, 13} result exits the map with 5. Any other result is read as an area
					// index.
					if (menuResult[0] == 0 && menuResult[1] == SoftkeyIDs.SK_ID_MENU)
					{
						return MenuIDs.EVENT_BACK_FROM_MAP_SCREEN;
					}
					else
					{
					// Set indexes of selected map.
					int[] sectionInfo = getMapAndSectionIndexes(menuResult[1]);
					Map.setMapAndHighlightIndexes(sectionInfo[0], sectionInfo[1]);
					// change state.
					changeState(STATE_CHOOSING_LEVEL);
					}
				}
			}
			break;
		case STATE_CHOOSING_LEVEL:
			{
				menuResult = smMenuLevels.logicUpdate(deltaTime);
				// Check if received a click.
				if (menuResult != null)
				{
					// A {0, 5} result goes back to the areas. Otherwise menuResult[1] is the
					// absolute level index set on the item.
					if (menuResult[0] == 0 && menuResult[1] == SoftkeyIDs.SK_ID_BACK)
					{
						// Back to the areas menu.
						changeState(STATE_CHOOSING_AREA);
					}
					else
					{
						// Set levelIndex.
						Map.setLevelAsSelected(menuResult[1]);
						// directly exit this menu.
						return MenuIDs.EVENT_PLAY_LEVEL;
					}
				}
				else
				{
					// check if we're on the secret item.
					if (smHasSecretLevel && smMenuLevels.getSelectedItem() == smSecretLevelIndex)
					{
						changeState(STATE_SECRET_LEVEL);
					}
				}
			}
			break;
		case STATE_SECRET_LEVEL:
			{
				menuResult = smSecretLevelMenu.logicUpdate(deltaTime);
				// Check if received a click.
				if (menuResult != null)
				{
					if (menuResult[0] == 0 && menuResult[1] == SoftkeyIDs.SK_ID_BACK)
					{
						// Back to levels menu.
						changeState(STATE_CHOOSING_LEVEL);
					}
					else
					{
						if (Map.isLevelUnlocked(Map.SECRET_LEVEL_NUMBER))
						{
							// secret level selected, directly exit this menu.
							Map.setLevelAsSelected(Map.SECRET_LEVEL_NUMBER);
							return MenuIDs.EVENT_PLAY_LEVEL;
						}
						else
						{
							// Back to levels menu.
							changeState(STATE_CHOOSING_LEVEL);
						}
					}
				}
			}
			break;
		}

		// Return default: no message.
		return -1;
	}
	
	// Returns a 2-index array with the section and highlight indexes.
	private static final int[] getMapAndSectionIndexes(int areaIndex)
	{
		// Area 0 maps to (0, 0). Areas 1 to 12 map to map (i-1)/3+1 and section (i-1)%3, so area 7
		// gives (3, 0). Unknown indexes fall back to (0, 0). This must match SECTION_NAMES_TIDS
		// and getSectionName.
		int map;
		int section;
		switch (areaIndex)
		{
		case 0:
			{
				map = 0;
				section = 0;
			}
			break;
		case 1:
			{
				map = 1;
				section = 0;
			}
			break;
		case 2:
			{
				map = 1;
				section = 1;
			}
			break;
		case 3:
			{
				map = 1;
				section = 2;
			}
			break;
		case 4:
			{
				map = 2;
				section = 0;
			}
			break;
		case 5:
			{
				map = 2;
				section = 1;
			}
			break;
		case 6:
			{
				map = 2;
				section = 2;
			}
			break;
		case 7:
			{
				map = 3;
				section = 0;
			}
			break;
		case 8:
			{
				map = 3;
				section = 1;
			}
			break;
		case 9:
			{
				map = 3;
				section = 2;
			}
			break;
		case 10:
			{
				map = 4;
				section = 0;
			}
			break;
		case 11:
			{
				map = 4;
				section = 1;
			}
			break;
		case 12:
			{
				map = 4;
				section = 2;
			}
			break;
		default:
			{
				map = 0;
				section = 0;
			}
		}
		// Return as array.
		return new int[]{map, section};
	}

	public static void doDraw(Graphics g)
	{
		// Draw wallpaper.
		MenuBackground.doDraw(g);
		// Draw currently active menu.
		switch (smState)
		{
		case STATE_CHOOSING_AREA:
			smMenuAreas.doDraw(g);
			break;
		case STATE_CHOOSING_LEVEL:
			smMenuLevels.doDraw(g);
			break;
		case STATE_SECRET_LEVEL:
			smSecretLevelMenu.doDraw(g);
			break;
		}
	}

	public static void keyEventOccurred(int keyCode, int eventType)
	{
		switch (smState)
		{
		case STATE_CHOOSING_AREA:
			// Let the menu handle.
			smMenuAreas.keyEventOccurred(keyCode, eventType);
			break;
		case STATE_CHOOSING_LEVEL:
			smMenuLevels.keyEventOccurred(keyCode, eventType);
			// Check for cheats.
			if (smCheatsEnabled && eventType == 0 && keyCode == Statics.KEYCODE_KEY_1)
			{
				// unlock current level.
				int selectedIndex = smMenuLevels.getSelectedItem();
				// The level index is the selected item plus the section's first level, the inverse
				// of the numbering in activateLevelsMenu.
				int levelIndex = selectedIndex + Map.getFirstLevelOfSection(Map.getSelectedMap(), Map.getSelectedHighlight());
				Map.unlockLevel(levelIndex);
				// Also set level as complete.
				Map.setHighScore(levelIndex, 1000);
				// Remove selection item.
				smMenuLevels.setSelectionItemState(selectedIndex, MenuObject.ITEM_STATE_NORMAL);
				// Rebuild the menu.
				changeState(STATE_CHOOSING_LEVEL);
			}
			break;
		case STATE_SECRET_LEVEL:
			// Let the menu handle.
			smSecretLevelMenu.keyEventOccurred(keyCode, eventType);
			break;
		}
	}
	
	public static void pointerEventOccurred(int x, int y, int eventType)
	{
		switch (smState)
		{
		case STATE_CHOOSING_AREA:
			// Let the menu handle.
			smMenuAreas.pointerEventOccurred(x, y, eventType);
			break;
		case STATE_CHOOSING_LEVEL:
			smMenuLevels.pointerEventOccurred(x, y, eventType);
			break;
		case STATE_SECRET_LEVEL:
			smSecretLevelMenu.pointerEventOccurred(x, y, eventType);
			break;
		}
	}	
	
	
	/**
	 * Identity table; any whichMap outside 0 to 4 throws ArrayIndexOutOfBoundsException.
	 */
	public static int getHostIndex(int whichMap)
	{
		// Array to translate host from map index
		int[] hostPerMap = {0, 1, 2, 3, 4};
		return hostPerMap[whichMap];
	}
	
	// Public functions
	
	// Call to move directly to a specific level.
	public static void moveSelectionTo(int levelIndex)
	{
		// Used and cleared the next time changeState enters STATE_CHOOSING_LEVEL.
		smMoveRequested = true;
		smMoveToIndex = levelIndex;
	}
	
	private static final String getSectionName(int whichMap, int whichSection)
	{
		// Returns null before init step 0 or after freeResources.
		if (smSectionNames == null)
		{
			return null;
		}
		// Map 0 has only section 0. Any other pair outside this table throws
		// ArrayIndexOutOfBoundsException.
		String[][] names =
		{
			{smSectionNames[0]}, // Global.
			{smSectionNames[1], smSectionNames[2], smSectionNames[3]},
			{smSectionNames[4], smSectionNames[5], smSectionNames[6]},
			{smSectionNames[7], smSectionNames[8], smSectionNames[9]},
			{smSectionNames[10], smSectionNames[11], smSectionNames[12]},
		};
		return names[whichMap][whichSection];
	}
	
	public static void setCheats(boolean cheatsEnabled)
	{
		smCheatsEnabled = cheatsEnabled;
	}
}
