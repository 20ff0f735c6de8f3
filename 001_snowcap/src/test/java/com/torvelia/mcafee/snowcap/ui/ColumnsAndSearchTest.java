package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.snowcap.server.Server;

/**
 * Choosing a list's columns and a search filter on the machine list through
 * ControllerServlet.
 */
public class ColumnsAndSearchTest extends ReportedDataTestBase
{
    public void testChosenColumnsShowInTheList() throws Exception
    {
        // The machine-list columns are shared configuration, so they are saved here and put back
        // in finally.
        String saved = Server.getConfiguration().getMachineListCols();
        report("10.204.2", "0a04200000", "COL01");
        signIn();
        listSubnet("10.204.2");
        try {
            String page = post("displayconfiguretable.do", "configureTableId", "1");
            assertTrue(page.contains("case '7' :") && page.contains("configTableSelectedCols"));
            // Column ids separated by colons; after saving, column 7 is sortable and column 2 is
            // gone.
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
        page = post("search.do", "searchPaginationMgrName", "Host", "searchReturnAction", "displaymachines.do",
            "statusFlags", "2", "conditionMasterLogicOp", "and", "conditionProp:0", "NetbiosName",
            "conditionType:0", "startsWith", "conditionParam0:0", "FLTA");
        assertTrue(page, page.contains("FLTA1") && !page.contains("FLTB1"));
        // Reopening the search with no condition fields shows the condition last applied.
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

    private String searchOrganization(String type) throws Exception
    {
        // An empty parameter matches hosts whose organization is empty.
        return post("search.do", "searchPaginationMgrName", "Host", "searchReturnAction", "displaymachines.do",
            "statusFlags", "2", "conditionMasterLogicOp", "and", "conditionProp:0", "OrgName",
            "conditionType:0", type, "conditionParam0:0", "");
    }
}
