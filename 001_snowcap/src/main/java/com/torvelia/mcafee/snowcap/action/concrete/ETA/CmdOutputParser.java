package com.torvelia.mcafee.snowcap.action.concrete.ETA;

import com.torvelia.mcafee.snowcap.db.Host;

/**
 * Implementations are created reflectively with newInstance, so each one needs a public
 * no-argument constructor; results go onto the Host only, and the caller persists them.
 */
public interface CmdOutputParser {

    /**
     * @param cmdOutput the output of a recently run command
     * @param targetHost the Host object associated with the target of the action
     */
    public void parse(String cmdOutput, Host targetHost);
}
