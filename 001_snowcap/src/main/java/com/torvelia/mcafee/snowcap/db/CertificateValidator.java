/*
 * Holds three PEM texts (root certificate, private key, sensor certificate), taken directly or
 * read from disk, and checks or writes them against the Security settings of the SNOWCAP_1000
 * policy in a database. Constructors fill the three fields, through loadFiles and readIn when
 * given paths. validate compares each matching setting row with the held text. update writes the
 * held texts into those rows, commits, then stamps the policy and branch node timestamps. The
 * caller owns the Connection, and update calls commit, so the connection must not be in
 * auto-commit mode.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseUtil;

import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class CertificateValidator {
    private static final Logger m_log = Logger.getLogger(CertificateValidator.class);
    
    public static final String DEFAULT_ROOT_CERT_NAME = "root.pem";
    public static final String DEFAULT_KEY_CERT_NAME = "key.pem";
    public static final String DEFAULT_SENSOR_CERT_NAME = "sensor.pem";
    
    
    /**
     * Yields one row per Security setting of the SNOWCAP_1000 policy; validate reads SettingName
     * and Value from it, and update reads ParentID.
     */
    private static final String DEFAULT_QUERY = "select * from PolicySettings as ps right join Policy as p on ps.ParentID=p.AutoID where ps.SectionName='Security' and ProductCode='SNOWCAP_1000'";
        
    String m_rootCert;
    String m_keyCert;
    String m_sensorCert;
    
    /**
     * The buffers are converted to strings here, so later edits to them do not change what is
     * validated or written.
     */
    public CertificateValidator(StringBuffer root, StringBuffer key, StringBuffer sensor) {                
        m_rootCert = root.toString();
        m_keyCert = key.toString();
        m_sensorCert = sensor.toString();
    }
    
    /**
     * A slash is appended when missing, so "C:/certs" and "C:/certs/" both resolve to
     * "C:/certs/root.pem".
     */
    public CertificateValidator(String path) throws IOException {
        if (!path.endsWith("/")) {
            path = new StringBuffer().append(path).append("/").toString();
        }
        loadFiles(new StringBuffer().append(path).append(DEFAULT_ROOT_CERT_NAME).toString(), 
                  new StringBuffer().append(path).append(DEFAULT_KEY_CERT_NAME).toString(), 
                  new StringBuffer().append(path).append(DEFAULT_SENSOR_CERT_NAME).toString());
    }
    
    /**
     * Unlike the one-argument constructor, this joins with a backslash: "C:\certs" and "root.pem"
     * become "C:\certs\root.pem".
     */
    public CertificateValidator(String path, String root, String key, String sensor) throws IOException {
        if (!path.endsWith("\\")) {
            path = new StringBuffer().append(path).append("\\").toString();
        }
        loadFiles(new StringBuffer().append(path).append(root).toString(),
                  new StringBuffer().append(path).append(key).toString(),
                  new StringBuffer().append(path).append(sensor).toString());
    }
    
    /**
     * The three paths are used exactly as given, relative to the working directory when not
     * absolute.
     */
    public CertificateValidator(String root, String key, String sensor) throws IOException {
        loadFiles(root, key, sensor);
    }
    
    private void loadFiles(String root, String key, String sensor) throws IOException {
        if (m_log.isDebugEnabled()) {
            m_log.debug(new StringBuffer().append("Loading certificate files from disk: ").append(root).append(", ").append(key).append(", ").append(sensor).toString());
        }
        // FileReader decodes with the platform default charset, so validate compares the decoded
        // text, not the raw bytes.
        FileReader rootCert = new FileReader(root);
        FileReader keyCert = new FileReader(key);
        FileReader sensorCert = new FileReader(sensor);
        
        m_rootCert = readIn(rootCert);
        m_keyCert = readIn(keyCert);
        m_sensorCert = readIn(sensorCert);
     
    }
    
    /**
     * Reads in 512-char chunks until read returns -1, appending only the count actually read; an
     * empty file yields "". The reader is closed in finally, even when a read throws.
     */
    private String readIn(FileReader reader) throws IOException {
       int buffSize = 512;
       StringBuffer tmp = new StringBuffer(buffSize);
       char[] cbuf = new char[buffSize];
       int read = 0;
       try {
           while ((read = reader.read(cbuf, 0, buffSize)) != -1) {
               tmp.append(cbuf, 0, read);
           }
       } finally {
           reader.close();
       }
       return tmp.toString();
    }
    
    /**
     * Setting names match case-insensitively, but values must equal the held text exactly,
     * including whitespace and line endings. The result comes from the last compared row, and the
     * loop stops at the first mismatch. Returns false when no RootCert, SensorCert or PrivateKey
     * row exists.
     */
    public final boolean validate(Connection conn) throws SQLException {
        boolean certVal = false;
        Statement stmt = null;
        m_log.debug("Validating certificates on disk against the database.");
        try {
             stmt = conn.createStatement();
             ResultSet rs = stmt.executeQuery(DEFAULT_QUERY);
             while(rs.next()) {
                 String key = rs.getString("SettingName");
                 String val = rs.getString("Value");
                 if (key.equalsIgnoreCase("RootCert")) {
                     certVal = val.equals(m_rootCert);
                     m_log.debug(new StringBuffer().append("RootCert match: ").append(certVal).toString());
                 } else if (key.equalsIgnoreCase("SensorCert")) {
                     certVal = val.equals(m_sensorCert);
                     m_log.debug(new StringBuffer().append("SensorCert match: ").append(certVal).toString());
                 } else if (key.equalsIgnoreCase("PrivateKey")) {
                     certVal = val.equals(m_keyCert);
                     m_log.debug(new StringBuffer().append("KeyCert match: ").append(certVal).toString());
                 } else {
                     // Skipping here keeps unrelated settings from reaching the mismatch check, so
                     // they neither end the loop nor change certVal.
                     continue;
                 }
                 if (!certVal) {
                     break;
                 }
             }
             rs.close();
         } finally {
             // The statement is closed even when the query or a row read throws.
             DatabaseUtil.close(stmt);
         }
        return certVal;
    }
    
    /**
     * Only the ParentID of the first returned row is used. When the query returns no rows, row
     * stays -1 and nothing is written.
     */
    public void update(Connection conn) throws SQLException {
        int row = -1;
        PreparedStatement prepStmt = null;
        Statement pstmt = null;
        String  update = "update PolicySettings set Value=?, TheTimestamp=@@DBTS where SettingName=? and ParentID=?";
        m_log.debug("Updating the certificate values in the DB.");
        try {
            prepStmt = conn.prepareStatement(DEFAULT_QUERY);
            ResultSet rs = prepStmt.executeQuery();
             if (rs.next()) {
                 row = rs.getInt("ParentID");
             }
             rs.close();
             if (row != -1) {
                 // The query statement is closed before the variable is reused for the update
                 // statement.
                 DatabaseUtil.close(prepStmt);
                 prepStmt = conn.prepareStatement(update);
                 m_log.debug("Updating the root certificate.");
                 // One prepared statement is re-bound and run three times, once per setting name,
                 // all under the same ParentID.
                 prepStmt.setString(1, m_rootCert);
                 prepStmt.setString(2, "RootCert");
                 prepStmt.setInt(3, row);
                 prepStmt.executeUpdate();
                 m_log.debug("Updating the private key.");
                 prepStmt.setString(1, m_keyCert);
                 prepStmt.setString(2, "PrivateKey");
                 prepStmt.setInt(3, row);
                 prepStmt.executeUpdate();
                 m_log.debug("Updating the sensor certificate.");
                 prepStmt.setString(1, m_sensorCert);
                 prepStmt.setString(2, "SensorCert");
                 prepStmt.setInt(3, row);
                 prepStmt.executeUpdate();
                 // This commit makes the three values durable before and apart from the timestamp
                 // touch below.
                 conn.commit();
             
                 //Touch the policy table for this snowcap 1000 policy..
                 pstmt = conn.createStatement();
                 // Only the first BranchNode row of Type '4' is used. Its AutoId is concatenated
                 // into both updates as a quoted string.
                 ResultSet branch = pstmt.executeQuery("select * from BranchNode where Type='4'");
                 if (branch.next()) {
                     int id = branch.getInt("AutoId");
                     // @@DBTS gives the database's current timestamp value, marking the policy and
                     // branch node as changed.
                     pstmt.executeUpdate(new StringBuffer().append("update Policy set TheTimestamp=@@DBTS where ProductCode='SNOWCAP_1000' AND ParentID='").append(Integer.toString(id)).append("'").toString());
                     pstmt.executeUpdate(new StringBuffer().append("update BranchNode set PolicyTimestamp=@@DBTS where AutoId='").append(Integer.toString(id)).append("'").toString());
                     conn.commit();
                 }                          
             }                
             
        } finally {
            // Both statements are closed here whether or not any step threw.
            DatabaseUtil.close(prepStmt);
            DatabaseUtil.close(pstmt);
        }
    }
        
}
