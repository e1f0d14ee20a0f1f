/*
 * Implements IFacebookConnection with no behaviour: login, friend and feed calls do nothing, no
 * listener is kept, and queries report not logged in with no user.
 */
package com.talriro.androidevolution;

public class EmptyFacebookConnection implements IFacebookConnection {

   public void setFacebookResponseListener(IFacebookResponseListener listener) {
   }

   public void login() {
   }


   public void getFriends() {
   }

   public void getAppFriends() {
   }

   public boolean isAlreadyLoggedIn() {
      return false;
   }

   /**
    * Ignores both arguments and returns null.
    */
   public static IFacebookConnection getFacebookConnection(String apiKey, String secret) {
      return null;
   }

   public void postToFeed(FacebookPost post) {
   }

   public UserProfile getCurrentUser() {
      return null;
   }

}
