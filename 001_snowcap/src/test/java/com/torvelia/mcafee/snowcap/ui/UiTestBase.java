package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.snowcap.TestServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import junit.framework.TestCase;

/**
 * Base of the tests that go through ControllerServlet as Tomcat runs it (TestServer.startWeb).
 * Each test has its own session: signIn() signs in as the seeded ePO user, get and post send a
 * request with the session's cookie and return the page that came back.
 */
public abstract class UiTestBase extends TestCase
{
    private String m_base;
    private String m_cookie;

    protected void setUp() throws Exception
    {
        m_base = "http://localhost:" + TestServer.startWeb() + "/snowcap/";
    }

    protected String signIn() throws IOException
    {
        return post("login.do", "name", "admin", "password", "admin", "LanguageId", "0409");
    }

    protected String get(String path) throws IOException
    {
        return send(path, null);
    }

    /**
     * Posts the form fields, given as name and value pairs, to the action.
     */
    protected String post(String action, String... fields) throws IOException
    {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2)
        {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8"))
                .append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return send(action, body.toString());
    }

    private String send(String path, String body) throws IOException
    {
        HttpURLConnection con = (HttpURLConnection) new URL(m_base + path).openConnection();
        if (m_cookie != null)
        {
            con.setRequestProperty("Cookie", m_cookie);
        }
        if (body != null)
        {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = con.getOutputStream())
            {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        String setCookie = con.getHeaderField("Set-Cookie");
        if (setCookie != null)
        {
            m_cookie = setCookie.split(";")[0];
        }
        try (InputStream in = (con.getResponseCode() < 400) ? con.getInputStream() : con.getErrorStream())
        {
            return (in == null) ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
