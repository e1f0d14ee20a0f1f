package com.talriro.androidevolution;

public class AchievementsDebriefing {

	/** Used to separate different elements of the list. */
	private static final String		DEBRIEFING_SEPERATOR	= "\\n- ";

	/** Achievement list text to report if only one was completed. */
	private static String			smDoneSingle;

	/** Achievement list text to report if multiple have been completed. */
	private static String			smDoneMultiple;

	/** Stores all of the titles that are to be displayed in the dialog. */
	private static String			smDebriefingList;

	/** Stores the number of achievements tracked this round. */
	private static int				smDebriefingListCount;

	/**
	 * Initialize information used by this objects.
	 */
	public static final void init() {

		smDoneSingle = Toolkit.getText(TextIDs.TID_ACHIEVEMENT_SINGLE_DONE);
		smDoneMultiple = Toolkit.getText(TextIDs.TID_ACHIEVEMENT_MULTIPLE_DONE);
	}

	/**
	 * Appends achievement title to a list. This list will be displayed to the
	 * user when the level is completed.
	 * 
	 * @param newAchievementText Appends string to the internal achievement list.
	 */
	public static final void addToList(String newAchievementText) {
		// Created lazily, so an entry can be added before clearList() has ever run.
		if (smDebriefingList == null) {
			smDebriefingList = "";
		}

		// Every entry, including the first, is prefixed with the separator.
		smDebriefingList += DEBRIEFING_SEPERATOR + newAchievementText;
		smDebriefingListCount++;
	}

	/**
	 * Clears out the internal list so that new level achievements can be
	 * counted.
	 */
	public static final void clearList() {
		smDebriefingList = "";
		smDebriefingListCount = 0;
	}

	/**
	 * Retrieves the list text used by the debriefing dialog. Note: null is
	 * returned if there are no elements in the list.
	 * 
	 * @return A parameterized text string containing a list of achievements
	 * completed in the last level.
	 */
	public static final String getList() {
		// Return null if no achievements have been completed
		String ret = null;

		// Returns null when nothing was added. init() must have run first, or the chosen template
		// is null.
		if (smDebriefingListCount != 0 && smDebriefingList != null) {
			String constructText;

			// Single or multiple; replace multiple list identifiers with a displayable achievement list
			if (smDebriefingListCount == 1) {
				constructText = smDoneSingle;
			} else {
				constructText = smDoneMultiple;
			}
			// The template receives the whole list as its only parameter.
			ret = Toolkit.replaceParameters(constructText, new String[]	{ smDebriefingList });
		}

		return ret;
	}

}
