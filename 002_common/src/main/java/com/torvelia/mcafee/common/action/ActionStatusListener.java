/*
 * Receives an action's status, output text, action string and associated data.
 */
package com.torvelia.mcafee.common.action;

import com.torvelia.mcafee.common.db.DatabaseObject;

public interface ActionStatusListener {

    void setResults( int status, String ret, String action, DatabaseObject actionData );

}
