/*
 * Posts one or more event documents to a server URL given on the command line. main reads options
 * in pairs after the URL and gathers documents from a directory or from single files. When none
 * were given it falls back to a built-in test event. It sets up SSL from a keystore if one was
 * named, then sends each document in order through MessageUtil.
 */
package com.torvelia.mcafee.snowcap.client;

import com.torvelia.mcafee.common.util.FileUtil;
import com.torvelia.mcafee.snowcap.message.TestData;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Simple client suitable for demos.
 */
public class DemoClient {

    public static void main(String[] args) {
        if (args.length < 1) {
            showUsageAndExit();
        }
        try {
            URL url = new URL(args[0]);
            ArrayList events = new ArrayList();
            int i = 1;
            String keystore = null;
            String password = "";
            while (i < args.length) {
                // Options are read as name/value pairs; interning lets == compare against the
                // literal option names, and a name with no following value prints usage and exits.
                String arg = args[i++].intern();
                if (i >= args.length) showUsageAndExit();
                String value = args[i++];

                if (arg == "--dir") {
                    System.out.println("loading events from directory:" + value);
                    loadEvents(events, value);
                } else if (arg == "--doc") {
                    System.out.println("loading doc:" + value);
                    events.add(FileUtil.loadAsString(value));
                } else if (arg == "--keystore") {
                    System.out.println("Using keystore:" + value);
                    keystore = value;
                } else if (arg == "--password") {
                    password = value;
                } else {
                    showUsageAndExit();
                }
            }
            // With no --dir or --doc, or a directory that has no 1.xml, the default test event is
            // sent.
            if (events.size() == 0) {
                System.out.println("Using default test event.");
                events.add(TestData.getTestEvent());
            }

            // SSL is set up only when --keystore was given; --password on its own has no effect.
            if (keystore != null) {
                MessageUtil.initSSL(keystore, password);
            }

            if (events.size() > 0) {
                for (int eventIdx = 0; eventIdx < events.size(); ++eventIdx) {
                    // An exception from any send ends the loop and goes to the catch below, so the
                    // later documents are not sent.
                    MessageUtil.sendEvent((String) events.get(eventIdx), url);
                }
            } else {
                System.out.println("Warning: didn't send any messages!");
            }
        } catch (Exception e) {
            // A bad URL, an unreadable file and a failed send all end here with a printed message,
            // and main then returns normally.
            System.out.println("Error sending message:" + e.toString());
        }

    }


    /**
     * Adds the documents 1.xml, 2.xml, ... of dir, up to the first number that has no file.
     */
    private static void loadEvents(ArrayList events, String dir) throws IOException {
        // For simplicity we assume the events files are named 1.xml, 2.xml, 3.xml, etc.
        for (int i = 1; new File(dir, i + ".xml").exists(); ++i) {
            events.add(FileUtil.loadAsString(new File(dir, i + ".xml").getPath()));
        }
    }

    private static void showUsageAndExit() {
        System.out.println("Usage: DemoClient server-url [--doc xml-doc | --dir xml-dir] [--keystore keystore --password password]");
        System.out.println("  where:");
        System.out.println("    server-url : URL of EC server to connect to");
        System.out.println("    xml-doc    : filename of XML document to post to server");
        System.out.println("    xml-dir    : directory containing XML docs named 1.xml, 2.xml, ...");
        System.out.println("    keystore   : keystore to use with SSL. If omitted, SSL won't work");
        System.out.println("    password   : keystore password");
        System.exit(-1);
    }

}
