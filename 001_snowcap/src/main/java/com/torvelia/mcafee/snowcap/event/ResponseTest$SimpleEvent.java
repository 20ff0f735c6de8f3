package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;

import java.util.Iterator;

/**
 * A minimal event for testing: fixed type 1, timestamp 53, no parameters, and an empty
 * ActionContext for each action.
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

		/**
		 * Returns null rather than an empty iterator, so callers must not iterate it.
		 */
		public Iterator iteratActions ()
		{
			return null;
		}
			
		public ActionContext createActionContext ()
		{
			// A new context on each call, matching Response, which asks for one per action.
			return new ActionContext();
		}
			
        public int type ()
        {
			// A Response whose event type is 1 or -1 handles this event; any other type ignores
			// it.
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
            
        /**
         * Reports no parameters, so the index-based accessors below are never expected to be
         * called with a valid index.
         */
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
            
        /**
         * Returns 0 for every name, although no parameter exists at that index.
         */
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
