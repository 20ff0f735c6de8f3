package com.torvelia.mcafee.snowcap.ui.unittests.util;

import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sample bean for ParamUtil: "one" and "two" are required positive integers and "optional" must be
 * a positive integer if present.
 */
class SimpleActionBean extends ActionBeanBase {

    public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        return null;
    }

    public String validate(HttpServletRequest request) throws Exception
    {
        String result = null;
        String p1 = request.getParameter("one");
        String p2 = request.getParameter("two");

        // A missing or empty required parameter is rejected before any numeric check runs.
        if( p1 == null || p1.length() < 1 || p2 == null || p2.length() < 1) {
            // Each rejection and each acceptance is counted on ParamUtilTest, so run totals can be
            // checked against expected counts.
            ParamUtilTest.addBad();
            return "BigBadError.jsp";
        }

        if( !SessionUtil.isIntegerGT(p1,0) || !SessionUtil.isIntegerGT(p2,0) ) {
            ParamUtilTest.addBad();
            return "SomeOtherError.jsp";
        }

        String p3 = request.getParameter( "optional" );

        // An empty "optional" is treated the same as an absent one and is accepted.
        if( p3 != null && p3.length() > 0  ) {
            if( !SessionUtil.isIntegerGT(p3,0) ) {
                ParamUtilTest.addBad();
                return "FailureNotOptional.jsp";
            }
        }

        ParamUtilTest.addGood();
        return result;
    }
}
