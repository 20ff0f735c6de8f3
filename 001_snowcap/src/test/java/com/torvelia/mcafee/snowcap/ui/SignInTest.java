/*
 * Checks sign-in, sign-out, the statistics pages and the error page by posting forms through
 * UiTestBase. JUnit builds a new test instance for each method, so each test starts without a
 * cookie. The statistics tests compare the page with counters read from the Server object in the
 * same JVM, pulling a value cell out with row().
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.snowcap.server.Server;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sign in and out, the summary and the server statistics, and the error page, through
 * ControllerServlet.
 */
public class SignInTest extends UiTestBase
{
    public void testRightPasswordReachesTheSummary() throws Exception
    {
        String page = signIn();
        assertTrue(page, page.contains("Total machines"));
    }

    public void testWrongPasswordStaysOnTheLoginPageWithTheError() throws Exception
    {
        // What restart.jsp posts; from then on the one LogoutBean sends a failed sign-in to start.jsp.
        post("logout.do", "showLoginPage", "true");
        String page = post("login.do", "name", "admin", "password", "wrong", "LanguageId", "0409");
        assertTrue(page, page.contains("Sign in to Snowcap"));
        // (?s) lets the dot cross line breaks; the error text must directly follow the visible
        // style of its element, with only whitespace between.
        assertTrue(page, page.matches("(?s).*visibility:visible\" >\\s*The user name or password is not correct.*"));
    }

    public void testLogoutReturnsToTheLoginPageAndEndsTheSession() throws Exception
    {
        signIn();
        String page = post("logout.do", "showLoginPage", "true");
        assertTrue(page, page.contains("Sign in to Snowcap"));
        // The old cookie is still sent, so a page without the summary shows that the session no
        // longer counts as signed in.
        assertFalse(get("displaynag.do").contains("Total machines"));
    }

    public void testStatisticsShowTheServerCounters() throws Exception
    {
        signIn();
        String page = post("display-statistics.do");
        assertEquals(page, String.valueOf(Server.getStatistics().getNumEventsProcessed()), row(page, "Events processed"));
    }

    public void testResetStatisticsClearsTheCounters() throws Exception
    {
        signIn();
        String page = post("reset-statistics.do");
        assertEquals(page, "0", row(page, "Events processed"));
        assertEquals(page, "--", row(page, "Last ePO import"));
    }

    public void testSyncEpoDbImportsAndShowsTheImportTime() throws Exception
    {
        signIn();
        long before = System.currentTimeMillis();
        String page = post("sync-epo-db.do");
        // Taking the time before the post shows that the import ran during this request.
        assertTrue(Server.getEpoSubnetImporter().getLastRunTime() >= before);
        assertFalse(page, "--".equals(row(page, "Last ePO import")));
    }

    public void testFailingActionShowsTheErrorPage() throws Exception
    {
        signIn();
        // An action removal posted without a target page fails in the bean, and the test expects
        // the error page with that reason.
        String page = post("removeactions.do", "patAction1", "on");
        assertTrue(page, page.contains("Action failed"));
        assertTrue(page, page.contains("No target page specified"));
    }

    /**
     * The value cell of the statistics row with this label, or null.
     */
    private static String row(String page, String label)
    {
        // The label goes into the pattern unquoted, so it must hold no regex metacharacters; group
        // 1 takes the next cell's text up to its first tag.
        Matcher m = Pattern.compile(label + "</td>\\s*<td[^>]*>([^<]*)</td>").matcher(page);
        return m.find() ? m.group(1) : null;
    }
}
