package com.torvelia.mcafee.common.ui;

import com.torvelia.mcafee.common.db.epo.EpoUser;
import com.torvelia.mcafee.common.servlet.util.UserUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * This base class is intended to provide support for the initBean() method - namely, setting instance variables
 * of this class using the simple name/value pair that comes off the HttpServletRequest. To this
 * end, this class contains the interface method implementation for setLanguageId(), as this method is 
 * always expected to exist in cases where initBean is used.
 *
 */
public abstract class ActionBeanBase implements ActionBean
{
	private static final Logger m_log = 
			Logger.getLogger(ActionBeanBase.class);
	protected String m_lang = null;
	protected EpoUser m_user = null;
	
	public void  setLanguageId(String lang) {
		m_lang = lang;
	}
	
	public String getLanguageId() {
		return m_lang;
	}
	
	public void setEpoUser(EpoUser user) {
		m_user = user;
	}
	
	public EpoUser getEpoUser() {
		return m_user;
	}
	
	
	/**
	 * This class implements the initBean framework for standard beans, i.e., beans
	 * that do not do any kind of error checking but simply map parameters to bean
	 * properties.  See the static initBean method for details.
	 */
	public void initBean(HttpServletRequest request) throws Exception {
		// With no user, m_lang keeps its previous value. The static initBean below sets it again
		// through setLanguageId.
		m_user = UserUtil.getEpoUser(request);
		if (m_user != null) {
			m_lang = m_user.getLanguageId();
		}
		initBean(request,this);
	}
	
	/**
	 * This method provides a means to set the variables of a JavaBean that
	 * has method prefixes set#parameterName (or get#, for return references)
	 * where # is the parameter name in a servlet input request. The getters are used
	 * to determine the type of the property.
	 * <p>
	 * The value is converted by calling a constructor of the property type that takes
	 * a single String. The primitive types int, boolean and long are mapped to their
	 * wrapper classes for this. Values are trimmed unless trimming leaves nothing.
	 * 
	 * @param request The HttpServletRequest that issued the Action.
	 * @param in The JavaBeans bean that is to be evaluated.
	 * @throws Exception Handle with care.
	 */
	public static void initBean(HttpServletRequest request, Object in) throws Exception {
		
		Class in_class = in.getClass();
	    
		// Get the parameter names from the request. Note that these aren't guaranteed
		// to be in any particular order.
		Enumeration e = request.getParameterNames();
		// Get the methods in the input class.
		Method[] all_methods = in_class.getMethods();	
		
		// Check the language ID.
		Method setLang = null;
		// getMethod throws rather than returning null when there is no setLanguageId(String). That
		// exception, and any failure from the lookup or the invoke, is swallowed so that such
		// beans are still populated. The language passed may be null.
		try{ 
			 // Try to get the setLanguageId to see if it exists.			
			 setLang = in.getClass().getMethod("setLanguageId",new Class[]{String.class});
			 if(setLang != null) {
				 String lang = UserUtil.getLanguageForUser(request);
				 m_log.debug("Setting the language for this bean to: "+lang);
				 setLang.invoke(in,new Object[]{lang});
			 }
		} catch(Exception ee) {
			// The bean has no usable language setter; ignore.
		}
		
		
		while(e.hasMoreElements()) {
			// Get the name of the setter/getter to match, if it exists.
			Method set_method = null;
			Method get_method = null;
			
			String param_name = (String) e.nextElement();
			String[] vals = request.getParameterValues(param_name);
			// Only the first value is tested. A parameter whose first value is empty is skipped
			// entirely, even if later values are not.
			if (vals[0].length() > 0) // No zero-length values
			{
				if (m_log.isDebugEnabled()) {
					// Values of a parameter named "password", in any case, are kept out of the
					// debug log.
					if (!param_name.equalsIgnoreCase("password")) {
						m_log.debug("Setting value(s) for parameter: " + 
								param_name + "   val[0]:" + vals[0] + "  #:" + vals.length);
					}
				}
				boolean foundGet = false;
				boolean foundSet = false;
				for (int i = 0; i < all_methods.length; i++) {
					String set_by_name = "set" + param_name;
					String get_by_name = "get" + param_name;
					// Names match case-insensitively, so parameter "username" binds to
					// setUserName. With several matching overloads, the first one in getMethods()
					// order is used, and that order is unspecified.
					if (all_methods[i].getName().equalsIgnoreCase(set_by_name)) {
						m_log.debug("Found setter method: "+all_methods[i].getName());
						set_method = all_methods[i];
						foundSet = true;
					}
					if (all_methods[i].getName().equalsIgnoreCase(get_by_name)) {
						m_log.debug("Found getter method: "+all_methods[i].getName());
						get_method = all_methods[i];
						foundGet = true;
					}
					if (foundGet && foundSet) {
						break;
					}
				}
				
				// A parameter is ignored unless the bean has both a getter and a setter for it.
				if (set_method != null && get_method != null) {
					// Call the setter once for each value, converting it to the
					// getter's return type.
					for (int i = 0; i < vals.length; i++) {
						// Primitive return types are replaced by their wrapper classes,
						// which have a String constructor.
						Class return_type = get_method.getReturnType();
						// Other primitive types are left as they are. Primitives have no
						// constructors, so getConstructor throws for them and ends the whole
						// initBean.
						if (return_type.isPrimitive()) {
							if (return_type == int.class) {
								return_type = Integer.class;
							} else if (return_type == boolean.class) {
								return_type = Boolean.class;
							} else if (return_type == long.class) {
								return_type = Long.class;
							}
						}
						
						Class[] get_args = new Class[1];
						get_args[0] = String.class;
						Constructor c_string = return_type.getConstructor(get_args);
						
						Object[] string_arg = new Object[1];
						// " 42 " becomes "42". "   " trims to nothing, so the untrimmed "   " is
						// passed to the constructor instead.
						String tmp = vals[i].trim();
						if (tmp.length() != 0) {
							string_arg[0] = tmp;
						} else {
							string_arg[0] = vals[i];
						}
						
						Object[] set_args = new Object[1];
						// Use the ctor to invoke the creation of a new object
						// to set as the argument.
						set_args[0] = c_string.newInstance(string_arg);
						
						m_log.debug("Invoking the setter method.");
						// A parameter with several values calls the setter once per value, in
						// request order. For a plain setter the last value wins.
						set_method.invoke(in, set_args);
					}
				}
			}
		} // Done checking parameters.
		
	}
}
