package com.torvelia.mcafee.snowcap.ui.util;

import java.util.ArrayList;
import java.util.Iterator;

// This class is used to create String Arrays within scriptlet code in JSP:
//  String[] foo = stringArray.getAsArray()
// Elements can be added with stringArray.add("bar") and ultimately with a least 1 element 
// can be retrieved as a regular String array.
public class StringArray {
	
	/**
	 * Raw list, and every element is a String; get and getAsArray cast on that basis.
	 */
	private ArrayList m_strings;

	public StringArray() {
		// Starts empty, and getAsArray returns null until something is added.
		m_strings = new ArrayList();
	}
	
	public void add(String value) {
		// null is stored as given and later shows up as a null entry or the text null.
		m_strings.add(value);	
	}
	
	public void add(int value) {
		// Stored as its decimal text, for example 42 becomes "42".
		m_strings.add(Integer.toString(value));	
	}
	
	public void add(String[] value) {
		// Elements are appended in order; a null array throws NullPointerException.
		for (int i = 0; i < value.length; i++) {
			m_strings.add(value[i]);	
		}	
	}
	
	public String[] getAsArray() {
		// An empty list gives null, not a zero-length array, so callers must check for null.
		if (m_strings.size() < 1)
			return null;
		String[] ret = new String[m_strings.size()];
    int i = 0;          
    // Copies the elements in insertion order.
    for (Iterator it = m_strings.iterator(); it.hasNext(); i++) 
    	ret[i] = (String)it.next();
		return ret;			
	}
	
	/**
	 * Builds a JavaScript-style array literal, for example ["a","b"], and [] when empty. Quotes
	 * inside values are not escaped.
	 */
	public String getAsArrayDef() {
		StringBuffer result = new StringBuffer();
		result.append("[");
		for (int i = 0; i < m_strings.size(); i++) {
			// Every element is followed by a comma; the last one is removed below.
			result.append("\"").append(m_strings.get(i)).append("\",");
		}
		//  Drop the trailing comma, if any element was written.
		int comma = result.lastIndexOf(",");
		// lastIndexOf finds the separator after the last element, because that is always the final
		// character written.
		if (comma >= 0)
			result.replace(comma, comma+1, "");
		result.append("]");
		return result.toString();
	}

	public String get(int i) {
		return (String) m_strings.get(i);	
	}
	
	public int size() {
		return m_strings.size();	
	}
	
	public void clear() {
		m_strings.clear();
	}
	
	public String getLast() {
		// Throws IndexOutOfBoundsException when the list is empty.
		return (String) m_strings.get(m_strings.size() - 1);
	}
}
