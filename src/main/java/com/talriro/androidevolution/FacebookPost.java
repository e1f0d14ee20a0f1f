package com.talriro.androidevolution;

// Feed post of IFacebookConnection.postToFeed; only named by the unused Facebook plug-in.
public class FacebookPost
{
}
