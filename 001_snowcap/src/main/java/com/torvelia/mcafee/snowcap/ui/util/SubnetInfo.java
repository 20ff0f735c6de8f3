package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.ui.InvalidParameterException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the hosts of one subnet, keyed by network address and mask, kept sorted by host name and
 * then by leaf node ID.
 */
public class SubnetInfo
{
    private ArrayList    m_hosts           = new ArrayList();
    public  String       m_networkAddress;
    public  String       m_subnetMask;
    
    
    @SuppressWarnings("unused")
	private SubnetInfo() { ; }
    
    public SubnetInfo(String networkAddress, String subnetMask)
    { m_networkAddress = networkAddress;
      m_subnetMask = subnetMask;
    }
    
    public int size()
    { return m_hosts.size(); }
    
    public String getHostnames()
    { StringBuffer sb = new StringBuffer();
      Iterator     iter = m_hosts.iterator();
      HostInfo     host;
      
      while ( iter.hasNext() )
      { host = (HostInfo)iter.next();
        if( sb.length() > 0 )
          sb.append(", ");
        sb.append(host.m_hostName);
      }
      return sb.toString();
    }

    public String getLeafNodeIdAt(int index) throws InvalidParameterException
    { checkIndex(index);
      return ((HostInfo)m_hosts.get(index)).m_leafNodeId;
    }
    
    public String getHostnameAt(int index) throws InvalidParameterException
    { checkIndex(index);
      return ((HostInfo)m_hosts.get(index)).m_hostName;
    }
    
    public void clear()
    { m_hosts.clear(); }
    
    public boolean isEqual(String networkAddress, String subnetMask)
    { return (m_networkAddress.compareTo(networkAddress) == 0) && (m_subnetMask.compareTo(subnetMask) == 0);}
    
    /**
     * Adds a host to the current subnet, maintaining a sorted array based
     * upon the host name.
     * @param leafNodeId leaf node ID assigned to the host
     * @param hostname name of the host
     */
    public void addHost(String leafNodeId, String hostname)
    { int        index = 0;
      int        comp;
      HostInfo   host;
      HostInfo   current;
      Iterator   iter;
      boolean    done = false;
     
      host = new HostInfo(leafNodeId, hostname);
      // An empty list takes the host directly, so the loop below never runs for the first entry.
      if( m_hosts.size() < 1 )
      { m_hosts.add(host);
        done = true;
      }
    	
      iter = m_hosts.iterator();
      while ( !done && iter.hasNext() )
      { current = (HostInfo)iter.next();

        /* sort and then sub sort */ 
        comp = host.m_hostName.compareTo(current.m_hostName);
        	
        // Inserting at index before the current element keeps the list sorted, since every earlier
        // element compared greater than or equal and was skipped.
        if( comp < 0 )
        	{ m_hosts.add(index, host);
        	  done = true;
        	}
        if( comp == 0 )      // same name so check for leaf node ID as well
        { 
        	comp = host.m_leafNodeId.compareTo(current.m_leafNodeId);
        	if( comp < 0 )
        		{ m_hosts.add(index, host);
        		  done = true;
        		}
        	// An exact match on both name and leaf node ID is dropped, so the list never holds
        	// duplicate pairs.
        	if( comp == 0 )  // already exists in the list, so skip it
        	{
        		done = true;
        	}
        }	
        index++;
      }
      // The new host sorts after every existing one, and index now equals the size, so this
      // appends.
      if( ! done )
          m_hosts.add(index, host);
    }
    
    /**
     * Removes a host from the current subnet
     * @param leafNodeId leaf node ID of the host
     * @param hostname name of the host
     */
    public void removeHost(String leafNodeId, String hostname)
    { int        index=0;
      HostInfo   host;
      Iterator   iter;
      boolean    done = false;
      
      if(m_hosts.size()<1)
        done=true;
      
      iter = m_hosts.iterator();
      while ( !done && iter.hasNext() )
      {  host = (HostInfo)iter.next();
      
      	 // Both name and leaf node ID must match; only the first match is removed and the loop
      	 // stops before the iterator is used again after the removal.
      	 if( hostname.compareTo(host.m_hostName)==0 && leafNodeId.compareTo(host.m_leafNodeId)==0) 
         {
           m_hosts.remove(index);  
           done=true;
         }
      	 index++;
      }
    }
    
    /**
     * Searches the subnet for an occurrence of the host, returns
     * true if it was found; false otherwise.
     *
     * @param leadNodeID leaf node ID of the host
     * @return true if a host with this leaf node ID is in the subnet
     */
    public boolean containsHost(int leadNodeID)
    { Iterator iter = m_hosts.iterator();
      boolean  found = false;
      
      // Leaf node IDs are stored as strings, so the int is turned into its decimal text to
      // compare, for example 42 becomes "42".
      while ( !found && iter.hasNext())
        if ( ((HostInfo)iter.next()).m_leafNodeId.compareTo(Integer.toString(leadNodeID)) == 0 )
          found = true;

      return found;
    }
    
    public String getNetworkAddress()
    { return m_networkAddress; }
    
    public String getSubnetMask()
    { return m_subnetMask; }
    
    /**
     * Valid indexes run from 0 to size minus 1; the same message is thrown whichever accessor
     * called it.
     */
    public void checkIndex(int index) throws InvalidParameterException
    { if( index < 0 || index >= m_hosts.size() )
      throw new InvalidParameterException("SubnetInfo.getLeafNodeIdAt - invalid index"); 
    }
    
    
}
