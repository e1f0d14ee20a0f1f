package com.talriro.androidevolution;

// Request of IHTTPConnection.sendRequest; only named by the unused HTTP plug-in.
public class HTTPRequest
{
}
