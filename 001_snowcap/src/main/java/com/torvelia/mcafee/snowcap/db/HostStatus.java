/*
 * Defines integer host status codes and turns them into localized labels. asString indexes the
 * array from getDisplayNames directly, so each code from EXCEPTION to MAX must equal its label's
 * position in that array.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.snowcap.util.Resource;

public class HostStatus {
    public static final int UNKNOWN = -1;
    public static final int EXCEPTION= 0;
    public static final int INACTIVE = 1;
    public static final int ROGUE   = 2;
    public static final int MANAGED = 3;

    public static final int MIN = UNKNOWN;
    public static final int MAX = MANAGED;

    public static final String[] getDisplayNames( String lang ) {
	// Order is important!
	return new String[]{
	    Resource.getJspString( "jsputil_machine_exception", lang ),
	    Resource.getJspString( "jsputil_machine_inactive",  lang ),
	    Resource.getJspString( "jsputil_machine_rogue",     lang ),
	    Resource.getJspString( "jsputil_machine_managed",   lang )
	};
    }

    public static final String asString( int status, String lang ) {
	// UNKNOWN (-1) and codes above MAX give an empty string; ROGUE (2) picks the third label.
	if( status < EXCEPTION || status > MAX ) 
	    return "";
	else
	    return getDisplayNames( lang )[status];
    }
}
