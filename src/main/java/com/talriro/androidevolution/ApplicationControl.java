package com.talriro.androidevolution;

/**
 * Utility interface to allow controlling of the application/MIDlet from views.
 */
public interface ApplicationControl {

	/**
	 * ID of the game flow processor.
	 */
	public static final int	FLOW_PROCESSOR_ID_GAME = 1;
	
	/**
	 * Switches the current flow processor to the processor with the specified ID.
	 * @param flowProcessorId The ID of the flow processor to switch to.
	 */
	public abstract void switchFlowProcessor(int flowProcessorId);
	
	/**
	 * Sets the current language to use.
	 * @param language The ID of the language to use.
	 */
	public abstract void setLanguage(int language);
}
