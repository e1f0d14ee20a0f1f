/*
 * Callback that receives replies from an HTTP connection.
 */
package com.talriro.androidevolution;

public interface IHTTPResponseListener {

	public void responseReceived(HTTPResponse response);
}
