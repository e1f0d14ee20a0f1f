package com.talriro.androidevolution;

// Response of IHTTPResponseListener.responseReceived; only named by the unused HTTP plug-in.
public class HTTPResponse
{
}
