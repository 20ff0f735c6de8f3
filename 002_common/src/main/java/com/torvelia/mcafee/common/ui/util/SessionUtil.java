package com.torvelia.mcafee.common.ui.util;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.MissingParameterException;
import com.torvelia.mcafee.common.util.Resource;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Static helpers for validating request parameters and for reading and writing request and session
 * attributes; every session accessor requires an existing session and never creates one.
 */
public class SessionUtil {

	public static final boolean isInteger(String i) {
		if (i == null || i.length() < 1)
			return false;

		boolean valid = false;

		// The pattern alone would accept a lone "-", and it cannot reject values outside int
		// range, so the parse below decides in both cases: "-" and "2147483648" both end up false.
		if (Pattern.matches("^-?\\d*$", i)) {
			valid = true;
		}

		try {
			Integer.parseInt(i);
		} catch (NumberFormatException e) {
			valid = false;
		}

		return valid;
	}

	public static final boolean isLong(String i) {
		if (i == null || i.length() < 1)
			return false;

		boolean valid = false;

		// As in isInteger, the parse is what rejects "-" and values outside long range such as
		// "9223372036854775808".
		if (Pattern.matches("^-?\\d*$", i)) {
			valid = true;
		}

		try {
			Long.parseLong(i);
		} catch (NumberFormatException e) {
			valid = false;
		}

		return valid;
	}

	/**
	 * All the comparison helpers return false when the string is not a valid number, so false does
	 * not mean the comparison failed; isLongNE("abc", 5) is false, not true.
	 */
	public static final boolean isLongNE(String a, long b) {
		if (!isLong(a))
			return false;
		else
			return Long.parseLong(a) != b;
	}

	public static final boolean isIntegerNE(String a, int b) {
		if (!isInteger(a))
			return false;
		else
			return Integer.parseInt(a) != b;
	}

	public static final boolean isLongGT(String a, long b) {
		if (!isLong(a))
			return false;
		else
			return Long.parseLong(a) > b;
	}

	public static final boolean isIntegerGT(String a, int b) {
		if (!isInteger(a))
			return false;
		else
			return Integer.parseInt(a) > b;
	}

	public static final boolean isLongLE(String a, long b) {
		if (!isLong(a))
			return false;
		else
			return Long.parseLong(a) <= b;
	}

	public static final boolean isIntegerLE(String a, int b) {
		if (!isInteger(a))
			return false;
		else
			return Integer.parseInt(a) <= b;
	}

	public static final boolean isNonEmptyString(String i) {
		if (i == null || i.length() < 1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The pattern is a regular expression matched with find, so it can match anywhere in a
	 * parameter name unless it is anchored with "^". The loop stops at the first match.
	 */
	public static final boolean atLeastOneStartsWith(
			HttpServletRequest request, String pattern) {
		boolean found = false;

		Enumeration e = request.getParameterNames();
		Pattern p = Pattern.compile(pattern);
		while (!found && e.hasMoreElements()) {
			Matcher m = p.matcher((String) e.nextElement());
			if (m.find())
				found = true;
		}

		return found;
	}

	/**
	 * Throws NullPointerException on null input. The match is case sensitive, so "True" returns
	 * false.
	 */
	public static final boolean isTrueOrFalse(String i) {
		if (i.compareTo("true") == 0 || i.compareTo("false") == 0)
			return true;
		else
			return false;
	}

	/**
	 * True only when the text after the first match is an integer. With pattern "^row", "row12"
	 * matches, while "row" and "rowx" do not, because an empty remainder fails isInteger.
	 */
	public static final boolean atLeastOneIntStartsWith(
			HttpServletRequest request, String pattern) {
		boolean found = false;

		Enumeration e = request.getParameterNames();
		String paramName = null;
		Pattern p = Pattern.compile(pattern);
		while (e.hasMoreElements()) {
			paramName = (String) e.nextElement();
			Matcher m = p.matcher(paramName);
			if (m.find()
					&& SessionUtil.isInteger(paramName.substring(m.end(),
							paramName.length()))) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Names must start with the filter exactly, and the filter is cut off to form the key, so with
	 * filter "f_" the parameter "f_name=x" becomes key "name". An empty filter takes every
	 * parameter. Only the first value of a multi-valued parameter is kept.
	 */
	public static final OrderedKeyValueList getOrderedKVList(String filter,
			HttpServletRequest request) throws Exception {

		OrderedKeyValueList kvList = new OrderedKeyValueList();

		Enumeration requestNames = request.getParameterNames();

		String paramAttribute = null;
		while (requestNames.hasMoreElements()) {

			// get the next attribute name
			paramAttribute = (String) requestNames.nextElement();

			// we want only those request attributes that have a name which
			// begins with the filter prefix
			if (paramAttribute.indexOf(filter) == 0) {
				kvList.add(paramAttribute.substring(filter.length()),
						request.getParameter(paramAttribute));
			}
		}
		return kvList;
	}

	/*
	 * Sets the scroll position in the request in order to allow for a scroll
	 * box which maintains it scroll Y position across page refreshes
	 */
	public static final void setScrollY(HttpServletRequest request) {
		String scrollY = request.getParameter("scrollY");
		if (scrollY != null && scrollY.length() > 0)
			request.setAttribute("scrollY", scrollY);
	}

	/*
	 * Prepares the parameters in the request to allow for automatic page
	 * refresh
	 */
	public static final void setAutoRefreshParams(HttpServletRequest request,
			long delay, int activateNow) {
		request.setAttribute("autoRefreshPeriod", Long.toString(delay));
		request.setAttribute("autoRefreshActivated",
				Integer.toString(activateNow));
	}

	/*
	 * For UI's operating with a filter, this method sets up the string which
	 * will describe the state of the filter
	 */
	public static final void setCustomFilterDisplayString(
			HttpServletRequest request, String filterString, String language) {
		// Assertions are off by default at run time, so a null request usually fails later, on
		// setAttribute, not here.
		assert request != null;

		String dispString = Resource.getString(
				"jsputil_filter_define_filter", language);
		// Any non-empty filter text selects the "custom" label. Null or "" keeps the "define"
		// label.
		if (filterString != null && filterString.length() > 0)
			dispString = Resource.getString("jsputil_filter_custom_filter",
					language);

		request.setAttribute("filterDisabled", dispString);
	}

	public static final PaginationState getOnlyPaginationMgr(String prefix,
			HttpServletRequest request) {
		// Returns null when the session has no attribute under the prefix. request.getSession()
		// creates a session if none exists.
		assert prefix != null;
		PaginationState pMgr = (PaginationState) request.getSession()
				.getAttribute(prefix);
		return pMgr;
	}

	public static final void setActionTakenPageAttr(
			HttpServletRequest request, String titleResource,
			String descResource, String returnAction) {
		setActionTakenPageAttr(request, titleResource, descResource,
				returnAction, null);
	}

	public static final void setActionTakenPageAttr(
			HttpServletRequest request, String titleResource,
			String descResource, String returnAction, LinkedList params) {

		request.setAttribute("actiontakentitle", titleResource);
		request.setAttribute("actiontakendesc", descResource);
		request.setAttribute("returnaction", returnAction);
		request.setAttribute("returnRequestParams", params);
	}

	public static final String infoPage(HttpServletRequest request, String title,
			String body) {
		request.setAttribute("infotext", body);
		request.setAttribute("infotitle", title);

		return "info.jsp";
	}

	/*
	 * Remember result of user clicked button in the session and expose it
	 * as a request attribute.
	 * 
	 * This function also remembers result after jsp refresh.
	 */
	public static void handleButtonState(HttpServletRequest request, String name)
			throws MissingParameterException {

		// An empty parameter is treated as absent, so it never overwrites an earlier choice; the
		// stored value survives a page refresh that omits the parameter.
		String value = request.getParameter(name);
		if (value != null && value.length() > 0) {
			SessionUtil.setSessionAttribute(request, name, value);
		}

		if (SessionUtil.sessionAttributeExists(request, name)) {
			request
					.setAttribute(name, SessionUtil.getSessionAttribute(
							request, name));
		}
	}

	/***************************************************************************
	 * Reads attribute from the user's session
	 * 
	 * @param request
	 *            an HttpServeletRequest object
	 * @param key
	 *            used to read the attribute
	 * @return the Object read from the session
	 * @throws MissingParameterException
	 *             if no session or no session attribute is found
	 */
	public static final Object getSessionAttribute(
			HttpServletRequest request, String key)
			throws MissingParameterException {
		// A stored null and an absent key are indistinguishable here; both throw.
		Object sessionVal = getSession(request).getAttribute(key);
		if (sessionVal == null) {
			throw new MissingParameterException(Resource
					.formatString("sessionutil_template_missing_session_param",
							key, UserUtil.getLanguageForUser(request)));
		} else {
			return sessionVal;
		}
	}

	/**
	 * Sets an attribute for the user's session
	 * 
	 * @param request
	 *            the Http request object
	 * @param key
	 *            to reference the value
	 * @param value
	 *            object to be kept in session
	 * @throws MissingParameterException
	 *             if no session exists
	 */
	public static final void setSessionAttribute(
			HttpServletRequest request, String key, Object value)
			throws MissingParameterException {
		getSession(request).setAttribute(key, value);
	}

	/**
	 * Removes an attribute in the user's session
	 * 
	 * @param request
	 *            the Http request object
	 * @param attributeName
	 *            of attribute to remove
	 * @throws MissingParameterException
	 *             if no session exists
	 */
	public static final void removeSessionAttribute(
			HttpServletRequest request, String attributeName)
			throws MissingParameterException {
		getSession(request).removeAttribute(attributeName);
	}

	/**
	 * Checks to see if a session attribute exists
	 * 
	 * @param request
	 *            the Http Request object
	 * @param keyName
	 *            of the attribute
	 * @return whether or not key exists
	 * @throws MissingParameterException
	 *             if no session exists
	 */
	public static final boolean sessionAttributeExists(
			HttpServletRequest request, String keyName)
			throws MissingParameterException {
		return (getSession(request).getAttribute(keyName) != null);
	}

	/**
	 * Gets a parameter from the request
	 * 
	 * @param request
	 *            Http Request object
	 * @param paramName
	 *            name of the parameter
	 * @return String representing the parameter
	 * @throws MissingParameterException
	 *             if not found
	 */
	public static final String getRequestParameter(
			HttpServletRequest request, String paramName)
			throws MissingParameterException {
		// An empty string is returned as is; only a missing parameter throws.
		String rVal = request.getParameter(paramName);
		if (rVal == null)
			throw new MissingParameterException(Resource
					.formatString("sessionutil_template_mssiing_request_param",
							paramName, UserUtil.getLanguageForUser(request)));
		else
			return rVal;

	}

	/**
	 * Gets an int paramater from the request
	 * 
	 * @param request
	 *            Http Request object
	 * @param paramName
	 *            name of the parameter
	 * @return the int representing the parameter
	 * @throws MissingParameterException
	 *             if not found
	 * @throws InvalidParameterException
	 *             if not an int
	 */
	public static final int getRequestParameterInt(
			HttpServletRequest request, String paramName)
			throws MissingParameterException, InvalidParameterException {
		int retVal = -1;

		try {
			String val = SessionUtil.getRequestParameter(request, paramName);
			// A value outside int range or with surrounding spaces also throws
			// InvalidParameterException. The initial -1 is never returned.
			retVal = Integer.parseInt(val);
		} catch (NumberFormatException nfe) {
			throw new InvalidParameterException(paramName);
		}

		return retVal;
	}

	public static Map getPropMap() {

		return null;
	}

	private static String parseActionFromUrl(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	// ***********************************************************************************
	// Method: getSession
	//
	// Description: Gets the HttpSession object from the request
	//
	// Inputs:
	// request - An HttpServletRequest object for the current request +
	// session
	//
	// Outputs:
	// HttpSession object for the request
	//
	// Exceptions:
	// MissingParameterException - session does not exist
	//
	// ***********************************************************************************
	private static HttpSession getSession(HttpServletRequest request)
			throws MissingParameterException {
		// false keeps this from creating a session, so every caller throws
		// MissingParameterException when the user has none.
		HttpSession session = request.getSession(false);

		if (session == null) {
			throw new MissingParameterException(Resource.getString(
					"sessionutil_session", UserUtil.getLanguageForUser(request)));
		}
		return session;
	}

}
