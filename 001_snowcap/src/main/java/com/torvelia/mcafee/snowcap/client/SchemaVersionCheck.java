/*
 * Command-line check that the database schema matches the version this server expects. It
 * configures basic log4j output, loads the server properties to open the database and asks
 * SchemaVersion to verify it. Any exception from that check is printed and exits with status 1;
 * otherwise it exits with 0.
 */
package com.torvelia.mcafee.snowcap.client;

import com.torvelia.mcafee.snowcap.db.SchemaVersion;
import com.torvelia.mcafee.snowcap.server.Server;

import org.apache.log4j.BasicConfigurator;

/**
 * Checks whether the database schema version matches the one expected by this server.
 */
public class SchemaVersionCheck {

    public static void main(String args[]) throws Exception {
        BasicConfigurator.configure();
        Server.initDatabase(Server.loadProperties());
        try {
            // Exceptions from initDatabase above fall outside this try and leave main uncaught,
            // without the mismatch message.
            SchemaVersion.verifyDbSchemaVersion(Server.getDb());
        } catch (Exception e) {
            System.out.println("-------------------------------------------------------------");
            System.out.println("Schema versions did not match: ");
            System.out.println("   " + e);
            System.out.println("-------------------------------------------------------------");
            System.exit(1);
        }
        System.out.println("-------------------------------------------------------------");
        System.out.println("Schema versions match.");
        System.out.println("It is ok to use this server with the current database schema.");
        System.out.println("-------------------------------------------------------------");
        System.exit(0);
    }

}
