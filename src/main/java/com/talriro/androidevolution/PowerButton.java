/*
 * Shows one HUD button, drawn at the horizontal centre near the bottom of the screen, with its
 * state kept in static fields. init must run before drawing or touch handling: it loads the stroke
 * and power-up sprites and caches the stroke sprite's hit boxes. logicUpdate animates only the
 * power-up sprite. doDraw picks the pressed or unpressed stroke frame, or the power-up sprite, by
 * mode. pointerEventOccurred moves touches into button-relative coordinates and tracks the pressed
 * flag, which setMode clears whenever the mode changes.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public class PowerButton
{
public static final int MODE_DISABLED = 0;
public static final int MODE_STROKE = 1;
public static final int MODE_POWER_UP = 2;

private static int smMode = MODE_DISABLED;
private static boolean smPressed = false;
private static SpriteObject smButtonStroke;
private static SpriteObject smButtonPowerup;
private static int [][] smCollisionBoxes;

public static void init()
{
    AnimationStore as = AnimationStore.getInstance();

    smButtonStroke = as.get( ResourceIDs.ANM_HUD_BUTTON_STROKE );
    smButtonPowerup = as.get( ResourceIDs.ANM_HUD_BUTTON_POWER_UP );

    smButtonStroke.setAnimationFrame( 0 );
    // Hit boxes are read once from frame 0 and cached, so later frame changes never alter hit
    // testing.
    smCollisionBoxes = getCollisionBoxes( smButtonStroke );
}

public static void freeResources()
{
    smButtonStroke = null;
    smButtonPowerup = null;
}

public static void logicUpdate(int deltaTime)
{
    if( smMode == MODE_POWER_UP )
        smButtonPowerup.logicUpdate( deltaTime );
}

public static void doDraw(Graphics g)
{
    final int frameUp = 0;
    final int framePressed = 1;
    SpriteObject button;

    if( smMode != MODE_DISABLED )
    {
        int w = Toolkit.getScreenWidth();
        int h =  Toolkit.getScreenHeight();
        int x = (w >> 1);
        // The anchor sits 1/32 of the screen height above the bottom edge, e.g. h=320 gives y=310.
        int y =  ( h - (h >> 5) );

        if( smMode == MODE_STROKE )
        {
            int anim = smPressed ? framePressed : frameUp;
            smButtonStroke.setAnimationFrame( anim );
            button = smButtonStroke;
            button.draw(g, x, y);
        }
        else if( smMode == MODE_POWER_UP )
        {
            button = smButtonPowerup;
            button.draw(g, x, y);
        }

    }

}

public static boolean pointerEventOccurred( int x, int y, int action )
{
    boolean retn = false;

    if( smMode != MODE_DISABLED )
    {
        int w = Toolkit.getScreenWidth();
        int h =  Toolkit.getScreenHeight();
        int posX = (w >> 1);
        // This must match the anchor in doDraw, or the hit boxes would drift away from the drawn
        // sprite.
        int posY =  ( h - (h >> 5) );

        x -= posX;
        y -= posY;

        // 0 = pointer pressed, 1 = pointer released
        if( (action == 0) && checkCollision(x, y) )
        {
            smPressed = true;
            // Only a press that hits returns true; a release clears the pressed state but still
            // returns false.
            return true;
        }
        else if( smPressed )
        {
            if( action == 1 )
                smPressed = false;
        }
    }

    return retn;
}

public static int getMode()
{
    return smMode;
}

public static void setMode( int value )
{
    if( value != smMode )
    {
        smMode = value;
        // Clearing the flag stops a press begun in one mode from showing as pressed in the next.
        smPressed = false;
    }
}

private static final int[][] getCollisionBoxes( SpriteObject object )
{
    int a, nBoxes, offset;
    int retn[][];

    offset=0;
    short arrayInt[] = object.getCurrentAnimationData();

    offset += object.getCollisionBoxes();
    // With the count at offset 10 and 2 boxes, box 0 reads shorts 12 to 15 and box 1 reads shorts
    // 17 to 20.
    nBoxes = arrayInt[offset];

    retn = new int[ nBoxes ][ 4 ];

    for( a = 0; a < nBoxes; a++ )
    {
        offset+=2;
        retn[a][0] = arrayInt[offset++];
        retn[a][1] = arrayInt[offset++];
        retn[a][2] = arrayInt[offset++];
        retn[a][3] = arrayInt[offset];
    }

      return retn;
}

private static final boolean checkCollision( int pX, int pY)
{
    int a, bX, bY, bW, bH;

    int xOffset = Statics.POWER_BUTTON_TOUCH_AREA;
    int yOffset = Statics.POWER_BUTTON_TOUCH_AREA;

    for( a = 0; a < smCollisionBoxes.length; a++ )
    {
        bX = smCollisionBoxes[a][0] - xOffset;
        bY = smCollisionBoxes[a][1] - yOffset;
        // Each box grows by the margin on every side, e.g. (-10,-5,20,10) with margin 4 becomes
        // (-14,-9,28,18).
        bW = smCollisionBoxes[a][2] + 2 * xOffset;
        bH = smCollisionBoxes[a][3] + 2 * yOffset;

        // intersect
                    if
                    (
                      pX >= bX &&
                      pX < bX + bW &&
                      pY >= bY &&
                      pY < bY + bH

                    )
                {
                    // The test is half-open, so a point on the right or bottom edge misses.
                    return true;
                }

    }

    return false;
}

}
