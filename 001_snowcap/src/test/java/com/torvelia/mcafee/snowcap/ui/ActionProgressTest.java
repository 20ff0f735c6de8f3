package com.torvelia.mcafee.snowcap.ui;

/**
 * Action progress through ControllerServlet: the list with its filters, the details with
 * the action's output, and removal.
 */
public class ActionProgressTest extends ReportedDataTestBase
{
    public void testListFiltersDetailsWithOutputAndRemove() throws Exception
    {
        int id = reportExcepted("10.203.1", "0a03100000", "ACT01");
        manualAction("epoagent_query", "jsputil_machine_exception", id);
        String page = post("displayactionlist.do", "actionsFilter", "8");
        assertTrue(page.contains("ACT01"));
        assertFalse(post("displayactionlist.do", "actionsFilter", "5").contains("ACT01"));
        // the query (newest, so first) runs on a queue; its output is there once it has run
        String queryRow = rowId(post("displayactionlist.do", "actionsFilter", "1"), "ACT01");
        String output = "(?s).*<textarea[^>]*>[^<]*10\\.203\\.1\\.1.*";
        page = post("displayactiondetails.do", "actionStatusId", queryRow, "actionIndex", "1");
        // Polls for at most 100 x 200 ms, about 20 s, before the assertion fails.
        for (int i = 0; i < 100 && !page.matches(output); i++) {
            Thread.sleep(200);
            page = post("displayactiondetails.do", "actionStatusId", queryRow, "actionIndex", "1");
        }
        assertTrue(page, page.matches(output));
        page = post("removeactions.do", "patAction" + queryRow, "on", "removeTarget", "displayactionlist.do");
        // The removed row loses its click handler in the list, but the action still shows under
        // filter 9.
        assertFalse(page.contains("clickNonCheckboxCell(" + queryRow + ","));
        assertTrue(post("displayactionlist.do", "actionsFilter", "9").contains("ACT01"));
    }
}
