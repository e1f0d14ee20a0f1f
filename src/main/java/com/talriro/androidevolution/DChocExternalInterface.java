/*
 * Stub external-call bridge that always reports itself available and answers every call with null.
 */
package com.talriro.androidevolution;

public class DChocExternalInterface {

	public static boolean isAvailable() {

		return true;
	}

	public static Object call(String methodName, Object[] parameters) {

		return null;
	}
}
