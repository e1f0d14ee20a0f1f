/*
 * Implements IHTTPConnection as a no-op: requests are dropped, no listener is kept, and the static
 * factory returns null.
 */
package com.talriro.androidevolution;

public class EmptyHTTPConnection implements IHTTPConnection {

   public void sendRequest(HTTPRequest request) {
   }

   public void setResponseListener(IHTTPResponseListener responseListener) {
   }

   public static IHTTPConnection getHTTPConnection() {
      return null;
   }

}
