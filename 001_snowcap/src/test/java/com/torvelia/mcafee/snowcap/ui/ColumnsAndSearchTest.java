/*
 * Drives the machine and subnet list pages as a signed-in user: each test reports machines through
 * the base class, opens a list, then posts form actions by name and checks the returned HTML.
 * Column and search posts name the list to return to. The column test changes a server-wide
 * setting, so it saves that value first and restores it in finally. A search filter posted for the
 * Host list is still shown when its form is reopened.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.snowcap.server.Server;

/**
 * Choosing a list's columns and a search filter on the machine and subnet lists through
 * ControllerServlet.
 */
public class ColumnsAndSearchTest extends ReportedDataTestBase
{
    public void testChosenColumnsShowInTheList() throws Exception
    {
        // The machine list columns are server configuration shared by every test, so the current
        // value is kept here and written back in finally whatever the assertions do.
        String saved = Server.getConfiguration().getMachineListCols();
        report("10.204.2", "0a04200000", "COL01");
        signIn();
        listSubnet("10.204.2");
        try {
            // Opening the configure dialog for table 1 must render the column picker script,
            // including a case for column 7.
            String page = post("displayconfiguretable.do", "configureTableId", "1");
            assertTrue(page.contains("case '7' :") && page.contains("configTableSelectedCols"));
            // Columns are sent as colon-separated ids. After saving, column 7 must have a sort
            // link, column 2 must not, and the reported host must still be listed.
            page = post("savetableconfig.do", "configTableReturnAction", "displaymachines.do",
                "configTableSelectedCols", "29:26:7", "configureTableId", "1");
            assertTrue(page.contains("sortByCol(7)") && !page.contains("sortByCol(2)") && page.contains("COL01"));
        } finally {
            post("savetableconfig.do", "configTableReturnAction", "displaymachines.do",
                "configTableSelectedCols", saved, "configureTableId", "1");
        }
    }

    public void testSearchFilterAppliedToMachineList() throws Exception
    {
        report("10.204.1", "0a04100000", "FLTA1", "FLTB1");
        signIn();
        listSubnet("10.204.1");
        String page = post("displaysearch.do", "searchPaginationMgrName", "Host", "searchReturnAction",
            "displaymachines.do", "statusFlags", "2");
        assertTrue(page.contains("conditionProp:"));
        // One condition at index 0, NetbiosName starts with FLTA, lets FLTA1 through and filters
        // out FLTB1.
        page = post("search.do", "searchPaginationMgrName", "Host", "searchReturnAction", "displaymachines.do",
            "statusFlags", "2", "conditionMasterLogicOp", "and", "conditionProp:0", "NetbiosName",
            "conditionType:0", "startsWith", "conditionParam0:0", "FLTA");
        assertTrue(page, page.contains("FLTA1") && !page.contains("FLTB1"));
        // Reopening the form without any conditions still shows the filter held for the Host list.
        page = post("displaysearch.do", "searchPaginationMgrName", "Host", "searchReturnAction", "displaymachines.do");
        assertTrue(page.contains("\"startsWith\",\"NetbiosName\",\"1\",\"FLTA\""));
    }

    /** These OUIs have no organization: "is" an empty organization finds them, "is not" leaves them out. */
    public void testEmptyOrganizationSearchedForAndExcluded() throws Exception
    {
        report("10.204.2", "0a04200000", "ORGA1", "ORGB1");
        signIn();
        listSubnet("10.204.2");
        assertTrue(searchOrganization("eq").contains("ORGA1"));
        assertFalse(searchOrganization("ne").contains("ORGA1"));
    }

    /** The subnet list counts only the subnets the search filter lets through. */
    public void testSearchFilterCountedInSubnetList() throws Exception
    {
        report("10.204.3", "0a04300000", "SNF01");
        signIn();
        post("displaysubnets.do", "statusFlags", "1");
        String page = post("search.do", "searchPaginationMgrName", "Subnet", "searchReturnAction", "displaysubnets.do",
            "statusFlags", "2", "conditionMasterLogicOp", "and", "conditionProp:0", "NetworkAddress",
            "conditionType:0", "ipInRange", "conditionParam0:0", "10", "conditionParam0:1", "204",
            "conditionParam0:2", "3", "conditionParam0:3", "0", "conditionParam0:4", "10", "conditionParam0:5", "204",
            "conditionParam0:6", "3", "conditionParam0:7", "255");
        assertTrue(page, page.contains("10.204.3.0") && page.contains("1 item on 1 page"));
    }

    private String searchOrganization(String type) throws Exception
    {
        // The empty parameter compares the organization with an empty value, using the comparison
        // type given.
        return post("search.do", "searchPaginationMgrName", "Host", "searchReturnAction", "displaymachines.do",
            "statusFlags", "2", "conditionMasterLogicOp", "and", "conditionProp:0", "OrgName",
            "conditionType:0", type, "conditionParam0:0", "");
    }
}
