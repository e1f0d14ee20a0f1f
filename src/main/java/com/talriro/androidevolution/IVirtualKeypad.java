/*
 * Declares an on-screen keypad's bounds as position and size, plus its visibility.
 */
package com.talriro.androidevolution;

public interface IVirtualKeypad {

	public int getX();
	
	public int getY();
	
	public int getWidth();
	
	public int getHeight();
	
	public void setVisible( boolean isVisible );

	public boolean isVisible();

}
