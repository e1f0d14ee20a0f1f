package com.talriro.androidevolution;

/**
 * High-score manager plug-in. Game holds one in a field that is never assigned, and only rebuilds
 * its screens on a screen-size change.
 */
public interface IHighScore
{
    /** Rebuilds the manager's screens. */
    public void initMenus();
}
