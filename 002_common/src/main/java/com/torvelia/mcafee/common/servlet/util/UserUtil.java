package com.torvelia.mcafee.common.servlet.util;

import com.torvelia.mcafee.common.db.epo.EpoUser;
import com.torvelia.mcafee.common.util.LocaleName;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Utility methods for storing and looking up the EpoUser of a request.
 *
 */
public class UserUtil
{
	private static final Logger m_log = 
			Logger.getLogger(UserUtil.class);
	
	/**
	 * Constant giving the name of the request parameter that holds the session ID
	 * used to look up the user in the internal session mappings.
	 * The session ID is used for embedded cases where the standard http protocol
	 * header can't be used.
	 */
	public final static String SESSION_ID_PARAM  = "SESSIONID";
	
	/**
	 * Public static constant that holds the name that will be used to store
	 * user credentials in the session.
	 */
	public final static String USER_CREDENTIALS = "userCredentials";
	
	// Constant for the locale parameter.
	public final static String PARAM_LOCALE = "LanguageId";
	
	// Constant for the all-for-one embedded flag name and value.
	public final static String EMBEDDED_FLAG_NAME = "All_for_one";
	public final static String EMBEDDED_FLAG_VALUE = "One_for_all"; 
	
	/**
	 * 86400000 ms is 24 hours (24 * 60 * 60 * 1000). It is measured from the user's last
	 * communication, not from login, and embedded users are exempt from it.
	 */
	public final static long USER_TIMEOUT_PERIOD_IN_MILLIS = 86400000L;
	
	
	/**
	 * Determine if the current user is embedded or not from the session or the
	 * internal session mappings.
	 * 
	 * @param request The current HttpServletRequest.
	 * @return True if the current user is embedded, false otherwise.
	 */
	public static boolean isEmbedded(HttpServletRequest request) {
		EpoUser u = getEpoUser(request);
		if (u != null) {
			return u.getEmbedded();
		}
		return false;
	}
	/**
	 * Checks whether the user of the request is known and has not timed out. Embedded
	 * users never time out. On success the user's last communication time is refreshed.
	 * 
	 * @param request The current HttpServletRequest
	 * @return True if the user is authenticated, false otherwise.
	 */
	public static boolean isUserAuthenticated(HttpServletRequest request)
	{
		EpoUser u = getEpoUser(request);
		if (u != null) {
			long now = System.currentTimeMillis();
			long lastComm = u.getLastComm();
			// The comparison is strict, so a user idle for exactly 24 hours is rejected. Each
			// successful check moves lastComm forward, which makes the timeout sliding.
			if (u.getEmbedded() || now < lastComm + USER_TIMEOUT_PERIOD_IN_MILLIS) {
				u.setLastComm(now);
				return true;
			}
		}
		return false;
	}
	
	public static void saveEpoUser(EpoUser u, HttpServletRequest request) {
		// Set the user's language from the LanguageId parameter.
		String lang = request.getParameter(PARAM_LOCALE);
		String realLang = LocaleName.getLanguageForId(lang);
		m_log.debug("Setting user locale to: "+lang+", "+realLang);
		u.setLanguageId(realLang);
		
		String allForOne = request.getParameter(EMBEDDED_FLAG_NAME);
		boolean e = false;
		// Only an exact, case-sensitive "One_for_all" marks the user as embedded. A missing or
		// different value sets the flag to false, even if the user was embedded before.
		if (allForOne != null && allForOne.length() > 0 && allForOne.compareTo(EMBEDDED_FLAG_VALUE) == 0) {
			e = true;
		}
		u.setEmbedded(e);
		u.setLastComm(System.currentTimeMillis());
		// Any user already in the session is removed before the new one is stored under
		// USER_CREDENTIALS.
		clearEpoUser(request);
		request.getSession().setAttribute(USER_CREDENTIALS, u);
	}
	
	
	/**
	 * Clear the EpoUser information from the session.
	 * 
	 * @param request A HttpServletRequest that can be used to acquire an HttpSession.
	 */
	public static void clearEpoUser(HttpServletRequest request) {
		request.getSession().removeAttribute(USER_CREDENTIALS);
	}
	
	/**
	 * Returns the last communication passed off on the request,
	 * searching both the session and the request for the {@link #SESSION_ID_PARAM}
	 * the first one found will be used to determine the last communication time.
	 * 
	 * @param request the request which should be checked
	 * @return the last communication time, or null if no user was found
	 */
    public static Long getLastComm(HttpServletRequest request) {
    	EpoUser u = getEpoUser(request);
    	if (u != null) {
    		// Returning null rather than 0 lets callers tell "no user" apart from a real
    		// timestamp.
    		return new Long(u.getLastComm());
    	}
    	return null;
    }
	
	/**
	 * Get an EpoUser object from the session or the internal session cache. Checks
	 * "userCredentials" first, then "SESSIONID".
	 * 
	 * @param hsrequest The request, which is checked for sessions.
	 * @return The actual epo user obtained from the session data.
	 */
	public static EpoUser getEpoUser(HttpServletRequest hsrequest) 
	{
		EpoUser epo_user = null;
		m_log.debug("Getting EPO user...");
		
		/* Check first to see if the object is in the session. */
		m_log.debug("Looking in the session first.");
		// getSession() creates a session if none exists, so this lookup always has a session to
		// read. A user in the session takes precedence over any SESSIONID parameter.
		epo_user = (EpoUser) hsrequest.getSession().getAttribute(USER_CREDENTIALS);
		
		if (epo_user == null) {
			/* No user in the session, fall back to the session ID parameter. */
			m_log.debug("User was not found in the session, looking in the request for a session ID");
			String sessionID = (String) hsrequest.getParameter(SESSION_ID_PARAM);
			if (sessionID != null)
			{
				m_log.debug("Found "+SESSION_ID_PARAM+" in the request, checking internal mappings.");
				// The internal map is consulted only when the session holds no user and the
				// request carries SESSIONID. If either lookup fails, the result is null.
				epo_user = (EpoUser) EpoUser.getFromInternalSessionMap(sessionID);
				if (epo_user == null) {
					m_log.debug("No login information could be found in internal session mappings.");
				}
			}
			else
			{
				m_log.debug("No session ID was found in the request...");
			}
		} else {
			m_log.debug("Found user in session, returning.");
		}
		return epo_user;
	}	
	
	/**
	 * Determines the Locale for the user from the EpoUser object found by getEpoUser().
	 * @param hsrequest The current HttpServletRequest to use to make the EpoUser object available.
	 * @return A valid locale string or null.
	 */
	public static String getLanguageForUser(HttpServletRequest hsrequest)
	{
    	EpoUser u = null;
		String lang = null;
		u = getEpoUser(hsrequest);
		if (u != null) {
			m_log.debug("Getting the Locale for "+u.getUserName());
		}
		
		if (u != null) {
			lang = u.getLanguageId();
		}
		
		m_log.debug("Returning locale: "+lang);
		
		return lang;
	}
}
