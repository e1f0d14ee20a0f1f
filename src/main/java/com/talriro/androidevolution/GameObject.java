/*
 * Represents one object in the game world, such as a ball, hole, character, hazard, decoration or
 * short-lived effect, together with its position, collision box, state and sprite. init sets the
 * type, position and collision box and then calls changeState, which records the state's start
 * time and loads the animation for that type and state into mAnimation. After that, updateLogic
 * moves the state machine on, using the time spent in the state and whether a one-shot animation
 * has finished. updateAnimation advances the sprite, and draw projects world coordinates to the
 * screen through Engine. Any state change that is not STATE_NONE reads the engine clock, so the
 * engine reference has to be set before init or changeState runs.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * All fields are public and mutable, so nothing here guards their consistency; only init and
 * changeState set the type-dependent values (box, flags, animation) together.
 */
public final class GameObject
{
    /**
     * Supplies the game clock for changeState and getStateTime, and the number drawing and depth
     * tests used by draw. Both constructors set it and freeResources clears it.
     */
    private Engine mGameEngine;

    /**
     * Holds one of the OBJECT_ constants. It selects the collision box in init, the animation and
     * draw flags in changeState, the per-type behaviour in updateLogic and the special drawing
     * paths in draw.
     */
    public int mType;
    /**
     * A bit set of FLAG_ values. init resets it to 0 and changeState ORs in FLAG_DRAW_FIRST for
     * several types; only the spring ever clears a bit again.
     */
    public int mFlags;
    /**
     * mState holds a STATE_ constant. mStateTimeStamp is the engine game time at the last
     * changeState to a state other than STATE_NONE, and getStateTime measures from it.
     */
    public int mState, mStateTimeStamp;
    /**
     * These world coordinates are passed together to Engine.getScreenX/getScreenY for drawing.
     * mWorldZ is the height; collides ignores it, and number effects raise it on each logic
     * update.
     */
    public int mWorldX, mWorldY, mWorldZ;
    /**
     * Size of the axis-aligned collision rectangle on the world X/Y plane; with the offsets below
     * it is placed relative to mWorldX/mWorldY. For example, size 1024 with offset -512 covers
     * mWorldX-512 up to mWorldX+512.
     */
    public int mSizeX, mSizeY;
    /**
     * Offset from the world position to the rectangle's low corner; negative half-size offsets
     * centre the box on the object.
     */
    public int mOffsetX, mOffsetY;
    /**
     * An angle where 1024 units make a full turn: draw masks it with 1023, and
     * getCharacterAnimationId converts it to degrees with *360>>10, so 256 is 90 degrees.
     */
    public int mDirection;
    /**
     * Velocity components plus their magnitude mSpeed. setSpeedAbsolute uses mSpeed as the current
     * length when it rescales the three components.
     */
    public int mSpeedX, mSpeedY, mSpeedZ,mSpeed;

    /**
     * The number shown by this object: draw renders it for OBJECT_FX_NUMBER and on the
     * OBJECT_DECORATION18 sign.
     */
    public int mParam;
    /**
     * A link to another object. In this class it is only cleared, in freeResources.
     */
    public GameObject mTarget;
    /**
     * This object's own sprite instance. changeState fills it from the shared AnimationStore
     * through copyTo and then sets its looping and frame, and updateAnimation and draw run it.
     * freeResources sets it to null.
     */
    SpriteObject mAnimation = new SpriteObject();

    /**
     * Set by changeState for doors, triggers, conveyors, the firetrap, the hypno wheel, holes,
     * teleport exits and idle springs.
     */
    public final static int FLAG_DRAW_FIRST             = 1;
    /**
     * init sets this for holes, teleports, tokens and mines. collides does not read it and always
     * tests rectangles.
     */
    public final static int FLAG_ROUND_COLLISION_AREA   = 2;

    /**
     * Type ids are compared only by value in switches, so each one must stay distinct. The
     * numbering has gaps, and the NE/NW conveyors (56, 57) sit after the door ids.
     */
    public final static int OBJECT_NONE                 = 0;
    public final static int OBJECT_HOLE                 = 1;
    public final static int OBJECT_TELEPORT_ENTRANCE    = 2;
    public final static int OBJECT_TELEPORT_EXIT        = 3;
    public final static int OBJECT_LIGHT_SMALL          = 4;
    public final static int OBJECT_LIGHT_LARGE          = 5;
    public final static int OBJECT_TOKEN                = 6;
    public final static int OBJECT_DECORATION1          = 7;
    public final static int OBJECT_DECORATION2          = 8;
    public final static int OBJECT_DECORATION3          = 9;
    public final static int OBJECT_DECORATION4          = 10;
    public final static int OBJECT_DECORATION5          = 11;
    public final static int OBJECT_DECORATION6          = 12;
    public final static int OBJECT_DECORATION7          = 13;
    public final static int OBJECT_DECORATION8          = 14;
    public final static int OBJECT_DECORATION9          = 15;
    public final static int OBJECT_DECORATION10         = 16;
    public final static int OBJECT_DECORATION11         = 17;
    public final static int OBJECT_DECORATION12         = 18;
    public final static int OBJECT_DECORATION13         = 19;
    public final static int OBJECT_DECORATION14         = 20;
    public final static int OBJECT_DECORATION15         = 21;
    public final static int OBJECT_DECORATION16         = 22;
    public final static int OBJECT_DECORATION17         = 23;
    public final static int OBJECT_DECORATION18         = 24;
    public final static int OBJECT_DECORATION19         = 25;
    public final static int OBJECT_DECORATION20         = 26;
    public final static int OBJECT_DECORATION21         = 27;
    public final static int OBJECT_DECORATION22         = 28;
    public final static int OBJECT_DECORATION23         = 29;
    public final static int OBJECT_DECORATION24         = 30;
    public final static int OBJECT_DECORATION25         = 31;
    /**
     * Lowers the ball's shadow sprite to the ground; draw does this for balls itself, using the
     * shadow animation and not an object of this type.
     */
    public final static int OBJECT_SHADOW_SMALL         = 41;
    public final static int OBJECT_MINE                 = 42;
    public final static int OBJECT_CONVEYOR_SE          = 43;
    public final static int OBJECT_CONVEYOR_SW          = 44;
    public final static int OBJECT_CONVEYOR_NE          = 56;
    public final static int OBJECT_CONVEYOR_NW          = 57;
    public final static int OBJECT_SPRING               = 45;
    public final static int OBJECT_BUMPER               = 46;
    public final static int OBJECT_TARGET               = 47;
    public final static int OBJECT_BOOST                = 48;
    public final static int OBJECT_HYPNO                = 49;
    public final static int OBJECT_FIRE                 = 50;
    public final static int OBJECT_TRIGGER              = 51;
    /**
     * For balls, changeState picks a different sprite for each powerup state and for destruction;
     * any other state shows the plain ball.
     */
    public final static int OBJECT_BALL                 = 52;
    public final static int OBJECT_FIRETRAP             = 53;
    public final static int OBJECT_DOOR_SW              = 54;
    public final static int OBJECT_DOOR_SE              = 55;
    public final static int OBJECT_COLLECTABLE          = 58;
    public final static int OBJECT_SHADOW_LARGE         = 59;

    /**
     * Shares the ball's 512-unit collision box in init, but changeState gives it no animation.
     */
    public final static int OBJECT_BALL_GHOST           = 100;

    /**
     * Effect types. Lightning and the three fireworks start in STATE_DESTRUCTION with a one-shot
     * animation, so updateLogic disables them once it ends. Numbers are instead timed out after
     * 2000 time units of being idle.
     */
    public final static int OBJECT_FX_LIGHTNING         = 101;
    public final static int OBJECT_FX_NUMBER            = 102;
    public final static int OBJECT_FX_FIREWORKS_BRONZE  = 103;
    public final static int OBJECT_FX_FIREWORKS_SILVER  = 104;
    public final static int OBJECT_FX_FIREWORKS_GOLD    = 105;

    /**
     * Setting STATE_NONE through changeState only stores the value, without a timestamp or an
     * animation. The next updateLogic call promotes it to STATE_IDLE.
     */
    public final static int STATE_NONE                  = 0;
    public final static int STATE_IDLE                  = 1;
    public final static int STATE_BALL_IN_HOLE          = 2;
    public final static int STATE_BALL_IN_HOLE_SPINNING = 3;
    /**
     * When an object is in this state and its animation has finished, updateLogic moves it to
     * STATE_DISABLED.
     */
    public final static int STATE_DESTRUCTION           = 4;
    public final static int STATE_SWING_ANIMATION       = 5;
    public final static int STATE_SWING_ANIMATION_AFTER_STROKE = 6;
    /**
     * updateAnimation, updateLogic and draw all skip disabled objects. The engine-only constructor
     * starts objects here.
     */
    public final static int STATE_DISABLED              = 7;
    public final static int STATE_ACTIVATED             = 8;
    public final static int STATE_CELEBRATION           = 9;
    public final static int STATE_FAILURE               = 10;
    public final static int STATE_GAMEOVER              = 11;

    /**
     * Homing ends after 5000 time units and brake ends when its one-shot animation finishes; both
     * go back to STATE_IDLE. Jump, magic and super only change the ball and hole sprites.
     */
    public final static int STATE_POWERUP_HOMING        = 20;
    public final static int STATE_POWERUP_BRAKE         = 21;
    public final static int STATE_POWERUP_JUMP          = 22;
    public final static int STATE_POWERUP_MAGIC         = 23;
    public final static int STATE_POWERUP_SUPER         = 24;

    public final static int STATE_BOOST_EASYHOLE        = 30;
    public final static int STATE_BOOST_POINTSBONUS     = 31;
    public final static int STATE_BOOST_POWERUP         = 32;
    public final static int STATE_BOOST_SPEEDUP         = 33;
    public final static int STATE_BOOST_TOKEN           = 34;

    //Character objects
    public final static int OBJECT_CHARACTER1 = 70;
    /**
     * getCharacterAnimationId maps the five character types 70 to 74, in order, to rows 0 to 4 of
     * ANM_CHARACTERS.
     */
    public final static int OBJECT_CHARACTER2 = 71;
    public final static int OBJECT_CHARACTER3 = 72;
    public final static int OBJECT_CHARACTER4 = 73;
    public final static int OBJECT_CHARACTER5 = 74;

    private static final int[][][] ANM_REDUCED_CHARACTERS = new int[][][]
    {
        //character 1
            // rows: anm idle, anm before hit, anm after hit, anm celebrating, anm failure
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_IDLE/*0*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_IDLE/*1*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_IDLE/*2*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_IDLE/*3*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_225_IDLE/*4*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_315_IDLE/*5*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_SWING1/*6*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_SWING1/*7*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_SWING1/*8*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_SWING1/*9*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_225_SWING1/*10*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_315_SWING1/*11*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_SWING2/*12*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_SWING2/*13*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_SWING2/*14*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_SWING2/*15*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_225_SWING2/*16*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_315_SWING2/*17*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_CELEBRATING/*18*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_FAILURE/*19*/}
            },
            //character 2
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_IDLE/*20*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_IDLE/*21*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_IDLE/*22*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_IDLE/*23*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_225_IDLE/*24*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_315_IDLE/*25*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_SWING1/*26*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_SWING1/*27*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_SWING1/*28*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_SWING1/*29*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_225_SWING1/*30*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_315_SWING1/*31*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_SWING2/*32*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_SWING2/*33*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_SWING2/*34*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_SWING2/*35*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_225_SWING2/*36*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_315_SWING2/*37*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_CELEBRATING/*38*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_FAILURE/*39*/}
            },
            //character 3
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_IDLE/*40*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_IDLE/*41*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_IDLE/*42*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_IDLE/*43*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_225_IDLE/*44*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_315_IDLE/*45*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_SWING1/*46*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_SWING1/*47*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_SWING1/*48*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_SWING1/*49*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_225_SWING1/*50*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_315_SWING1/*51*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_SWING2/*52*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_SWING2/*53*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_SWING2/*54*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_SWING2/*55*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_225_SWING2/*56*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_315_SWING2/*57*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_CELEBRATING/*58*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_FAILURE/*59*/}
            },
            //character 4
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_IDLE/*60*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_IDLE/*61*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_IDLE/*62*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_IDLE/*63*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_225_IDLE/*64*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_315_IDLE/*65*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_SWING1/*66*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_SWING1/*67*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_SWING1/*68*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_SWING1/*69*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_225_SWING1/*70*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_315_SWING1/*71*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_SWING2/*72*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_SWING2/*73*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_SWING2/*74*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_SWING2/*75*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_225_SWING2/*76*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_315_SWING2/*77*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_CELEBRATING/*78*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_FAILURE/*79*/}
            },
            //character 5
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_IDLE/*80*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_IDLE/*81*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_IDLE/*82*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_IDLE/*83*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_225_IDLE/*84*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_315_IDLE/*85*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_SWING1/*86*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_SWING1/*87*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_SWING1/*88*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_SWING1/*89*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_225_SWING1/*90*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_315_SWING1/*91*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_SWING2/*92*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_SWING2/*93*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_SWING2/*94*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_SWING2/*95*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_225_SWING2/*96*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_315_SWING2/*97*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_CELEBRATING/*98*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_FAILURE/*99*/}
            }
    };

    /**
     * Each of the first three rows holds six sprites, one per CHARACTER_INDEX_ANGLE_ column. The
     * celebrating and failure rows hold one entry, so only angle index 0 is valid for them.
     */
    private static final int[][][] ANM_FULL_CHARACTERS = new int[][][]
    {
            //character 1
            // rows: anm idle, anm before hit, anm after hit, anm celebrating, anm failure
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_0_IDLE/*0*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_IDLE/*1*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_IDLE/*2*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_180_IDLE/*3*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_225_IDLE/*4*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_315_IDLE/*5*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_0_SWING1/*6*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_SWING1/*7*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_SWING1/*8*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_180_SWING1/*9*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_225_SWING1/*10*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_315_SWING1/*11*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_0_SWING2/*12*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_SWING2/*13*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_SWING2/*14*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_180_SWING2/*15*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_225_SWING2/*16*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_315_SWING2/*17*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_CELEBRATING/*18*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_FAILURE/*19*/}
            },
            //character 2
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_0_IDLE/*20*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_IDLE/*21*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_IDLE/*22*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_180_IDLE/*23*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_225_IDLE/*24*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_315_IDLE/*25*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_0_SWING1/*26*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_SWING1/*27*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_SWING1/*28*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_180_SWING1/*29*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_225_SWING1/*30*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_315_SWING1/*31*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_0_SWING2/*32*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_SWING2/*33*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_SWING2/*34*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_180_SWING2/*35*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_225_SWING2/*36*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_315_SWING2/*37*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_CELEBRATING/*38*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_FAILURE/*39*/}
            },
            //character 3
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_0_IDLE/*40*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_IDLE/*41*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_IDLE/*42*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_180_IDLE/*43*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_225_IDLE/*44*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_315_IDLE/*45*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_0_SWING1/*46*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_SWING1/*47*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_SWING1/*48*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_180_SWING1/*49*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_225_SWING1/*50*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_315_SWING1/*51*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_0_SWING2/*52*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_SWING2/*53*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_SWING2/*54*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_180_SWING2/*55*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_225_SWING2/*56*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_315_SWING2/*57*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_CELEBRATING/*58*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_FAILURE/*59*/}
            },
            //character 4
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_0_IDLE/*60*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_IDLE/*61*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_IDLE/*62*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_180_IDLE/*63*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_225_IDLE/*64*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_315_IDLE/*65*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_0_SWING1/*66*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_SWING1/*67*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_SWING1/*68*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_180_SWING1/*69*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_225_SWING1/*70*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_315_SWING1/*71*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_0_SWING2/*72*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_SWING2/*73*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_SWING2/*74*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_180_SWING2/*75*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_225_SWING2/*76*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_315_SWING2/*77*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_CELEBRATING/*78*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_FAILURE/*79*/}
            },
            //character 5
            {   new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_0_IDLE/*80*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_IDLE/*81*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_IDLE/*82*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_180_IDLE/*83*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_225_IDLE/*84*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_315_IDLE/*85*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_0_SWING1/*86*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_SWING1/*87*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_SWING1/*88*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_180_SWING1/*89*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_225_SWING1/*90*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_315_SWING1/*91*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_0_SWING2/*92*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_SWING2/*93*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_SWING2/*94*/,
                           ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_180_SWING2/*95*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_225_SWING2/*96*/, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_315_SWING2/*97*/},
                new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_CELEBRATING/*98*/}, new int[]{ ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_FAILURE/*99*/}
            }
    };

    /**
     * Column indices into a character row. The numbers in the names are the degree buckets that
     * getCharacterAnimationId sorts the direction into.
     */
    final static int CHARACTER_INDEX_ANGLE_0        = 0;
    final static int CHARACTER_INDEX_ANGLE_45       = 1;
    final static int CHARACTER_INDEX_ANGLE_135      = 2;
    final static int CHARACTER_INDEX_ANGLE_180      = 3;
    final static int CHARACTER_INDEX_ANGLE_225      = 4;
    final static int CHARACTER_INDEX_ANGLE_315      = 5;
    /**
     * Row indices into a character's table. The first three rows depend on the angle; the last two
     * do not.
     */
    final static int CHARACTER_INDEX_ANIMATION_IDLE         = 0;
    final static int CHARACTER_INDEX_ANIMATION_STROKE_BEFORE= 1;
    final static int CHARACTER_INDEX_ANIMATION_STROKE_AFTER = 2;
    final static int CHARACTER_INDEX_ANIMATION_CELEBRATING  = 3;
    final static int CHARACTER_INDEX_ANIMATION_FAILURE      = 4;

    static final boolean DEBUG_COLLISION_AREAS = false;

    /**
     * The table that getCharacterAnimationId actually reads. Pointing this at
     * ANM_REDUCED_CHARACTERS would make the 0 and 180 buckets show the 45 and 135 sprites.
     */
    static final int[][][] ANM_CHARACTERS = ANM_FULL_CHARACTERS;

    /* Returns the animation id for this character's type, direction and the given state,
     * or -1 if there is none.
     */
    public int getCharacterAnimationId(int stateId)
    {
        // Every character case assigns this before the break, and the default returns, so it is
        // definitely assigned at the table lookup.
        int characterIndex;
        int animationId = -1;
        int angleIndex = -1;
        int stateIndex = -1;

        // Non-character types return -1 at once, before any direction math.
        switch( mType)
        {
            case OBJECT_CHARACTER1:
            {
                characterIndex = 0;
            }break;
            case OBJECT_CHARACTER2:
            {
                characterIndex = 1;
            }break;
            case OBJECT_CHARACTER3:
            {
                characterIndex = 2;
            }break;
            case OBJECT_CHARACTER4:
            {
                characterIndex = 3;
            }break;
            case OBJECT_CHARACTER5:
            {
                characterIndex = 4;
            }break;
            //unknown object id
            default: return animationId;
        }

        //calculate angle index 0 - 5
        int angle = (mDirection-128)& 1023;
        // Shifts the direction back by 128 units (45 degrees), wraps it into 0 to 1023 with the
        // mask, then scales it to whole degrees. For example, mDirection 0 gives (0-128)&1023 =
        // 896, 896*360>>10 = 315, which is angle index 0; mDirection 256 gives 128, then 45, which
        // is angle index 1.
        angle = (angle*360)>>10;

        // The degree ranges map as [0,45) to 0, [45,90) to 45, [90,135) to 135, [135,180) to 180,
        // [180,225) to 225, [225,315) to 315, and [315,360) back to 0. So the 315 bucket is twice
        // as wide as the others. For example, mDirection 512 gives 384, then 135, which lands in
        // the 180 column.
        if( angle < 45)
        {
            angleIndex = CHARACTER_INDEX_ANGLE_0;
        }
        else if( angle < 90)
        {
            angleIndex = CHARACTER_INDEX_ANGLE_45;
        }
        else if( angle < 135)
        {
            angleIndex = CHARACTER_INDEX_ANGLE_135;
        }
        else if( angle < 180)
        {
            angleIndex = CHARACTER_INDEX_ANGLE_180;
        }
        else if( angle < 225)
        {
            angleIndex = CHARACTER_INDEX_ANGLE_225;
        }
        else if( angle < 315)
        {
            angleIndex = CHARACTER_INDEX_ANGLE_315;
        }
        else
        {
            angleIndex = CHARACTER_INDEX_ANGLE_0;
        }

        // Celebration and failure override the computed angle with 0 because their rows hold a
        // single sprite; any other angle index would be out of bounds there. States not listed
        // return -1, and changeState treats that as no new animation.
        switch( stateId)
        {
            case STATE_IDLE: stateIndex = CHARACTER_INDEX_ANIMATION_IDLE;break;
            case STATE_SWING_ANIMATION: stateIndex = CHARACTER_INDEX_ANIMATION_STROKE_BEFORE;break;
            case STATE_SWING_ANIMATION_AFTER_STROKE: stateIndex = CHARACTER_INDEX_ANIMATION_STROKE_AFTER;break;
            case STATE_CELEBRATION: {angleIndex = CHARACTER_INDEX_ANGLE_0;stateIndex = CHARACTER_INDEX_ANIMATION_CELEBRATING;};break;
            case STATE_FAILURE: {angleIndex = CHARACTER_INDEX_ANGLE_0;stateIndex = CHARACTER_INDEX_ANIMATION_FAILURE;};break;
            //all rest states cannot be animated
            default: return animationId;
        }

        //look up the animation id for the characterIndex
        animationId = ANM_CHARACTERS[characterIndex][stateIndex][angleIndex];

        // This is never -1 for a character in one of the five listed states, because every table
        // entry is a resource id.
        return animationId;
    }

    /**
     * Lists the animation resource ids a type can use. Types with no case here return the
     * one-element array {-1}, never null.
     */
    public static int[] getObjectResourceIDs(int objectType)
    {
        // The default stays in place for any type without a case, including OBJECT_TARGET,
        // OBJECT_BALL_GHOST, OBJECT_COLLECTABLE and the unlisted decorations.
        int[] animationId = new int[]{-1};

        switch( objectType)
        {
            //character
            case OBJECT_CHARACTER1:
            case OBJECT_CHARACTER2:
            case OBJECT_CHARACTER3:
            case OBJECT_CHARACTER4:
            // All five character types return the same 30 ids: the idle sprite of every character
            // in each of the six angle columns, and no swing, celebrating or failure sprites.
            case OBJECT_CHARACTER5: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_0_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_45_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_135_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_180_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_225_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_01_315_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_0_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_45_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_135_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_180_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_225_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_02_315_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_0_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_45_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_135_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_180_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_225_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_03_315_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_0_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_45_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_135_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_180_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_225_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_04_315_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_0_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_45_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_135_IDLE,
                    ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_180_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_225_IDLE, ResourceIDs.ANM_GAMEOBJECT_CHARACTER_05_315_IDLE};break;
            //objects
            case OBJECT_BOOST: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_BOOST_COLLECTING,ResourceIDs.ANM_GAMEOBJECT_PRIZE};break;
            case OBJECT_TOKEN: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_TOKEN_COLLECTING,ResourceIDs.ANM_GAMEOBJECT_TOKEN};break;
            case OBJECT_HOLE: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_HOLE_STILL,ResourceIDs.ANM_GAMEOBJECT_HOLE_BALL_SPINNING,ResourceIDs.ANM_GAMEOBJECT_HOLE_POWERUP_HOMING};break;
            case OBJECT_TELEPORT_ENTRANCE: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_TELEPORT_ENTRY_IDLE,ResourceIDs.ANM_GAMEOBJECT_TELEPORT_ENTRY_ACTIVATED};break;
            case OBJECT_TELEPORT_EXIT: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_TELEPORT_EXIT_IDLE,ResourceIDs.ANM_GAMEOBJECT_TELEPORT_EXIT_ACTIVATED};break;
            case OBJECT_DECORATION1: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_BUSH};break;
            case OBJECT_DECORATION2: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_EMPLOYEE1};break;
            case OBJECT_DECORATION3: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_EMPLOYEE2};break;
            case OBJECT_DECORATION4: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_FLOWERBED_135};break;
            case OBJECT_DECORATION5: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_FLOWERBED_45};break;
            case OBJECT_DECORATION6: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_GIRL1};break;
            case OBJECT_DECORATION7: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_GIRL2};break;
            case OBJECT_DECORATION8: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_GIRL3};break;
            case OBJECT_DECORATION9: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_GOLF_EQUIPEMENT1};break;
            case OBJECT_DECORATION10: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_GOLF_EQUIPEMENT2};break;
            case OBJECT_DECORATION11: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_GUY1};break;
            case OBJECT_DECORATION12: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_GUY2};break;
            case OBJECT_DECORATION13: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_GUY3};break;
            case OBJECT_DECORATION14: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_PARK_BENCH};break;
            case OBJECT_DECORATION15: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_ROCKS};break;
            case OBJECT_DECORATION16: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_STAND_HOTDOG};break;
            case OBJECT_DECORATION17: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_STAND_ICECREAM};break;
            // The second id is the digit set that draw uses to print mParam on this sign.
            case OBJECT_DECORATION18: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_TRACK_SIGN,ResourceIDs.ANM_GAMEPROP_TRACK_SIGN_NUMBERS};break;
            case OBJECT_DECORATION20: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_TREE};break;
            case OBJECT_DECORATION21: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_BUSH};break;
            case OBJECT_DECORATION22: animationId = new int[]{ResourceIDs.ANM_GAMEPROP_STREET_LAMP};break;
            case OBJECT_MINE: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_SMALL_MINE_EXPLOSION,ResourceIDs.ANM_GAMEOBJECT_SMALL_MINE};break;
            case OBJECT_CONVEYOR_SE: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_CONVEYOR_SE};break;
            case OBJECT_CONVEYOR_SW: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_CONVEYOR_SW};break;
            case OBJECT_CONVEYOR_NW: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_CONVEYOR_NW};break;
            case OBJECT_CONVEYOR_NE: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_CONVEYOR_NE};break;
            case OBJECT_SPRING: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_SPRING_IDLE,ResourceIDs.ANM_GAMEOBJECT_SPRING_ACTIVATED};break;
            case OBJECT_BUMPER: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_BUMPER};break;
            case OBJECT_FIRETRAP: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_FIRETRAP_IDLE,ResourceIDs.ANM_GAMEOBJECT_FIRETRAP_ACTIVATED};break;
            case OBJECT_DOOR_SW: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_DOOR_SW_IDLE,ResourceIDs.ANM_GAMEOBJECT_DOOR_SW_ACTIVATED};break;
            case OBJECT_DOOR_SE: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_DOOR_SE_IDLE,ResourceIDs.ANM_GAMEOBJECT_DOOR_SE_ACTIVATED};break;
            case OBJECT_FIRE: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_GREEN_FLAME};break;
            case OBJECT_TRIGGER: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_TRIGGER_IDLE,ResourceIDs.ANM_GAMEOBJECT_TRIGGER_ACTIVATED};break;
            case OBJECT_HYPNO: animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_HYPNOWHEEL};break;
            // These are the sprites changeState picks for the ball's idle, destruction and powerup
            // states, plus the shadow that draw paints under an idle ball.
            case OBJECT_BALL:   animationId = new int[]{ResourceIDs.ANM_GAMEOBJECT_BALL, ResourceIDs.ANM_GAMEOBJECT_BALL_DISAPPEAR, ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_HOMING,
                    ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_BRAKE, ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_SUPERSONIC/*Jump */, ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_MAGIC,
                    ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_SUPER_IDLE, ResourceIDs.ANM_GAMEOBJECT_BALL_SHADOW};break;
            case OBJECT_FX_NUMBER: animationId = new int[]{ResourceIDs.ANM_GAMEFX_NUMBERS};break;
            case OBJECT_FX_LIGHTNING: animationId = new int[]{ResourceIDs.ANM_GAMEFX_LIGHTNING};break;
            case OBJECT_FX_FIREWORKS_BRONZE: animationId = new int[]{ResourceIDs.ANM_GAMEFX_HOLE_BRONZE};break;
            case OBJECT_FX_FIREWORKS_SILVER: animationId = new int[]{ResourceIDs.ANM_GAMEFX_HOLE_SILVER};break;
            case OBJECT_FX_FIREWORKS_GOLD: animationId = new int[]{ResourceIDs.ANM_GAMEFX_HOLE_GOLD};break;
        }
        return animationId;
    }

    /**
     * Initializes all parameters depending on the object type and sets up the specified state.
     * This initializer sets up the default state parameters.
     *
     * @param x - object initial world x placement
     * @param y - object initial world y placement
     * @param z - object initial world z placement
     * @param direction - object initial direction
     * @param type - object type, for example, OBJECT_BALL, OBJECT_DECORATION1, etc.
     */
    public GameObject(Engine gameEngine, int x, int y, int z, int direction,int type)
    {
        // The engine has to be stored before init, because init ends in changeState, which reads
        // the engine's game time for any state other than STATE_NONE.
        this.mGameEngine = gameEngine;
        init( x, y, z,direction, type);
    }
    /**
     * Leaves the type at 0 and the box at zero size and puts the object in STATE_DISABLED, so
     * update and draw skip it until init is called with real values.
     */
    public GameObject(Engine gameEngine)
    {
        this.mGameEngine = gameEngine;
        // The object is inert until init runs; mAnimation already exists from its field
        // initializer.
        mState = STATE_DISABLED;
    }
    /**
     * Drops the target, sprite and engine references. The object must not be updated, drawn or
     * re-initialised afterwards, because updateAnimation, changeState and getStateTime dereference
     * these fields; draw's null check on mAnimation does not cover the engine used for number
     * effects.
     */
    public void freeResources()
    {
        this.mTarget = null;
        this.mAnimation = null;
        this.mGameEngine = null;
    }
    /**
     * Tests two world-space rectangles for overlap on X and Y with strict inequalities, so boxes
     * that only touch edges do not collide; Z and FLAG_ROUND_COLLISION_AREA are ignored. For
     * example, a ball at x 0 (box -256..256) and a default object at x 768 (box 256..1280) do not
     * collide, but they do at x 767.
     */
    public boolean collides(GameObject gameObject)
    {
        return (gameObject.mWorldX + gameObject.mOffsetX + gameObject.mSizeX > mWorldX + mOffsetX
                && gameObject.mWorldX + gameObject.mOffsetX < mWorldX + mOffsetX + mSizeX
                && gameObject.mWorldY + gameObject.mOffsetY + gameObject.mSizeY > mWorldY + mOffsetY
                && gameObject.mWorldY + gameObject.mOffsetY < mWorldY + mOffsetY + mSizeY);
    }

    /**
     * Returns engine time since the last changeState to a state other than STATE_NONE, in the
     * engine's time units. updateLogic compares it with 5000 for homing and 2000 for numbers.
     */
    public int getStateTime()
    {
        return mGameEngine.getGameTime() - mStateTimeStamp;
    }

    /**
     * Resets the type, position, flags and collision box for a new role, so a pooled object can be
     * reused. Direction, speed, mParam and mTarget keep whatever values they had before.
     */
    public void init(int x, int y, int z, int direction, int type)
    {
        mType           = type;
        mWorldX         = x;
        mWorldY         = y;
        mWorldZ         = z;

        // Flags are cleared here because changeState only ever ORs in FLAG_DRAW_FIRST; a leftover
        // bit from a previous type would otherwise remain.
        mFlags          = 0;

        // Most types start in STATE_NONE, which changeState stores without a timestamp. The first
        // updateLogic call promotes it to STATE_IDLE, and the state time starts counting there.
        int state = STATE_NONE;
        switch( mType)
        {
            //default objects
            default:
            {
                // Any type without its own case gets a 1024-unit square centred on its position.
                mOffsetX = -512;
                mOffsetY = -512;
                mSizeX   = 1024;
                mSizeY   = 1024;
            }break;

            //objects with a round collision area
            case OBJECT_HOLE:
            case OBJECT_TELEPORT_ENTRANCE:
            case OBJECT_TELEPORT_EXIT:
            case OBJECT_TOKEN:
            case OBJECT_MINE:
            {
                mOffsetX = -512;
                mOffsetY = -512;
                mSizeX   = 1024;
                mSizeY   = 1024;
                // Same square as the default; the round flag is only a mark for other code, since
                // collides still uses the rectangle.
                mFlags |= FLAG_ROUND_COLLISION_AREA;
            }break;

            case OBJECT_TRIGGER:
            case OBJECT_FIRE:
            {
                mOffsetX = -512;
                mOffsetY = -512;
                mSizeX   = 1024;
                mSizeY   = 1024;
            }break;

            case OBJECT_BOOST:
            case OBJECT_COLLECTABLE:
            {
                mOffsetX = -512;
                mOffsetY = -512;
                mSizeX   = 1024;
                mSizeY   = 1024;
            }break;

            case OBJECT_BUMPER:
            {
                mOffsetX = -512;
                mOffsetY = -512;
                mSizeX   = 1024;
                mSizeY   = 1024;
            }break;

            case OBJECT_FIRETRAP:
            case OBJECT_SPRING:
            {
                // A 2048-unit square centred on the position, twice the default size on each side.
                mOffsetX = -1024;
                mOffsetY = -1024;
                mSizeX   = 2048;
                mSizeY   = 2048;
            }break;

            case OBJECT_DOOR_SW:
            {
                // The box is off-centre: it spans x from -512 to +1536 and y from +512 to +1024
                // relative to the position.
                mOffsetX = -512;
                mOffsetY = 512;
                mSizeX   = 2048;
                mSizeY   = 512;
            }break;

            case OBJECT_DOOR_SE:
            {
                // It spans x from -512 to 0 and y from -512 to +1536, a long strip along Y.
                mOffsetX = -512;
                mOffsetY = -512;
                mSizeX   = 512;
                mSizeY   = 2048;
            }break;

            case OBJECT_CONVEYOR_NE:
            case OBJECT_CONVEYOR_SW:
            {
                // The NE/SW conveyor box spans x from -1024 to +874 and y from -1024 to +1574
                // relative to the position.
                mOffsetX = -1024;
                mOffsetY = -1024;
                mSizeX   = 1898;
                mSizeY   = 2598;
            }break;

            case OBJECT_CONVEYOR_SE:
            case OBJECT_CONVEYOR_NW:
            {
                // The SE/NW conveyor box spans x from -1224 to +1024 and y from -474 to +1074.
                mOffsetX = -1224;
                mOffsetY = -474;
                mSizeX   = 2248;
                mSizeY   = 1548;
            }break;

            case OBJECT_CHARACTER1:
            case OBJECT_CHARACTER2:
            case OBJECT_CHARACTER3:
            case OBJECT_CHARACTER4:
            case OBJECT_CHARACTER5:
            {
                mOffsetX = -512;
                mOffsetY = -512;
                mSizeX   = 1024;
                mSizeY   = 1024;
            }break;

            case OBJECT_BALL:
            case OBJECT_BALL_GHOST:
            {
                // The ball uses a 512-unit square. Against a default 1024 box, their centres must
                // be closer than 768 units on both axes to collide.
                mOffsetX = -256;
                mOffsetY = -256;
                mSizeX   = 512;
                mSizeY   = 512;
            }break;

            // The hypno wheel sets no box, so it keeps the previous values. On an object made by
            // the engine-only constructor these are 0, which makes its box a single point.
            case OBJECT_HYPNO:
            {
            }break;

            case OBJECT_FX_FIREWORKS_BRONZE:
            case OBJECT_FX_FIREWORKS_SILVER:
            case OBJECT_FX_FIREWORKS_GOLD:
            case OBJECT_FX_LIGHTNING:
            {
                // These effects start in destruction so that updateLogic disables them as soon as
                // their one-shot animation has played.
                state = STATE_DESTRUCTION;
            }break;
        }

        // Always called last, so the new type's animation and draw flags replace those of any
        // earlier role.
        changeState(state);
    }

    /**
     * State change command. Sets up the animation for the new state
     * and records the time of the change.
     *
     * @param newState - destination state which will be set up
     * @see #getStateTime()
     */
    void changeState(int newState)
    {
        // The 0 is overwritten with -1 after the STATE_NONE check. looping stays true unless a
        // case marks its animation as one-shot; updateLogic waits for such animations to finish
        // before it changes state.
        int animationId = 0;
        boolean looping = true;

        // STATE_NONE neither stamps the time nor touches the sprite, so getStateTime keeps
        // measuring from the previous change.
        if(newState==STATE_NONE)
        {
            this.mState = newState;
            return;
        }

        // The stamp is taken before the animation lookup, so a state counts as entered now even
        // when it brings no new sprite.
        mStateTimeStamp = mGameEngine.getGameTime();
        // -1 means the sprite is left as it is, still playing from its current frame; for example,
        // a door put into any state other than idle or activated keeps its old animation.
        animationId= -1;

        switch(mType)
        {
            case OBJECT_DOOR_SW:
            {
                // Door, trigger, firetrap, hole and teleport-exit cases set this bit on every
                // state change, and nothing clears it again.
                mFlags |= FLAG_DRAW_FIRST;
                switch(newState)
                {
                    // Unlisted door states fall here and leave the animation id at -1.
                    default:
                    {
                    }break;
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_DOOR_SW_IDLE;
                    }break;
                    case STATE_ACTIVATED:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_DOOR_SW_ACTIVATED;
                        // The opening plays once and then stays on its last frame; nothing here
                        // returns the door to idle.
                        looping = false;
                    }break;
                }
            }break;

            case OBJECT_DOOR_SE:
            {
                mFlags |= FLAG_DRAW_FIRST;
                switch(newState)
                {
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_DOOR_SE_IDLE;
                    }break;
                    case STATE_ACTIVATED:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_DOOR_SE_ACTIVATED;
                        looping = false;
                    }break;
                }
            }break;

            case OBJECT_TRIGGER:
            {
                mFlags |= FLAG_DRAW_FIRST;
                switch(newState)
                {
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_TRIGGER_IDLE;
                    }break;
                    case STATE_ACTIVATED:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_TRIGGER_ACTIVATED;
                        // As with the doors, the activation plays once, and updateLogic has no
                        // trigger case that resets it.
                        looping = false;
                    }break;
                }
            }break;

            case OBJECT_MINE:
            {
                // Every state except destruction shows the idle mine. Destruction plays the
                // explosion once, and updateLogic then disables the mine.
                switch(newState)
                {
                    case STATE_DESTRUCTION:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_SMALL_MINE_EXPLOSION;
                        looping = false;
                    }break;

                    default:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_SMALL_MINE;
                    }
                }
            }break;

            case OBJECT_CONVEYOR_NW:
            {
                // Conveyors use one looping sprite for every state. Each state change restarts it
                // at frame 0.
                animationId = ResourceIDs.ANM_GAMEOBJECT_CONVEYOR_NW;
                mFlags |= FLAG_DRAW_FIRST;
            }break;

            case OBJECT_CONVEYOR_SE:            animationId = ResourceIDs.ANM_GAMEOBJECT_CONVEYOR_SE;mFlags |= FLAG_DRAW_FIRST;break;
            case OBJECT_CONVEYOR_SW:            animationId = ResourceIDs.ANM_GAMEOBJECT_CONVEYOR_SW;mFlags |= FLAG_DRAW_FIRST;break;
            case OBJECT_CONVEYOR_NE:            animationId = ResourceIDs.ANM_GAMEOBJECT_CONVEYOR_NE;mFlags |= FLAG_DRAW_FIRST;break;

            case OBJECT_FX_LIGHTNING:
            {
                animationId = ResourceIDs.ANM_GAMEFX_LIGHTNING;
                // One-shot. Together with init's starting state of destruction, this makes
                // lightning disable itself when the animation ends.
                looping = false;
            }break;

            case OBJECT_BOOST:
            {
                // The collecting animation plays once on destruction and is followed by
                // STATE_DISABLED. Every other state shows the prize sprite.
                switch( newState)
                {
                    case STATE_DESTRUCTION:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_BOOST_COLLECTING;
                        looping = false;
                    }break;

                    default:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_PRIZE;
                    }
                }
            }break;

            case OBJECT_TOKEN:
            {
                // States other than idle and destruction leave the token's current sprite
                // unchanged.
                switch( newState)
                {
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_TOKEN;
                    }break;
                    case STATE_DESTRUCTION:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_TOKEN_COLLECTING;
                        looping = false;
                    }break;
                }
            }break;

            // Each decoration has one looping sprite whatever the state. DECORATION1 and
            // DECORATION21 share the bush.
            case OBJECT_DECORATION2:            animationId = ResourceIDs.ANM_GAMEPROP_EMPLOYEE1;break;
            case OBJECT_DECORATION3:            animationId = ResourceIDs.ANM_GAMEPROP_EMPLOYEE2;break;
            case OBJECT_DECORATION4:            animationId = ResourceIDs.ANM_GAMEPROP_FLOWERBED_135;break;
            case OBJECT_DECORATION5:            animationId = ResourceIDs.ANM_GAMEPROP_FLOWERBED_45;break;
            case OBJECT_DECORATION6:            animationId = ResourceIDs.ANM_GAMEPROP_GIRL1;break;
            case OBJECT_DECORATION7:            animationId = ResourceIDs.ANM_GAMEPROP_GIRL2;break;
            case OBJECT_DECORATION8:            animationId = ResourceIDs.ANM_GAMEPROP_GIRL3;break;
            case OBJECT_DECORATION9:            animationId = ResourceIDs.ANM_GAMEPROP_GOLF_EQUIPEMENT1;break;
            case OBJECT_DECORATION10:           animationId = ResourceIDs.ANM_GAMEPROP_GOLF_EQUIPEMENT2;break;
            case OBJECT_DECORATION11:           animationId = ResourceIDs.ANM_GAMEPROP_GUY1;break;
            case OBJECT_DECORATION12:           animationId = ResourceIDs.ANM_GAMEPROP_GUY2;break;
            case OBJECT_DECORATION13:           animationId = ResourceIDs.ANM_GAMEPROP_GUY3;break;
            case OBJECT_DECORATION14:           animationId = ResourceIDs.ANM_GAMEPROP_PARK_BENCH;break;
            case OBJECT_DECORATION15:           animationId = ResourceIDs.ANM_GAMEPROP_ROCKS;break;
            case OBJECT_DECORATION16:           animationId = ResourceIDs.ANM_GAMEPROP_STAND_HOTDOG;break;
            case OBJECT_DECORATION17:           animationId = ResourceIDs.ANM_GAMEPROP_STAND_ICECREAM;break;
            case OBJECT_DECORATION18:           animationId = ResourceIDs.ANM_GAMEPROP_TRACK_SIGN;break;
            case OBJECT_DECORATION20:           animationId = ResourceIDs.ANM_GAMEPROP_TREE;break;
            case OBJECT_DECORATION1:
            case OBJECT_DECORATION21:           animationId = ResourceIDs.ANM_GAMEPROP_BUSH;break;
            case OBJECT_DECORATION22:           animationId = ResourceIDs.ANM_GAMEPROP_STREET_LAMP;break;
            // Fireworks play once; init starts them in destruction, so they disable when finished.
            case OBJECT_FX_FIREWORKS_SILVER:    animationId = ResourceIDs.ANM_GAMEFX_HOLE_SILVER;looping = false;			break;
            case OBJECT_FX_FIREWORKS_GOLD:      animationId = ResourceIDs.ANM_GAMEFX_HOLE_GOLD;looping = false;			break;
            case OBJECT_FX_FIREWORKS_BRONZE:    animationId = ResourceIDs.ANM_GAMEFX_HOLE_BRONZE;looping = false;			break;

            case OBJECT_FIRETRAP:
            {
                mFlags |= FLAG_DRAW_FIRST;
                // After activation, updateLogic returns the firetrap to idle once its one-shot
                // animation ends.
                switch(newState)
                {
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_FIRETRAP_IDLE;
                    }break;
                    case STATE_ACTIVATED:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_FIRETRAP_ACTIVATED;
                        looping = false;
                    }break;
                }
            }break;

            case OBJECT_HYPNO:
            {
                animationId = ResourceIDs.ANM_GAMEOBJECT_HYPNOWHEEL;
                mFlags |= FLAG_DRAW_FIRST;
            }break;

            case OBJECT_FIRE:
            {
                animationId = ResourceIDs.ANM_GAMEOBJECT_GREEN_FLAME;
            }break;

            case OBJECT_BUMPER:
            {
                animationId = ResourceIDs.ANM_GAMEOBJECT_BUMPER;
            }break;

            case OBJECT_SPRING:
            {
                // The spring sets FLAG_DRAW_FIRST while idle and clears it while activated, so the
                // flag changes with each cycle. updateLogic switches it back to idle when the
                // activation finishes.
                switch(newState)
                {
                    case STATE_IDLE:
                    {
                        mFlags |= FLAG_DRAW_FIRST;
                        animationId = ResourceIDs.ANM_GAMEOBJECT_SPRING_IDLE;
                    }break;
                    case STATE_ACTIVATED:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_SPRING_ACTIVATED;
                        mFlags &= ~FLAG_DRAW_FIRST;
                        looping = false;
                    }break;
                }
            }break;

            case OBJECT_HOLE:
            {
                mFlags |= FLAG_DRAW_FIRST;
                // Both ball-in-hole states play the spinning sprite once; homing uses a looping
                // sprite. updateLogic ends homing after 5000 time units for any type.
                switch( newState)
                {
                    case STATE_BALL_IN_HOLE:
                    case STATE_BALL_IN_HOLE_SPINNING:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_HOLE_BALL_SPINNING;
                        looping = false;
                    }break;
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_HOLE_STILL;
                    }break;
                    case STATE_POWERUP_HOMING:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_HOLE_POWERUP_HOMING;
                    }break;
                }
            }break;

            case OBJECT_TELEPORT_ENTRANCE:
            {
                // Unlike the exit, the entrance never sets FLAG_DRAW_FIRST. updateLogic resets
                // both to idle when activation finishes.
                switch( newState)
                {
                    case STATE_ACTIVATED:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_TELEPORT_ENTRY_ACTIVATED;
                        looping = false;
                    }break;
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_TELEPORT_ENTRY_IDLE;
                    }break;
                }
            }break;

            case OBJECT_TELEPORT_EXIT:
            {
                mFlags |= FLAG_DRAW_FIRST;
                switch( newState)
                {
                    case STATE_ACTIVATED:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_TELEPORT_EXIT_ACTIVATED;
                        looping = false;
                    }break;
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_TELEPORT_EXIT_IDLE;
                    }break;
                }
            }break;

            // Targets and ghost balls never get a sprite here, so mAnimation keeps what it last
            // held; for a fresh object that is the unassigned SpriteObject.
            case OBJECT_TARGET:         break;

            case OBJECT_BALL_GHOST:     break;

            case OBJECT_CHARACTER1:
            case OBJECT_CHARACTER2:
            case OBJECT_CHARACTER3:
            case OBJECT_CHARACTER4:
            case OBJECT_CHARACTER5:
            {
                // Characters get sprites only for idle, the two swing states, celebration and
                // failure. The direction picks the pose through getCharacterAnimationId.
                switch( newState)
                {
                    default:
                    {
                        animationId = -1;
                    }break;

                    case STATE_IDLE:
                    {
                        // Idle loops. updateLogic also reloads it on every tick, so the pose
                        // follows changes to mDirection.
                        animationId = getCharacterAnimationId(newState);
                    }break;

                    case STATE_FAILURE:
                    case STATE_CELEBRATION:
                    case STATE_SWING_ANIMATION_AFTER_STROKE:
                    {
                        animationId = getCharacterAnimationId(newState);
                        looping = false;
                    }break;

                    case STATE_SWING_ANIMATION:
                    {
                        // preload the follow-up animation
                        AnimationStore.getInstance().get(getCharacterAnimationId(STATE_SWING_ANIMATION_AFTER_STROKE));
                        animationId = getCharacterAnimationId(newState);
                        looping = false;
                    }break;

                    case STATE_GAMEOVER:
                    {
                        // The timestamp is already set, and the sprite keeps the last frame of the
                        // celebration or failure animation that led here.
                        mState = newState;
                        return;
                    }
                }
            }break;

            case OBJECT_BALL:
            {
                // Any state not listed, such as the ball-in-hole states, falls through to the
                // plain ball sprite.
                switch( newState)
                {
                    case STATE_DESTRUCTION:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_BALL_DISAPPEAR;
                        looping = false;
                    }break;

                    default:
                    case STATE_IDLE:
                    {
                        animationId = ResourceIDs.ANM_GAMEOBJECT_BALL;
                    }break;

                    case STATE_POWERUP_HOMING:      animationId = ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_HOMING;break;
                    // Brake is the only one-shot powerup sprite; updateLogic returns the ball to
                    // idle when it ends.
                    case STATE_POWERUP_BRAKE:       animationId = ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_BRAKE;looping = false;break;
                    case STATE_POWERUP_JUMP:        animationId = ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_SUPERSONIC;break;
                    case STATE_POWERUP_MAGIC:       animationId = ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_MAGIC;break;
                    case STATE_POWERUP_SUPER:       animationId = ResourceIDs.ANM_GAMEOBJECT_BALL_POWERUP_SUPER_IDLE;break;
                }
            }break;
        }

        // Only a real id reaches the store. The sprite is rewound to frame 0 with the chosen
        // looping, so re-entering the same state restarts its animation.
        if(animationId!=-1)
        {
            // Set animation to reflect new state.
            AnimationStore.getInstance().get(animationId).copyTo(mAnimation);
            mAnimation.setLooping(looping);
            mAnimation.setAnimationFrame(0);
        }
        // Stored last, so a return earlier in this method (for STATE_NONE or game over) is the
        // only way the state changes without this step.
        mState = newState;
    }

    /**
     * Updates the object's animation unless the object is disabled
     * or its animation is not loaded.
     *
     * @param deltaTime - time difference which will be used to advance the animation
     * @see GameObject#updateLogic()
     */
    void updateAnimation(int deltaTime)
    {
        // Disabled objects and sprites that are not loaded are not advanced. deltaTime is passed
        // unchanged to the sprite.
        if(mState!=STATE_DISABLED && mAnimation.isLoaded())
        {
            mAnimation.logicUpdate(deltaTime);
        }
    }

    /**
     * Updates the object's logic based on the object type, state
     * and state logic.
     *
     * @see GameObject#updateAnimation(int)
     */
    void updateLogic()
    {
        // Nothing happens to a disabled object; it only comes back through init or an explicit
        // changeState.
        if(mState != GameObject.STATE_DISABLED)
        {
            // This applies to any type in homing, including both the ball and the hole, and
            // returns it to idle 5000 time units after it entered homing.
            if(mState == STATE_POWERUP_HOMING && getStateTime()>5000)
            {
                changeState(GameObject.STATE_IDLE);
            }

            // The promotion to idle happens in the same call as the checks below. On the same
            // tick, a number effect therefore already starts counting its 2000 units and rising.
            if( mState == GameObject.STATE_NONE)
                changeState( GameObject.STATE_IDLE);

            // These two completion checks run before the per-type switch, so an object that is
            // being destroyed or braking gets no type-specific logic on that tick.
            if((mState == STATE_DESTRUCTION) && mAnimation.isFinishedAnimation())
            {
                changeState(STATE_DISABLED);
            }
            else
            if( (mState == STATE_POWERUP_BRAKE) && mAnimation.isFinishedAnimation())
            {
                changeState(STATE_IDLE);
            }
            else
            {
                //Object type specific
                switch(mType)
                {
                    default:{
                    }break;

                    case OBJECT_TELEPORT_ENTRANCE:
                    case OBJECT_TELEPORT_EXIT:
                    {
                        // Teleports return to idle only after their one-shot activation animation
                        // has finished.
                        switch( mState)
                        {
                            default:
                            {
                            }break;
                            case STATE_ACTIVATED:
                            {
                                if(mAnimation.isFinishedAnimation())
                                {
                                    changeState(STATE_IDLE);
                                }
                            }break;
                        }
                    }break;

                    case OBJECT_SPRING:
                    case OBJECT_FIRETRAP:
                    {
                        // Springs and firetraps return to idle after their one-shot activation.
                        // For the spring this also sets FLAG_DRAW_FIRST again.
                        switch(mState)
                        {
                            default:
                            {
                            }break;
                            case STATE_ACTIVATED:
                            {
                                if(mAnimation.isFinishedAnimation())
                                {
                                    changeState(STATE_IDLE);
                                }
                            }break;
                        }
                    }break;

                    case OBJECT_CHARACTER1:
                    case OBJECT_CHARACTER2:
                    case OBJECT_CHARACTER3:
                    case OBJECT_CHARACTER4:
                    case OBJECT_CHARACTER5:
                    {
                        switch( mState)
                        {
                            case STATE_IDLE:
                            {
                                // Fetched on every tick so that a change of mDirection switches
                                // the idle pose at once. Unlike changeState, this path does not
                                // reset the looping setting or the frame.
                                final int animationId = getCharacterAnimationId(mState);
                                AnimationStore.getInstance().get(animationId).copyTo(mAnimation);
                            }break;

                            case STATE_SWING_ANIMATION:
                            {
                                // Once the swing-up finishes, the follow-through starts. The
                                // follow-through state itself has no transition here, so it stays
                                // on its last frame until other code changes the state.
                                if(mAnimation.isFinishedAnimation())
                                {
                                    changeState(STATE_SWING_ANIMATION_AFTER_STROKE);
                                }
                            }break;

                            case STATE_CELEBRATION:
                            case STATE_FAILURE:
                            {
                                // Both end poses lead to game over once they finish; game over
                                // keeps the last frame.
                                if(mAnimation.isFinishedAnimation())
                                {
                                    changeState(STATE_GAMEOVER);
                                }
                            }break;
                        }
                    }break;

                    case OBJECT_FX_NUMBER:
                    {
                        // For 2000 time units after becoming idle, the number rises by 170 height
                        // units on each call, so its total rise depends on how often updateLogic
                        // is called. After that it is disabled.
                        if(getStateTime()>2000)
                        {
                            changeState(STATE_DISABLED);
                        }
                        else
                            mWorldZ+=170;
                    }break;
                }
            }
        }
    }

    void draw(Graphics graphics)
    {
        // A disabled object draws nothing, including the number or shadow.
        if(mState!= GameObject.STATE_DISABLED)
        {
            // Number effects print mParam with the digit animation at their projected position,
            // independently of mAnimation, which changeState never loads for this type.
            if( mType == OBJECT_FX_NUMBER)
            {
                int screenX = Engine.getScreenX(mWorldX, mWorldY, mWorldZ);
                int screenY = Engine.getScreenY(mWorldX, mWorldY, mWorldZ);
                mGameEngine.drawNumber(graphics, ResourceIDs.ANM_GAMEFX_NUMBERS, mParam, screenX, screenY);
            }

            if( mAnimation!=null && mAnimation.isLoaded())
            {
                // For the magic ball the frame comes from the direction instead of time, and it
                // overrides what updateAnimation set. For example, with 16 frames and mDirection
                // 300: 300*16 = 4800, and 4800>>10 = frame 4.
                if(mType == OBJECT_BALL && mState == STATE_POWERUP_MAGIC)
                {
                    int angle = mDirection&1023;
                    int frameIndex=(angle*mAnimation.getFrameCount())>>10;
                    mAnimation.setAnimationFrame(frameIndex);
                }

                // Get world x, y, z coords in screen space coords for sprite.
                int screenX = Engine.getScreenX( mWorldX, mWorldY, mWorldZ);
                int screenY = Engine.getScreenY( mWorldX, mWorldY, mWorldZ);

                ////////////////////////////////////////////////////////////////////////////////
                //EXTRA BALL SHADOW HANDLING START
                ////////////////////////////////////////////////////////////////////////////////
                //
                // A ball also renders a shadow on the ground below it
                if(mType == OBJECT_BALL)
                {
                    // The shadow sits at the terrain height below the ball's X/Y, so it stays on
                    // the ground while the ball is in the air.
                    int shadowWorldZ = Engine.getHeight( mWorldX, mWorldY);
                    int shadowScreenX = Engine.getScreenX( mWorldX, mWorldY, shadowWorldZ);
                    int shadowScreenY = Engine.getScreenY( mWorldX, mWorldY, shadowWorldZ);

                    // The shadow is drawn only in the idle state; the ball is skipped if it fails the depth test.
                    if(mState == STATE_IDLE)
                    {
                        // The depth probe is raised by a third of half a tile height above the
                        // projected point. A shadow that fails it is hidden behind scenery, but
                        // the ball is still tested on its own.
                        if(mGameEngine.depthTest(shadowScreenX, shadowScreenY-Engine.smTileHeightHalf/3,
                                mWorldX, mWorldY, shadowWorldZ))
                        {
                            AnimationStore.getInstance().get(ResourceIDs.ANM_GAMEOBJECT_BALL_SHADOW).draw(graphics, shadowScreenX, shadowScreenY);
                        }

                        // A ball that fails its own depth test is not drawn; the early return
                        // skips the sprite draw.
                        if(!mGameEngine.depthTest(screenX, screenY-Engine.smTileHeightHalf/3,
                                mWorldX, mWorldY, mWorldZ))
                            return;
                    }
                    else
                    {
                        // Outside idle there is no shadow, but the ball is still hidden when it is
                        // behind scenery.
                        if(!mGameEngine.depthTest(screenX, screenY-Engine.smTileHeightHalf/3,
                                mWorldX, mWorldY, mWorldZ))
                            return;
                    };
                }

                // Drawn at the projected point of the world position; where the sprite sits around
                // that point depends on the animation data.
                mAnimation.draw(graphics, screenX, screenY);

                ////////////////////////////////////////////////////////////////////////////////
                //EXTRA SPEEDUP HANDLING START
                ////////////////////////////////////////////////////////////////////////////////
                if( mType == OBJECT_DECORATION18)
                {
                    //find data sprite sets
                    int cpos = mAnimation.getCollisionBoxes();
                    // getCollisionBoxes returns an index into this array of current animation
                    // data. The sign reads its number anchor from there.
                    short[] data = mAnimation.getCurrentAnimationData();

                    //skip the two header values
                    cpos++;
                    // Skips the two header values; the next two shorts are the X and Y offsets of
                    // the number. For example, with an index of 10, the offsets are read from
                    // data[12] and data[13].
                    cpos++;

                    //position of the number relative to the sprite
                    int pointsX = data[cpos++];
                    int pointsY = data[cpos++];
                    // Prints mParam with the sign's digit set at the sprite's screen point plus
                    // the stored offset.
                    mGameEngine.drawNumber( graphics, ResourceIDs.ANM_GAMEPROP_TRACK_SIGN_NUMBERS, mParam, screenX+pointsX, screenY+pointsY);
                }
            }
        }
    }

    /**
     * Returns x coordinate of the object on screen.
     * @return x coordinate of the object on screen
     * @see GameObject#getScreenY()
     */
    public int getScreenX(){return Engine.getScreenX(mWorldX, mWorldY, mWorldZ);}
    /**
     * Returns y coordinate of the object on screen.
     * @return Returns y coordinate of the object on screen.
     * @see GameObject#getScreenX()
     */
    public int getScreenY(){return Engine.getScreenY( mWorldX, mWorldY, mWorldZ);}

    /**
     * Only bumpers (5) and tokens (50) score. Mines, boosts and every other type give 0.
     */
    public int getObjectScore()
    {
        int score = 0;

        switch(mType)
        {
            case OBJECT_MINE:
            case OBJECT_BOOST: score = 0;break;
            case OBJECT_BUMPER: score = 5;break;
            case OBJECT_TOKEN:score = 50;break;
        }
        return score;
    }

    /**
     * Rescales the speed vector to a new length while keeping its direction, using a 16.16
     * fixed-point factor. For example, mSpeed 200 and absolute 100 give scale 65536*100/200 =
     * 32768, and mSpeedX 150 becomes 150*32768>>16 = 75. A negative value reverses the direction.
     */
    public void setSpeedAbsolute(int absolute)
    {
        // With mSpeed 0 the direction is unknown and a division by zero would follow, so a stopped
        // object keeps all its speed values.
        if( mSpeed!=0)
        {
            // 0x10000*absolute goes past the int range once absolute reaches 32768, and each
            // component times scale must also stay within int, so inputs have to stay well below
            // those limits.
            int scale = (0x10000*absolute)/mSpeed;

            mSpeed = absolute;
            mSpeedX = (mSpeedX*scale)>>16;
            mSpeedY = (mSpeedY*scale)>>16;
            mSpeedZ = (mSpeedZ*scale)>>16;
            mSpeed = absolute;
        }
    }

    /**
     * Returns the object's own sprite, not a copy, so changes made by the caller affect how this
     * object draws; it is null after freeResources.
     */
    public SpriteObject getAnimation()
    {
        return mAnimation;
    }

}
