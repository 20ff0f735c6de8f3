package com.torvelia.mcafee.snowcap.db.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse and create XML format locally
 */

public class XMLDock extends DefaultHandler implements Docks {

	/**
	 * With this constructor m_type stays null until SetExportType is called, and both Export and
	 * the type check in startElement read it.
	 */
	public XMLDock() {
		super();
	}
	
	public XMLDock(String type) {
		super();
		m_type = type;
	}

	public void SetExportType(String type) {
		m_type = type;
	}
	
	
    /** Write homemade XML format.
     *  XML is with top-level element topElement, with
     *  additional attributes including m_type and version,
     *  and with rowElement enclosing each row in database
     *  
     *  @param result The result set from the database command
     */
    public void Export(String actionVersion, ResultSet result, OutputStream out)
	throws IOException
    {

 	// Output shape: <SnowcapData type="m_type" schemaversion="actionVersion">, then one DBROW per
 	// row holding one element per column, named after the column and carrying its SQL type name.
 	try {
	    // Make sure data comes from right source and can be used
	    out.write("<?xml version=\"1.0\" encoding=\"".getBytes(encoding));
	    out.write(encoding.getBytes(encoding));
	    out.write("\" ?>\n".getBytes(encoding));
	    out.write(("<" + topElement).getBytes(encoding));
	    out.write(" type=\"".getBytes(encoding));
	    out.write(m_type.getBytes(encoding));
	    out.write("\"".getBytes(encoding));
	    out.write(" schemaversion=\"".getBytes(encoding));
	    out.write(actionVersion.getBytes(encoding));
	    out.write("\"".getBytes(encoding));
	    out.write((">\n").getBytes(encoding));

	    // An empty result set still produces a document with just the top element.
	    while(result.next()) {
		ResultSetMetaData metaData = result.getMetaData();
		out.write(("  <" + rowElement).getBytes(encoding));
		out.write((">\n").getBytes(encoding));

		String val;
		String type;
		for(int i = 1; i <= metaData.getColumnCount(); i++) {
		    type = metaData.getColumnTypeName(i);
		    
		    out.write("    <".getBytes(encoding));
		    out.write(metaData.getColumnName(i).getBytes(encoding));
		    out.write(" type=\"".getBytes(encoding));
		    out.write(type.getBytes(encoding));
		    out.write("\"".getBytes(encoding));
		    out.write((">").getBytes(encoding));
		    try {
		    	val = result.getString(i);
		    	if(val != null) {
		    		// BIT is printed as false / true
		    		if (type.equals("bit")) {
		    			// Boolean(String) is true only for "true", in any case; every other string
		    			// becomes 0.
		    			if (new Boolean(val))
		    				val = "1";
		    			else
		    				val = "0";
		    		}
		    		
				    // Replace the XML specials with escapes.
				    // &amp; has to come before the others.
				    val = val.replaceAll("&", "&amp;");
				    val = val.replaceAll("<", "&lt;");
				    val = val.replaceAll(">", "&gt;");
				    out.write(val.getBytes(encoding));
		    	} else {
		    		// SQL NULL is written as the literal text NULL.
		    		out.write("NULL".getBytes(encoding));
		    	}
		    }   catch (SQLException x) {
			// A column that fails to read is logged and left empty; its element is still closed
			// and the export carries on.
			x.printStackTrace();
		    }
		    out.write("</".getBytes(encoding));
		    out.write(metaData.getColumnName(i).getBytes(encoding));
		    out.write((">\n").getBytes(encoding));
		}

		out.write(("  </" + rowElement).getBytes(encoding));
		out.write((">\n\n").getBytes(encoding));
	    }
	}
	catch (SQLException x) {
	    throw new IOException(x.getMessage());
	}
	
	// These closing tags sit outside the try, so they are not written when an SQLException ends
	// the export.
	out.write(("</" + topElement).getBytes(encoding));
	out.write((">\n").getBytes(encoding));
    }


    /** Import parser used to parse the passed InputStream.
     * @param in - the InputStream to parse from
     * @return returns a MAP of values and make tag names into keys
     * @throws ParseException
     */
    public HashMap Import(InputStream in)
	throws IOException, ParseException
    {
		// The parser writes to m_parseRet
		m_parseRet = new HashMap();
		// Non-validating parse: no DTD check.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(false);
		SAXParser saxParser;
		try {
			// External entities are never resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParser = factory.newSAXParser();
			saxParser.parse(in, this);
		} catch (SAXException e) {
			// SAX errors, including the type mismatch thrown in startElement, become
			// ParseException at offset 0; any other failure becomes IOException.
			throw new ParseException(e.getMessage(), 0);
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	    
		// Top-element attributes other than type map to their string values. Every other element
		// name maps to a Vector of its texts in document order; two DBROWs each holding one mac
		// give "mac" mapped to two strings.
		return m_parseRet;
		
	}
    
    /* Methods to implement SAX parsing functionality.
     * m_parseRet is initialized in Import before parsing starts.
     */

    /** SAX parser interface method invoked when <element> 
     * is found in the stream being parsed.
     * @param uri use for namespace qualifying purposes.  empty string if no namespace
     * @param localName local name, empty string if no namespace
     * @param name qualified name of the element
     * @param attributes associated with the tag if any
     * @throws SAXException thrown when the type attribute of the top element doesn't match
     */
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		
		if (name.equals(topElement) || name.equals(rowElement)) {
			// top level element is checked, then thrown away
			// row element is thrown away
			if (name.equals(topElement)) {
				for(int i = 0; i < attributes.getLength(); i++) {
					String key = attributes.getQName(i);
					String value = attributes.getValue(i);
					if (key.equals("type")) {
						// If the type is not right, exception will terminate parsing
						if (! m_type.equalsIgnoreCase(value)) {
							throw new SAXException("Import data is not from " + m_type);
						}
					} else {
						m_parseRet.put(key, value);						
					}
				}
			}
		} else {
			// Hang on to the current element name
			m_curElement = name;
			// Reuse the collection already stored for this element, or start a new one
			m_curElementRet = (Vector)m_parseRet.get(m_curElement);
			// A new Vector enters the map only when endElement stores it.
			if(m_curElementRet == null) {
				m_curElementRet = new Vector();
			}
			// Text is gathered from here to the end tag because characters can arrive in several
			// chunks.
			m_elementString.setLength(0);
		}
		
	}

	/** SAX parser interface method invoked when </element>
	 * is found in the stream being parsed.
	 * 
	 */
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if (name.equals(topElement) || name.equals(rowElement)) {
			return;
		} else {
			String value = m_elementString.toString();
			// validateValue accepts only mac, exception, firstdetecttime and comments, so any
			// other element name stops the parse.
			if(!validateValue(value))throw new SAXException("Illegal value '" + value + " for key '" + m_curElement);  
			m_curElementRet.add(m_elementString.toString());
			m_parseRet.put(m_curElement, m_curElementRet);
		}
	}

	/**
	 * Validate imported fields only for selected columns
	 * 
	 */
	private boolean validateValue(String value) {
		// mac must be 12 hex digits; exception 1 or 0; firstdetecttime a four-digit year, then
		// two-digit date and time fields, then 1 to 3 fraction digits; comments may be any text.
		boolean ret = false;
		if(m_curElement.equalsIgnoreCase("mac")) {
			if(value.matches("[\\p{XDigit}]{12}")) ret = true;
		} else if(m_curElement.equalsIgnoreCase("exception")) {
			if(value.matches("[10]")) ret = true;
		} else if(m_curElement.equalsIgnoreCase("firstdetecttime")) {
			if(value.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{1,3}")) ret = true;
		} else if(m_curElement.equalsIgnoreCase("comments")) {
			// Allow this field to be any string due to length and content varaince
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Callback for characters found between start and end tags.  The characters
	 * are appended to the buffer of the current element.
	 */
	public void characters(char[] ch, int start, int length) {
		// Called any number of times per element, and the chunks are appended.
		m_elementString.append(ch, start, length);
	}
    
    // Name of the source of the data, written to and checked against the type attribute.

    private String m_type;


    // Homegrown XML format to be inserted into general table
	// One more level so there's always a top-level element
    private final static String topElement = "SnowcapData";
    private final static String rowElement = "DBROW";
    public static final String encoding = "UTF-8";

    
    /**
     * Collection to store parsed elements in during SAX parse.  Intended to be used locally
     * and loaded with parse element result when completed   
     */
    private HashMap m_parseRet;
    
    /**
     * Vector to hold a parsed result for the current element. 
     */
    private Vector m_curElementRet;
    
    /**
     * String name of the current element being parsed 
     */
    private String m_curElement;
    
    /**
     * Buffer to hold string during parse.  Used to pull interleaved data between starttag and
     * endTag and append it to itself before stoting in parseRet HASHMAP
     */
    private StringBuffer m_elementString = new StringBuffer(256);

}
