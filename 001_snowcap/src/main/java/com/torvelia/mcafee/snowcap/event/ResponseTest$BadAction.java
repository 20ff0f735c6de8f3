package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.common.condition.EvaluationException;
import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;

/**
 * An action that always fails, which also acts as its own error handler and records which
 * handleError overload was called.
 */
class BadAction implements Action, Response.ActionErrorHandler
	{
		private boolean m_errorHandlerCalled = false;
		private boolean m_conditionErrorHandlerCalled = false;
		
		public int invoke (ActionContext context, ActionStatus status)
			throws ActionInvocationException
		{
			// Always throws, so every invocation goes through the action error path.
			throw new ActionInvocationException ("I am a bad action!");
		}
		
		public String getActionStatusBaseKey ()
		{
			return null;
		}
		
		public String getManualTargetPage ()
		{
			return null;
		}
		
		public void setManualTargetPage (String target)
		{
			
		}
		
		public boolean isAsyncAction ()
		{
			return false;
		}
		
		public void handleError (Action action, ActionContext context, ActionInvocationException e)
		{
			m_errorHandlerCalled = true;
		}
		
		/**
		 * Called on a condition evaluation error rather than an action failure.
		 */
		public void handleError (Event event, String condition, EvaluationException e)
		{
			m_conditionErrorHandlerCalled = true;
		}
	}
