package com.talriro.androidevolution;

// Cursor image type of MouseCursor; only named by the unused mouse plug-in.
public class DChocImage
{
}
