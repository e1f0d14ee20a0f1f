/*
 * Implements IWcrmClient with no tracking: both initializers and trackEvent discard their
 * arguments, while createNewParams and the static factory return null, so callers must not
 * dereference either result.
 */
package com.talriro.androidevolution;

public class EmptyWcrmClient implements IWcrmClient {

   public void initializeWithFbParameters(String user, String sessionKey, String expires, int projectId, int environment) {
   }

   public void initializeWithFbUserId(String fbUserId, int projectId, int environment) {
   }

   public void trackEvent(String group, String event, String label, IWcrmParams params) {
   }

   public static IWcrmClient getWcrmClient() {
      return null;
   }

   public IWcrmParams createNewParams() {
      return null;
   }

}
