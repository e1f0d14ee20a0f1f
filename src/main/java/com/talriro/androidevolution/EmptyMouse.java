/*
 * Implements IMouse with no pointer: the cursor reports hidden, off the canvas and at 0,0, setters
 * have no effect, and getMouse returns null.
 */
package com.talriro.androidevolution;

/**
 * EmptyMouse.java
 */
public class EmptyMouse implements IMouse {

   public MouseCursor getMouseCursor() {
      return null;
   }

   public int getMouseX() {
      return 0;
   }

   public int getMouseY() {
      return 0;
   }

   public boolean isCursorShown() {
      return false;
   }

   public boolean isMouseOverCanvas() {
      return false;
   }

   public void setMouseCursor(MouseCursor a_mouseCursor) {
   }

   public void showCursor(boolean a_show) {
   }

   public static IMouse getMouse() {
      return null;
   }


}
