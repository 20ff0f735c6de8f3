package com.torvelia.mcafee.snowcap.action.concrete.ETA;

import com.torvelia.mcafee.snowcap.db.Host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class parses nmap output in order to glean information given by
 * nmap running with the '-O' option.
 * The information is saved as system family, version, and platform.
 */
public class NmapParser implements CmdOutputParser {

    /**
     * @param cmdOutput the output of a recently run command
     */
    public void parse(String cmdOutput, Host targetHost) {

        // parse out the "running:" and "OS details:" lines and check for key OS types

        BufferedReader br = new BufferedReader(new StringReader(cmdOutput));

        // Scans every line; if a prefix repeats, the last occurrence wins.
        String line;
        String runningLine = null;
        String osDetailsLine = null;
        String hostName = null;
        try {
            while ((line = br.readLine()) != null) {
                if (line.startsWith("Running:")) {
                    runningLine = line;
                } else if (line.startsWith("OS details:")) {
                    osDetailsLine = line;
                } else if (line.startsWith("Interesting ports on")) {
                    String[] pieces = line.split(" ");
                    if (pieces.length >= 4)
                        hostName = pieces[3];
                    if (hostName != null && hostName.length() > 0) {
                        // A dotted-quad token is treated as an address rather than a name, so the
                        // DNS name is left unchanged.
                        Pattern hostAddrPattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
                        Matcher matchIP = hostAddrPattern.matcher(hostName);
                        if (!matchIP.find()) {
                            targetHost.setDnsName(hostName);
                        }
                    }

                }
            }

        } catch (IOException e) {
        }


        // OS information is set only when both the "Running:" and "OS details:" lines were found.
        if (runningLine != null && osDetailsLine != null) {
            String os = null;
            String osVer = null;

            // Running:  3Com::HomeConnect, Apple::AirTunes, Apple::iTunes Music Library Server
            // OS details:  Mac OS X 10.3.6 - 10.4.4, Linksys WAP54G WAP
            os = runningLine.substring(runningLine.indexOf(':') + 1).trim();
            // Keeps the text after the first colon, trimmed; "OS details:  Mac OS X 10.3.6" gives
            // "Mac OS X 10.3.6".
            osVer = osDetailsLine.substring(osDetailsLine.indexOf(':') + 1).trim();

            // possible cases based on nmap output:
            if (os.indexOf("Microsoft") != -1) {
                // OS Family = null
                // OS Platform = "Microsoft"
                // OS Version = null
                // for now, just set the platform
                targetHost.setOSPlatform("Microsoft");

            } else if (os.indexOf("Linux") != -1) {

                 parseOutLinux(os, osVer, targetHost);

            } else if (os.indexOf("Apple") != -1) {

                parseOutMac(os, osVer, targetHost);

            } else if (os.indexOf("Solaris") != -1 || os.indexOf("HP-UX") != -1 ||
                    os.indexOf("SunOS") != -1 || os.indexOf("Irix") != -1 ||
                    os.indexOf("AIX") != -1) {

                parseOutUNIX(os, osVer, targetHost);


            } else {
                // else we have a case that looks like:
                // OS Family = os
                // OS Platform = null
                // OS Version = osVer

                String currentVal = targetHost.getOSFamily();
                // In this fallback, existing family and version values are never overwritten; null
                // counts as empty.
                if (currentVal == null) {
                    currentVal = "";
                }
                if (currentVal.length() == 0) {
                    targetHost.setOSFamily(os);
                }

                currentVal = targetHost.getOSVersion();
                if (currentVal == null) {
                    currentVal = "";
                }
                if (currentVal.length() == 0) {
                    targetHost.setOSVersion(osVer);
                }
            }

        }
    }


    /**
     * Linux always gets family "Linux", an empty platform and the full details text as its
     * version.
     */
    private void parseOutLinux(String os, String osVer, Host targetHost) {

        targetHost.setOSInfo("Linux", "", osVer);
    }


    // helper method...

    private void parseOutMac(String os, String osVer, Host targetHost) {

        // Unlike the fallback, this overwrites any existing platform, family and version.
        targetHost.setOSPlatform("Apple");

        if (os.indexOf("Mac") != -1) {
            targetHost.setOSFamily("Macintosh");
        } else {
            targetHost.setOSFamily(os);
        }

        targetHost.setOSVersion(osVer);
    }


    /**
     * The whole Running text becomes the platform, for example "Sun::Solaris".
     */
    private void parseOutUNIX(String os, String osVer, Host targetHost) {

        targetHost.setOSInfo("UNIX", os, osVer);
    }


}
