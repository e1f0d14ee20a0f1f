/*
 * Declares a Twitter session with login, logout, status updates and stored credentials, plus a
 * listener for responses.
 */
package com.talriro.androidevolution;

public interface ITwitterConnection {
	
	public boolean isLoggedIn();
	
	public void login( String theUsername, String thePassword );
	
	public void logout();
	
	public void updateStatus( String status );
		
	public String getUsername();
	
	public String getPassword();
	
	public void setTwitterListener( ITwitterListener theListener );
	
	
}
