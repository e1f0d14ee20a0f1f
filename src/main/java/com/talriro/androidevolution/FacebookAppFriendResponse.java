/*
 * Adds the app-friend profiles to FacebookResponse's request and state; getFriends returns the
 * constructor's array itself, unchecked and possibly null.
 */
package com.talriro.androidevolution;

public class FacebookAppFriendResponse extends FacebookResponse {

   private UserProfile[] appFriends;

   public FacebookAppFriendResponse(FacebookGraphAPIRequest request, int responseState, UserProfile[] appFriends) {
      super(request, responseState);
      this.appFriends = appFriends;
   }

   public UserProfile[] getFriends() {
      return appFriends;
   }

}
