package com.talriro.androidevolution;

/**
 * FacebookLoginResponse is delivered from the service if the call was performed by the service.
 */
public class FacebookLoginResponse extends FacebookResponse {

 /**
  * When the login ends with success.
  */
 public static String LOGIN_SUCESS = "login_success";

 /**
  * When the login ends with failure.
  */
 public static String LOGIN_FAILURE = "login_failure";



 /**
  * Creates a new FacebookLoginResponse with given data. The request must be the same object as the one where the call was originally made.
  */
 public FacebookLoginResponse(FacebookGraphAPIRequest request, int serverResponseState) {
    // The stored request is the caller's own object, which is how the login call is matched to
    // this response.
    super(request, serverResponseState);
 }


}
