/*
 * Maps the numeric action status codes (0 completed, -1 in progress, 1 failed) to localized text
 * taken from Resource.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.snowcap.util.Resource;

public class ActionStatusTypes
{
	public static final int STATUS_COMPLETED = 0;
	public static final int STATUS_IN_PROG   = -1;
	public static final int STATUS_FAILED    = 1;

	public static final String asString(int status, String localizationLocale)
	{
		String ret = "";
		switch(status)
		{
			case STATUS_COMPLETED :
			ret = Resource.getString("actionstatus_complete", localizationLocale);
			break;

			case STATUS_IN_PROG :
			ret = Resource.getString("actionstatus_in_progress", localizationLocale);
			break;

			case STATUS_FAILED :
			// Any code other than 0 or -1 falls through to the failed text.
			default :
			ret = Resource.getString("actionstatus_failed", localizationLocale);
			break;
		}

		return ret;
	}
}
