/*
 * Registers and unregisters listeners that receive an action's result status.
 */
package com.torvelia.mcafee.common.action;

public interface ActionStatusDispatcher {

    void addActionStatusListener( ActionStatusListener l );

    void removeActionStatusListener( ActionStatusListener l );

}
