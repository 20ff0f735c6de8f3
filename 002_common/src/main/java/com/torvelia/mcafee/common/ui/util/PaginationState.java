package com.torvelia.mcafee.common.ui.util;

import com.torvelia.mcafee.common.ui.InvalidParameterException;

import javax.servlet.http.HttpServletRequest;

/**
 * Represents the UI parameters that govern the behavior of a displayed paginated machine table.
 *
 */
public class PaginationState
{
    //
    // Allowable machine display ordering parameters
    //    
    public static final int ORDER_MIN        = 1;
    /**
     * Each MIN/MAX pair bounds the setter checks. A new constant outside its range is rejected
     * unless MIN or MAX moves with it.
     */
    public static final int ORDER_ASCENDING  = 1;
    public static final int ORDER_DESCENDING = 2;
    public static final int ORDER_MAX        = 2;

    //
    // Allowable status filters flags
    // (Must be range from STATUS_MIN to STATUS_MAX)
    //
	public static final int STATUS_MIN         = 1;
    public static final int STATUS_ANY         = 1;
    public static final int STATUS_FILTER      = 2;
    public static final int STATUS_ROGUE       = 3; 
    public static final int STATUS_EXCEPTION   = 4;
    public static final int STATUS_MANAGED     = 5;
    public static final int STATUS_INACTIVE    = 6;
    public static final int STATUS_MAX         = 6;  
    
	//	
	//	Allowable machine table network flags
	//
	public static final int NETWORK_MIN = 1;
    public static final int NETWORK_ALL    = 1;
    public static final int NETWORK_SINGLE = 2;  
    public static final int NETWORK_MAX = 2;

    /**
     * Initial values here are the defaults used when the request omits a parameter.
     */
    private int                  m_statusFlags      = STATUS_ANY;    // See STATUS_* defines above
	private int					 m_networkFlags     = NETWORK_ALL;	  // See NETWORK_* defines above
    private Integer              m_networkId        = null;
	private String 				 m_networkAddress   = null;
    private int                  m_sortOrder        = ORDER_ASCENDING;// See ORDER_* defines above
    private int                  m_sortCol          = 1;             // Default sort column is first column
    private String               m_searchSexpStr    = null;          // Search expression

    private PaginationMgr	     m_pagMgr	        = null;	         // Pagination utility object
    
    /**
     * Private default constructor, so that the parameterized constructor must be used.
     */
    private PaginationState() {}

    /**
     * The ipp check duplicates the one in PaginationMgr, so the same message is thrown either way.
     * The pager is always built with checkbox links turned on.
     */
    public PaginationState(int defSortCol, int defSortOrder, int ipp, HttpServletRequest request) throws InvalidParameterException, Exception
    {    	
        if (ipp < 1)
        {
            throw new InvalidParameterException("Attempted to create PaginationMgr with Items per Page < 1");
        }        
        m_pagMgr = new PaginationMgr(ipp, true);

        // Defaults are set before request values are read, so a sort-column parameter that equals
        // defSortCol toggles the order instead of setting it.
        setSortCol(defSortCol);
        setSortOrder(defSortOrder);

        // Set the attributes using the HTTP request parameters, if they exist
        if (request != null)
        {
            // Request parameters override the defaults. A non-numeric value makes Integer.parseInt
            // throw NumberFormatException, out of the constructor.
            setRequestAttributes(request);
        }
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Take the given HTTP request attributes and parameters, and use them to set this object's attributes.  Specifically, call the
     * nested Pag Mgr's setIndex().
     * 
     * @param request -- The HttpServletRequest to read request parameters from 
     *              
     * @throws Exception
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public void setRequestAttributes(HttpServletRequest request) throws Exception
    {
    	// Retrieve the machine table index from the HTTP request
    	String stringIndex			= request.getParameter(SessionState.ATTR_INDEX);
    	// All values are read from request parameters, including the names called ATTR_* in
    	// SessionState.
    	String stringFlags			= request.getParameter(SessionState.PARAM_STATUS_FLAGS);
    	String stringNetworkFlags	= request.getParameter(SessionState.PARAM_NETWORK_FLAGS);
		String stringSubnetId		= request.getParameter(SessionState.PARAM_SUBNET_ID);
		String stringNetworkIP		= request.getParameter(SessionState.ATTR_NETWORK_ADDRESS);
    	String stringSortCol		= request.getParameter(SessionState.PARAM_SORT_COLUMN);
    		    	
    	// Each parameter is only applied if it's present and at least one character long.
        if ( (stringIndex != null) && (stringIndex.length() > 0) )
        {
            // The index is stored unchecked and clamped later by PaginationMgr.
            m_pagMgr.setIndex(Integer.parseInt(stringIndex));
        }

        if ( (stringFlags != null) && (stringFlags.length() > 0) )
        {
            setStatusFlags(Integer.parseInt(stringFlags));
        }
			
        if ( (stringSubnetId != null) && (stringSubnetId.length() > 0) )
        {
            setNetworkId(new Integer( stringSubnetId ));
        }	
			
        if ( (stringNetworkIP != null) && (stringNetworkIP.length() > 0))
        {
            setNetworkAddress(stringNetworkIP);
        }		
        	
        // Network flags are applied after the id and address. NETWORK_ALL therefore clears both,
        // even when they came in the same request.
        if ( (stringNetworkFlags != null) && (stringNetworkFlags.length() > 0)) 
        {
            setNetworkFlags(Integer.parseInt(stringNetworkFlags)); 
        }
        	
        //
        // If the user is clicking on the same sort column, change the sort direction parameter.  Otherwise, 
        // just change the sort column parameter.
        //
        if ( (stringSortCol != null) && (stringSortCol.length() > 0) )
        {
            int colNum = Integer.parseInt(stringSortCol);
            // Sending the current column again flips the sort direction, and sending a new column
            // keeps the current direction.
            if (colNum == getSortCol())
            {
                switchSortOrder();
            }
            else
            {
                setSortCol(colNum);
            }
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    /**
     * Switch the sort order attribute.  Assumes m_sortOrder currently holds a valid value.
     * 
     * @throws InvalidParameterException  --  Indicates current sort order not ORDER_ASCENDING or ORDER_DESCENDING
     */
    //-------------------------------------------------------------------------------------------------------------------------
    private void switchSortOrder() throws InvalidParameterException
    {    	
    	if (getSortOrder() == ORDER_ASCENDING)
    	{
    		setSortOrder(ORDER_DESCENDING);
    	}
    	else
    	{
    		setSortOrder(ORDER_ASCENDING);
    	}
    }
    
	//-----------------------------------------------------------------------------------------------------------------------------
	/**
	 * Return the HTML that holds the page index buttons, and possibly the 'Check/Uncheck All' links.
	 * 
	 * @param locale -- The locale to display output text in
	 *              
	 * @return The pagination HTML
	 * 
	 * @throws Exception
	 */
	//-----------------------------------------------------------------------------------------------------------------------------
	public String getHtml(String locale) throws Exception
  	{
		return m_pagMgr.getHtml(locale);
	}
    
    //-----------------------------------------------------------------------------------------------------------------------------
	/**
	 * Return the underlying PaginationMgr
	 * 
	 * @return The underlying PaginationMgr
	 */
	//-----------------------------------------------------------------------------------------------------------------------------    
    public PaginationMgr getPagMgr()
    {
    	return m_pagMgr;
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Retrieve the currently sorted on column.
     * 
     * @return The column # (starting with one) to sort on
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getSortCol()
    {
    	return m_sortCol;
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the current sort column.
     * 
     * @param sortCol -- The column to sort on (starting with one, from left to right)
     *                
     */    
    //-----------------------------------------------------------------------------------------------------------------------------
    private void setSortCol(int sortCol)
    {
    	m_sortCol = sortCol;
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    /**
     * Get the search expression string that may be currently set.
     * 
     * @return The search expression string, or null, if none set.
     */
    //-------------------------------------------------------------------------------------------------------------------------
    public String getSearchSexpStr()
    {
    	return m_searchSexpStr;
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the search expression string that may be currently set.
     * 
     * @param searchSexpStr -- The search expression string, or null, if none set.
     */
    //-------------------------------------------------------------------------------------------------------------------------
    public void setSearchSexpStr(String searchSexpStr)
    {
    	m_searchSexpStr = searchSexpStr;
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the status flags member.
     * 
     * @param statusFlags -- The new status flags 
     *               
     * @exception InvalidParameterException  --  Thrown on illegal status flag value
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    private void setStatusFlags(int statusFlags) throws InvalidParameterException
    {
    	if ((statusFlags < STATUS_MIN) || (statusFlags > STATUS_MAX))
    	{
    		throw new InvalidParameterException("Attempting to set illegal machine status flag.");
    	}
    	m_statusFlags = statusFlags;
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Retrieve the status flags
     * 
     * @return The status flags
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getStatusFlags()
    {
    	return m_statusFlags;
    }
	
 	//-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the network flags member.
     * 
     * @param networkFlags -- The new network flags 
     *               
     * @exception InvalidParameterException  --  Thrown on illegal network flag value
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    private void setNetworkFlags(int networkFlags) throws InvalidParameterException
    {
    	if ((networkFlags < NETWORK_MIN) || (networkFlags > NETWORK_MAX))
    	{
    		throw new InvalidParameterException("Attempting to set illegal network status flag.");
    	}
    	m_networkFlags = networkFlags;
		
		// Choosing all networks discards any single-network selection, so a stale id or address is
		// not kept.
		if (m_networkFlags == NETWORK_ALL)
		{
			m_networkId = null;
			m_networkAddress = null;
		}
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Retrieve the network flags
     * 
     * @return The network flags
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getNetworkFlags()
    {
    	return m_networkFlags;
    } 
     
	//-----------------------------------------------------------------------------------------------------------------------------
    /**
     * set the local network address
     * 
     * @param netAddress -- The string represents the IP address of the network address
     */
    //-----------------------------------------------------------------------------------------------------------------------------
	private void setNetworkAddress(String netAddress)
	{
		m_networkAddress = netAddress;
	}
    
    	//-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Get the local network address
     * 
     * @return The string represents the IP address of the network address
     */
    //-----------------------------------------------------------------------------------------------------------------------------
	public String getNetworkAddress()
	{
		return m_networkAddress;
	}
    
	//-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the local network id member.
     * 
     * @param networkId -- The new network id 
     *               
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    private void setNetworkId(Integer networkId)
    {
    	m_networkId = networkId;
    }
	
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Retrieve the network id
     * 
     * @return The network id
     * 
     * @exception Exception  --  Thrown if no network id is set but the network flag is NETWORK_SINGLE
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public Integer getNetworkId() throws Exception 
    {
    	// A single-network setting with no id is refused at read time rather than when set,
    	// because the flags and the id can arrive in separate requests.
    	if ( (m_networkId == null) && (m_networkFlags == NETWORK_SINGLE) )
    	{
    		throw new Exception("No networkId specified, but network flag set to 'single'.");
    	}
    	return m_networkId;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the sort order member.
     * 
     * @param sortOrder -- The new sort order, e.g. ORDER_ASCENDING, ORDER_DESCENDING
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    private void setSortOrder(int sortOrder) throws InvalidParameterException
    {
    	if ((sortOrder < ORDER_MIN) || (sortOrder > ORDER_MAX))
    	{
    		throw new InvalidParameterException("Attempting to set illegal machine ordering flag.");
    	}
    	m_sortOrder = sortOrder;
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Retrieve the sort order
     * 
     * @return The sort order e.g. ORDER_ASCENDING, ORDER_DESCENDING
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getSortOrder()
    {
    	return m_sortOrder;
    }
}
