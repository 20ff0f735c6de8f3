package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.SchemaVersionException;
import com.torvelia.mcafee.snowcap.db.io.Docks;
import com.torvelia.mcafee.snowcap.db.io.ExceptionsShip;
import com.torvelia.mcafee.snowcap.db.io.Shipping;
import com.torvelia.mcafee.snowcap.db.io.XMLDock;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * Bean exposing database import/export actions
 */
public class DBIOActionBean extends ActionBeanBase
{
	private static final Logger m_log = Logger.getLogger(DBIOActionBean.class);

	private Shipping m_ship;
	private Docks m_dock;

	// location confirmation page goes to when done importing data
	private String m_nextPage = "displayuiconfig.do";

	// request parameter names
	private final String m_typeParam = "type";			// Shipping, e.g. "exceptions"
	private final String m_formatParam = "format"; 		// Docks, e.g. "xml"
	private final String m_importFileParam = "importFile";
	private final String m_actionParam = "action";

	// store the input parameters here
	HashMap m_paramMap = new HashMap();

	/**
	 * Appended after every line read from a multipart body, so section text carries the platform
	 * line ending. parseParameters splits on "\n" and trims, so a trailing '\r' from a CRLF
	 * platform is dropped.
	 */
	private static final String CRLF = System.getProperty("line.separator");

	/*
	 * Obtain the Dock implementation to use from the request
	 */
	private Docks getDockFromRequest(String locale) throws ClassNotFoundException
	{
		Docks dock = null;

		// Get the format of the data
		String format = ((String[])m_paramMap.get(m_formatParam))[0];
		// This only catches a null array entry. A missing "format" parameter makes the map lookup
		// return null, and the cast and index throw before this test.
		if(format == null)
			throw new NullPointerException(Resource.getString("dbioactionbean_format_error", locale));

		// Instantiate a Dock to handle reading data
		if(format.equalsIgnoreCase("xml"))
		{
			m_log.debug("XML format known, creating an XMLDock");
			dock = new XMLDock();
		}
		else
			throw new ClassNotFoundException(Resource.formatString("dbioactionbean_template_unknown_format", format, locale));

		return dock;
	}

	/*
	 * Obtain the Shipment implementation to use from the request
	 */
	Shipping getShipFromRequest(String locale) throws ParseException, ClassNotFoundException
	{
		Shipping ship = null;

		// Read the type of data to ship
		String type = ((String[])m_paramMap.get(m_typeParam))[0];

		// instantiate an appropriate Shipping object
		if(type == null)
			throw new NullPointerException(Resource.getString("dbioactionbean_no_param_type", locale));
		if(type.equalsIgnoreCase("exceptions"))
		{
			m_log.debug("Exception type known, creating and ExceptionsShip");
			ship = new ExceptionsShip();
		}
		else
			throw new ClassNotFoundException(Resource.formatString("dbioactionbean_template_unsupported_type", type, locale));

		return ship;
	}

	/*
	 * Searches the given HTTP post String and extracts named parameters. Each
	 * named parameter along with its value is added to m_paramMap
	 */
	private void parseParameters(String postVal, String locale) throws ParseException, IOException
	{
		String searchString = "form-data;";
		String paramName = null;
		String value = null;

		// Cuts the section at the first line that starts with two dashes, taken to be the next
		// boundary (browsers differ in how many dashes lead it). A value holding such a line is
		// truncated at that point.
		String delimiter = "\n--";

		// strip off any paramters that follow this one
		int index = postVal.indexOf(delimiter);
		if(index != -1)
			postVal = postVal.substring(0, index);

		// strip off all headers that precede this data
		index = postVal.indexOf(searchString);
		if(index == -1)
			throw new ParseException(Resource.getString("dbioactionbean_parse_post_error", locale), 0);
		// +1 to skip the character directly after form-data;
		postVal = postVal.substring(index + searchString.length() + 1).trim();

		// break the original request into lines
		String[] lines = postVal.split("\n", 2);

		// parse and break the parameter line
		String[] ops = lines[0].split(";");
		for(int j = 0; j < ops.length; j++)
		{
			// Each attribute is expected as key="value". A piece with no '=' leaves av with one
			// element, and av[1] throws.
			String[] av = ops[j].split("=", 2);

			// Clean up the value
			BufferedReader reader = new BufferedReader(new StringReader(av[1]));
			String line = reader.readLine();
			// Strips the surrounding quotes. For name="type" this gives type. An attribute value
			// shorter than two characters throws.
			String val = line.substring(1, line.length() - 1);

			// The name attribute only labels the part. Every other attribute, such as filename, is
			// stored under its own key.
			if(av[0].equals("name"))
			{
				paramName = val;
				continue;
			}
			m_log.debug("Found param: " + av[0] + ", and val: " + val);
			String[] value1 = new String[1];
			value1[0] = val;
			m_paramMap.put(av[0], value1);
		}

		// gather the value (if there is one)
		BufferedReader reader = new BufferedReader(new StringReader(lines[1]));
		StringBuffer buffer = new StringBuffer();

		String line;
		// wind to first line after blank
		while((line = reader.readLine()) != null)
			if(line.length() == 0)
				break;
		// gather the remaining lines
		while((line = reader.readLine()) != null)
			buffer.append(line + "\n");

		value = buffer.toString().trim();

		// save the real value of this parameter
		String[] value1 = new String[1];
		value1[0] = value;
		// If the section had no name attribute, paramName is still null and the value is stored
		// under a null key, which HashMap allows.
		m_paramMap.put(paramName, value1);
	}

	/*
	 * Analyze the request and figure out which parameters it contains
	 */
	public String validate(HttpServletRequest request) throws Exception
	{
		String locale = UserUtil.getLanguageForUser(request);

		m_log.debug("Validating request.");

		// get the args to this action
		String reqHeader = request.getContentType();
		m_log.debug("Content-type is: " + reqHeader);

		// if the request is encoded as multipart... parse out all of the parameters
		if(reqHeader.indexOf("multipart/form-data") != -1)
		{
			m_log.debug("Request is encoded as multiplart/form-data");

			// read in all of the request data
			StringBuffer buffer = new StringBuffer();
			BufferedReader reader = new BufferedReader(request.getReader());

			String lineIn;
			while((lineIn = reader.readLine()) != null)
			{
				buffer.append(lineIn);
				buffer.append(CRLF);
			}
			m_log.debug("Received data:" + buffer);

			// parse out all data...
			String param_slice = scrollToNextSection(buffer.toString());

			String toParse;
			// Each slice starts just after a "Content-Disposition:" mark and runs to the end of
			// the body. The loop walks the parts in the order they appear.
			while(param_slice != null)
			{
				String next = scrollToNextSection(param_slice);
				if(next != null)
					// need to strip off anything from the next section... back up
					// enough to hit the boundary
					toParse = param_slice.substring(0, param_slice.indexOf("\n--"));
				else
					toParse = param_slice;
				
				this.parseParameters(toParse, locale);
				param_slice = next;
			}
		}
		else // not encoded... simply pull the parameters directly out of the request
		{
			m_log.debug("Request is not encoded... gathering all parameters directly.");
			// getParameterMap holds String[] values, the same shape parseParameters stores. Later
			// code always reads element [0].
			m_paramMap.putAll(request.getParameterMap());
		}

		if(m_log.isDebugEnabled())
		{
			m_log.debug("Received data:");
			Set set = m_paramMap.entrySet();
			Iterator it = set.iterator();
			while(it.hasNext())
			{
				Map.Entry me = (Map.Entry)it.next();
				m_log.debug("KEY: " + me.getKey());
				m_log.debug("VALUE: " + ((String[])me.getValue())[0]);
			}
		}

		// happy with the parameters, instantiate the objects expected as a result
		// of the action
		this.m_ship = this.getShipFromRequest(UserUtil.getLanguageForUser(request));
		m_dock = this.getDockFromRequest(locale);

		return (null);
	}

	/*
	 * Searches the given String for a Content-Disposition mark which signifies
	 * the next set of parameters
	 */
	public String scrollToNextSection(String buffer) throws IOException
	{
		String searchString = "Content-Disposition:";
		// scroll through the data till the first section is hit
		int ptr = buffer.indexOf(searchString);
		if(ptr != -1)
		{
			// The +1 skips the space after the colon. The returned slice still holds every later
			// section, so the caller finds the next one by calling this again.
			return buffer.substring(ptr + searchString.length() + 1, buffer.length());
		}

		return null;
	}

	/*
	 * Performs an import to the database using the appropriate Shipping and Dock objects
	 */
	private void doImport(String locale) throws IOException, SQLException, ParseException, SchemaVersionException
	{
		// pull out the data import string
		String impData = ((String[])m_paramMap.get(m_importFileParam))[0];
		// A missing importFile parameter fails on the map lookup, not here. This test only rejects
		// an empty or null value.
		if(impData == null)
			throw new IOException(Resource.getString("dbioactionbean_empty_import_data", locale));
		if(impData.length() == 0)
			throw new IOException(Resource.getString("dbioactionbean_empty_import_data", locale));

		m_log.debug("Received the following document for import: " + CRLF + impData);

		// perform the import
		m_log.debug("Importing data.");
		// getBytes uses the platform default charset.
		this.m_ship.Import(new ByteArrayInputStream(impData.getBytes()), m_dock);
	}


	/*
	 * Exports from the database using the appropriate Shipping and Dock objects.
	 */
	private String doExport(HttpServletResponse response) throws IOException, SQLException
	{
		m_log.info("Responding to an export request.");

		// get the data to export
		m_log.debug("Exporting data.");
		// Clears any buffered output and headers before the file body is written.
		response.reset();
		ByteArrayOutputStream os = new ByteArrayOutputStream(4090);

		this.m_ship.Export(os, this.m_dock);

		m_log.debug("Exporting the following data: " + CRLF + os.toString());

		// send the xml to the requestor as an attachment
		response.setContentType("text/xml");
		// The download file name is built as type.format, for example exceptions.xml.
		String cd = "attachment;filename=" + ((String[])m_paramMap.get(m_typeParam))[0] + "." +
				((String[])m_paramMap.get(m_formatParam))[0];
		m_log.debug("Content-disposition: " + cd);
		response.setHeader("Content-disposition", cd);
		// The declared length ends the download at the file, whatever the page after it writes.
		response.setContentLength(os.size());
		response.getOutputStream().write(os.toByteArray());

		response.flushBuffer();
		return null;
	}

	/*
	 * Performs the action as defined in the request
	 */
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String locale = UserUtil.getLanguageForUser(request);
		String header = "";
		String msg = "";
		String nextPage = "actiontaken.jsp";

		// tell the DOCK what type of data it's passing back
		m_dock.SetExportType(m_ship.getExportType());

		// read in the action we should perform (import or export)
		String action = ((String[])m_paramMap.get(m_actionParam))[0];

		try
		{
			// Any action value other than "import" is treated as an export. A missing action
			// parameter throws before the try.
			if(action.equals("import"))
			{
				// call import function
				this.doImport(locale);

				msg = Resource.getString("dbioactionbean_successful_import", locale);
				header = Resource.getJspString("jsputil_action_taken_confirmation", locale);
			}
			else
			{
				// After a successful export the body has already been written and flushed. Only
				// the next page changes; the header and message stay empty.
				this.doExport(response);
				nextPage = "ui_config.jsp";
			}
		}
		catch(ParseException pe)
		{
			header = Resource.getJspString("jsputil_action_failed", locale);
			msg = Resource.getString("dbioactionbean_parse_failed", locale);
			m_log.log(Priority.ERROR, pe, pe);
		}
		catch(IOException ie)
		{
			header = Resource.getJspString("jsputil_action_failed", locale);
			msg = Resource.formatString("dbioactionbean_io_failed", ie.getMessage(), locale);
			m_log.log(Priority.ERROR, ie, ie);
		}
		catch(SQLException se)
		{
			header = Resource.getJspString("jsputil_action_failed", locale);
			msg = Resource.formatString("dbioactionbean_sql_failed", se.getMessage(), locale);
			m_log.log(Priority.ERROR, se, se);
		}

		// set global UI attributes

		SessionUtil.setActionTakenPageAttr(request, header, msg, this.m_nextPage);
		return (nextPage);
	}

	/**
	 * Runs the multipart parsing loop from validate against a local file named test.out and prints
	 * the map. Values print as array references.
	 */
	public static void main(String[] s)
	{
		try
		{
			StringBuffer buffer = new StringBuffer();
			FileReader reader = new FileReader("test.out");
			BufferedReader r = new BufferedReader(reader);
			String lineIn;
			while((lineIn = r.readLine()) != null)
				buffer.append(lineIn + CRLF);
			
			DBIOActionBean uploadObj = new DBIOActionBean();
			
			String param_slice = uploadObj.scrollToNextSection(buffer.toString());
			
			String toParse;
			while(param_slice != null)
			{
				String next = uploadObj.scrollToNextSection(param_slice);
				if(next != null)
					toParse = param_slice.substring(0, param_slice.indexOf("--------"));
				else
					toParse = param_slice;
				
				uploadObj.parseParameters(toParse, null);
				// strip down to just the next param
				param_slice = next;
			}			
			
			System.out.println("Received data:");
			Set set = uploadObj.m_paramMap.entrySet();
			Iterator it = set.iterator();
			while(it.hasNext())
			{
				Map.Entry me = (Map.Entry)it.next();
				System.out.println("KEY: " + me.getKey());
				System.out.println("VALUE: " + me.getValue());	
				System.out.println();	
			}					
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
