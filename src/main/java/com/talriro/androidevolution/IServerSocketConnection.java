package com.talriro.androidevolution;

/**
 * States run DISCONNECTED (-1), CONNECTING (0), CONNECTED (1). Because connect returns before the
 * connection is made, check getConnectionState instead of assuming a connection. Received messages
 * come out oldest first, so check isMessageAvailable before each getMessage.
 */
public interface IServerSocketConnection {

    /**
     * Constant for disconnected connection
     */
    static final int CONNECTION_STATE_DISCONNECTED = -1;
    /**
     * Constant for connecting state
     */
    static final int CONNECTION_STATE_CONNECTING = 0;
    /**
     * Constant for connected connection
     */
    static final int CONNECTION_STATE_CONNECTED = 1;
	
	/**
     * Starts connection to <code>ipAddress</code> and <code>port</code>
     * This method runs in thread, so may not be finished when it returns. Immediately after that,
     * connection state is set to CONNECTION_STATE_CONNECTING.
     * @param ipAddress
     * @param port
     */
    void connect(String ipAddress, int port);

    /**
     * Terminates connection, and sets connection state to CONNECTION_STATE_DISCONNECTED.
     * NOTE:  Disconnect method has nothing to do about leaving game if player
     * is in game.
     */
    void disconnect();

    /**
     * Method is used to send message on Server Socket. Method goal it to send given
     * message over global server socket connection. 
     * @param message message to send.
     * @return <code>true</code> if sending was successful, <code>false</code> otherwise. 
     */
    boolean sendMessage(ServerSocketMessage message);

    /**
     * Method is used to fetch oldest received message on global server socket connection. Once
     * when message is fetched, it is removed from message storage.
     * @return ServerSocketMessage object.
     */
    ServerSocketMessage getMessage();

    /**
     * Method is used to check if there are some messages on stack. 
     * @return <code>true</code> if there are messages available, <code>false</code> otherwise.
     */
    boolean isMessageAvailable();
	
	/**
     * @return integer representing server socket connection state. Possible values are:
     *      CONNECTION_STATE_DISCONNECTED - connection is not established. 
     *      CONNECTION_STATE_CONNECTING - connection is being established. 
     *      CONNECTION_STATE_CONNECTED - connection is successfully established.
     */
    public int getConnectionState();
	
}
