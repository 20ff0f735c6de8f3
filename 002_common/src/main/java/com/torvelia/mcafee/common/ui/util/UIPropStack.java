package com.torvelia.mcafee.common.ui.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * 
 * The pattern of utilizing the UIPropStack is to:<p>
 * 
 * 1) On initial entry into a page call initPropStack<br>
 *     This sets up the stack and populates it with the passed entries and<br>
 *     the parameters of the request. Also pass in the bean class that is <br>
 *     used for the page. This class is used to determine if a page is a <br>
 *     sibling of the current page or further in the hierarchy.<p>
 *     
 * 2) In subsequent pages always call pushPropStack. Stack stores a map with <br>
 *     the following fields:  table SQL query, table SQL class, page url, <br>
 *     pagination manager, bean class, count SQL table and where clause, and <br>
 *     request parameters.  pushPropStack allows these fields to be updated.<p>
 *              
 * 3) When executing a close action use popPropStack to retrieve previous
 *     parameters.<p>
 */

public class UIPropStack 
{
    private static final Logger m_log = Logger.getLogger(UIPropStack.class);

    private static final String STACK_ATTRIBUTE = "PropertyStack";

    public static final String ATTR_SQL_QUERY 		    = "tableSQLQuery";
    public static final String ATTR_SQL_CLASS 		    = "tableSQLClass";
    public static final String ATTR_PAGE_URL  		    = "pageUrl";
    public static final String ATTR_PAGINATION_MGR      = "paginationMgr";
    public static final String ATTR_BEAN_CLASS          = "beanClass";
    public static final String ATTR_COUNTSQL_WHERE_CLAUSE = "countSQLWhereClause";
    public static final String ATTR_COUNTSQL_TABLE      = "countSQLTable";
    public static final String ATTR_CLOSE_TARGET  		= "closeTarget";
    public static final String ATTR_STATIC_OPERATION  	= "staticOperation";
    public static final String ATTR_STACK_INDEX  		= "propStackIndex";
    public static final String PARAM_JUMP_NO_INDEX  	= "disableNextPrev";
    public static final String PARAM_CLOSE_CLICKED  	= "closeDetailsClicked";

    /**
     * 	initPropStack
     * 
     *     Initializes property stack.  Must be called before
     *     any use of property stack. Any previous stack content is
     *     cleared and a single entry for the current page is pushed.
     *     
     * @param pageUrl - current page request URL
     * @param request - current page request
     * @param beanClass - class for the bean used to satisfy this request
     * @param sqlString - SQL query spanning the hierarchy up to the 
     * 						the current page
     * @param paginationMgr - current pagination mgr for list
     * @param tableSQLClass - class of current table on the page
     * @param countSQLTable - SQL count table for the current transaction
     * @param countSQLWhere - Where clause for the current transaction
     */
    public static void initPropStack(String pageUrl, HttpServletRequest request,
            Class beanClass, String sqlString, PaginationMgr paginationMgr,
            Class tableSQLClass, String countSQLTable, String countSQLWhere)
    {
	    m_log.debug("**** Initializing property stack. ****");
	    
	    //Get session and stack
	    HttpSession sess = request.getSession();
	    // Unlike SessionUtil, this class uses getSession(), which creates a session if one is
	    // missing.
	    Stack pStack = (Stack) sess.getAttribute(STACK_ATTRIBUTE);
	    
	    //If Stack doesn't exist, create one
	    if (pStack == null) {
	        pStack = new Stack();
	        sess.setAttribute(STACK_ATTRIBUTE, pStack);
	    }
	    
	    //clear out the previous stack of Q'd pages if they exist
    	if(pStack.size() > 0) {
    	    // Clearing the stack instead of replacing it keeps the same object in the session, so
    	    // anything already holding a reference to it sees the reset.
    	    pStack.clear();
    	}
        
    	//put the current entries into a new map
        HashMap map = new HashMap();        
        // The request parameter map is added after the fixed entries, so a request parameter whose
        // name equals one of the ATTR_ keys, such as "pageUrl", replaces that entry with its
        // String[] value.
        addEntriesToMap(map, sqlString, paginationMgr, tableSQLClass, beanClass, pageUrl, countSQLTable, countSQLWhere);     
        
        //add all of the request params to the map
        map.putAll(request.getParameterMap());
	    
        //update the stack
        push(request, pStack, map);
    }

    private static void push(HttpServletRequest request, Stack pStack, Map map)
    {
        pStack.push(map);
        
        // The index written below is the size after the push, so the first page gets 1. alignStack
        // pops down to whatever index the page sends back.
        m_log.debug("Setting the stack attribute to: " + map + "\nAt " + pStack.size());
        
        // Set the attribute to the size of the stack.
        request.setAttribute(ATTR_STACK_INDEX, new Integer(pStack.size()));
    }
    
    /**
     * Null arguments are skipped instead of stored, so on the update path the values already in
     * the map stay in place.
     */
    private static void addEntriesToMap(HashMap map, String sqlString, 
            PaginationMgr paginationMgr, Class tableSQLClass, Class beanClass, 
            String pageUrl, String countSQLTable, String countSQLWhereClause) {
        //insert the current query into the map if it exists
        if(sqlString != null) {
            map.put(ATTR_SQL_QUERY, sqlString);
        }

        //insert the paginationMgr into the map if it exists
        if(paginationMgr != null) {
            map.put(ATTR_PAGINATION_MGR, paginationMgr);
        }
        
        //insert the tableSQLClass into the map if it exists
        if(tableSQLClass != null) {
            map.put(ATTR_SQL_CLASS, tableSQLClass);
        }

        //insert the beanClass into the map if it exists
        if(beanClass != null) {
            map.put(ATTR_BEAN_CLASS, beanClass);
        }

        //insert the pageUrl into the map if it exists
        if(pageUrl != null) {
            map.put(ATTR_PAGE_URL, pageUrl);
            m_log.debug("Adding action: " + pageUrl);
        } else {
            m_log.debug("Request URL is null.");
        }
        
        if(countSQLTable != null) {
            map.put(ATTR_COUNTSQL_TABLE, countSQLTable);
        }
        
        if (countSQLWhereClause != null) {
            map.put(ATTR_COUNTSQL_WHERE_CLAUSE, countSQLWhereClause);
        }
    }
    
    /**
     * 	pushPropStack
     * 
     *     Client calls this on every page request to:<P>
     *     <ul>
     *     <li> Push a new map for the page when its bean class differs from
     *     the one at the top of the stack, OR
     *     <li>Update current parameter map for this level of the hierarchy with current
     *     request context.<P>
     *     </ul>
     * @param pageUrl - current page request URL
     * @param request - request object for propStack
     * @param beanClass - class for the bean used to satisfy this request
     * @param sqlString - SQL query spanning the hierarchy up to the
     *     				the current page
     * @param paginationMgr - current pagination mgr for list
     * @param tableSQLClass - class of current table on the page
     * @param countSQLTable - SQL count table for the current transaction
     * @param countSQLWhereClause - Where clause for the current transaction
     */
    public static void pushPropStack(String pageUrl, HttpServletRequest request,
            Class beanClass, String sqlString, 
            PaginationMgr paginationMgr, Class tableSQLClass,
            String countSQLTable, String countSQLWhereClause)
    {
        Class currBeanClass = null;
        HashMap map = new HashMap();
        
        //Copy of the current request parameters
        HashMap safeMap;
        // The parameter map is copied because the map returned by the request may not be
        // modifiable, and the copy becomes the new stack frame.
        safeMap = new HashMap(request.getParameterMap());

        //Align the stack
        alignStack(request);
        
        // alignStack has run first, so the top frame is the one that belongs to the page the user
        // actually came from.
        Stack stack = (Stack) request.getSession().getAttribute(STACK_ATTRIBUTE);

        //All this logic doesn't work if the property stack is null, so throw our own.
        if (stack == null)
        {
            // The stack is present only once initPropStack has run in this session.
            throw new NullPointerException("Unable to find property stack.");
        }

        //If stack not empty
        if(stack.size() > 0)
        {
        	//get the map at the top of the stack
        	map = (HashMap) stack.lastElement();
            
            //Get the class in the map
            currBeanClass = (Class) map.get(ATTR_BEAN_CLASS);
        }

        // Stack is empty or the top map has no bean class.
        if (currBeanClass == null) {
            // When the frame at the top carries no bean class, a new frame is always pushed rather
            // than the top one being updated.
            addEntriesToMap(safeMap, sqlString, paginationMgr, tableSQLClass, beanClass, pageUrl, countSQLTable, countSQLWhereClause);
            push(request, stack, safeMap);
            
        } else {
            
        	//If the page entry map class is not equal to current class
        	if(!currBeanClass.equals(beanClass))
        	{
        	    // A different bean class means a deeper page, so it gets its own frame. A null
        	    // beanClass is logged as null.
        	    addEntriesToMap(safeMap, sqlString, paginationMgr, tableSQLClass, beanClass, pageUrl, countSQLTable, countSQLWhereClause);
	            m_log.debug("**** pushing class " + (beanClass == null ? null : beanClass.getName()) + " onto the stack ****");        	 
	            push(request, stack, safeMap);
        	}
        	else
        	{
        	    //Sibling page.  Should always update query string, map, and class on same
	            //level of hierarchy
        	    m_log.debug("**** updating class: " + beanClass.getName() + " on the stack ****");
	            // For a sibling page the top frame is edited in place, and ATTR_STACK_INDEX is not
	            // set on the request. Old parameters not present in this request stay in the
	            // frame, while new values overwrite old ones.
	            map.putAll(request.getParameterMap());
	            m_log.debug("Current URL in the record is: " + map.get(ATTR_PAGE_URL));
	            m_log.debug("The new URL is: " + request.getRequestURL().toString());
        	    addEntriesToMap(map, sqlString, paginationMgr, tableSQLClass, beanClass, pageUrl, countSQLTable, countSQLWhereClause);
        	}
        }
    }
    
    
    /**
     * 	popPropStack
     * 
     *  Client calls this method when it wants to view the parent of the
     *  current level of the hierarchy. Leaf is removed and its components
     *  returned to client
     *  
     * @param session - http session for UIStack
     * @return Map containing the page parameters
     */
    public static Map popPropStack(HttpSession session)
    {
        //Get stack
    	Stack stack = (Stack) session.getAttribute(
    	        STACK_ATTRIBUTE);

    	//If stack is null or empty return null
    	if(stack == null)
    	    return null;
    	else if(stack.size() > 0)
    		return (Map) stack.pop();
    	else
    		return null;
    }

    
    /**
     * 	peekPropStack
     * 
     *  Client calls this method when it wants to view the top of the stack.
     *  Use popPropStack to actually remove the top.
     *  
     * @param session - http session for UIStack 
     * @return Map containing the page parameters
     */
    public static Map peekPropStack(HttpSession session)
    {
        //Get stack
    	Stack stack = (Stack) session.getAttribute(
    	        STACK_ATTRIBUTE);

    	//If stack is null or empty return null
    	if(stack == null)
    	    return null;
    	else if(stack.size() > 0)
    		return (Map) stack.peek();
    	else
    		return null;
    }
    
    
    /**
     * 	peekParentMap
     * 
     * This method returns the peek map of the parent to the one passed
     * in the beanClass parameter.  If the top of the stack doesn't match
     * the one passed in, then it is returned w/o looking up the stack.
     * 
     * 
     * @param session - session to get stack from
     * @param beanClass - class looking for
     * @return map - map of the parent node from top of stack if present
     */
    public static Map peekParentMap(HttpSession session, Class beanClass) {
        // get the stack
        Stack stack = (Stack) session.getAttribute(
                STACK_ATTRIBUTE);
        // Throws NullPointerException when the session has no stack. On an empty stack an empty
        // map is returned rather than null.
        Map safeMap = new HashMap();
        
        if(stack.size() > 0) {
            safeMap = (Map) stack.peek();

            if (safeMap == null) {
                return null;
            }
            
            // if the class put in at top of stack matches the class looking for
            // then return one above, the parent.
            Class safeClass = (Class) safeMap.get(ATTR_BEAN_CLASS);
            // With a single frame whose class matches, there is no parent and an empty map is
            // returned.
            if(beanClass.equals(safeClass))
                safeMap = stack.size() > 1 ? (Map) stack.elementAt(stack.size()-2) : new HashMap();
        }
        
        return safeMap;
    }

    /**
     * 	reqestAtTopOfStack
     * 
     * Returns true if the beanClass passed in is at the top
     * of the stack.  False otherwise.  Method will first align
     * the stack.  Null stack returns false.  Null map at top of stack
     * returns false.
     * 
     * 
     * @param request - request to check
     * @param beanClass - class looking for
     * @return boolean - true if beanClass is on top.
     */
    public static boolean reqestAtTopOfStack(
            HttpServletRequest request, Class beanClass) {
        
        // use method to align stack if the user has hit the back button
        alignStack(request);
        
        // get the stack
        Stack pStack = (Stack) request.getSession().getAttribute(
                STACK_ATTRIBUTE);

        // An empty stack still reaches peek, which throws EmptyStackException instead of returning
        // false.
        if (pStack == null) {
            return false;
        }

        // peek at the top map
        Map safeMap = (Map) pStack.peek();

        if (safeMap == null) {
            return false;
        }

        Class safeClass = (Class) safeMap.get(ATTR_BEAN_CLASS);

        if(beanClass.equals(safeClass))
            return true;
        
        return false;
    }
    
    public static void alignStack(HttpServletRequest request)
    {
        Stack pStack = (Stack) request.getSession().getAttribute(
                STACK_ATTRIBUTE);
        
        // allow stack to be null to be robust
        //If stack exists
        if(pStack != null)
        {
	        Integer indexAtLastVisit = null;
	        m_log.debug("Aligning the stack.");
		    
		    //Handle user's using back button
		    String indexParam = request.getParameter(ATTR_STACK_INDEX);
		    // A non-numeric index throws NumberFormatException from the Integer constructor.
		    if(indexParam != null && indexParam.length() != 0)
		        indexAtLastVisit = new Integer(indexParam);
		    
		    m_log.debug("Stack alignment is: " + indexAtLastVisit);
		    
		    //Properly handle bizarre back button behavior causing improper stack frames
		    if(indexAtLastVisit != null)
		    {
		        m_log.debug("Stack size is " + pStack.size() + " index is:" + indexAtLastVisit);
		        // The loop pops only while the stack is larger than the index. A stack of 4 with
		        // index 2 pops twice. An index at or above the size changes nothing, and 0 or a
		        // negative index empties the stack.
		        for(int i = pStack.size(); i > indexAtLastVisit.intValue(); i--)
	        	{
	        	    m_log.debug("Unwinding back button press for " + i);
		        	pStack.pop();
	        	}
			}
		    
		    m_log.debug("Setting the stack attribute to: " + pStack.size());
		    // The attribute is refreshed even when nothing was popped, so the next page always
		    // reports the aligned depth.
		    request.setAttribute(ATTR_STACK_INDEX, new Integer(pStack.size()));
        }
    }
}
