package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.action.concrete.ETA.ExternalToolRunner;
import com.torvelia.mcafee.snowcap.db.ActionStatus;

import org.apache.log4j.Logger;

public class ExternalToolAction extends ActionImplBase
{

    private static final Logger m_log = Logger.getLogger(ExternalToolAction.class);

    public static final String TYPE = "external tool";

    public static final String[] PARAM_NAMES = {
        "ToolId"
    };

    /** Denotes whether this action should execute synchronously. */
    boolean m_blocking = true;

    /** Denotes whether this thread should die if it is still alive
     *  after the timeout. */
    private boolean m_killit = true;

    /** The ID of the tool */
    private int m_toolId = 0;

    /**
     * This is static, so setTTL applies to every ExternalToolAction instance at once.
     */
    private static int m_ttl = 0;

    public void killit()
    {
        m_killit = true;
    }

    public boolean isAsyncAction()
    {
        return true;
    }

    /**
     * Run the action and return when complete.
     *
     * @param ctx    The ActionContext object that should be associated with this execution of the Action.
     * @param stat   The ActionStatus instance that this Action should use.
     * @return the status held by the ActionStatus instance
     * @throws com.torvelia.mcafee.snowcap.action.ActionInvocationException  if an exception is caught during invocation.
     */
    public int invoke(ActionContext ctx, ActionStatus stat) throws ActionInvocationException
    {
        Thread waiter = null;
        ExternalToolRunner runner = null;

        // Pull the Tool given the tool id
        Tool aTool = findTool(ActionEnvironment.instance().getTools());

        // An unknown tool id surfaces as a NullPointerException, not as an
        // ActionInvocationException.
        if (aTool == null)
        {
            throw new NullPointerException("The tool id could not be found.");
        }

        // Build the final command
        String cmdLine = StringUtil.substitute(aTool.getCmdLine(), ctx.getMap());

        // Hand control to the thread that will be running the command.
        String finalCmd = new StringBuffer().append(ToolInstance.getExeCommand(
                aTool.getExeName())).append(" ").append(cmdLine).toString();
        // The runner is given this thread, so an interrupt from it ends the wait below early; the
        // catch treats that as the command finishing.
        runner = new ExternalToolRunner(finalCmd, Thread.currentThread(), stat, ctx.getHost());

        // Register with him
        runner.addActionStatusListener(this);

        runner.start();

        // In non-blocking mode this returns at once, so the status may still reflect a running
        // command.
        if (m_blocking)
        {
            // Catch InterruptedException thrown by Thread.sleep.
            try
            {
                int milis = 0;
                // With no TTL the loop polls every 500 ms and never interrupts the runner.
                // m_killit stays false on this instance afterwards, until killit() is called.
                if (m_ttl == 0)
                {
                    milis = 500;
                    m_killit = false;
                }
                else
                {
                    milis = m_ttl;
                }

                // With a TTL of 3000, the runner is interrupted after 3 s if still alive, and
                // checked again after 6 s. This repeats until it ends.
                while (runner.isAlive())
                {
                    Thread.sleep(milis);

                    if (runner.isAlive() && m_killit)
                    {
                        // Kill it.
                        m_log.debug("The runner is still alive after the timeout.  Attempting to kill it.");
                        runner.interrupt();

                        // Now give the thread some time to stop itself.
                        Thread.sleep(milis);
                    }
                }
            }
            catch (InterruptedException ie)
            {
                m_log.debug("Received an interrupt from child thread... exiting.");
            }
        }

        return stat.getStatus();
    }

    public String getActionStatusBaseKey()
    {
        return "actionstatus_tool_run";
    }

    public void setBlocking(boolean blocking)
    {
        m_blocking = blocking;
    }

    public boolean getBlocking()
    {
        return m_blocking;
    }

    private Tool findTool(Tool[] toolArray)
    {
        Tool aTool = null;

        // The first tool whose id equals m_toolId wins. The default id 0 matches only a tool whose
        // id is 0.
        for (int idx = 0; idx < toolArray.length; ++idx)
        {
            if (toolArray[idx].getId() == m_toolId)
            {
                aTool = toolArray[idx];
                break;
            }
        }
        return aTool;
    }

    public static void setTTL(int aTTL)
    {
        m_ttl = aTTL;
    }

    public static int getTTL()
    {
        return m_ttl;
    }

    public void setToolId(int aToolId)
    {
        m_toolId = aToolId;
    }

    public void setToolId(Integer aToolId)
    {
        m_toolId = aToolId.intValue();
    }

    public int getToolId()
    {
        return m_toolId;
    }

    public String getToolIdAsString()
    {
        return Integer.toString(m_toolId);
    }

    public String getType()
    {
        return TYPE;
    }

    public int getNumProperties()
    {
        return PARAM_NAMES.length;
    }

    public String getPropertyName(int i)
    {
        String propName = null;
        // An out-of-range index yields null instead of throwing.
        if (i < 0 || i >= getNumProperties())
            return propName;
        else
            return PARAM_NAMES[i];
    }
}
