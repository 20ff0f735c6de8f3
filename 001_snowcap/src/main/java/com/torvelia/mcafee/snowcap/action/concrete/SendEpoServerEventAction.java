/*
 * Writes an ePO server event as a UTF-8 XML file into the Events folder under the ePO install
 * directory. invoke picks a random file name. Only for context event types 1 and 3 does it open a
 * writer and pass it to writeEvent; other types are logged and produce no file. writeEvent writes
 * the constant fragments EVENT_PART_1 through EVENT_PART_6 in order. Between them it fills in a
 * GUID built from a MAC or network address, the event id, the current GMT time, and the escaped
 * host name, subnet and IP.
 */
package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Action that writes an ePO server event file (Event #16006 or #16007).
 */
public class SendEpoServerEventAction extends ActionImplBase
{
    public static final String TYPE = "send_event"; //$NON-NLS-1$

    /**
     * 16006 is used for a host context (event type 1) and 16007 for a network context (event type
     * 3).
     */
    public static final int EVENT_ID_ROGUE_SYSTEM = 16006;
    public static final int EVENT_ID_SUBNET_UNCOVERED = 16007;

    /**
     * Each fragment ends just after an opening tag, and writeEvent puts exactly one value between
     * consecutive fragments. Reordering the fragments or the writes would misplace the values in
     * the XML.
     */
    private static final String EVENT_PART_1 =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" +   //$NON-NLS-1$
        "<ePOServerEvent>\r\n" +                             //$NON-NLS-1$
        "  <MachineInfo>\r\n" +                              //$NON-NLS-1$
        "    <AgentGUID>";                                   //$NON-NLS-1$ 

    private static final String EVENT_PART_1_5 =
        "</AgentGUID>\r\n" +                                 //$NON-NLS-1$
        "  </MachineInfo>\r\n" +                             //$NON-NLS-1$
        "  <ePOSoftware ProductName=\"ePolicyOrchestrator\" ProductVersion=\"3.5.0\" ProductFamily=\"\">\r\n" + //$NON-NLS-1$
        "    <Event>\r\n" +                                  //$NON-NLS-1$
        "      <EventID>";                                   //$NON-NLS-1$

        private static final String EVENT_PART_2 =
        "</EventID>\r\n" +                                   //$NON-NLS-1$
        "      <Severity>1</Severity>\r\n" +                 //$NON-NLS-1$
        "      <GMTTime>";                                   //$NON-NLS-1$

       private static final String EVENT_PART_3 =
        "</GMTTime>\r\n" +                                   //$NON-NLS-1$
        "      <ProductID>EPOSRVR_3500</ProductID>\r\n" +    //$NON-NLS-1$
        "      <SourceComputers></SourceComputers>\r\n" +    //$NON-NLS-1$
        "      <AffectedComputerNames>";                     //$NON-NLS-1$

      private static final String EVENT_PART_4 =
      "</AffectedComputerNames>\r\n" +                       //$NON-NLS-1$
        "      <AdditionalInformation></AdditionalInformation>\r\n" +                                 //$NON-NLS-1$
        "      <AffectedObjects>";                 //$NON-NLS-1$

    private static final String EVENT_PART_5 =
        "</AffectedObjects>\r\n" +                    //$NON-NLS-1$
        "      <AffectedComputerIPs>";       //$NON-NLS-1$

    private static final String EVENT_PART_6=
    "</AffectedComputerIPs>\r\n" +          //$NON-NLS-1$
    "      <ThreatName></ThreatName>\r\n" +          //$NON-NLS-1$
    "    </Event>\r\n" +                                 //$NON-NLS-1$
    "  </ePOSoftware>\r\n" +                             //$NON-NLS-1$
    "</ePOServerEvent>\r\n";                            //$NON-NLS-1$

    /**
     * {@inheritDoc}
     */
    public int invoke(ActionContext ctxt, ActionStatus status)
            throws ActionInvocationException
    {
        // The name is generated before the event type is checked, so it is computed even when no
        // file is written.
        String outfileName = generateRandomFilename(ActionEnvironment.instance().getEPOInstallDir());
        try {
            // only event types 1 (host) and 3 (network) produce an event
            if (ctxt.getEventType() != 1
         		&& ctxt.getEventType() != 3) {

            	Logger.getLogger(SendEpoServerEventAction.class).debug("SendEpoServerEventAction: Ignoring unknown event type:" + ctxt.getEventType()); //$NON-NLS-1$
            } else {
            	// The writer encodes as UTF-8, matching the encoding declared in EVENT_PART_1.
            	Writer epoEvent = new OutputStreamWriter(new FileOutputStream(outfileName), "UTF-8");
                writeEvent(ctxt, epoEvent);
                epoEvent.close();
            }
        } catch (IOException e) {
            // Failures to create, write or close the file surface as ActionInvocationException.
            throw new ActionInvocationException(e);
        }
        
        return 0;
    }

    /**
     * The defaults are empty strings and a null mac. For an unknown event type, or when the host
     * or network is missing, the document is still complete: empty text elements and
     * makeFakeGUID's null branch. For an unknown type the event id is 0.
     */
    public void writeEvent(ActionContext ctxt, Writer out) throws IOException {
    	int eventId = 0;
        String friendlyName = ""; //$NON-NLS-1$
        String ipAddr = ""; //$NON-NLS-1$
        String subNet = ""; //$NON-NLS-1$
        String mac = null;
        
        switch (ctxt.getEventType()) {
        case 1:
        	eventId = EVENT_ID_ROGUE_SYSTEM;
        	if (ctxt.getHost() != null) {
        		friendlyName = ctxt.getHost().getFriendlyName();
        		ipAddr = ctxt.getHost().getNetworkAddr();
        		mac = ctxt.getHost().getMAC();
        	}
        	break;
        case 3:
        	eventId = EVENT_ID_SUBNET_UNCOVERED;
        	if (ctxt.getNetwork() != null) {
        		int unsubnet = ctxt.getNetwork().getNetworkAddressNum();
        		// The network address (the number is stored less 2^31, see IPUtil.convert) in hex is
        		// padded on the right to 12 digits, since the GUID group takes 48 bits. For example
        		// 192.168.1.0 gives "c0a80100" and then "c0a801000000".
        		mac = Integer.toHexString(unsubnet ^ Integer.MIN_VALUE);
        		// padding with zeroes if they are needed.
        		// MAC address is 48 bits.
        		while (mac.length() < 12) {
        			// Zeros are appended on the right until the string is 12 characters long. A
        			// string that is already 12 or more characters is left unchanged.
        			mac = mac+"0"; //$NON-NLS-1$
        		}
        		subNet = ctxt.getNetwork().getAddressAndMask();
        	}
        	break;
        }
        
        // Here is the complete message.
		out.write(EVENT_PART_1);
		out.write(makeFakeGUID(mac));
		out.write(EVENT_PART_1_5);
		out.write(eventId+""); //$NON-NLS-1$
        out.write(EVENT_PART_2);
        out.write(getTimeISO8601());
        out.write(EVENT_PART_3);
        // The free-text values go through StringUtil.escapeHtml so characters such as < or & in a
        // name stay inside their element. The GUID and event id are written unescaped.
        out.write(StringUtil.escapeHtml(friendlyName));
        out.write(EVENT_PART_4);
        out.write(StringUtil.escapeHtml(subNet));
        out.write(EVENT_PART_5);
        out.write(StringUtil.escapeHtml(ipAddr));
        out.write(EVENT_PART_6);
    }

    /**
     * Returns the brace-wrapped GUID "{00000000-0000-0000-0000-" + mac + "}". mac is copied
     * exactly as given, with no check on length or hex digits. A null mac gets a last group of
     * twelve zeros.
     */
    private final String makeFakeGUID(String mac)
    {
    	// GUID with the given value as its last group
    	String brackets1 = "{00000000-0000-0000-0000-"; //$NON-NLS-1$
    	String brackets2 = "}"; //$NON-NLS-1$
    	String theguid;
    	if (mac != null) {
    		theguid = brackets1 + mac;
    	} else {
    		theguid = brackets1 + "000000000000";  //$NON-NLS-1$
    	}
    	return theguid + brackets2;
    }
    
    private static final String generateRandomFilename(String installDir){
        // Math.random() is in [0, 1), so the suffix is a non-negative int below Integer.MAX_VALUE.
        // The resulting path has the form installDir/Events/SnowcapEventNNN.xml.
        int apart = (int) (Math.random() * Integer.MAX_VALUE);
        String retVal = installDir + "/Events/SnowcapEvent"+apart+".xml"; //$NON-NLS-1$ //$NON-NLS-2$
        return retVal;
    }
    
    private static final String getTimeISO8601(){
        // format the date: (GMT)
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
		// The pattern has no zone suffix, so the GMT zone set here is what makes the GMTTime
		// element UTC whatever the server's default zone is. A new formatter is built on every
		// call.
		sdf.setTimeZone( TimeZone.getTimeZone( "GMT") );
		return sdf.format(new Date(System.currentTimeMillis()));
    }
    
    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        return "<send ePO event>"; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    public String getType()
    {
        return TYPE;
    }

    /**
     * {@inheritDoc}
     */
    public int getNumProperties() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public String getPropertyName(int index) {
        // Returns an empty string rather than null for any index, since the action declares no
        // properties.
        return ""; //$NON-NLS-1$
    }
    
    /**
     * {@inheritDoc}
     */
    public String getActionStatusBaseKey() {
        return "actionstatus_send_event";  //$NON-NLS-1$
    }    
    
}
