package com.talriro.androidevolution;

// Facebook user profile; only named by the unused Facebook plug-in interfaces.
public class UserProfile
{
}
