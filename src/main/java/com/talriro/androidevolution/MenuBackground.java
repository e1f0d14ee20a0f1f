/*
 * Draws the menu backdrop as a two-band vertical gradient, with four animated sprite layers
 * stacked over it and anchored at the screen centre. init must run before logicUpdate or doDraw,
 * because both walk the static animations array that it builds. Layers update and draw in array
 * order, so later entries paint over earlier ones.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public class MenuBackground
{
  //animations
  private static SpriteObject[] animations;
  private final static int[] ANIMATION_LAYERS =
  {
    ResourceIDs.ANM_MENU_BG_01,  //backgroundSpiceLayer
    ResourceIDs.ANM_MENU_BG_02,  //backgroundSpiceLayerStatic
    ResourceIDs.ANM_MENU_BG_03, //backgroundLeaves
    ResourceIDs.ANM_MENU_BG_04, //backgroundViness
  };

  public final static void init()
  {
    
    animations = new SpriteObject[ANIMATION_LAYERS.length];
    for(int i = 0; i < ANIMATION_LAYERS.length; i++)
    {
      animations[i] = new SpriteObject(DavinciUtilities.loadAnimation(ANIMATION_LAYERS[i], true), true);
    }
  }
  
  public final static void logicUpdate(int deltaTime)
  {
    for(int i = 0; i < animations.length; i++)
    {
      animations[i].logicUpdate(deltaTime);
    }    
  }

  public final static void doDraw(Graphics g)
  {
    int screenWidth = Toolkit.getScreenWidth();
    int screenHeight = Toolkit.getScreenHeight();
    int screenWidthHalf = screenWidth >> 1;
    int screenHeightHalf = screenHeight >> 1;
    //gradient background
    MenuObject.drawGradientRect(g, 0, 0, screenWidth, screenHeightHalf, 0x44E3FF, 0xFFFFFF, 5);
    MenuObject.drawGradientRect(g, 0, screenHeightHalf, screenWidth, screenHeightHalf + 0, 0x87ED73, 0x52993E, 5);    

    for(int i = 0; i < animations.length; i++)
    {
      // Every layer gets the same centre point, so each layer's own frame data decides where its
      // artwork sits on screen.
      animations[i].draw(g, screenWidthHalf, screenHeightHalf);
    } 
  }  
}
