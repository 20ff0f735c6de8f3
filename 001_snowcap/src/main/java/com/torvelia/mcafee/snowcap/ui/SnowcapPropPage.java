package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.ui.PropertyPageBean;
import com.torvelia.mcafee.common.ui.util.PropDisplayInterface;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.PropDisplay;
import com.torvelia.mcafee.snowcap.util.Resource;

/**
 * Base class for all the Snowcap property pages.
 */
public abstract class SnowcapPropPage extends PropertyPageBean {

	/** Just an invalid number. */
	public static final int INVALID_PROP = -1;

	//
	// Protected methods for pulling out various bits of information for classes
	// that extend this class.
	//

	/**
	 * Get the title of the table to be displayed above the properties table.
	 */
	protected String getTableHeaderText(String defaultVal)
	{ return Resource.getString(getBaseStringKey() + "_details", defaultVal); }

    /**
     * Get the text for the 'next' button, which goes to the next
     * object in an iterated list.
     */
    protected String getNextEntryText(String defaultVal)
    { return Resource.getString(getBaseStringKey() + "_next", defaultVal); }

    /**
     * Get the text for the 'previous' button, which goes to the previous
     * object in an iterated list.
     */
    protected String getPrevEntryText(String defaultVal)
    { return Resource.getString(getBaseStringKey() + "_previous", defaultVal); }

	/**
	 * Return the Database to interface with
	 */
	protected Database getMainDb() { return Server.getDb(); }


	/**
	 * Hands out the Snowcap specific display handler for the column.
	 */
	@Override
    protected PropDisplayInterface getPropDisplayInterface(String colName)
	{ return getPropDisplay(colName); }


	//
	// Abstract methods that MUST be implemented by any class extending this one.
	//

	/** Get the 'base string key', which is used to lookup various strings in
	 *  these tables. */
	protected abstract String getBaseStringKey();

	/**
	 * Method takes in a column name, and creates the Snowcap specific handler
	 * for displaying the resource.  All subclasses should implement the specific
	 * types they support in this method.
	 */
	protected abstract PropDisplay getPropDisplay(String colName);
}
