package com.torvelia.mcafee.snowcap.event;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Events wait in one FIFO queue served by a pool of daemon threads. Each event goes to every
 * handler on one thread, so handlers can run at once on different events.
 */
public class EventDispatcher implements Runnable 
{
	public void replaceHandlers (EventHandler[] replacement){
	// Copy from array into a new list
		ArrayList ns = new ArrayList();
		for(int i = 0; i < replacement.length; i++) {			
			ns.add(replacement[i]);
		}
		m_handlers = ns;
	}

	public void addEvent (Event ev){
		synchronized (m_events) {
			m_events.add (ev);
			// One thread is enough to notice.
			m_events.notify ();
		}
	}

	// Number of events waiting to be dispatched.
	public int numEvents ()
	{
		int numEvents;
		synchronized (m_events) {
			numEvents = m_events.size ();
		}
		return numEvents;
	}

	// Create and start event handling threads.
	// All existing threads must be stopped before calling this.
	public synchronized void start (int numThreads)
	{
		// A second start without a stop in between is rejected; stop clears m_threads so start can
		// be called again.
		if (m_threads != null) {
			throw new IllegalStateException
				("Internal error: call to EventDispatcher.start() twice!");
		}
		else {
			m_bShouldStop = false;
			m_threads = new Thread[numThreads];
			for (int i=0; i<numThreads; i++) {
				m_threads[i] = new Thread (this, "EventDispatcher" + i);
				// Daemon threads do not keep the JVM running.
				m_threads[i].setDaemon (true);
				m_threads[i].start ();
			}
		}
	}

	// Stop and, if bBlock parameter is true, wait for event handling
	// threads to die.  Does nothing if no threads are alive.
	// Can be called by any thread, not just those created by
	// a call to start.
	public synchronized void stop (boolean bBlock)
	{
		if (m_threads == null) {
			// Nothing to do.
		}
		else {		     
			// The flag is set before the interrupts, so a woken thread leaves its loop instead of
			// waiting again.
			m_bShouldStop = true;
			for (int i=0; i<m_threads.length; i++) {
				// Sending it an interrupt.  If it's in
				// a Thread.sleep () or a wait (), it
				// will get the InterruptedException.
				m_threads[i].interrupt ();
			}
			if (bBlock) {
				for (int i=0; i<m_threads.length; i++) {
					try {
						m_threads[i].join ();
					}
					catch (InterruptedException ex) {
					}
				}
			}
			m_threads = null;
		}
	}

	public void stop ()
	{
		stop (true /*bBlock*/);
	}

	// Thread body.
	public void run ()
	{
		// Events still queued when stop runs are never dispatched.
		while (!m_bShouldStop) {
			try {
				Event ev = getNextEvent ();
				dispatchEvent (ev);
			}
			catch (InterruptedException ex) {
				// No problem-o.
			}
			catch (RuntimeException ex) {
				// A failing handler must not end this thread.
			}
		}
	}

	private void dispatchEvent (Event ev)
	{
		// The list is read once, so a concurrent replaceHandlers cannot change it partway through
		// the loop.
		ArrayList handlers = m_handlers; // for thread safety 
		for (int i=0; i<handlers.size (); i++) {
			EventHandler handler = (EventHandler) (handlers.get(i));
			handler.handleEvent (ev);
		}
	}

	private Event getNextEvent () throws InterruptedException
	{
		Event theEvent;
		synchronized (m_events) {
			// The loop covers spurious wakeups and another thread taking the event first.
			while (m_events.isEmpty ()) {
				m_events.wait ();
			}
			theEvent = (Event) (m_events.removeFirst ());
		}
		return theEvent;
	}

	// The handler list is never modified in place; replaceHandlers swaps in
	// a new list, and dispatching threads iterate over the list they read
	// from this volatile field.
	private volatile ArrayList m_handlers = new ArrayList();
	private LinkedList m_events = new LinkedList ();

	private Thread[] m_threads = null;
	private volatile boolean m_bShouldStop = false;
}
