/*
 * Declares the single callback that each dispatched event is handed to.
 */
package com.torvelia.mcafee.snowcap.event;

public interface EventHandler {
	public void handleEvent (Event ev);
}
