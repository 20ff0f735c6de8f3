/*
 * Reads server settings from INI-style text, loaded from a file path or a Reader through FileUtil,
 * and splits them into database host, instance, database name, login, domain, password and agent
 * wake-up port. Both constructors pass the whole text to parseFile, which looks up each key with
 * the regex in getString, so the getters reflect one parse done at construction and return "" for
 * any key that was not found.
 */
package com.torvelia.mcafee.common.db.epo;

import com.torvelia.mcafee.common.util.FileUtil;

import java.io.IOException;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpoServerIni {
    /**
     * Every field starts as "", so a missing key or an absent backslash leaves an empty value
     * instead of null.
     */
    private String m_dbServer = "";
    private String m_dbInstance = "";
    private String m_dbName = ""; 
    private String m_userName = "";
    private String m_password = "";
    private String m_domain = "";
    private String m_agentWakeupPort = "";
    
    public EpoServerIni(String path) throws IOException {
        String epoServerIniContents = FileUtil.loadAsString(path);
        parseFile(epoServerIniContents);
    }
    
    public EpoServerIni(Reader reader) throws IOException {
        String epoServerIniContents = FileUtil.loadAsString(reader);
        parseFile(epoServerIniContents);
    }
    
    private void parseFile(String epoServerIniContents) {
        m_dbServer = getString(epoServerIniContents, "DataSource");
        m_dbName = getString(epoServerIniContents, "Database");
        // A DataSource of the form host\instance is split at the first backslash: "SRV\INST" gives
        // server "SRV" and instance "INST"; without a backslash the instance stays "".
        int p = m_dbServer.indexOf("\\");
        if (p != -1) {
            m_dbInstance = m_dbServer.substring(p+1, m_dbServer.length());
            m_dbServer = m_dbServer.substring(0, p);
        }
        if (getBoolean(epoServerIniContents, "UseNTAccount")) {
            m_userName = getString(epoServerIniContents, "NTUserName");
            p = m_userName.indexOf("\\");
            if (p != -1) {
                m_domain = m_userName.substring(0, p);
                m_userName = m_userName.substring(p+1, m_userName.length());
            }
            m_password = getString(epoServerIniContents, "NTPassword");
        } else {
            m_domain = "";
            m_userName = getString(epoServerIniContents, "UserName");
            m_password = getString(epoServerIniContents, "Password");
        }
        m_agentWakeupPort = getString(epoServerIniContents, "AgentHttpPort");
    }
    
    public String getString(String epoServerIniContents, String key) {
        // The key must follow a whitespace character, and a preceding line break counts, and the
        // line must end in CRLF; the leading \s keeps "UserName" from matching inside
        // "NTUserName". The first match wins, and its value runs from the first non-blank
        // character to the line end and is trimmed.
        String patternStr = "\\s" + key + "\\s*=\\s*(\\S+.*)\r\n";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(epoServerIniContents);
        if (matcher.find()) {
            return matcher.group(1).trim();
        } else return "";
    }
    
    private boolean getBoolean(String epoServerIniContents, String key) {
        String value = getString(epoServerIniContents, key);
        if (value.equals("1")) {
            return true;
        } else return false;
    }
    
   public String getDbServer() {
        return m_dbServer;
    }
    public String getDbInstance() {
        return m_dbInstance;
    }
    public String getDbName() {
        return m_dbName;
    }
    public String getUserName() {
        return m_userName;
    }
    public String getPassword() {
        return m_password;
    }
    public String getAgentWakeupPort() {
        return m_agentWakeupPort;
    }
    /**
     * Any exception thrown by the decryption yields "" instead of propagating to the caller.
     */
    public String getDecryptedPassword() {
       try {
            return EpoPassword.decryptPassphrase(m_password, 2);
        } catch (Exception ex) {
            return "";
        }
    }
    public String getDomain() {
        return m_domain;
    }
}
