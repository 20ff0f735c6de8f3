package com.torvelia.mcafee.common.ui.util;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.util.IPFormatException;

import java.lang.reflect.InvocationTargetException;

//-----------------------------------------------------------------------------------------------------------------------------
/**
 * This interface represents machine details needed for displaying common information
 * about a machine.
 * 
 */
//-----------------------------------------------------------------------------------------------------------------------------
public interface PropDisplayInterface
{
	//-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Provides the name of the table (including any JOINS) in order to query for objects
     * of this type
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public String getTableName();
    /** 
     * Returns the column name of the unique ID column for this type of object
     */
    public String getIdColumnName();
    
    /**
     * Implementations return the column list for the select, used together with getTableName and
     * getIdColumnName.
     */
    public String getSelectColumns();
    
    /**
     * This is the class of the database object that setDbo and getDbo hold for this type.
     */
    public Class getDBClass();
	
	/**
	 * Sets the value of this object's DBO
	 */
	public void  setDbo( DatabaseObject dbo );

	/**
	 * Gets the value of this object's DBO
	 */
	public DatabaseObject getDbo();
	
	/**
	 *	Returns the header or column text (in the locale's language) for column i (starting from 1), which
	 * will be displayed in a table.
	 */
	public String getFullHeader(int i);

	/**
	 *	Returns the truncated header for column i (starting from 1).
	 */
	public String getTruncatedHeader(int i);
	
	/**
	* Return the truncated or abbreviated property specified by colNum.
	*
	* @return String  The truncated property
	*/
	public String getTruncatedProperty(int colNum) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, IPFormatException;
	
	/**
	* Return the full property specified by colNum.
	*
	* @return String  The full property
	*/
	public String getFullProperty(int colNum) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, IPFormatException;
}
