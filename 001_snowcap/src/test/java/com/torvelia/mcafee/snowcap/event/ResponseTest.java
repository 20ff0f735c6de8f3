/*
 * Checks how Response dispatches an event to its actions, with no server or database: every action
 * runs for a matching event, the event type filters which events are taken, a condition can stop
 * the actions, and failures reach an error handler. setUp saves and clears the process-wide
 * ActionEnvironment, and tearDown puts the saved one back for later tests. GoodAction records that
 * it ran, BadAction throws on every call and records which of its two error callbacks fired, and
 * SimpleEvent supplies type 1, time 53 and an empty context.
 */
package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.common.condition.EvaluationException;
import com.torvelia.mcafee.common.condition.SexpSerializer;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;

import java.util.Iterator;

import junit.framework.TestCase;

/**
 * Response dispatch: which events a response takes, its condition, and where failures go.
 */
public class ResponseTest extends TestCase
{
	/**
	 * Shared by the steps of a test; m_invoked stays true once set, so it is reset between
	 * handleEvent calls.
	 */
	private final GoodAction m_good = new GoodAction();
	private ActionEnvironment m_env;

	public void setUp()
	{
		// No environment: the invoker keeps no status rows. A server's environment comes back after.
		m_env = ActionEnvironment.instance();
		ActionEnvironment.setInstance(null);
	}

	public void tearDown()
	{
		// tearDown runs even after a failed test, so the saved environment always comes back.
		ActionEnvironment.setInstance(m_env);
	}

	public void testMatchingEventRunsEveryAction()
	{
		GoodAction second = new GoodAction();
		Response r = new Response();
		r.addAction(m_good);
		r.addAction(second);
		// Both actions must run for one event.
		r.handleEvent(new SimpleEvent());
		assertTrue(m_good.m_invoked && second.m_invoked);
	}

	public void testEventTypeSelectsEvents()
	{
		// SimpleEvent is of type 1; -1 takes every type and -2 none.
		int[] types = { -1, 1, 2, -2 };
		boolean[] runs = { true, true, false, false };
		Response r = new Response();
		r.addAction(m_good);
		for (int i = 0; i < types.length; i++)
		{
			// Reset on each pass so a run in an earlier pass cannot make this one look invoked.
			m_good.reset();
			r.setEventType(types[i]);
			r.handleEvent(new SimpleEvent());
			// For example type 2: SimpleEvent is type 1, so the response skips it and the action
			// stays uninvoked.
			assertEquals("type " + types[i], runs[i], m_good.m_invoked);
		}
	}

	public void testConditionGatesActions() throws Exception
	{
		// The event's time, 53, is the condition's clock.
		Response r = new Response();
		r.addAction(m_good);
		// With the event time 53, the newerThan condition lets the action run, and the olderThan
		// condition with the same arguments holds it back.
		r.setCondition(SexpSerializer.read("(newerThan 50 10)"));
		r.handleEvent(new SimpleEvent());
		assertTrue(m_good.m_invoked);
		m_good.reset();
		r.setCondition(SexpSerializer.read("(olderThan 50 10)"));
		r.handleEvent(new SimpleEvent());
		assertFalse(m_good.m_invoked);
	}

	public void testFailuresGoToTheErrorHandler() throws Exception
	{
		BadAction bad = new BadAction();
		// bad serves as both a failing action and the error handler given to the constructor.
		Response r = new Response(bad, null);
		r.addAction(bad);
		r.addAction(m_good);
		r.handleEvent(new SimpleEvent());
		// A failed action does not stop the ones after it.
		assertTrue(bad.m_errorHandlerCalled && m_good.m_invoked);
		assertFalse(bad.m_conditionErrorHandlerCalled);

		m_good.reset();
		// This condition fails to evaluate, which goes to the condition error handler, and no
		// action runs.
		r.setCondition(SexpSerializer.read("(and t)"));
		r.handleEvent(new SimpleEvent());
		assertTrue(bad.m_conditionErrorHandlerCalled);
		assertFalse(m_good.m_invoked);
	}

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

	/**
	 * Implements both handleError overloads: one for an action that throws, one for a condition
	 * that cannot be evaluated.
	 */
	class BadAction implements Action, Response.ActionErrorHandler
		{
			private boolean m_errorHandlerCalled = false;
			private boolean m_conditionErrorHandlerCalled = false;
			
			public int invoke (ActionContext context, ActionStatus status)
				throws ActionInvocationException
			{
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
			
			public void handleError (Event event, String condition, EvaluationException e)
			{
				m_conditionErrorHandlerCalled = true;
			}
		}

	/**
	 * Only type, timestamp and createActionContext matter to these tests; the parameter methods
	 * return empty values.
	 */
	class SimpleEvent implements Event
		{
			public SimpleEvent()
			{
			}
			
			public void addAction (Action a)
			{
			}

			public void removeAction (Action a)
			{
			}

			public Iterator iteratActions ()
			{
				return null;
			}
				
			public ActionContext createActionContext ()
			{
				// A fresh context each call, so actions never share one.
				return new ActionContext();
			}
				
	        public int type ()
	        {
				return 1;
	        }
	        
			public long timestamp()
			{
				return 53;
			}
			
	        public StringUtil.Map getMap()
	        {
	            return null;
	        }
	            
	        public int getNumParamProperties()
	        {
	            return 0;
	        }

	        public Object getParamProperty (int index) throws ParamPropertyException
	        {
	            return null;
	        }
	            
	        public String getParamPropertyName (int index) throws ParamPropertyException
	        {
	            return null;
	        }
	                
	        public int getParamPropertyType (int index)
				throws ParamPropertyException
	        {
	            return 0;
	        }
	            
	        public String getParamPropertyDisplayName (int index, String locale)
				throws ParamPropertyException
	        {
	            return "";
	        }
	            
	        public String[] getPossibleEnumValues(int index, String locale) throws ParamPropertyException
	        {
	            return new String[0];
	        }
	            
	        public int getParamPropertyIndex(String propName) throws ParamPropertyException
	        {
	            return 0;
	        }
	            
	        public boolean useInConditions (int index) throws ParamPropertyException
	        {
	            return true;
	        }
	            
	        public boolean useInSubstitutions(int index) throws ParamPropertyException
	        {
	            return true;
	        }
		}

}
