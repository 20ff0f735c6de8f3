/*
 * Checks ParamUtil by pairing it with beans whose verdicts are known. SimpleActionBean counts each
 * accept and refusal in static counters, so a test can compare that tally with the requests
 * ParamUtil generated. The project beans are run only to see doTests complete, and the last test
 * declares a wrong expectation to see doTests throw with the offending request in its message.
 */
package com.torvelia.mcafee.snowcap.ui.unittests.util;

import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.DeleteCmdBean;
import com.torvelia.mcafee.snowcap.ui.DeleteContactBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.TestCase;

/**
 * Bean parameter validation, driven by ParamUtil through every combination of good, bad and
 * absent values.
 */
public class ParamUtilTest extends TestCase
{
    /**
     * Static because SimpleActionBean reports through static calls; the counters outlive a test,
     * so the test that reads them resets them first.
     */
    private static int m_good = 0;
    private static int m_bad = 0;

    static void addGood()
    {
        m_good++;
    }

    static void addBad()
    {
        m_bad++;
    }

    public void testBeanAgreesWithEveryCombination() throws Exception
    {
        m_good = 0;
        m_bad = 0;
        // The second argument matches the number of parameters each test then adds: three here,
        // one in the project-bean test.
        ParamUtil util = new ParamUtil( new SimpleActionBean(), 3 );
        util.addParameter( "one", true, ParamUtil.m_goodOneBasedIndex, ParamUtil.m_badOneBasedIndex );
        util.addParameter( "two", true, ParamUtil.m_goodOneBasedIndex, ParamUtil.m_badOneBasedIndex );
        util.addParameter( "optional", false, ParamUtil.m_goodOneBasedIndexOptionalParam,
                           ParamUtil.m_badOneBasedIndexOptionalParam );
        util.doTests();
        // 2 x 2 good values, times 2 good or absent optional values: 12 of the 11 x 11 x 10 runs pass.
        assertEquals( 12, m_good );
        // validate bumps exactly one counter per call, so good plus bad equals every request sent;
        // all but the 12 are refused.
        assertEquals( 11 * 11 * 10 - 12, m_bad );
    }

    public void testProjectBeansRefuseBadIndexes() throws Exception
    {
        // Contact indexes start at 1, command ids at 0.
        ParamUtil util = new ParamUtil( new DeleteContactBean(), 1 );
        util.addParameter( "parameter_", true, ParamUtil.m_goodOneBasedIndex, ParamUtil.m_badOneBasedIndex );
        util.doTests();
        util = new ParamUtil( new DeleteCmdBean(), 1 );
        util.addParameter( "cmdID", true, ParamUtil.m_goodZeroBasedIndex, ParamUtil.m_badZeroBasedIndex );
        util.doTests();
    }

    public void testWrongExpectationIsReported() throws Exception
    {
        // Declared required, but the bean accepts the request without it.
        ParamUtil util = new ParamUtil( new SimpleActionBean(), 3 );
        util.addParameter( "one", true, ParamUtil.m_goodOneBasedIndex, null );
        util.addParameter( "two", true, ParamUtil.m_goodOneBasedIndex, null );
        util.addParameter( "optional", true, ParamUtil.m_goodOneBasedIndex, null );
        try
        {
            util.doTests();
            fail();
        }
        catch ( Exception e )
        {
            // The message lists the request, so finding one=1 with Should pass:false shows
            // ParamUtil reported a case where it expected a refusal the bean did not give.
            assertTrue( e.getMessage(), e.getMessage().contains( "key:one  value:1    Should pass:false" ) );
        }
    }

    class SimpleActionBean extends ActionBeanBase {

        public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception
        {
            return null;
        }

        /**
         * A null result accepts the request and a page name refuses it; the checks run in order
         * and the first failing one decides.
         */
        public String validate(HttpServletRequest request) throws Exception
        {
            String result = null;
            String p1 = request.getParameter("one");
            String p2 = request.getParameter("two");

            // An absent or empty value for one or two is refused before any number check, e.g.
            // one="" gives BigBadError.jsp.
            if( p1 == null || p1.length() < 1 || p2 == null || p2.length() < 1) {
                ParamUtilTest.addBad();
                return "BigBadError.jsp";
            }

            if( !SessionUtil.isIntegerGT(p1,0) || !SessionUtil.isIntegerGT(p2,0) ) {
                ParamUtilTest.addBad();
                return "SomeOtherError.jsp";
            }

            String p3 = request.getParameter( "optional" );

            // optional may be absent or empty; only a given value must pass the same check as one
            // and two.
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
}
