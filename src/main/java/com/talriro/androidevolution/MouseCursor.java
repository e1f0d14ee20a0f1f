/*
 * Holds a cursor image and the hot-spot offsets given at construction. All three fields are
 * private and have getters only, so a cursor never changes after it is built.
 */
package com.talriro.androidevolution;

public class MouseCursor
{
    private DChocImage cursorImage;
    private int hotSpotX;
    private int hotSpotY;
    
    public MouseCursor(DChocImage img, int hotX, int hotY){
      cursorImage=img;
      
      hotSpotX=hotX;
      hotSpotY=hotY;
    }
    
    public DChocImage getImage(){
      return cursorImage;
    }
    
    public int getHotSpotX(){
      return hotSpotX;
    }
    
    public int getHotSpotY(){
      return hotSpotY;
    }
}
