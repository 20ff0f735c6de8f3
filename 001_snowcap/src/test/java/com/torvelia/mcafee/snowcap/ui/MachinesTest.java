/*
 * Drives the machine pages over HTTP. Each test uses machines it reports itself, on its own
 * 10.201.x subnet and MAC prefix, then checks both the returned HTML and the Host row read back by
 * id. The session keeps the list state between posts: listSubnet pins the list to one subnet, and
 * later displaymachines posts only change the filter, sort or page index.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.snowcap.util.Resource;

/**
 * Detected machines through ControllerServlet: the list, the details, the comment, the
 * removal of a machine's events and actions, and the manual actions on checked machines.
 */
public class MachinesTest extends ReportedDataTestBase
{
    public void testListOfOneSubnetFiltersSortsAndPages() throws Exception
    {
        String[] names = new String[17];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.format("LST%02d", i + 1);
        }
        report("10.201.1", "0a02010000", names);
        signIn();
        // 15 machines a page; rogue machines of the one subnet, sorted by name (26)
        listSubnet("10.201.1");
        String page = post("displaymachines.do", "statusFlags", "3", "sortColumn", "26");
        assertTrue(page.contains("LST01") && !page.contains("LST16"));
        // Index 16 is the first row after the first 15, so this page has LST17 and none of the
        // first page's names.
        page = post("displaymachines.do", "index", "16");
        assertTrue(page.contains("LST17") && !page.contains("LST01"));
        // Posting the same sortColumn again is expected to reverse the order, so page 1 now starts
        // at LST17.
        page = post("displaymachines.do", "index", "1", "sortColumn", "26");
        assertTrue(page.contains("LST17") && !page.contains("LST01"));
        page = post("displaymachines.do", "statusFlags", "4");
        assertFalse(page.contains("LST"));
    }

    public void testDetailsShowEventsAndActionsAndTheSavedComment() throws Exception
    {
        int id = reportExcepted("10.201.2", "0a02020000", "DTL01");
        String page = post("displaymachinedetails.do", "machineId", "" + id, "disableNextPrev", "1");
        assertTrue(page.contains(">" + Resource.getString("eventlog_type_newrogue", null) + "<"));
        assertTrue(page.contains(">" + Resource.getString("actionexcept", null) + "<"));
        page = post("updatemachinecomment.do", "machineId", "" + id, "machineComment", "seen by ui2");
        assertTrue(page.contains("value='seen by ui2'"));
        assertEquals("seen by ui2", host(id).getComments());
    }

    public void testEventsAndActionsRemovedFromMachine() throws Exception
    {
        int id = reportExcepted("10.201.3", "0a02030000", "REA01");
        String page = post("displaymachinedetails.do", "machineId", "" + id, "disableNextPrev", "1");
        // The excepted machine shows two checkable rows; patAction0 is the one whose removal also
        // drops the except action label.
        assertEquals(2, count(page, "name='patAction"));
        page = post("removemachineEA.do", "machineId", "" + id, "patAction0", "on");
        assertEquals(1, count(page, "name='patAction"));
        assertFalse(page.contains(">" + Resource.getString("actionexcept", null) + "<"));
    }

    public void testManualActionsOnCheckedMachines() throws Exception
    {
        int id = reportExcepted("10.201.4", "0a02040000", "MAN01");
        assertTrue(host(id).getException());
        // The checkbox name must carry the machine's current state label: the exception label
        // here, and the rogue label for the later actions once the exception is lifted.
        manualAction("unexcept", "jsputil_machine_exception", id);
        assertFalse(host(id).getException());
        manualAction("markforaction", "jsputil_machine_rogue", id);
        assertTrue(host(id).isMarkedForAction());
        manualAction("unmarkforaction", "jsputil_machine_rogue", id);
        assertFalse(host(id).isMarkedForAction());
        String page = manualAction("removehost", "jsputil_machine_rogue", id);
        // The host row can still be read by id and is flagged deleted, while the list no longer
        // shows the machine.
        assertTrue(host(id).isDeleted());
        assertFalse(page.contains("MAN01"));
    }
}
