/*
 * Covers the subnet and event pages. Each test works on its own 10.202.x subnet reported through
 * ReportedDataTestBase and checks the HTML that its posts return.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.snowcap.util.Resource;

/**
 * Subnets and events through ControllerServlet, on subnets reported for these tests.
 */
public class SubnetsAndEventsTest extends ReportedDataTestBase
{
    public void testSubnetDetailsWithSensorsAndRename() throws Exception
    {
        report("10.202.1", "0a02100000", "SUB01");
        signIn();
        String page = post("displaysubnets.do");
        assertTrue(page.contains("10.202.1.0"));
        // The two-argument rowId returns, as a String, the id from the clickNonCheckboxCell call
        // before the row that starts with 10.202.1.0.
        page = post("displaysubnetdetails.do", "subnetId", rowId(page, "10.202.1.0"), "subnetDetailsIndex", "1");
        assertTrue(page.contains("sensor-10.202.1") && page.contains("updateSubnetName("));
        page = post("updatesubnetname.do", "subnetId", "" + networkId("10.202.1.0"), "subnetName", "Lab ui2");
        assertTrue(page.contains("value='Lab ui2'"));
        assertTrue(post("displaysubnets.do").contains("Lab ui2"));
    }

    public void testSubnetRemovedOnlyWithoutLiveHosts() throws Exception
    {
        int id = report("10.202.2", "0a02200000", "SUB02")[0];
        signIn();
        listSubnet("10.202.2");
        // The field name is patternSub plus the subnet address, and its value is the mask. The
        // first try is refused while the subnet still has a live machine and succeeds once that
        // machine is removed.
        String page = post("removesubnets.do", "patternSub10.202.2.0", "255.255.255.0");
        assertTrue(page.contains(Resource.getString("removesubnet_hosts_present_warning", null)));
        manualAction("removehost", "jsputil_machine_rogue", id);
        page = post("removesubnets.do", "patternSub10.202.2.0", "255.255.255.0");
        assertFalse(page.contains("10.202.2.0"));
    }

    public void testEventListFiltersDetailsRemoveAndPurge() throws Exception
    {
        int id = reportExcepted("10.202.3", "0a02300000", "EVT01");
        // The excepted machine's event is absent under filter 3 and listed under filter 2.
        assertFalse(post("displayevents.do", "eventsFilter", "3").contains("EVT01"));
        String page = post("displayevents.do", "eventsFilter", "2");
        String eventId = rowId(page, "EVT01");
        page = post("displayeventdetails.do", "eventLogId", eventId, "eventIndex", "1");
        assertTrue(page.contains("EVT01") && page.contains("jumpTo("));
        // Removing an event only takes it off this list: filter 7 still shows it until the purge
        // of dismissed events takes it away.
        page = post("removeevents.do", "patEvent" + eventId, "on");
        assertFalse(page.contains("EVT01"));
        assertTrue(post("displayevents.do", "eventsFilter", "7").contains("EVT01"));
        page = post("purgedismissed.do", "purgeDismissedTable", "EventLog", "purgeDismissedCol", "Archive");
        assertFalse(page.contains("EVT01"));
    }
}
