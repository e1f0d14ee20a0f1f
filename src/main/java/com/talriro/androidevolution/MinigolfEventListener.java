/*
 * Declares the callback a listener receives. The listener gets one of seven event codes, 0 to 6,
 * each used once, together with the GameObject passed alongside that event.
 */
package com.talriro.androidevolution;

public interface MinigolfEventListener
{
    public final static int EVENT_COLLECTED_TICKET              = 0;
    public final static int EVENT_COLLECTED_BOOST_LEVEL_TOKEN   = 1;
    public final static int EVENT_BALL_OFF_TRACK                = 2;
    public final static int EVENT_BALL_STOPPED                  = 3;
    public final static int EVENT_BALL_IN_HOLE                  = 4;
    public final static int EVENT_COLLECTED_BOOST_POWERUP       = 5;
    public final static int EVENT_TIME_RAN_OUT       = 6;
    
    public void minigolfEventOcurred(int eventID, GameObject intersected);
}
