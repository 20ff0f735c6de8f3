/*
 * Runs one host-detected event file through the server's message processing, for testing. It
 * initializes the server and parses the file named by the first argument into a
 * HostDetectedMessage. It then hands that message to the MessageProcessor with both database
 * handles, and any failure prints a stack trace.
 */
package com.torvelia.mcafee.snowcap.client;

import com.torvelia.mcafee.snowcap.message.HostDetectedMessage;
import com.torvelia.mcafee.snowcap.message.MessageParser;
import com.torvelia.mcafee.snowcap.rmd.MessageProcessor;
import com.torvelia.mcafee.snowcap.server.Server;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;

// Quick and dirty utility class for testing a host detected event file.

public class EventTester {

    public static void main(String[] args) {
        if (Array.getLength(args) < 1) {
            System.err.println("You must provide an input filename.");
            return;
        }

        try {
            Server.init();

            InputStream is = new FileInputStream(args[0]);
            HostDetectedMessage event = MessageParser.parseEvent(is);
            MessageProcessor.instance().processEvent(event, Server.getDb(), Server.getEpoDb());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
