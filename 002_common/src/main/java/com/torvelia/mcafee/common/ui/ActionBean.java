package com.torvelia.mcafee.common.ui;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The <code>ActionBean</code> defines the contract that Action specific JavaBeans
 * will implement to provide standardized bean functionality which will be tied
 * to a Servlet or JSP page. Methods are included that will allow the object to
 * initialize itself (validate and take action), or give a next action to follow.
 * <p>
 * In addition, the {@link #setLanguageId} and {@link #getLanguageId} methods will be implemented.
 *
 */
public interface ActionBean {

	/**
	 * Sets a language ID which will be used for i18nalizing the JavaBean Action.
	 */
	public void setLanguageId(String langId);
	
	/**
	 * @return the language ID set in the JavaBean Action.
	 */
	public String getLanguageId();
	
	/**
	 * Called by the controller to initialize the bean (i.e., evaluate parameters, issue
	 * some action, etc.)
	 */
	public void initBean(HttpServletRequest request) throws Exception;
	
	/**
	 * Called by the controller in order to determine whether or not the JavaBeans Action parameters are valid.
	 * This can be set to return nothing at all, but is a good place to log problems with parameters.
	 * @return The url for the jsp to display if this method determines that the parameters are invalid, or null to ignore. 
	 */
	public String validate(HttpServletRequest request) throws Exception;
	
	/**
	 * Called by the controller to determine which page or servlet to access next. 
	 * @param request The current HttpServletRequest
	 * @param response The current HttpServletResponse to use in evaluating the action.
	 * @return The url for the jsp to render as part of the response.
	 */
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
