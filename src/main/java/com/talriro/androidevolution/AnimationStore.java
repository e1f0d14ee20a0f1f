package com.talriro.androidevolution;

/**
 * Loads animations and caches them by resource identifier.
 *
 * Animations are loaded gradually from a list of descriptors rather than
 * all at once. addDescriptors() queues resources and loadNextDescriptor()
 * loads the queued resources step by step.
 */
public class AnimationStore {
    public static final int LOOP_OFF = 0;
    public static final int LOOP_ON = 1;

    /**
     * A static table kept separate from the instance table. releaseAll() resets only the instance
     * table, so these entries survive it.
     */
    private static FastHashTable mHashTableForSpritesReadOnly = new FastHashTable( 101 );             // Read only items.
    private FastHashTable mHashTableForSprites;
    
    // Animation handlers
    private static AnimationStore singleton;
    private AnimationStore() 
    {
    	mHashTableForSprites = new FastHashTable( HASHTABLE_SIZE );
    }
    
    // ++  RUNTIME READ ONLY RESOURCES
	private static void loadReadOnly( int resourceId )
	{
		if ( resourceId == -1 ) 
			return;
		// TEST FOR PRIOR LOAD
		if ( mHashTableForSpritesReadOnly.get( resourceId ) == null )
		{
			final SpriteObject so = new SpriteObject( DavinciUtilities.loadAnimation( resourceId, true ));
			mHashTableForSpritesReadOnly.put( resourceId, so );
		}
	}
	// --  RUNTIME READ ONLY RESOURCES
    
    public static AnimationStore getInstance() {
        // Created lazily. releaseAll() clears it, so the next call builds a fresh, empty store.
        if ( singleton == null ) singleton = new AnimationStore();        
        return singleton;
    }

    private int mCurrentResourcesIDs[];
    private int mLoadingIndex = 0;                  // Index of the next resource to load in the array of descriptors.
    public void addDescriptors( int[] resources ) 
    {
        int[] temp;
        // Append resources
    	// {2,3} + {2} = {2,3,2}
        if ( mCurrentResourcesIDs == null || mCurrentResourcesIDs.length == 0 ) {
            temp = resources;
        } else {
            temp = new int[ mCurrentResourcesIDs.length + resources.length ];

            for( int i = 0; i < mCurrentResourcesIDs.length; i++ ) {
                temp[ i ] = mCurrentResourcesIDs[ i ];
            }

            for( int i = 0; i < resources.length; i++ ) {
                temp[ i + mCurrentResourcesIDs.length ] = resources[ i ];
            }
        }

        mCurrentResourcesIDs = temp;
        // Restarts from the first entry. Entries already cached are skipped by loadSpriteObject(),
        // so repeats cost only a lookup.
        mLoadingIndex = 0;
    }
   
    public void sortDescriptors( ) 
    {
        // Sort in ascending order;
        int temp;

        for( int j = mCurrentResourcesIDs.length; j > 0; j-- ) {
            for( int i = mCurrentResourcesIDs.length -2 ; i >= 0; i-- ) {
                if ( mCurrentResourcesIDs[ i ] > mCurrentResourcesIDs[ i + 1 ] ) {
                    // Swap
                    temp = mCurrentResourcesIDs[ i + 1 ];
                    mCurrentResourcesIDs[ i + 1 ] = mCurrentResourcesIDs[ i ];
                    mCurrentResourcesIDs[ i ] = temp;
                }
            }
        }

    }

    /**
     * Loads the queued descriptors up to the given percentage of the list.
     * This allows the loading of animations to happen gradually rather
     * than en masse.

     * @param percent Loading progress in percent, where 0 is not done and 100 is all done.
     */
    public void loadNextDescriptor( int percent )
    {
        if ( mCurrentResourcesIDs == null )
        	return;
        // Sorting happens once per queue, on the first call after addDescriptors().
        if ( mLoadingIndex == 0 )
            sortDescriptors();
        percent = Math.min( 100, percent );
        // For example, 40 queued IDs at 25 percent loads up to index 10. A call with a lower
        // percentage than before loads nothing.
        final int lastLoadingIndex = ( mCurrentResourcesIDs.length * percent ) / 100;
        while( mLoadingIndex < lastLoadingIndex ) {
        	if ( mCurrentResourcesIDs[ mLoadingIndex ] != -1 )
        		loadSpriteObject(mCurrentResourcesIDs[ mLoadingIndex ]);
            mLoadingIndex++;
        }

        // The queue is dropped once fully loaded, so the next addDescriptors() starts a new list.
        if ( mLoadingIndex >= mCurrentResourcesIDs.length )
            mCurrentResourcesIDs = null;
    }

    // ++  RUNTIME RESOURCES

    private void loadSpriteObject( int resourceId ) 
    {
    	if ( resourceId == -1 ) return;
    	// Recreated when missing, since releaseAll() sets the table to null.
    	if ( mHashTableForSprites == null )	mHashTableForSprites = new FastHashTable( HASHTABLE_SIZE );
    	// TEST FOR PRIOR LOAD
        if ( mHashTableForSprites.get( resourceId ) == null ) 
        {
            final SpriteObject so = new SpriteObject( DavinciUtilities.loadAnimation( resourceId, true ) );
            mHashTableForSprites.put( resourceId, so );
        } 
    }

    /**
     * A cache miss loads the animation synchronously. An ID of -1 returns null.
     */
    public SpriteObject get( int rid ){

    	SpriteObject object;
    	if ( rid != -1 )
    	{
	        object = (SpriteObject) mHashTableForSprites.get( rid );
	        if ( object == null ) 
	        {
	        	loadSpriteObject( rid );
	        	object = (SpriteObject) mHashTableForSprites.get( rid );
	        }
    	}
    	else
    	{
    		object = null;
    	}

        return object;
    }
    
    public boolean isAnimationLoaded( int rid )
	{
    	return (mHashTableForSprites != null) && (mHashTableForSprites.get( rid ) != null);
	}
	
    public SpriteObject get( int rid , boolean loop)
    {
    	SpriteObject so = get(rid);
    	if ( so != null )
    		so.setLooping( loop );
    	
    	return so;
    }

    public void freeAnimation( int rid )
    {
    	if ( rid != -1 )
    		mHashTableForSprites.releaseObject( rid, true );
    }
    
    // --  RUNTIME RESOURCES

    public void releaseAll() {
        mHashTableForSprites.reset( true );             // Release all cached sprites
    	mHashTableForSprites = null;
    	mCurrentResourcesIDs = null;
        singleton = null;
    }
    
    /**
     * Instance field initializers run before the constructor body, so this is already 673 when the
     * constructor uses it.
     */
    private final int HASHTABLE_SIZE = 673;              // large prime     

    // +DEBUGGING
    private void test() 
    {
        mHashTableForSprites.test();
    }

}
