/*
 * Records each event like its parent does, but only after a 200 ms pause.
 */
package com.torvelia.mcafee.snowcap.event;

public class SlowEventHandler extends TestEventHandler {
	SlowEventHandler (String name) { super(name);} 
	public void handleEvent (Event ev) {
    try {
        Thread.sleep(200);
    } catch (InterruptedException ex) {
    }
    super.handleEvent(ev);
	}
}
