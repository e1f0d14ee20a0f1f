package com.talriro.androidevolution;

/**
 * FacebookGraphAPIRequest describes a call to the Facebook API.
 * It is delivered back with the response so the user can identify which request was responded to.
 *
 * Class contains a String ID which is provided by the user to identify the response.
 */
public class FacebookGraphAPIRequest {

   private String requestId;                   //Optional ID that might aid the user in some way to easier identify the response
   private String requestConnection;           //API Method call to the server
   
   /**
    * Creates a new Facebook request.
    *
    * @param requestID - ID can be null or a value which aids the requester to identify the response.
    * @param connectionString - call to the Facebook API.
    */
   public FacebookGraphAPIRequest(String requestID, String connectionString) {
      // Neither value is checked, so both may be null. The response carries this same instance
      // back, so a caller can match it by identity or by requestId.
      this.requestId = requestID;
      this.requestConnection = connectionString;
   }

   public String getRequestId() {
      return requestId;
   }

   public String getRequestConnection() {
      return requestConnection;
   }

}
