/*
 * Sends HTTP requests, with replies delivered to a registered response listener.
 */
package com.talriro.androidevolution;

public interface IHTTPConnection {
	public void setResponseListener(IHTTPResponseListener handler);

    public void sendRequest(HTTPRequest request);
}
