/*
 * Prepares the add-response page. parameter_ is set to addresponse.do only when no earlier step
 * set it. execute then builds the action definitions for the user's language and stores the
 * condition parameter list, the operator list and the condition select HTML as request attributes
 * for addresponse.jsp. validate always returns null.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayAddResponseBean extends ActionBeanBase {

    public String validate(HttpServletRequest request) throws Exception {
        return null;
    }

    public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // An existing value is kept, so only requests arriving without parameter_ get
        // addresponse.do.
        if (request.getAttribute("parameter_") == null) {
            request.setAttribute("parameter_", "addresponse.do");
        }
        String language = UserUtil.getLanguageForUser(request);
        // The actions are built for the language before the condition lists and select HTML are
        // read from ActionUtil.
        ActionUtil.buildActions(language);
        request.setAttribute("conditionValuesDef", ActionUtil.getClientConditionParamList());
        request.setAttribute("conditionOperatorsDef", ActionUtil.getClientConditionOperatorList(language));
        request.setAttribute("conditionSelectHTML", ActionUtil.getConditionSelectHtml(null, language));
        return "addresponse.jsp";
    }


}
