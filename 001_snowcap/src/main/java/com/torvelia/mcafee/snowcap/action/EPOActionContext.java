/*
 * Action context whose host and sensor start out null, keeping a network plus a caller-supplied
 * leaf node id and host name. setASParams therefore records only the network and event id.
 */
package com.torvelia.mcafee.snowcap.action;

import com.torvelia.mcafee.snowcap.db.Network;

public class EPOActionContext extends ActionContext
{
    private int m_leafNodeId = 0;
    private String m_hostName = "";

    public EPOActionContext(int eventType, int eventId, Network nw, int leafNodeId, String hostName)
    {
        super(null,nw,null,eventType,eventId);
        m_leafNodeId = leafNodeId;
        m_hostName = hostName;
    }
    
    public int getEPOLeafNodeId()
    {
        return m_leafNodeId;
    }

    public String getEPOHostName()
    {
        return m_hostName;
    }

}
