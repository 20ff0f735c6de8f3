package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;

/**
 * An action that always succeeds and records that it ran; reset clears the flag between checks.
 */
class GoodAction implements Action
	{
		private boolean m_invoked = false;
		
		public void reset ()
		{
			m_invoked = false;
		}
		
		public int invoke (ActionContext context, ActionStatus status)
			throws ActionInvocationException
		{
			// Set before returning 0, so the flag shows the invoke call was made.
			m_invoked = true;
			return 0;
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
	}
