/*
 * Moves focus points around a closed loop of sparkle points and spawns a sparkle animation at each
 * focus point every 50 ms. Calling enable stores the loop and spaces the focus points evenly along
 * it. Then logicUpdate advances every focus point 10 units per step, and doDraw renders the
 * effects GraphicEffects holds. All state is static and shared.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * A circle of particle effects
 *
 */
public class Sparkles
{
	private static int mElapsedTime;
	private static int[][] mSparklePoints;
	private static int[] mFocusPointXs, mFocusPointYs, mFocusPointIndexes;
	
	public static final void freeResources( )
	{
		GraphicEffects.freeResources( );

		mSparklePoints = null;
		mFocusPointXs = null; mFocusPointYs = null;
	}
	
	public static final void enable( int[][] sparklePoints, int amountOfFocusPoints )
	{
		// With fewer than two points there is no path to travel, so the previous state stays as it
		// was.
		if( sparklePoints == null || sparklePoints.length <= 1 )
			return;
		int amountOfSparklePoints = sparklePoints.length;
		
		if( amountOfFocusPoints <= 0 )
			amountOfFocusPoints = 1;

		mSparklePoints = sparklePoints;
		mFocusPointXs = new int[ amountOfFocusPoints ];
		mFocusPointYs = new int[ amountOfFocusPoints ];
		mFocusPointIndexes = new int[ amountOfFocusPoints ];

		// Start focus points at even locations around sparcle points
		for( int i = 0; i < amountOfFocusPoints; i++ )
		{
			// Spreads the focus points by index: with 8 points and 3 focus points, i*8/3 gives
			// indices 0, 2 and 5.
			int selectedFocusPointIndex = ( i * amountOfSparklePoints / amountOfFocusPoints ) % amountOfSparklePoints;
			mFocusPointXs[i] = sparklePoints[selectedFocusPointIndex][0];
			mFocusPointYs[i] = sparklePoints[selectedFocusPointIndex][1];
			mFocusPointIndexes[i] = selectedFocusPointIndex;
		}
		
		// Clear effects
		GraphicEffects.init( );
		// Clears any effects left from an earlier run before new sparkles spawn.
		GraphicEffects.stopAll( );
	}
	
	public static final void disable( )
	{
		// This only stops new spawns; logicUpdate still advances effects that already exist until
		// they end.
		mSparklePoints = null;
	}

	public static final void logicUpdate( int elapsedTime )
	{
		GraphicEffects.logicUpdate( elapsedTime );
		
		if( mSparklePoints != null )
		{
			mElapsedTime += elapsedTime;
			// Uses fixed 50 ms steps and carries the leftover: 120 ms gives two steps and keeps 20
			// ms. Because the test is strict, exactly 50 ms waits for the next call.
			while( mElapsedTime > 50 )
			{
				mElapsedTime -= 50;
				for( int i = 0; i < mFocusPointXs.length; i++ )
				{
					advanceFocusPoint( i, 10 );
					GraphicEffects.add( ResourceIDs.ANM_EFFECT_SPARKLES, mFocusPointXs[i], mFocusPointYs[i] );
				}
			}
		}
	}

	// Need to do this recursive because when we wrap around, we need to go in different directions
	private static final void advanceFocusPoint( int whichFocusPoint, int distanceToTravel )
	{
		int focusPointTargetIndex = mFocusPointIndexes[ whichFocusPoint ] + 1;
		if( focusPointTargetIndex >= mSparklePoints.length )
			focusPointTargetIndex = 0;
		
		int targetX = mSparklePoints[focusPointTargetIndex][0];
		int targetY = mSparklePoints[focusPointTargetIndex][1];

		int dx = targetX - mFocusPointXs[ whichFocusPoint ];
		int dy = targetY - mFocusPointYs[ whichFocusPoint ];
		int distance = GameUtils.distance( dx, dy );
		
		// On overshoot the point snaps to the target and recurses with the remainder, for example
		// 10 minus 4 leaves 6. The remainder stays positive, so a zero distance always takes this
		// branch and is never used as a divisor.
		if( distanceToTravel > distance )
		{
			mFocusPointIndexes[ whichFocusPoint ] = focusPointTargetIndex;
			mFocusPointXs[ whichFocusPoint ] = targetX;
			mFocusPointYs[ whichFocusPoint ] = targetY;
			advanceFocusPoint( whichFocusPoint, distanceToTravel - distance );
		}
		else
		{
			// Moves the point along dx and dy in proportion; integer division can drop a fraction
			// of a unit.
			mFocusPointXs[ whichFocusPoint ] += dx * distanceToTravel / distance;
			mFocusPointYs[ whichFocusPoint ] += dy * distanceToTravel / distance;
		}
	}
	
	public static final void doDraw( Graphics graphics, int cameraX, int cameraY )
	{
		GraphicEffects.doDraw( graphics, -cameraX, -cameraY );
	}
}
