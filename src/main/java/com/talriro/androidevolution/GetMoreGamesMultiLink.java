/*
 * Provides the interface of a multi-link menu with no behaviour. Every method body is empty or
 * returns a fixed value: logicUpdate always reports STATE_CANCELLED and both getters return null.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GetMoreGamesMultiLink {
	
	/**
	 * All four asset IDs are -1.
	 */
	public static final int ASSET_ID_TITLE_TEXT = -1;
	public static final int ASSET_ID_TITLE_IMAGE = -1;	
	public static final int ASSET_ID_LINK_TEXT = -1;	
	public static final int ASSET_ID_LINK_IMAGE = -1;	
	
	public static final int STATE_NOT_FINISHED = 0;
	public static final int STATE_DONE = 1;
	public static final int STATE_CANCELLED = 2;
	public static final int STATE_EXIT_APPLICATION = 3;
	
	/**
	 * Ignores a_deltaTime and returns STATE_CANCELLED on every call.
	 */
	public static int logicUpdate(int a_deltaTime) {
		return STATE_CANCELLED;
	}

	public static void doDraw(Graphics a_graphics) {
	}
	
	public static void keyEventOccurred(int a_keyCode, int a_keyEvent) {
	}
	
	public static void pointerEventOccurred(int a_x, int a_y, int a_eventType) {
	}
	
	public static void initMenus(String[] a_titles, Image[] a_titleImages, String[] a_linkTexts, Image[] a_linkImages) {
	}
	
	public static void initMenus() {
	}

	public static void initMenus(String[] a_titles, Image[] a_titleImages, String[] a_linkTexts, Image[] a_linkImages, String[] a_links, int a_keyPositive, int a_keyExit) {
	}
	
	public static void initMenus(int[] a_titleTexts, int[] a_titleImages, int[] a_linkTexts, int[] a_linkImages, String[] a_links, int a_keyPositive, int a_keyExit) {
	}
	
	/**
	 * Both getters return null, so callers must handle a null array.
	 */
	public static String[] getLinks() {
		return null;
	}

	public static int[] getAssetIDs(int a_property) {
		return null;
	}
	
}
