/*
 * Holds one process-wide environment that ActionInvoker and actions fetch through instance() to
 * get database connections, contacts, tools and configuration. instance() returns null until
 * setInstance is called, and createActionStatus then skips its insert.
 */
package com.torvelia.mcafee.snowcap.action;

import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.snowcap.db.Configuration;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class ActionEnvironment
{
    private static ActionEnvironment m_instance = null;

    public static final ActionEnvironment instance()
    {
        return m_instance;
    }

    public static final void setInstance(ActionEnvironment env)
    {
        m_instance = env;
    }

    public abstract Connection getDbConnection() throws SQLException;
    public abstract Connection getEPODbConnection() throws SQLException;

    public abstract Contact [] getContacts();
    public abstract Tool [] getTools();

    public abstract Configuration getConfiguration();
    public abstract String getEPOInstallDir();
}
