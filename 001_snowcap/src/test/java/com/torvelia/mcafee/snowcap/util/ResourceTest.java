/*
 * Checks rules of the message bundles read through Resource: argument filling, fallback for
 * unknown keys and languages, and that machine status names and action names fit how the pages
 * build and compare them.
 */
package com.torvelia.mcafee.snowcap.util;

import junit.framework.TestCase;

import com.torvelia.mcafee.snowcap.db.HostStatus;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;

/**
 * The rules of the message bundles that the server and the pages rely on.
 */
public class ResourceTest extends TestCase
{
    public void testFormatStringFillsArguments()
    {
        assertEquals("The executable name can be at most 256 characters long.",
                     Resource.formatString("addexe_name_too_long", 256, "en"));
        assertEquals("New rogue machine 000000ffffff on network 10.0.0.0",
                     Resource.formatString("newroguehostevent_template_msg",
                                           new Object[] { "000000ffffff", "10.0.0.0" }));
    }

    public void testMissingKeyComesBackAsItself()
    {
        assertEquals("no_such_key", Resource.getString("no_such_key", "en"));
        // formatString on an unknown key still appends the argument after the key, separated by a
        // space.
        assertEquals("no_such_key 7", Resource.formatString("no_such_key", 7));
    }

    public void testLanguageWithoutBundleFallsBackToBaseText()
    {
        // Languages without a bundle of their own, here it and ja, get the base English text from
        // both the server and the JSP bundles.
        assertEquals("Log out", Resource.getString("tabs_logout", "it"));
        assertEquals("Cancel", Resource.getJspBundle("it").getString("common_cancel"));
        assertEquals("Log out", Resource.getString("tabs_logout", "ja"));
    }

    /** The checkbox of a machine is named status name + host id (DisplayMachinesBean). */
    public void testMachineStatusNamesAreCheckboxPrefixes()
    {
        String[] names = HostStatus.getDisplayNames("en");
        for (int i = 0; i < names.length; i++)
        {
            // A name may hold no digit, backslash or regex metacharacter, since the id is
            // recovered by stripping every non-digit, e.g. a name plus 42 leaves only 42.
            assertTrue(names[i], names[i].matches("[^\\d\\\\^$.|?*+()\\[\\]{}]+"));
            for (int j = 0; j < names.length; j++)
            {
                // No name may begin another, so each checkbox prefix matches one status only.
                assertTrue(i == j || !names[j].startsWith(names[i]));
            }
            String box = names[i] + 42;
            assertTrue(ActionUtil.isHostIdentifier(box, "en"));
            assertEquals("42", box.replaceAll("\\D", ""));
        }
    }

    /** machinedetails compares these stored action names with the action menu names. */
    public void testActionStatusNamesMatchActionNames()
    {
        // A change to one of these texts must be made on both sides, or the comparison in
        // machinedetails stops matching.
        assertEquals(Resource.getString("actionexcept"), Resource.getDataString("actionstatus_except_host"));
        assertEquals(Resource.getString("actionunexcept"), Resource.getDataString("actionstatus_unexcept_host"));
        assertEquals(Resource.getString("actionmarkforaction"), Resource.getDataString("actionstatus_mark_for_action"));
        assertEquals(Resource.getString("actionunmarkforaction"),
                     Resource.getDataString("actionstatus_unmark_for_action"));
    }
}
