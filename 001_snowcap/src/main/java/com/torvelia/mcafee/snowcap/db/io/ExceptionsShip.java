/*
 * Exports hosts flagged as exceptions and imports them back into the Hosts table. The format is
 * handled by a Docks implementation and the database work by a new DockMonkey on each call. Import
 * first finds the ID of the network whose name matches the localized unknown-network label,
 * creating that network if none matches. It passes that ID with other defaults, which DockMonkey
 * applies only when it inserts a new host keyed by MAC.
 */
package com.torvelia.mcafee.snowcap.db.io;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.SchemaVersionException;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.HashMap;

public class ExceptionsShip implements Shipping
{
    // HashMap object holds default values for some required columns	
    // holding the column name and value
    private HashMap m_defHostsVals = new HashMap();
    /**
     * Built once at construction, so it holds the label the resource lookup returned then.
     */
    private String  m_nidCheck;
    private DockMonkey m_dbDocker;

    public static final String EXPORT_TYPE_NAME = "Exceptions";	

    /**
     * Selects the MAC, first detect time, exception flag and comments of non-deleted hosts whose
     * Exception is 1.
     */
    private static final String EXPORT_SQL_STRING = "select MAC, FirstDetectTime, Exception, Comments from hosts where Exception=1 and Deleted=0";

    public ExceptionsShip()
    {
        super();

        // Unknown network check
        StringBuffer ns = new StringBuffer();
        ns.append("select NetworkID from Networks where NetworkName like '");
        ns.append(Resource.getJspString("jsputil_unknown_network"));
        ns.append("'");
        m_nidCheck = ns.toString();
    }

    public String getExportType()
    {
        return EXPORT_TYPE_NAME;
    }
    
    
    /**
     * Each call makes a new DockMonkey, so the default locale is not carried over from an earlier
     * call.
     */
    public void Export(OutputStream file, Docks dockType) throws java.io.IOException, java.sql.SQLException 
    {
        // package level object to perform unload
        m_dbDocker = new DockMonkey(dockType);
        m_dbDocker.unload(EXPORT_SQL_STRING, file);
    }
    
    public void Import(InputStream file, Docks dockType)
    throws java.io.IOException, java.sql.SQLException, java.text.ParseException, SchemaVersionException
    {
        int nid = -1;
        { // Grab the network id for unknown network
            Connection db = null;
            try
            {
                db = Server.getDb().getConnection();
                Statement dbStatement = db.createStatement();
                ResultSet rs = dbStatement.executeQuery(m_nidCheck);
                // The first matching network is used; if none matches, the network is created with
                // an all-covering address and mask and marked not covered.
                if(rs.next())
                    nid = rs.getInt(1);
                else
                { // Create the unknown network as no network in db, used for imported exceptions and hosts
                    Network network = new Network();
                    network.setNetworkName(Resource.getJspString("jsputil_unknown_network"));
                    network.setNetworkAddress("0.0.0.0");
                    network.setSubnetAddress("255.255.255.255");
                    network.setCovered(false);
                    network.add(db, true);
                    nid = network.getId();
                    // The commit keeps the new network row before this connection is closed, since
                    // load gets its own connection from the database.
                    db.commit(); // Commit network add since need ID
                }
            } finally {
                DatabaseUtil.close(db);
            }
        }

        // These defaults fill columns absent from an imported host on insert only. The string NULL
        // makes DockMonkey write a SQL NULL, and the map is reused, so each import overwrites the
        // same three keys.
        m_defHostsVals.put(new String("NetworkID"), Integer.toString(nid));
        m_defHostsVals.put(new String("NetworkProtocolID"), Integer.toString(1));
        m_defHostsVals.put(new String("LastDetectTime"), "NULL");

        // package level object to perform load
        m_dbDocker = new DockMonkey(dockType);
        // MAC is the key, so a host already in the table is updated and any other host is
        // inserted.
        m_dbDocker.load(file, "Hosts", "MAC", m_defHostsVals);
    }


    /**
     * Exports to standard output and to testexport.xml, then imports testimport.xml, printing any
     * exception.
     */
    static public void main(String[] args)
    { // Test export and functions
        try
        {
            Server.initDatabase(Server.loadProperties());

            Docks dock = new XMLDock(EXPORT_TYPE_NAME);
            ExceptionsShip es = new ExceptionsShip();
            FileOutputStream out = new FileOutputStream(new File("testexport.xml"));
            es.Export(System.out, dock);
            es.Export(out, dock);
            out.close();
            
            FileInputStream in = new FileInputStream(new File("testimport.xml"));
           
            
            es.Import(in ,  dock);
            in.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
