/*
 * Stand-in bridge: replaces the MIDP Sprite class of the J2ME-on-Android jar that the original
 * build linked (no registry serves one). The game uses only its transform constants, which
 * Graphics.drawRegion takes.
 */
package javax.microedition.lcdui.game;

/**
 * Holds only three transform constants, unlike MIDP's Sprite, which is a full Layer.
 */
public class Sprite
{
    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR_ROT180 = 1;
    public static final int TRANS_MIRROR = 2;
}
