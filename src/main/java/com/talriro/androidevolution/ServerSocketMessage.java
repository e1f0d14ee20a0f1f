package com.talriro.androidevolution;

// Message of IServerSocketConnection; only named by the unused server-socket plug-in.
public class ServerSocketMessage
{
}
