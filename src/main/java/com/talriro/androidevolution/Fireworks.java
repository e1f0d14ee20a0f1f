package com.talriro.androidevolution;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Fireworks.java
 */
public class Fireworks
{

/** Next object delay (in miliseconds). */
private static final int DELAY = 40;

/** Total time effect is running (in miliseconds). */
private static final int TOTAL_TIME = 3000;

/** Sprites to use to create animation. */
private static final int[] RESOURCE_IDS = new int[]
{
   ResourceIDs.ANM_GAMEFX_FIREWORKS,
   ResourceIDs.ANM_GAMEFX_FIREWORKS,
   ResourceIDs.ANM_GAMEFX_FIREWORKS
};

/** Variable used to randomize a position where to be added. */
private static Random smRnd;

/** Variable holding elapsed time. */
private static int smElapsedTime;

/** Total elapsed time. */
private static int smTotalElapsedTime;




/**
 * Creates instance of object to use.
 */
public static final void init()
{
   //create random number generator
   smRnd = new Random();

}


/**
 * Frees occupied memory held by the effect.
 *
 */
public static final void freeResources()
{
   smRnd = null;
   GraphicEffects.freeResources();
}



/**
 * Resets objects used in effect.
 * Method can be invoked before game begin (not only when game is reset).
 */
public static final void reset()
{
   // Removes live effects and restarts the spawn timer and the TOTAL_TIME window.
   GraphicEffects.stopAll();
   smElapsedTime = 0;
   smTotalElapsedTime = 0;
}


/**
 * Invoke logic update function on all effects that are currently in play.
 */
public static final void logicUpdate(int a_deltaTime)
{
   GraphicEffects.logicUpdate(a_deltaTime);

   // smElapsedTime counts time toward the next spawn; smTotalElapsedTime limits how long spawning
   // goes on.
   smElapsedTime += a_deltaTime;
   smTotalElapsedTime += a_deltaTime;

   // Spawning stops after TOTAL_TIME, but effects already added keep updating above. For example,
   // a delta of 100 ms adds two effects and carries 20 ms over. The test is strict, so exactly 40
   // ms waits for the next update.
   if (smTotalElapsedTime < TOTAL_TIME){
      while(smElapsedTime > DELAY){
         smElapsedTime -= DELAY;
         add();
      }
   }

}


/**
 * Method for adding new effect.
 */
private static final void add()
{
   // init() must run first, or smRnd is null. The screen width and height must be above zero for
   // nextInt.
   int x = smRnd.nextInt(Toolkit.getScreenWidth());
   int y = smRnd.nextInt(Toolkit.getScreenHeight());

   int resourceId = RESOURCE_IDS[smRnd.nextInt(RESOURCE_IDS.length)];

   GraphicEffects.add(resourceId, x, y);
}


/**
 * Draw function that should be called from a doDraw() method.
 * It is used to invoke all effects to be drawn in one draw
 * function.
 *
 * @param a_g - Graphics instance on which all is done.
 */
public static final void doDraw(Graphics a_g)
{
   GraphicEffects.doDraw(a_g, 0, 0);
}


}
