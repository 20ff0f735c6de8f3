/*
 * Records each handled event in a list and locks on that list. Adds from dispatcher threads and
 * numProcessed reads from another thread therefore take turns.
 */
package com.torvelia.mcafee.snowcap.event;

import java.util.ArrayList;

public class TestEventHandler implements EventHandler {

	TestEventHandler (String name)
	{
		m_name = name;
	}
	
	public void handleEvent (Event ev)
	{
		synchronized (m_events) {
			m_events.add (ev);
		}
	}
	
	public int numProcessed ()
	{
		int num;
		synchronized (m_events) {
			num = m_events.size ();
		}
		return num;
	}
	
	public ArrayList m_events = new ArrayList ();
	
	public String m_name = "";
	
}
