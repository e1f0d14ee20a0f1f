package com.talriro.androidevolution;

/**
 * FacebookPostToFeedResponse is delivered from the service if the call was performed by the service to post something on the wall.
 */
public class FacebookPostToFeedResponse extends FacebookResponse {

    /**
     * Creates a new FacebookPostToFeedResponse with given data. The request must be the same object as the one where the call was originally made.
     */
   public FacebookPostToFeedResponse(FacebookGraphAPIRequest request, int serverResponseState) {
      // Adds no fields; the outcome is carried only by the state and the optional response string.
      super(request, serverResponseState);
   }


}
