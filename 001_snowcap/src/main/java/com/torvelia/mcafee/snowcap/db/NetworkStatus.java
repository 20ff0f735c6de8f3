/*
 * Defines integer coverage status codes and their localized labels. asString uses a code as an
 * index into getDisplayNames, so COVERED through MARKED_FOR_DEPLOYMENT must stay 0, 1, 2 in array
 * order.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.snowcap.util.Resource;

public class NetworkStatus {
    public static final int UNKNOWN = -1;
    public static final int COVERED = 0;
    public static final int UNCOVERED = 1;
    public static final int MARKED_FOR_DEPLOYMENT = 2;

    public static final int MIN = UNKNOWN;
    public static final int MAX = MARKED_FOR_DEPLOYMENT;

    public static final String[] getDisplayNames( String lang ) {
	// Order is important!
	return new String[]{ Resource.getJspString( "jsputil_covered", lang ),
		    Resource.getJspString( "jsputil_uncovered", lang ),
		    Resource.getJspString( "jsputil_deploy_sensor", lang ) };
    }

    public static final String asString( int status, String lang ) {
	// UNKNOWN and codes above MAX return an empty string instead of indexing outside the array.
	if( status < COVERED || status > MAX ) 
	    return "";
	else
	    return getDisplayNames( lang )[status];
    }
}
