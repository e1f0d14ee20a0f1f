/*
 * Callback that receives replies produced by a Facebook connection.
 */
package com.talriro.androidevolution;

public interface IFacebookResponseListener {
    public void responseReceived(FacebookResponse fbResponse);
}
