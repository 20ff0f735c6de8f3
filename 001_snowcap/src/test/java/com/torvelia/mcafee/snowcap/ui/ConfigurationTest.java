/*
 * Saves the configuration form and checks the value both in the returned page and in
 * Server.getConfiguration. It then round-trips exceptions and responses: export through the
 * servlet, change or delete the data, import the exported bytes with upload, and confirm the data
 * is back. upload builds the multipart body by hand and UiTestBase's send posts it, so the part
 * order and CRLF framing written here are exactly what the import code parses.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.db.SnowcapDatabaseObjectTestBase;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;

/**
 * Basic configuration and the exception and response files through ControllerServlet, posted
 * with the fields ui_config.jsp sends; uploads are framed the way current browsers frame them.
 */
public class ConfigurationTest extends UiTestBase
{
    public void testConfigurationSavedAndReloaded() throws Exception
    {
        signIn();
        // In milliseconds, 3600000 is one hour, 86400000 one day and 43200000 twelve hours.
        String page = post("updateconfig.do", "pageCount", "15", "sensorWindow", "3600000", "machineWindow", "86400000",
            "emailServer", "mail.config.example", "emailFromAddress", "config@example.com", "epoDbLookup", "1",
            "autoRefreshActivated", "on", "autoRefreshPeriod", "30000", "deadAgentPeriod", "0", "maxActiveSensors", "2",
            "maxActiveSensorTime", "43200000", "gracePeriod", "3600000", "additionalEPOAgentPorts", "");
        assertTrue(page.contains("value=\"mail.config.example\""));
        // Checks the running server's configuration object, not only the rendered page.
        assertEquals("mail.config.example", Server.getConfiguration().getEmailServer());
        // The periods of checks that are turned off may be left blank.
        post("updateconfig.do", "pageCount", "15", "sensorWindow", "3600000", "machineWindow", "86400000",
            "emailServer", "blank.config.example", "emailFromAddress", "config@example.com", "epoDbLookup", "1",
            "autoRefreshPeriod", "", "deadAgentPeriod", "", "gracePeriod", "", "additionalEPOAgentPorts", "");
        // The changed email server shows that the second save went through with the periods blank
        // and autoRefreshActivated left out.
        assertEquals("blank.config.example", Server.getConfiguration().getEmailServer());
    }

    public void testExceptionsExportedAsXmlAndImportedBack() throws Exception
    {
        signIn();
        Host host = SnowcapDatabaseObjectTestBase.createTestHost();
        host.setMAC("0a1000000001");
        host.setException(true);
        try (Connection conn = Server.getDb().getConnection()) {
            host.add(conn, true);
            conn.commit();
        }
        // The export arrives as the response body; the endsWith check requires the closing root
        // tag, so a cut-off document fails.
        String xml = post("dbio.do", "type", "Exceptions", "format", "xml", "action", "export");
        assertTrue(xml, xml.contains(">0a1000000001</MAC>") && xml.trim().endsWith("</SnowcapData>"));
        try (Connection conn = Server.getDb().getConnection()) {
            // The flag is cleared directly in the database, so only the import can set it again.
            Host.setExceptionStatus(conn, host.getId(), false);
            conn.commit();
        }
        // The exported bytes go back unchanged as the file part, after type, format and action as
        // plain parts.
        String page = upload("dbio.do", "importFile", xml.getBytes(StandardCharsets.UTF_8),
            "type", "Exceptions", "format", "xml", "action", "import");
        assertTrue(page, page.contains(Resource.getString("dbioactionbean_successful_import")));
        try (Connection conn = Server.getDb().getConnection()) {
            assertTrue(Host.getByID(conn, host.getId()).isException());
        }
    }

    public void testResponsesExportedAndImportedBack() throws Exception
    {
        signIn();
        int id = rowId(post("addresponse.do", "responseName", "Config rule", "responseEvent", "evt_1",
            "conditionMasterLogicOp", "and", "actionType:0", "except"), "editResponse", "Config rule");
        // An empty form post whose response body is the export file itself.
        HttpURLConnection download = send("exportresponse.do", "application/x-www-form-urlencoded", new byte[0]);
        byte[] file = download.getInputStream().readAllBytes();
        // The declared Content-Length must equal the bytes actually read.
        assertEquals(download.getContentLength(), file.length);
        // The rule is deleted, so the import has to recreate it.
        post("manageautoreponse.do", "responseEnabled", "delete", "respid_" + id, "on");

        String page = upload("importresponse.do", "importResponseFile", file);
        assertTrue(page, page.contains(Resource.getString("dbioactionbean_successful_import")));
        try (Connection conn = Server.getDb().getConnection()) {
            boolean back = false;
            // Matches by name rather than id, since the imported rule may be stored under a new
            // id.
            for (ResponseDatabaseObject rule : ResponseDatabaseObject.getAll(conn)) {
                back |= rule.getName().equals("Config rule");
            }
            assertTrue(back);
        }
    }

    /** Posts the fields and then the file as multipart/form-data and returns the page. */
    private String upload(String action, String fileField, byte[] file, String... fields) throws IOException
    {
        // The file bytes must not contain this boundary text, or the parser would end the part
        // early.
        String boundary = "----WebKitFormBoundaryConfig";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // fields alternates name and value; an odd count throws ArrayIndexOutOfBoundsException on
        // fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The file part comes last, with filename "f" and a generic binary content type.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"f\"\r\n"
            + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        // The closing boundary ends with "--" and marks the end of the body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection con = send(action, "multipart/form-data; boundary=" + boundary, body.toByteArray());
        return new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
