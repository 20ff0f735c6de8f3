/*
 * Filters incoming events by event type and an optional condition. When an event passes both, it
 * runs each configured action in list order, giving each one a fresh action context. Failures in
 * condition evaluation or in an action go to the optional error handler instead of being thrown.
 * As a result, one failing action does not stop the actions after it. DefaultErrorHandler logs
 * both kinds of failure.
 */
package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.common.condition.EvaluationException;
import com.torvelia.mcafee.common.condition.Sexp;
import com.torvelia.mcafee.common.condition.SexpBool;
import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.action.ActionInvoker;
import com.torvelia.mcafee.snowcap.db.EventTypes;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class Response implements EventHandler
{
	private static final Logger m_log
		= Logger.getLogger (Response.class.getName ());

	private String m_name = "";
	
	/**
	 * Holds Action objects in the order they were added, and handleEvent runs them in that order;
	 * duplicates are kept and each one is run.
	 */
	private ArrayList m_actions = new ArrayList();
	private ActionErrorHandler m_errorHandler = null;
	private Sexp m_condition = null;
	private ActionInvoker m_invoker = null;
	/**
	 * Defaults to -1, so a new Response accepts every event type; any value other than -1 or -2
	 * must equal e.type() exactly.
	 */
	private int m_eventType = -1;
	
	public Response()
	{
	}
	
	public Response (ActionErrorHandler errorHandler, ActionInvoker invoker)
	{
		// setInvoker must run first so that setErrorHandler can pass the handler on to the
		// invoker; in the reverse order the invoker would never receive it.
		setInvoker (invoker);
		setErrorHandler (errorHandler);
	}
		
	/**
	 * Stores the handler and also hands it to the current invoker; an invoker set later through
	 * setInvoker does not receive it.
	 */
	public void setErrorHandler (ActionErrorHandler errHandler)
	{
		m_errorHandler = errHandler;
		if (m_invoker != null)
		{
			m_invoker.setErrorHandler (errHandler);
		}
	}

	public void setInvoker (ActionInvoker invoker)
	{
		m_invoker = invoker;
	}
	
	public void addAction (Action action)
	{
		m_actions.add (action);
	}
		
	public void removeAction (Action action)
	{
		// Removes only the first entry equal to action, so any duplicates stay in the list.
		m_actions.remove (action);
	}

	public int numActions()
	{
		return m_actions.size ();	
	}
	
	public Action getAction (int pos)
	{
		// Throws IndexOutOfBoundsException when pos is outside 0 to numActions() - 1.
		return (Action)m_actions.get (pos);
	}

	public String getName ()
	{
		return m_name;
	}

	public void setName (String name)
	{
		m_name = name;
	}

	public void handleEvent (Event e)
	{
		m_log.debug("Handling new event: "+e.toString());

		// event type -2 ignores every event; -1 accepts every event type
		if ((m_eventType == -2)
		|| ((m_eventType != e.type())
		&& (m_eventType != -1)))
		{
			if (m_log.isDebugEnabled())
			{
				m_log.debug("Response ["+m_name+"] - ignoring event;"+
				" it is of type "+EventTypes.asString(e.type(), "en")+
				" and I process type: "+EventTypes.asString(m_eventType, "en"));
				// FIXME hardcoded locale
			}
			return;
		}
		
		// null condition means respond to every event of the handled type
		if (m_condition != null)
		{
			m_log.info(Resource.formatString 
				("response_template_eval_condition", new Object[] {m_name, e}));

			// Starts as FALSE so that when evaluation fails, the error handler is told and the
			// actions are then skipped.
			Sexp result = SexpBool.FALSE;
			try 
			{
				result = m_condition.eval (new EventEvalContext (e));
			}
			catch (EvaluationException ex) //unable to evaluate rule
			{
				if (m_errorHandler != null)
				{
					// Passes the response name, not the condition text, as the oldCondition
					// argument.
					m_errorHandler.handleError (e, m_name, ex);
				}
			}
			
			// Compared by reference, so any result other than the TRUE instance, including a
			// non-boolean Sexp, stops the actions.
			if (result != SexpBool.TRUE)
			{
				return;
			}
		}
		
		//we got here - either there's no cond on the response, or the cond matched
		for (int i=0; i<m_actions.size(); i++)
		{
			Action a = (Action)m_actions.get(i);
			// Each action gets its own context from the event rather than sharing one.
			ActionContext c = e.createActionContext();
			
			m_log.debug("Invoking action directly.");
            try
            {
                // Called through the static method, so m_invoker plays no part here; a failure is
                // caught for this action alone and the loop moves on.
                ActionInvoker.invokeAction (a, c);
                m_log.info (Resource.formatString ("response_template_took_action", new Object[] {a, e}));
            }
            catch (ActionInvocationException ex)
            {  
                if (m_errorHandler != null)
                {
                    m_errorHandler.handleError (a, c, ex);
                }
            }
		}
	}

	public Sexp getCondition ()
	{
		return m_condition;
	}

	public void setCondition (Sexp condition)
	{
		m_condition = condition;
	}

	public int getEventType ()
	{
		return m_eventType;
	}

	public void setEventType (int eventType)
	{
		m_eventType = eventType;
	}
	
	/**
	 * Reports each failure through the shared class logger at error level, using a localized
	 * template.
	 */
	public static class DefaultErrorHandler implements ActionErrorHandler
	{
		public void handleError (Action oldAction, ActionContext oldContext, ActionInvocationException e)
		{
			m_log.error (Resource.formatString ("response_template_error", new Object[] {e, oldAction, oldContext}));
		}
			
		public void handleError (Event oldEvent, String oldCondition, EvaluationException e)
		{
			m_log.error (Resource.formatString ("response_template_cond_error", new Object[] {e, oldCondition, oldEvent}));
		}
	}
	
	/**
	 * Callback that handleEvent uses for both kinds of failure; it is optional, and when it is
	 * null the failures are not reported anywhere.
	 */
	public static interface ActionErrorHandler
	{
		/** Handles an error raised while invoking an Action. */
		public void handleError (Action oldAction, ActionContext oldContext, ActionInvocationException e);
		
		/** Handles an error raised while evaluating a response condition for an Event. */
		public void handleError (Event oldEvent, String oldCondition, EvaluationException e);
	}
}
