package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * An action which contacts an ePO agent to verify whether
 * it is running on a particular machine.
 */
public class QueryEPOAgentAction extends ActionImplBase
{
	private static final Logger m_log = Logger.getLogger(QueryEPOAgentAction.class);
	
	/**
	 * Replaces the whole port list under its lock, so readers copying it in checkForAgent never
	 * see a half-filled list.
	 */
	public static void setPorts(Integer[] ports) {
	    synchronized (m_portsToCheck) {
		    // clear, then fill it.
		    m_log.debug("Adding an array of ports to the list of ports to check.");
		    m_portsToCheck.clear();
		    m_portsToCheck.addAll(Arrays.asList(ports));
	    }	    
	}
	
	/**
	 * The first entry is always onePort; empty strings in portArray are skipped, but any other
	 * non-numeric entry throws NumberFormatException after the list was cleared, leaving it partly
	 * filled.
	 */
	public static void setPorts(String onePort, String[] portArray) {
	    synchronized (m_portsToCheck) {		
		    m_portsToCheck.clear();
		    m_log.debug("Setting localAgentPort to: " + onePort);
	        m_portsToCheck.add(new Integer(onePort));
		    for (int i=0;i<portArray.length;i++){
	            String currentPort = portArray[i];
	            if (currentPort.length() > 0) {
	    		    m_log.debug("Adding port:"+currentPort);
	                m_portsToCheck.add(new Integer(currentPort));
	            }
		    }
	    }	    
	}
	
    /**
     * Do the connection and return the results.
     * 
     * @param url URL to query on the agent
     * @param parseOutput whether to collect the interesting lines of the reply
     * @return The results of parsing the log file
     */
    public String doConnection(URL url, boolean parseOutput) throws IOException
    {
        StringBuffer result = new StringBuffer();

        Socket s = null;
        
        try {
            m_log.debug("Opening connection to: " + url);
            s = new Socket(url.getHost(), url.getPort());
    
            // 10 second timeout for socket operations
            s.setSoTimeout(10000);
        
            // send query
            String req = "GET " + url.getPath() + " HTTP/1.1\n\n";
            OutputStreamWriter out = new OutputStreamWriter(s.getOutputStream());
            out.write(req);            
            out.flush();
            
            // Read the reply.
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
            
            // Read the HTTP return code.
            String line = in.readLine();
            // A status line like "HTTP/1.1 200 OK" splits into three parts; a reason phrase with
            // spaces gives more, and a closed stream gives a null line, which throws a
            // NullPointerException here.
            String[] http_firstline = line.split( " ");
            if (http_firstline.length != 3) { 
                // got a bad http return code.
                throw new IOException("Bad HTTP return");
            }
            
            // Any code from 200 to 299 counts as success; a non-numeric code throws
            // NumberFormatException, which callers treat like any other failure.
            int http_rc = Integer.parseInt( http_firstline[1]);
            if (http_rc < 200 || http_rc >= 300) { 
                // got a bad http return code.
                throw new IOException(line);
            }
            
            if (parseOutput) {                
                // Keeps only lines with the four tags of interest, compared in upper case, and
                // stops at end of stream or once a line contains "<Log component", since that line
                // ends the part holding those tags.
                do {
                    line = in.readLine();
                    if (line == null) { break; }
                    String upperLine = line.toUpperCase();
                    if (upperLine.indexOf("<COMPUTERNAME>") != -1
                        || upperLine.indexOf("<VERSION>") != -1
                        || upperLine.indexOf("<AGENTGUID>") != -1
                        || upperLine.indexOf("<EPOSERVERNAME>") != -1
                        ) {
                        result.append(line).append("\n");
                        }
                } while (line.indexOf("<Log component") == -1);
            }
        } finally { 
            // The socket is closed even when the reply is rejected, so each probe releases its
            // connection.
            if (s != null) {
                s.close();
            }
        }
        return result.toString();
    }

    /**
     * Checks for an Agent on the given server.
     * @param host Name or IP address of the host to query
     * @param result buffer receiving the progress and results
     * @return true if an agent responded, otherwise false.
     */
    public boolean checkForAgent(String host, StringBuffer result)
    {
        URL url;
        boolean found = false;
        // probe each port over http for the file FrameworkLog.xsl
        
        Vector localCopy;
        // Iterating a copy lets setPorts replace the list while probes, each of which may wait up
        // to the socket timeout, are still running.
        synchronized (m_portsToCheck) {
            // making a local copy to reduce contention
            localCopy = new Vector(m_portsToCheck);
        }
        m_log.debug("Size of the localCopy: "+localCopy.size());
        Iterator portsCursor = localCopy.iterator();
        Number port;
        while (portsCursor.hasNext()) {
            port = (Number) portsCursor.next();
            m_log.debug("Trying port: "+port);
            try {
                result.append(Resource.formatString("queryepoagentaction_tryingurl",
                        new String[] { port.toString(),  host}));
                // Fetching this file first is the presence test: any exception here, including a
                // timeout or a non-2xx reply, counts the port as having no agent.
                url = new URL("http", host, port.intValue(), "/FrameworkLog.xsl");
                doConnection(url, false);
                
                // if the action worked, we don't get an exception.
                url = new URL("http", host, port.intValue(), "/");
                result.append("...").append(Resource.getString("queryepoagentaction_query_success")).append("\n");
                // A second request to the root fetches the agent details; if it fails, the success
                // text is already appended but found stays unchanged for this port.
                result.append(doConnection(url, true));
                result.append("\n");
                found = true;
            } catch (Exception e) {
                result.append("...").append(Resource.getString("queryepoagentaction_query_failed")).append("\n");
                m_log.debug("Failed to get ePO agent log from host: " + host, e);
            }
        }
       
        // True if any port answered, even when others failed; every port is tried, so several
        // agents can be reported.
        return found;
    }
    
    public int invoke(ActionContext ctxt, ActionStatus status)
            throws ActionInvocationException
    {
        StringBuffer result = new StringBuffer();
        
        try {
            String ipAddress = (String) ctxt.getParamProperty("IpAddress");
            // A missing IpAddress parameter gives a NullPointerException here, which the catch
            // below wraps like any other error.
            if (ipAddress.length() == 0){
                throw new ActionInvocationException(Resource.getString("queryepoagentaction_noipaddress"));
            } 
            
            boolean agentPresent = checkForAgent(ipAddress, result);
            // check to see if the status needs to change on the host.
            updateHostStatus(ctxt.getHost(), agentPresent);
            
            String resultName = (agentPresent) ? "queryepoagentaction_agentfound" : "queryepoagentaction_agentnotfound";
            setResults(0, result.toString(), resultName, status);
            return 0;
        } catch (Exception e) {
            m_log.error("Error invoking Query EPO Agent Action",  e); //$NON-NLS-1$
            throw new ActionInvocationException(e); 
        }
    }
    
    /**
     * Updates the rogue type of the host from the scan result.
     * If it has rogue type 1 and an agent is detected, it is set to 3.
     * 
     * If it has rogue type 3 and no agent is detected, it is set back to 1.
     * @param host
     */
    private final void updateHostStatus(Host host, boolean agentDetected) throws SQLException {
        if (host == null) { 
            // nothing to do, just return
            return;
        }
        boolean save = false;
        
        // get the current status
        int rogueType = host.getRogueType();
        if (rogueType == 1 && agentDetected){
            host.setRogueType(3);
            save = true;
        } else if (rogueType == 3 && !agentDetected){    
            host.setRogueType(1);
            save = true;
        }
        
        if (!save) {
            // make sure we don't write unnecessarily.
            return;
        }
        
	     // save the host and commit explicitly
	     Connection conn = null;
	     try {
		    conn = ActionEnvironment.instance().getDbConnection();
		    host.update(conn);
		    conn.commit();
	     } finally {
		    DatabaseUtil.close(conn);
	     }
    }
                    
    public String getType()
    {
        return TYPE;
    }
    
    public int getNumProperties() {
        return 0;
    }

    public String getPropertyName(int index) {
        return null;
    }
    
    public String getActionStatusBaseKey() {
        return "actionstatus_query_epoagent";  //$NON-NLS-1$
    }
    
    public boolean isAsyncAction() { return true; }
    
    public static final String TYPE = "epoagent_query"; //$NON-NLS-1$
	private static final java.util.Vector m_portsToCheck = new java.util.Vector();

    // Main, mainly for testing this class
    public static void main(String[] args)
    {
        StringBuffer result = new StringBuffer();
        
        QueryEPOAgentAction.setPorts(new Integer[] { new Integer(8081), new Integer(8080), new Integer(8585) });
        QueryEPOAgentAction eao = new QueryEPOAgentAction();
        
        if (! eao.checkForAgent("localhost", result)) {
            System.out.println("Agent not found.");
        } else {
            System.out.println("Agent found.");
        }
        if (! eao.checkForAgent("172.16.39.131", result)) {
            System.out.println("Agent not found.");
        } else {
            System.out.println("Agent found.");
        }
        System.out.println(result.toString());        
    }
    
}
