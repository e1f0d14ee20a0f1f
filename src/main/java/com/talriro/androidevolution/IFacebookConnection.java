/*
 * Declares Facebook login, feed posting, user and friend lookups, with results delivered to a
 * registered response listener.
 */
package com.talriro.androidevolution;

public interface IFacebookConnection {

    public boolean isAlreadyLoggedIn();
    public void login();
    public void postToFeed(FacebookPost post);
    public void setFacebookResponseListener(IFacebookResponseListener FacebookHandler);
    public UserProfile getCurrentUser();

    public void getFriends();
    public void getAppFriends();
}
