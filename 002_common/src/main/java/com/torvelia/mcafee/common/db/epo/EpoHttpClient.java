package com.torvelia.mcafee.common.db.epo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Posts files to the console of the management server over HTTP.
 */
public class EpoHttpClient
{
    /**
     * Posts the contents under the given request path (backslashes become slashes, characters a URI
     * path may not hold are percent-encoded, e.g. the braces of Request/{id}), signed in as
     * the user with the password as the user table stores it. The scheme of that password (as for
     * EpoPassword.decryptPassphrase) is not sent. A reply other than 2xx throws.
     */
    public static void postFile(String host, int port, String user, String password, int scheme,
        String uri, String contents) throws IOException, URISyntaxException
    {
        String path = uri.replace('\\', '/');
        // The multi-argument URI constructor quotes illegal characters, so Request/{id} becomes
        // Request/%7Bid%7D; the leading slash is added because that constructor rejects a relative
        // path once a host is given.
        URL url = new URI("http", null, host, port, path.startsWith("/") ? path : "/" + path, null, null).toURL();
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
            (user + ":" + password).getBytes(StandardCharsets.UTF_8)));
        con.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
        try (OutputStream out = con.getOutputStream())
        {
            out.write(contents.getBytes(StandardCharsets.UTF_8));
        }
        // The request is sent here, not when the stream is written.
        int code = con.getResponseCode();
        // The body is drained either way; for 4xx and 5xx it comes from the error stream, which
        // may be null.
        try (InputStream in = (code < 400) ? con.getInputStream() : con.getErrorStream())
        {
            if (in != null)
            {
                in.readAllBytes();
            }
        }
        // A redirect that is not followed also throws here.
        if (code / 100 != 2)
        {
            throw new IOException("The console answered " + code + " to " + url);
        }
    }
}
