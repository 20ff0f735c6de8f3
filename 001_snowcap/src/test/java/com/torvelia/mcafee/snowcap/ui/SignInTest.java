package com.torvelia.mcafee.snowcap.ui;

/**
 * Sign in and out (J1) and the summary (J2) through ControllerServlet.
 */
public class SignInTest extends UiTestBase
{
    public void testRightPasswordReachesTheSummary() throws Exception
    {
        String page = signIn();
        assertTrue(page, page.contains("Total machines"));
    }
}
