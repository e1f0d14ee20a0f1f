/*
 * Collects the integer identifiers for the menu flow: state groups, screen states, branch states,
 * menu item indices for each menu and event codes, plus a separate full-touch set. Each section is
 * its own number space. A value only means something when it is compared with constants from the
 * same section, and equal numbers in different sections never clash. Because these are
 * compile-time constants, any code that refers to them gets the value built in at compile time.
 * Changing a value therefore needs every dependent class rebuilt as well.
 */
package com.talriro.androidevolution;

public interface MenuIDs
{
  
//state groups
  public final static int STATEGROUP_MAIN_MENUS                             = 0;
  /**
   * The state groups take the values 0 to 7, each once. These values can coincide with state
   * values: STATEGROUP_MAP and STATE_LANGUAGE_QUERY are both 7, so keep group IDs and state IDs in
   * separate variables.
   */
  public final static int STATEGROUP_INSTRUCTIONS                           = 1;
  public final static int STATEGROUP_GAME_SCREENS                           = 2;
  public final static int STATEGROUP_STARTUP                                = 3;
  public final static int STATEGROUP_SPLASH_SCREENS                         = 4;
  public final static int STATEGROUP_INTRO_SCREENS                          = 5;
  public final static int STATEGROUP_OUTRO                                  = 6;
  public final static int STATEGROUP_MAP                                    = 7;
  
  
  

  
//main game states
  public final static int STATE_MAIN_MENU                                   = 0;
  /**
   * The main, game and branch state sections together use each value from 0 to 44 exactly once,
   * although the declarations are not in numeric order (15 comes before 14, and 21 before 20). A
   * new state needs a value outside that range, such as 45, to keep states distinct.
   */
  public final static int STATE_INSTRUCTIONS_RULES                          = 1;
  /**
   * This value is derived from STATE_INSTRUCTIONS_RULES, which is 1, so STATE_ABOUT is 2. If the
   * base were changed to 2, STATE_ABOUT would become 3 and collide with STATE_SETTINGS.
   */
  public final static int STATE_ABOUT                                       = STATE_INSTRUCTIONS_RULES + 1;
  public final static int STATE_SETTINGS                                    = 3;
  public final static int STATE_INSTRUCTIONS_CONTROLS                       = 4;
  public final static int STATE_EXIT_CONFIRMATION                           = 5;
  public final static int STATE_SOUNDS_QUERY                                = 6;
  public final static int STATE_LANGUAGE_QUERY                              = 7;
  public final static int STATE_SETTINGS_LANGUAGE                           = 8;
  public final static int STATE_PAUSE_MENU                                  = 9;
  public final static int STATE_PAUSE_EXIT_CONFIRMATION                     = 10;
  public final static int STATE_RESET_GAME                                  = 11;
  public final static int STATE_SOUNDS_MUTED_NOTIFICATION                   = 12;
  public final static int STATE_CHOOSE_HINTS                                = 13;
  public final static int STATE_RESTART_TRACK_CONFIRMATION                  = 15;
  public final static int STATE_INSTRUCTIONS                                = 14;
  public final static int STATE_                                            = 16;
  public final static int STATE_GET_MORE_GAMES                              = 21;        //TAF
  public final static int STATE_TELL_A_FRIEND                               = 20;        //TAF
  public final static int STATE_HIGH_SCORE_MANAGER_FROM_MENU                = 19;        //HIGH_SCORE_MANAGER
  public final static int STATE_SPLASH                                      = 17;
  public final static int STATE_TITLE                                       = 18;
  public final static int STATE_ACHIEVMENTS                                 = 32;        //ACHIEVMENTS
  public final static int STATE_CHARACTER_SELECTION                         = 34;        //CHARACTER_SELECTION
  public final static int STATE_OUTRO                                       = 33;             //OUTRO

  public final static int STATE_INTRO                                       = 31;
  public final static int STATE_MAP_SCREEN                                  = 30;
  
  //game states
  public final static int STATE_GAME                                        = 25;
  public final static int STATE_HIGH_SCORE_MANAGER_APP_START                = 26;        //HIGH_SCORE_MANAGER
  public final static int STATE_LICENSE_MANAGER_APP_START                   = 22;           //LICENSE_MANAGER
  public final static int STATE_LICENSE_MANAGER_ACTIVATED                   = 23;        //LICENSE_MANAGER
  public final static int STATE_LICENSE_MANAGER_FROM_MENU                   = 24;        //LICENSE_MANAGER
  public final static int STATE_LICENSE_MANAGER_GAME_START                  = 27;      //LICENSE_MANAGER
  public final static int STATE_LICENSE_MANAGER_GAME_END                    = 28;      //LICENSE_MANAGER
  public final static int STATE_HIGH_SCORE_MANAGER_FROM_GAME                = 29;      //HIGH_SCORE_MANAGER
  
  //branches
  
  public final static int STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START         = 38;  //HIGH_SCORE_MANAGER
  public final static int STATE_BRANCH_LANGUAGE_QUERY                       = 35;               //LANGUAGE_SELECTION
  public final static int STATE_BRANCH_LICENSE_MANAGER_APP_START            = 36;     //LICENSE_MANAGER
  public final static int STATE_BRANCH_SOUNDS_QUERY                         = 37;                  //SOUND_QUERY
  public final static int STATE_BRANCH_LICENSE_MANAGER_GAME_START           = 39;    //LICENSE_MANAGER
  public final static int STATE_BRANCH_LICENSE_MANAGER_GAME_END             = 40;    //LICENSE_MANAGER
  public final static int STATE_BRANCH_SOUNDS_MUTED                         = 41;                          //GAME
  public final static int STATE_BRANCH_SHOW_INTRO                           = 42;
  public final static int STATE_BRANCH_SHOW_OUTRO                           = 43;
  public final static int STATE_BRANCH_ASK_ABOUT_HINTS                      = 44;
  
  //about items
  public final static int MENUITEM_ABOUT_GAME_NAME                                  = 0;
  
  //main menu items
  public final static int MENUITEM_MAIN_MENU_GMG_FIRST                              = 1;  //GMG_FIRST
  /**
   * The main menu item indices are 0 through 9 and 11, each used once. Check that a new item does
   * not reuse one of these values.
   */
  public final static int MENUITEM_MAIN_MENU_PLAY                                   = 2;
  public final static int MENUITEM_MAIN_MENU_SETTINGS                               = 5;
  public final static int MENUITEM_MAIN_MENU_GMG_NORMAL                             = 7;  //GMG_NORMAL
  public final static int MENUITEM_MAIN_MENU_HIGHSCORES                             = 4;
  public final static int MENUITEM_MAIN_MENU_ACHIEVEMENTS                           = 3;
  public final static int MENUITEM_MAIN_MENU_INSTRUCTIONS                           = 6;
  public final static int MENUITEM_MAIN_MENU_TAF                                    = 8;  //TAF
  public final static int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP          = 0;  //LICENSE_MANAGER
  public final static int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM       = 11; //LICENSE_MANAGER
  public final static int MENUITEM_MAIN_MENU_CHOCOLATE_CLUB                         = 9;
  
  //options items
  public final static int MENUITEM_OPTIONS_ACHIEVEMENTS                             = 0;                 //ACHIEVMENTS
  /**
   * The options item indices run 0 to 4 in declaration order, each once.
   */
  public final static int MENUITEM_OPTIONS_HIGHSCORES                               = 1;                 //HIGH_SCORE_MANAGER
  public final static int MENUITEM_OPTIONS_SETTINGS                                 = 2;                 //SETTINGS
  public final static int MENUITEM_OPTIONS_ABOUT                                    = 3;                 //ABOUT
  public final static int MENUITEM_OPTIONS_INSTRUCTIONS                             = 4;                 //INSTRUCTIONS
  
  //settings items
  public final static int MENUITEM_SETTINGS_SOUNDS_SWITCH                           = 0;              //SOUND_QUERY
  /**
   * The settings item indices run 0 to 5 in declaration order, each once.
   */
  public final static int MENUITEM_SETTINGS_SOUNDS_SLIDER                           = 1;              //SOUND_QUERY
  public final static int MENUITEM_SETTINGS_VIBRA                                   = 2;            
  public final static int MENUITEM_SETTINGS_HINTS                                   = 3;            
  public final static int MENUITEM_SETTINGS_LANGUAGE                                = 4;            
  public final static int MENUITEM_SETTINGS_RESET_GAME                              = 5;
  
  //pause menu items
  public final static int MENUITEM_PAUSE_MENU_CONTINUE                              = 0;  
  /**
   * The pause menu indices run 0 to 4, with continue first.
   */
  public final static int MENUITEM_PAUSE_MENU_SOUNDS_SWITCH                         = 1;  
  public final static int MENUITEM_PAUSE_MENU_SOUNDS_SLIDER                         = 2;  
  public final static int MENUITEM_PAUSE_MENU_CHANGE_TRACK                          = 3; 
  public final static int MENUITEM_PAUSE_MENU_RESTART_TRACK                         = 4; 
  
  //full touch pause menu items
  public final static int MENUITEM_FULL_TOUCH_PAUSE_MENU_SOUNDS_SWITCH              = 0;  
  /**
   * The full-touch pause menu shares the pause menu's item names but not their numbers. Its items
   * shift down by one, and the menu entry comes last instead of continue first. For example,
   * change track is 3 in the pause menu but 2 here, so always index with the constant from the
   * matching set.
   */
  public final static int MENUITEM_FULL_TOUCH_PAUSE_MENU_SOUNDS_SLIDER              = 1;  
  public final static int MENUITEM_FULL_TOUCH_PAUSE_MENU_CHANGE_TRACK               = 2;
  public final static int MENUITEM_FULL_TOUCH_PAUSE_MENU_RESTART_TRACK              = 3;
  public final static int MENUITEM_FULL_TOUCH_PAUSE_MENU_MENU                       = 4;
  
  //events
  public final static int EVENT_ACTIVATE_LICENSE_MANAGER                   = 0;
  /**
   * The positive event codes run 0 to 24, each once, in declaration order.
   */
  public final static int EVENT_GMG_FIRST                                   = 1;
  public final static int EVENT_GO_TO_CHARACTER_SELECTION                   = 2;
  
  public final static int EVENT_EXIT_GAME                                   = 3;
  public final static int EVENT_PLAY_LEVEL                                  = 4;
  public final static int EVENT_BACK_FROM_MAP_SCREEN                        = 5;
  public final static int EVENT_PAUSE_GAME                                  = 6;
  public final static int EVENT_ACTIVATE_HIGH_SCORE_MANAGER_FROM_GAME       = 7;  //HIGH_SCORE_MANAGER
  public final static int EVENT_TRACK_COMPLETE                               = 8;
  public final static int EVENT_CONTINUE_GAME                                = 9;
  public final static int EVENT_PAUSE_SOUND_SWITCH                           = 10;
  public final static int EVENT_PAUSE_SOUND_SLIDER                           = 11;
  public final static int EVENT_EXIT_GAME_TO_MENU                            = 12;
  public final static int EVENT_RESTART_TRACK                                = 13;
  public final static int EVENT_SWITCH_HINTS_ON                             = 14;
  public final static int EVENT_SWITCH_HINTS_OFF                            = 15;
  public final static int EVENT_SWITCH_SOUND_SETTING                        = 16;
  public final static int EVENT_SOUND_SLIDER_SETTING                        = 17;
  public final static int EVENT_SWITCH_VIBRA_SETTING                        = 18;
  public final static int EVENT_SWITCH_HINTS_SETTING                        = 19;
  public final static int EVENT_SETTINGS_LANGUAGE_SELECTED                  = 20;
  
  public final static int EVENT_RESET_GAME                                   = 21;  
  public final static int EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH              = 22;
  public final static int EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH             = 23;
  public final static int EVENT_LANGUAGE_SELECTED                            = 24;
 
    //full touch events items
  public final static int EVENT_COPY_1_OF_  = -259;
  /**
   * These two negative codes, together with the full-touch codes below, take each value from -256
   * to -263 once. That keeps them apart from the positive events 0 to 24.
   */
  public final static int EVENT_COPY_2_OF_  = -260;
  
  //full touch pause menu items
  public final static int EVENT_FULL_TOUCH_PAUSE_SOUND_SWITCH       = -257;
  public final static int EVENT_FULL_TOUCH_PAUSE_SOUND_SLIDER       = -258;
  
  public final static int EVENT_FULL_TOUCH_CONTINUE_GAME                = -256;
  public final static int EVENT_CHARACTER_SELECTION_TO_MAIN_MENU        = -261;
  public final static int EVENT_FULL_TOUCH_GMG_FIRST                    = -262;
  public final static int EVENT_FULL_TOUCH_GO_TO_CHARACTER_SELECTION    = -263;
  
  //full touch menu items
  public final static int MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_GMG_FIRST                              = 1;
  /**
   * The full-touch landscape main menu indices use each value from 0 to 7 once. They are numbered
   * on their own, so PLAY is 2 here and in the main menu, but TAF is 4 here and 8 there.
   */
  public final static int MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_PLAY                                   = 2;
  public final static int MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_GMG_NORMAL                             = 3;
  public final static int MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_TAF                                    = 4;
  public final static int MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP          = 0;  //LICENSE_MANAGER
  public final static int MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM       = 6; //LICENSE_MANAGER
  public final static int MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_CHOCOLATE_CLUB                         = 5;
  public final static int MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_OPTIONS                                = 7;

  /**
   * 0x10000 is 65536, far above the ordinary states 0 to 44. The full-touch options state is 65537
   * and the full-touch pause state is 65538, so both stay clear of that range.
   */
  public final static int STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU    = 0x10000;
  public final static int STATE_FULL_TOUCH_PAUSE_MENU    = STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU + 2;
  /**
   * 0x43 is 67, which lies outside the 0 to 44 range of the other states and below the full-touch
   * base.
   */
  public final static int STATE_PURCHASE_HELP  = 0x43;
  public final static int STATE_OPTIONS = STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU + 1;

}
