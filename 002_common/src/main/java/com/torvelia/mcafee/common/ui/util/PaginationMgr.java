package com.torvelia.mcafee.common.ui.util;

import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.tables.InvalidTableException;
import com.torvelia.mcafee.common.util.Resource;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * This is a container to hold common attributes of display objects that are displayed as paginated tables
 * in the UI.
 * 
 */
public class PaginationMgr implements Serializable
{
    // Use PaginationMgr logger
    private static final Logger m_log = Logger.getLogger(PaginationMgr.class);
    
    // Default # of items per page
    public static final int  ITEMS_PER_PAGE_DEFAULT = 15;         

    // Name of the target page form parameter
    public static final String PARAM_TARGET_PAGE = "targetPage";  

    /**
     * Indices are 1-based row positions. An index of 0 means the list is empty.
     */
    private int  m_index = 1;		          // Index of first object shown in current page
    private int  m_listCount = 0;         // Total number of objects in table
    private int  m_itemsPerPage = ITEMS_PER_PAGE_DEFAULT;
    private boolean   m_showCheckboxes = false;    // Whether or not to display links for "Select All", 
                                                  //    "Unselect All"
    private int  m_firstIndex = 0;        // Where to go when "First" button pressed
    /**
     * For every button target, 0 means the button is disabled. addPagButton then draws the
     * "Disabled" image instead.
     */
    private int  m_prevIndex = 0;         // Where to go when "Previous" button pressed
    private int  m_nextIndex = 0;         // Where to go when "Next" button pressed
    private int  m_lastIndex = 0;         // Where to go when "Last" button pressed
    private int  m_currentPage = 0;       // The current page being displayed
    private int  m_pageCount = 0;         // The total number of pages of data

    /**
     * The no-argument constructor skips the items-per-page check and keeps the default of 15.
     */
    public PaginationMgr() {}

    //-----------------------------------------------------------------------------------------------------------------------------    
    /**
     * Constructor.  
     * 
     * @param ipp -- The number of items (rows) to display per page.
     * @param showCheckboxes -- Include 'Select All/Unselect All' links at top of table.
     * 
     * @exception InvalidParameterException  --  Thrown on illegal pagination manager configuration
     */
    //-----------------------------------------------------------------------------------------------------------------------------        
    public PaginationMgr(int ipp, boolean showCheckboxes) throws InvalidParameterException
    {
        // This rejects 0 and negative values, which the page arithmetic would otherwise divide by.
        if (ipp < 1)
        {
            throw new InvalidParameterException("Attempted to create PaginationMgr with Items per Page < 1");
        }
	    
        m_itemsPerPage = ipp;
        m_showCheckboxes = showCheckboxes;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Compute the next, last, first, and previous pages based on the current index, and listCount.
     * 
     */
    //-----------------------------------------------------------------------------------------------------------------------------    
    public void computePagination()
    {
        // The page count must be refreshed first, because the button bounds below are compared
        // against it.
        updatePageCountAndIndex();
	    
        if (m_itemsPerPage != 0)
        {
            // This is ceiling division from a 1-based index. With 15 per page, index 1 gives page
            // 1 and index 16 gives page 2.
            m_currentPage = (m_index + m_itemsPerPage - 1) / m_itemsPerPage;	
            m_log.debug("Setting current page to:"+m_currentPage);
	    
            //
            // See if a first and prev button should be displayed 
            //
            if ((m_currentPage > 1) && (m_currentPage <= m_pageCount))
            {
                // This is the first row of the page before. For page 3 with 15 per page,
                // (3-2)*15+1 = 16.
                m_prevIndex = ((m_currentPage - 2) * m_itemsPerPage) + 1;
                m_firstIndex = 1;
            }
            else
            {
                m_prevIndex = 0;
                m_firstIndex = 0;
            }
	    
            //
            // See if a next and last button should be displayed 
            //
            if ( (m_currentPage >= 1) && (m_currentPage < m_pageCount) )
            {
                // These are the first row of the following page and of the final page. For page 1
                // of 3 with 15 per page, next is 16 and last is 31.
                m_nextIndex = (m_currentPage * m_itemsPerPage) + 1;
                m_lastIndex = ((m_pageCount - 1) * m_itemsPerPage) + 1;
	        }
			else
			{
				m_nextIndex = 0;
				m_lastIndex = 0;
			}
        }
        else
        {
            m_log.debug("ItemsPerPage is zero.  Divide by zero averted.");
        }
    }

    //-----------------------------------------------------------------------------------------------------------------------------    
    /**
     * Return the HTML that holds the page index buttons, and if needed, check all, uncheck all links, for
     * the current pagination stored in this container object
     * 
     * @param locale -- The locale to display output text in
     *               
     * @return The pagination HTML
     * 
     * @throws InvalidTableException
     */
    //-----------------------------------------------------------------------------------------------------------------------------    
    public String getHtml(String locale) throws InvalidTableException
    {
        StringBuffer sb = new StringBuffer(1024);
	
        computePagination();

        //
        // Start the main pagination table
        //	
        sb.append("<table " + "id='machineList' " + "cellSpacing=0 " + "cellPadding=0 " + "border=0 " + "class='clsLabel' " + "width='100%'><tr>\n");

        //
        // Add the check all / uncheck all links
        //
        if (m_showCheckboxes)
        {
            sb.append("<td>")
                  .append("<a href='javascript:setAllCheckboxes(true)' ").append("style='font-size:9px; font-weight:normal'>")
                  .append(Resource.getString("paginationmgr_check_all", locale)).append("</a> ")
                  .append("<img src='images/px_trans.gif' height=1 width=3 border=0></img> ")
                  .append("<a href='javascript:setAllCheckboxes(false)' ").append("style='font-size:9px; font-weight:normal'>")
                  .append(Resource.getString("paginationmgr_uncheck_all", locale)).append("</a></td>");
        }

        sb.append("<td align='right'>");

        // These choose singular or plural wording for the summary, based on the counts.
        String itemText = (m_listCount == 1) ? Resource.getString("paginationmgr_item", locale) 
                                             : Resource.getString("paginationmgr_items", locale);

        String pageText = (m_pageCount == 1) ? Resource.getString("paginationmgr_page", locale) 
                                             : Resource.getString("paginationmgr_pages", locale);

        sb.append(Resource.formatString("paginationmgr_template_info", new Object[]{ Integer.toString(m_listCount),
                                                                                     itemText,
                                                                                     Integer.toString(m_pageCount), 
                                                                                     pageText }, locale));

        //
        // Add the paging buttons
        //
        if (m_pageCount > 1)
        {
            // The go-to box and buttons are drawn only for more than one page. A single page gets
            // a spacer image instead, which keeps the row height.
            addPagText(sb, m_itemsPerPage, m_pageCount, m_currentPage);
            addPagButton(sb, "FirstPage", Resource.getString("paginationmgr_first_page", locale), m_firstIndex);
            addPagButton(sb, "PreviousPage", Resource.getString("paginationmgr_prev_page", locale), m_prevIndex);
            addPagButton(sb, "NextPage", Resource.getString("paginationmgr_next_page", locale), m_nextIndex);
            addPagButton(sb, "LastPage", Resource.getString("paginationmgr_last_page", locale), m_lastIndex);

        }
        else
        {
            sb.append("<img src='images/px_trans.gif' height=17 width=1 border=0 align=middle></img>\n");
        }

        //
        // Clean up and return
        //
        sb.append("</td></tr></table>");

        return sb.toString();
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /** 
     * Update the index according to the given input
     * Also, make sure the index won't be set to something past end of list
     * 
     * @param newIndex -- The new index of possible input from browser
     * 
     * @return The updated index
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public int updateIndex(int newIndex)
    {		
        //
        // If the new index is past the current page, go to its page
        //
        if (newIndex > (m_currentPage * m_itemsPerPage))
        {
            // This is ceiling division from a 1-based row. For example, with 15 per page, row 30
            // gives page 2.
            m_currentPage = (newIndex + m_itemsPerPage - 1) / m_itemsPerPage;
            m_index = (m_currentPage - 1) * m_itemsPerPage + 1;
        }

        //
        // If display old page, go to it
        //
        if (newIndex > 0 && (newIndex <= (m_currentPage - 1) * m_itemsPerPage))
        {
            m_currentPage = (newIndex + m_itemsPerPage - 1) / m_itemsPerPage;
            // A target on page 1 is pinned to index 1.
            m_index = (m_currentPage > 1) ? (m_currentPage - 1) * m_itemsPerPage + 1 : 1;
        }
        // This clamps the result against the current list count before it is returned.
        updatePageCountAndIndex();

        return m_index;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /** 
     * Set the index to a reasonable range, and set the page count, if possible, to the end of a list
     * 
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    private void updatePageCountAndIndex()
    {
	if (m_itemsPerPage != 0)
        {
            // This is ceiling division: 31 items at 15 per page gives 3 pages, and 0 items gives 0
            // pages.
            m_pageCount = (m_listCount + m_itemsPerPage - 1) / m_itemsPerPage;
            m_log.debug("Page count is:"+m_pageCount);
            //
            // If the current page is greater than the amount of non-blank pages, go to the appropriate
            // non-blank page
            //
            if (m_pageCount < m_currentPage)
            {
                // This takes the page before the last valid page, not the last page itself. For
                // example, with 3 pages, newCurrentPage is 2 and the index becomes 31.
                int newCurrentPage = m_pageCount - 1;
                m_log.debug("Past end of list, resetting previous page is:"+newCurrentPage);	    
                m_index = (newCurrentPage > 1) ? newCurrentPage * m_itemsPerPage + 1 : 1;
                m_log.debug("Past end of list, resetting index to:"+m_index);
	    }
	    
            //
            // If the list is empty, set the m_index to zero
            //
            if (m_pageCount < 1)
            {
                m_log.debug("List is empty, resetting index to:"+m_index);
                // An empty list forces the index to 0, whatever earlier step set it.
                m_index = 0;
            }
            
            //
            // If the list was empty and isn't now, make sure m_index is one
            //
            if (m_pageCount > 0 && m_index == 0)
            {
                m_log.debug("List is no longer empty, resetting index to:"+m_index);
                // Once rows exist, a 0 index from an earlier empty state is restored to the first
                // row.
                m_index = 1;
            }
	}
	else
	{
            m_log.debug("ItemsPerpage is set to zero, divide by zero averted.");
	}
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Add a text box that specifies an exact number to where to go to in a paginated list.
     * 
     * @param sb -- StringBuffer to add the paging button to
     * @param itemsPerPage -- Items per page in this table
     * @param pageCount -- Number of pages in table
     * @param currentPage -- Current page in table
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    private void addPagText(StringBuffer sb, int itemsPerPage, int pageCount, int currentPage)
    {       
	// The 1-argument Resource.getString is used here, unlike the locale-aware calls elsewhere. The
	// client script gotoPage receives the parameter name, the page size, the page count and the
	// current page.
	sb.append(" ").append(Resource.getString("paginationmgr_go_to_page"))
	  .append(" <input type=text onKeyDown='if(event.keyCode==13){gotoPage(\"")
	  .append(PARAM_TARGET_PAGE).append("\", ").append(itemsPerPage).append(", ")
	  .append(pageCount).append(", ").append(currentPage).append(");}' value='")
	  .append(currentPage).append("' onKeyPress='validatePosInt(event);' size=8 class='clsInputText' ")
	  .append("onKeyUp='blankInvalidPosNum(event);' onclick='select()' ")
	  .append("style='font-size:10px; line-height:10px; width:30px; height:15px' name='")
	  .append(PARAM_TARGET_PAGE).append("' id='").append(PARAM_TARGET_PAGE).append("'>")
	  .append("</input> ");
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Add a pagination button that when pushed "goes to" a specified page in a paginated list.
     * 
     * @param sb -- StringBuffer to add the paging button to
     * @param imageName -- Name of the image (without extension) to display for the button
     * @param text -- Text to display in the tooltip of the button
     * @param pageIndex -- The initial index of the page that the button goes to
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    private void addPagButton(StringBuffer sb, String imageName, String text, int pageIndex)
    {
	sb.append("<img src='images/px_trans.gif' height=1 width=1 border=0></img>\n");
        // The tooltip text is written into attributes without escaping.
        sb.append("<img height=17 width=19 align=middle ").append("alt='").append(text).append("' ").append("title='").append(text).append("' ");

        // An index of 0 or less gives the inert "Disabled" image, with no click handler.
        if (pageIndex > 0)
        {
            sb.append("src='images/").append(imageName).append(".gif' ").append("onclick='javascript:displayMore(")
	      .append(pageIndex).append(")' ").append("style='cursor:pointer'");
        }
        else
        {
            sb.append("src='images/").append(imageName).append("Disabled.gif' ");
        }		

        sb.append("></img>\n");
    }
	
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Returns the index of the first object shown in the current page of the paginated table 
     * corresponding to this object.  A return value of zero means no objects to display.
     * 
     * @return The index of the 1st object shown in the current page of this table
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getIndex()
    {
	// Reading the index also re-clamps it against the list count, so a stale setIndex value is
	// corrected here.
	updatePageCountAndIndex();
        return m_index;
    }	
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the index of the 1st object shown in the current page of this table
     * 
     * @param index The 1st object shown in the current page of this table
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public void setIndex(int index)
    {
        // No range check is done here. The value is clamped later, by getIndex or
        // computePagination.
        m_index = index;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * 
     * @return Number of items (rows) per page to display
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getItemsPerPage()
    {
        return m_itemsPerPage;
    }
	
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the number of items (rows) to display per page
     * 
     * @param ipp Number of items (rows) per page to display
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public void setItemsPerPage(int ipp)
    {        
        // This is checked only when assertions are enabled. Otherwise 0 is stored, and the
        // divide-by-zero guards in the computations skip all page updates.
        assert (ipp > 0);
        
        m_itemsPerPage = ipp;
    }
	
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * 
     * @return True if display links for "Select All", "Unselect All"
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public boolean getShowCheckboxes()
    {
        return m_showCheckboxes;
    }
	
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set whether or not to display links for "Select All", "Unselect All"
     * 
     * @param showChecks True if display links for "Select All", "Unselect All"
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public void setShowCheckboxes(boolean showChecks)
    {
        m_showCheckboxes = showChecks;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Return the number of rows in the table (the size of the set to be paginated)
     * 
     * @return The number of rows in the table (the size of the set to be paginated)
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getListCount()
    {
        return m_listCount;
    }
	
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Set the number of rows in the table (the size of the set to be paginated)
     * 
     * @param listCount The number of rows in the table
     * 
     * @exception InvalidParameterException  -  Thrown on illegal list count
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public void setListCount(int listCount) throws InvalidParameterException
    {
	// An empty list is allowed, but a negative count is rejected.
	if (listCount < 0)
        {
            throw new InvalidParameterException("List count set to "+listCount);
        }
	
	m_listCount = listCount;
        m_log.debug("Setting list count to:"+m_listCount);
    }	
	
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Pagination results:  Index for "go to first page" button
     * 
     * @return Index for "go to first page" button 
     */       
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getFirstIndex()
    {
        return m_firstIndex;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Pagination results:  Index for "go to previous page" button
     * 
     * @return Index for "go to previous page" button 
     */       
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getPrevIndex()
    {
        return m_prevIndex;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Pagination results:  Index for "go to next page" button
     * 
     * @return Index for "go to next page" button 
     */       
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getNextIndex()
    {
        return m_nextIndex;
    }	
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Pagination results:  Index for "go to last page" button
     * 
     * @return Index for "go to last page" button 
     */       
    //-----------------------------------------------------------------------------------------------------------------------------
    public int getLastIndex()
    {
        return m_lastIndex;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Get the current page.
     * 
     * @return The current page being displayed
     * 
     */    
    //-----------------------------------------------------------------------------------------------------------------------------    
    public int getCurrentPage()
    {
        return m_currentPage;
    }	
}
