/*
 * Declares an event-tracking client that is initialized with a user id, or also a game id and key,
 * and that creates parameter sets and tracks grouped, labelled events.
 */
package com.talriro.androidevolution;

public interface IWcrmClient {
	
	/**
	 * Values for theReleaseEnvironment in both initialize methods.
	 */
	public static final int ENVIRONMENT_DEV			= 0;
	public static final int ENVIRONMENT_STAGE		= 1;
	public static final int ENVIRONMENT_PRODUCTION	= 2;
	
	public void initializeWithFbParameters( String theUserId, String theGameId, String theGameKey, int theReleaseEnvironment, int thePlatform );
	
	public void initializeWithFbUserId( String theUserId, int theReleaseEnvironment, int thePlatform );
	
	public IWcrmParams createNewParams();
	
	public void trackEvent( String theGroup, String theEvent, String theLabel, IWcrmParams theParams );
	
}
