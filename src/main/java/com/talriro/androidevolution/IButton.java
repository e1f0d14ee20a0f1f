package com.talriro.androidevolution;

/**
 * Button drawn from a sprite (IconButton, ScalingButton).
 */
public interface IButton
{
    /** X of the pivot of the button's graphics. */
    public int getPivotX();

    /** Y of the pivot of the button's graphics. */
    public int getPivotY();
}
