/*
 * Maps rogue host type codes 0 to 4 to localized display names. getDisplayNames builds its array
 * in code order, so a code indexes it directly. asString returns an empty string for codes outside
 * MIN..MAX instead of failing.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.snowcap.util.Resource;

/** display names of the type of rogue host  */


public class  RogueTypes {

    /**
     * Index 0 of getDisplayNames is the managed-machine string, and QueryUtil compares RogueType
     * against this value.
     */
    public static final int NOT_ROGUE            = 0;

    /** No agent present. */
    public static final int NO_AGENT             = 1;

    /** Agent present but no recent communication */
    public static final int INACTIVE_AGENT       = 2;

    /** Unknown agent present.
     */
    public static final int UNKNOWN_AGENT        = 3;

    public static final int ROGUE_GRACE_PERIOD   = 4;

    public static final int MIN                  = 0;

    public static final int MAX                  = 4;



	/**
	 * Each call builds a new array and looks up every string; the order has to match the code
	 * constants.
	 */
	public static final String [] getDisplayNames(String sLocale) {

		String [] asNames = {
			Resource.getJspString("jsputil_machine_managed", sLocale),
			Resource.getJspString("jsputil_roguetype_no_agent", sLocale),
			Resource.getJspString("jsputil_roguetype_inactive_agent", sLocale),
			Resource.getJspString("jsputil_roguetype_alien_agent", sLocale),
			Resource.getJspString("jsputil_roguetype_grace_period", sLocale)
		};

		return asNames;
	}


	public static final String asString(int iRogueType, String locale) {

		// For example, 5 or -1 returns "".
		if ( iRogueType < MIN|| iRogueType > MAX ) {
			return "";
		} else {
			return getDisplayNames(locale)[iRogueType];
		}
	}

}
