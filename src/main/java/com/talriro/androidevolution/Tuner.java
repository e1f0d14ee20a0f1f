package com.talriro.androidevolution;

/**
 * Class that holds all the constants used for tuning
 * the game.
 * Business logic constant values, AI parameters etc
 */
public class Tuner
{
	/**
	 * Speed of the power bar
	 */
	public final static int POWERBAR_SPEED                        = 111;

	/**
	 * How long it will take for the ball to teleport
	 */
	public final static int BALL_TELEPORTING_TIME                 = 1000; // in milliseconds

	/**
	 * Maximum speed of the ball for it to be sucked in
	 */
	public final static int HOLE_SPEED_LIMIT                      = 500;

	/**
	 * Force exerted on the ball to bring it into the center of the hole
	 */
	public final static int HOLE_SUCKING_FORCE                    = 45;

	/**
	 * Multiplier of the hole size
	 */
	public final static int HOLE_RADIUS_OUTER                     = 850;

	/**
	 * Multiplier of the hole size
	 * Hole size when the hole is powered up
	 */
	public final static int HOLE_RADIUS_OUTER_POWERED_UP          = 3850;

	/**
	 * Multiplier of the hole size
	 * Radius(from the center) where the hole swallows the ball 
	 */
	public final static int HOLE_RADIUS_INNER                     = 500;

	/**
	 * Determines the linear speed of the slow ball 
	 */
	public final static int HYPNO_ROTATING_FORCE                	= 7;
	
	

	/**
	 * Distance from the center of the hypnotize power-up 
	 */
	public final static int HYPNO_RADIUS                          = 2700; // controlled circumference

	/**
	 * the radius related to teleport blocks
	 */
	public final static int HYPNO_RADIUS_TELEPORT                 = 500;

	/**
	 * Force that sucks the ball to the center of the destination blocks after teleporting
	 */
	public final static int HYPNO_SUCKING_FORCE                   = -45;

	/**
	 * Force of the speed pad that pushes the ball forward
	 */
	public final static int CONVEYOR_FORCE                        = 25;

	/**
	 * Friction coefficients
	 */
	public final static int FRICTION_SAND                        = 10;
	/**
	 * Every field here is static final with a constant initializer, so javac copies the value into
	 * each class that reads it. After editing a value, rebuild those classes too. The three
	 * friction values are ordered sand 10, green 4, ice 1.
	 */
	public final static int FRICTION_GREEN                       = 4;
	public final static int FRICTION_ICE                         = 1;

	/**
	 * Multiplier of mine explosion
	 */
	public final static int MINE_FORCE                        	   = 870;
	/**
	 * Zero, so any force scaled by this constant comes out as zero.
	 */
	public final static int MINE_FORCE_JUMP                        = 0;

	/**
	 * Radius of mine explosion
	 */
	public final static int MINE_RADIUS                           = 900;

	/**
	 * Maximum score chips per hour
	 */
	public final static long MAX_SCORE_CHIPS_PER_HOUR             = 5950L;

	/**
	 * Score for a token
	 */
	public final static int SCORE_TOKEN                           = 50;

	/**
	 * Score for each stroke count
	 */
	public final static int SCORE_STROKE1                         = 1000;
	/**
	 * Stroke scores fall strictly from SCORE_STROKE1 = 1000 down to SCORE_STROKE9 = 50. For
	 * example, the third step is 600, and each step is worth less than the one before it.
	 */
	public final static int SCORE_STROKE2                         = 800;
	public final static int SCORE_STROKE3                         = 600;
	public final static int SCORE_STROKE4                         = 500;
	public final static int SCORE_STROKE5                         = 400;
	public final static int SCORE_STROKE6                         = 300;
	public final static int SCORE_STROKE7                         = 200;
	public final static int SCORE_STROKE8                         = 100;
	public final static int SCORE_STROKE9                         = 50;

	/**
	 * The initial score when a level is started
	 */
	public final static int SCORE_AT_START                        = 1000;

	/**
	 * The initial score when a speed track level is started
	 */
	public final static int SCORE_AT_START_SPEED_TRACK            = 1000;

	/**
	 * Pickup radius of a token
	 */
	public final static int TOKEN_RADIUS                          = 1200;

	/**
	 * Acceleration on slopes and gravity
	 */
	public final static int ACCELERATION_SLOPE                    = 8;
	public final static int ACCELERATION_G                        = 500;

	/**
	 * The scores for each game event
	 */
	public final static int SCORE_BOOST                           = 0;
	/**
	 * SCORE_BOOST and SCORE_MINE are zero, so those events add nothing when these constants are
	 * summed.
	 */
	public final static int SCORE_BUMPER                          = 5;
	public final static int SCORE_MINE                            = 0;
	public final static int OBJECT_SCORE                          = 10;

	/**
	 * Bonus score for hitting a wall
	 */
	public final static int SCORE_WALL_BONUS                      = 10;

	/**
	 * duration of number floating
	 */	
	
	public final static int FLOATING_NUMBER_TIME                  = 2500;

	/**
	 * Maximum aiming speed
	 */
	public final static int  AIMING_SPEED_MAX                    = 60;

	/**
	 * Minimum key press time for power
	 */
	public final static int  POWER_MIN_PRESS_TIME                 = 150;

	/**
	 * Boost radius and force
	 */
	public final static int BOOST_RADIUS                          = 1200;
	public final static int BOOST_FORCE                           = 500;

	/**
	 * how long a boost affects a ball
	 */
	public final static int BOOST_TIME_INTERVAL                   = 1 * 1000; // 1000ms
	/**
	 * Height of objects
	 */
	public final static int OBJECTS_HEIGHT                         = 10000;
	
	/**
	 * Bonus score for a hole in one
	 */
	public final static int SCORE_HOLE_IN_ONE_BONUS			    	= 200;

	/**
	 * Impulse used when objects pick up the power up
	 */
	public final static int POWERUP_SUPER_BALL_BOOST				= 20;
	/**
	 * this constant is used as score multiplier for three stars
	 */
	public final static int SCORE_OBJECTIVE_GOLD_MEDAL			    = 666;
	/**
	 * this constant is used as score multiplier for two stars
	 */
	public final static int SCORE_OBJECTIVE_SILVER_MEDAL			= 333;
	/**
	 * this constant is used as score multiplier for one star
	 */
	public final static int SCORE_OBJECTIVE_BRONZE_MEDAL		    = 1;

	/**
	 * Twenty times SAND_STROKE_JUMP, and equal to OBJECTS_HEIGHT.
	 */
	public final static int SPRING_JUMP_IMPULSE						      = 10000;
	public final static int SAND_STROKE_JUMP                = 500;
	
	public final static int CHIPS_FOR_ONE_HOLE = 25;
	
	/**
	 * Declared long, as are the other per-hour limits, so expressions that combine them with int
	 * operands are evaluated in 64-bit arithmetic.
	 */
	public final static long ESTIMATED_MAX_SCORE_PER_HOUR		   = 40000L;
	
	public final static long MAX_TIME_CHIPS_PER_HOUR = 50L;
	
	//Border Impulse
	public final static int BORDER_SPEED_LOSS = 32;
	/**
	 * Each border kind pairs an impulse with a speed loss. The generic BORDER_SPEED_LOSS equals
	 * the arcade value of 32.
	 */
	public final static int BORDER_ARCADE_IMPULSE = 200;
	public final static int BORDER_ARCADE_SPEED_LOSS = 32;
	public final static int BORDER_BUMPER_IMPULSE = 130;
	public final static int BORDER_BUMPER_SPEED_LOSS = 0;
	public final static int BORDER_NORMAL_IMPULSE = 0;
	/**
	 * Normal borders give no impulse and the largest speed loss, 64, which is twice the arcade
	 * loss. Bumper borders give the arcade-sized push but lose no speed.
	 */
	public final static int BORDER_NORMAL_SPEED_LOSS = 64;
	
	
	public final static int FIRETRAP_DELAY = 200;


	
	//BUMPER
	public final static int BUMPER_RADIUS = 1024;
	public final static int BUMPER_FORCE = 1700;
	public final static int BUMPER_HITPOINTS = 5;
	public final static int BUMPER_ACCELERATION = 16;
}
