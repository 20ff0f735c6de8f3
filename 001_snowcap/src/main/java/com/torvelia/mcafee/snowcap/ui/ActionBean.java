/*
 * Declares the two steps of a UI action, validate then execute, both on the request.
 */
package com.torvelia.mcafee.snowcap.ui;

import javax.servlet.http.HttpServletRequest;

public interface ActionBean {
   String validate(HttpServletRequest request)
      throws Exception;
   String execute(HttpServletRequest request)
      throws Exception;
}
