package com.torvelia.mcafee.common.ui.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class is an extension of the ArrayList class, where the objects stored in the list are maintained in some order.
 * 
 */
public abstract class OrderedList extends ArrayList
{
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * To use this class, classes that extend this class must implement the isBefore() method to compare two elements.
     */
    public abstract boolean isBefore(Object o1, Object o2);
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Reverse the list in this OrderedList object.
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public void reverseList() 
    {    
        // The list is copied back to front and then reloaded in one pass. The reversed order no
        // longer follows isBefore, so a later add() can insert at an unexpected position.
        int s = size();
        ArrayList tmpList = new ArrayList();
    
        for (int i=s-1; i>=0; i--) {
            tmpList.add(get(i));
        }

        clear();
        // super.addAll bypasses this class's sorted addAll. Without it the elements would be
        // re-sorted, undoing the reversal.
        super.addAll(tmpList);
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Adds the object to the list.  Assumes that isBefore() has been fulfilled.
     * 
     * @param obj - The Object to be added to this OrderedList object
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public boolean add(Object obj) 
    {
        Iterator    it;
        Object      next;
        int         i = 0;
        
        // An empty list has nothing to compare against, so the object is appended directly.
        if (size() < 1) {
            return super.add(obj);
        }

        // The loop advances past every element that the new object is not before. It stops at the
        // first element e where isBefore(e, obj) holds, and i then points at that slot. If no such
        // element exists, i equals size() and the object is appended.
        for (it=super.iterator(), next=null; (it.hasNext()) && !isBefore(it.next(), obj); i++);
        
        super.add(i, obj);
        
        return true;
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Adds the specified collection objects to this Orderedlist, in order.
     * 
     * @param c -- Collection of objects to add to this OrderedList
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public boolean addAll(Collection c) 
    {
        // A null collection is ignored and reported as false, where the ArrayList version would
        // throw.
        if (c == null) {
            return false;
        }
        
        Iterator it = c.iterator();

        for(Object obj = null; it.hasNext(); ) 
        {
            obj = it.next();
            // Each element is placed one at a time through the ordered add, so the list stays
            // sorted whatever order the input has.
            this.add(obj);
        }

        return true;
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
    * Adds the specified collection of objects to this OrderedList, starting at a particular index into the specified collection.
    * 
    * @param startIndex -- The index of the specified collection to start adding objects to this OrderedList
    * @param c -- The collection of objects to add to this OrderedList
    */
    //-----------------------------------------------------------------------------------------------------------------------------
    public boolean addAll(int startIndex, Collection c) 
    {
        // If startIndex is at or past the end, nothing is added and false is returned. For
        // example, a 3-element collection with startIndex 3 gives false.
        if ( (c == null) || (c.size() <= startIndex) ) {
            return false;
        }

        Object[]    objects;
        // The collection is copied to an array first, so elements can be reached by index from any
        // Collection type.
        objects = c.toArray();

        for(int i = startIndex; i < c.size(); i++) {
            this.add(objects[i]);
        }

        return true;
    }
}
