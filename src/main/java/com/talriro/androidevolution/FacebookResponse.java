package com.talriro.androidevolution;

/**
 * FacebookResponse is the base object returned to the client as a result of performing some operation. This response contains the orignal FacebookRequest, the response state and optionally a response string.
 */
public class FacebookResponse {

   /**
    * Only these two states are named here, but the constructor stores any int unchecked.
    */
   public static final int RESPONSE_ERROR = -1;
   public static final int RESPONSE_OK = 0;

   private FacebookGraphAPIRequest request;
   private String responseDataString;     //String response from the server
   private int responseState;             //State of the response

   /**
    * The response string stays null until setResponseString is called.
    */
   public FacebookResponse(FacebookGraphAPIRequest request, int responseState) {
      this.request = request;
      this.responseState = responseState;
   }

   /**
    * Sets the response string that will be associated with the current response object. If this representation is not desired this value should be 'null'.
    * @param responseDataString
    */
   public void setResponseString(String responseDataString) {
      this.responseDataString = responseDataString;
   }

   public FacebookGraphAPIRequest getRequest() {
      return request;
   }

   public String getResponseString() {
      return responseDataString;
   }

   public int getResponseState() {
      return responseState;
   }


}
