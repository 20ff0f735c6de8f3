/*
 * Base class for action tests. setUp runs the database setup and then installs
 * ActionEnvironmentTestImpl as the shared environment. invokeHostAction builds an action context
 * from a user-request event for a given host, and invokeAction releases the test's connection
 * around the ActionInvoker call and reopens it afterwards.
 */
package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionInvoker;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.SnowcapDatabaseObjectTestBase;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.server.ActionEnvironmentTestImpl;

public class ActionTestBase extends SnowcapDatabaseObjectTestBase
{
    public ActionTestBase(String sName)
    {
        super(sName);
    }

    public void setUp()
        throws Exception
    {
        super.setUp();
        ActionEnvironment.setInstance(new ActionEnvironmentTestImpl());
    }

    protected ActionStatus invokeHostAction(Host host, Action action_)
        throws Exception
    {
        // The context comes from a user-request event created on the test connection with null
        // arguments; only the host is set on it.
        ActionContext context = EventFactory.createUserRequestEvent(m_con, null, null, null).createActionContext();
        context.setHost(host);
        return invokeAction(action_, context);
    }

    protected ActionStatus invokeAction(Action action_, ActionContext context_)
        throws Exception
    {
        // The test connection is released before the action runs and reopened after it, so the
        // test never holds it open during the call.
        cleanupConnection();
        ActionStatus result = ActionInvoker.invokeAction(action_, context_);
        initConnection();
        return result;
    }
}
