package com.talriro.androidevolution;

public class SpriteObjectWrapper
{
   // Final field wrappers around methods in the SpriteObject class

   /**
    * Pass this as the loop count to use the looping preference stored with each animation.
    */
   public static final int LOOP_ANIMATION_PREFERENCE_OR_1 = SpriteObject.LOOP_ANIMATION_PREFERENCE;
   /**
    * Same value as LOOP_ANIMATION_PREFERENCE_OR_FOREVER. The animation's header decides between
    * once and forever.
    */
   public static final int LOOP_ANIMATION_PREFERENCE = LOOP_ANIMATION_PREFERENCE_OR_1;
   public static final int LOOP_ANIMATION_PREFERENCE_OR_FOREVER = SpriteObject.LOOP_ANIMATION_PREFERENCE;



   public static final int LOOP_FOREVER = SpriteObject.LOOP_FOREVER;

   public static final int COLLISION_BOX_PARAM_X = 0;// offset 0 will have the TL x coordinate of the box
   public static final int COLLISION_BOX_PARAM_Y = 1;// offset 1 will have the TL y coordinate of the box
   public static final int COLLISION_BOX_PARAM_WIDTH = 2;// offset 2 will have width of the box
   public static final int COLLISION_BOX_PARAM_HEIGHT = 3;// offset 3 will have height of the box

   /**
    * See equivalent methods in SpriteObject class for javadoc description
    */
   public static SpriteObject loadSpriteObject(int[] descriptors, boolean loop)
   {
      return new SpriteObject(DavinciUtilities.loadAnimations(descriptors, true), loop);
   }
   
   /**
    * forceEachFrame is always false here, so large time steps can skip frames.
    */
   public static void setAnimation(SpriteObject sprite, int animationIndex, int loopCount)
   {
      sprite.setAnimation(animationIndex, loopCount, false);
   }

   /**
    * You can use the COLLISION_BOX_PARAM_* constants to pass to the paramID field.
    *
    * @return The value of the requested parameter, or -1 for an unknown paramID
    */
   public static int getCollisionBoxValue(SpriteObject anim, int boxID, int paramID)
   {
      short[] animData = anim.getCurrentAnimationData();
      // The offset points at the box's x; the following constants index x, y, width, height from
      // there.
      int valueOffset = anim.getCollisionBox(boxID);
      int value;
      switch(paramID)
      {
         case COLLISION_BOX_PARAM_X:
         {
            value = animData[valueOffset];
            break;
         }
         case COLLISION_BOX_PARAM_Y:
         {
            value = animData[valueOffset + 1];
            break;
         }
         case COLLISION_BOX_PARAM_WIDTH:
         {
            value = animData[valueOffset + 2];
            break;
         }
         case COLLISION_BOX_PARAM_HEIGHT:
         {
            value = animData[valueOffset + 3];
            break;
         }
         default:
         {
            value = -1;
         }
      }
      return value;
   }
}
