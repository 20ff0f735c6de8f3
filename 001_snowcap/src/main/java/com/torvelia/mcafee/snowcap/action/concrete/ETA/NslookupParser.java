package com.torvelia.mcafee.snowcap.action.concrete.ETA;

import com.torvelia.mcafee.snowcap.db.Host;

import org.apache.log4j.Logger;

/**
 * This class parses nslookup output in order to glean the DNS name
 * associated with the host.
 */
public class NslookupParser implements CmdOutputParser {

    Logger m_log = Logger.getLogger(NslookupParser.nslookupParserClass == null ?
            (NslookupParser.nslookupParserClass = classForName("com.torvelia.mcafee.snowcap.action.concrete.ETA.NslookupParser")) :
            NslookupParser.nslookupParserClass);

    /**
     * @param cmdOutput the output of a recently run command
     */
    public void parse(String cmdOutput, Host targetHost) {

        // Takes the first "Name:" in the output; the five characters skipped are the length of
        // "Name:".
        int nameIdx = cmdOutput.indexOf("Name:");
        if (nameIdx != -1) {
            // If no newline follows the name, endIdx is -1 and substring throws
            // StringIndexOutOfBoundsException.
            int endIdx = cmdOutput.indexOf((int) '\n', nameIdx);
            String hostName = cmdOutput.substring(nameIdx + 5, endIdx).trim();
            m_log.debug("Setting name to: " + hostName);
            if (targetHost != null)
                targetHost.setDnsName(hostName);
        }
    }

    static Class nslookupParserClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


}
