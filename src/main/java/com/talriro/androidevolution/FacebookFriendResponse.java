/*
 * Adds friend profiles to FacebookResponse's request and state; getFriends returns the
 * constructor's array itself, unchecked and possibly null.
 */
package com.talriro.androidevolution;

public class FacebookFriendResponse extends FacebookResponse {

   private UserProfile[] friends;

   public FacebookFriendResponse(FacebookGraphAPIRequest request, int responseState, UserProfile[] friends) {
      super(request, responseState);
      this.friends = friends;
   }

   public UserProfile[] getFriends() {
      return friends;
   }

}
