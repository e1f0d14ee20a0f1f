/*
 * Declares editor-side controls for an engine: placing the ball, setting aim angle and power,
 * shooting, and reading level data from a stream.
 */
package com.talriro.androidevolution;

import java.io.DataInputStream;

public interface MinigolfEngineEditor
{
    //editor methods
    public void setBallPosition(int iX, int iY);
    public void setAimParameters(int angle, int power);
    public void shootBall();
    public void loadLevelData(DataInputStream iDIS);
}
