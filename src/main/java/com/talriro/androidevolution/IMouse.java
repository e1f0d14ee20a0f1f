package com.talriro.androidevolution;

// Mouse-pointer plug-in; EmptyMouse implements it and nothing calls a member.
public interface IMouse
{
}
