/*
 * Implements IServerSocketConnection as a permanently disconnected socket: connect and disconnect
 * do nothing, no message is ever available, every send reports failure, and the factory returns
 * null.
 */
package com.talriro.androidevolution;

/**
 * EmptyServerSocketConnection.java
 */
public class EmptyServerSocketConnection implements IServerSocketConnection {

   public void connect(String a_host, int a_port) {
   }

   public void disconnect() {
   }

   public int getConnectionState() {
      return CONNECTION_STATE_DISCONNECTED;
   }

   public ServerSocketMessage getMessage() {
      return null;
   }

   public boolean isMessageAvailable() {
      return false;
   }

   public boolean sendMessage(ServerSocketMessage a_message) {
      return false;
   }

   public static IServerSocketConnection getServerSocketConnection() {
      return null;
   }


}
