package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.concrete.ExternalToolAction;
import com.torvelia.mcafee.snowcap.db.HNSParameterizer;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;
import com.torvelia.mcafee.snowcap.db.action.ActionFactory;
import com.torvelia.mcafee.snowcap.db.action.ActionFactoryException;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.text.Collator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds process-wide static state: the JavaScript-array strings sent to the client and the
 * name-to-action map.
 */
public class ActionUtil {


    // Client-side action and condition parameter lists
    private static StringBuffer m_actionList = new StringBuffer();
    private static StringBuffer m_conditionList = new StringBuffer();

    // Server-side action list
    private static final ActionMap m_actions = new ActionMap();

    /**
     * Build the client-side lists and the action list
     */
    public static final void buildActions(String lang)
        throws ActionFactoryException, ParamPropertyException
    {
        buildActions(null, lang);
    }

    /**
     *  Build the client-side lists and the action list
     *
     *  @param table Only include conditions for the specified table. (An empty string includes only conditions not related to any table.)  If this is set to null, all conditions are included.
     *  @param lang the language string (see constants in ServletUtil.java)
     *
     */
    public static final void buildActions(String table, String lang)
        throws ActionFactoryException, ParamPropertyException
    {
        // Everything is rebuilt from empty, so a second call replaces the output of the first
        // instead of adding to it.
        clear();

        m_actionList.append("[");
        m_conditionList.append("[");

        addInternalActions(lang);
        addExternalTools();
        addConditions(table, lang);

        // Every entry appends a trailing comma; the last one is removed so the closing bracket
        // yields a well-formed array, and an empty list becomes "[]".
        removeLastComma( m_actionList );
        removeLastComma( m_conditionList );

        m_actionList.append("]");
        m_conditionList.append("]");
    }

    // Map between a displayable name of an action and the action object
    // NOTE THAT CONDITIONS ARE *NOT* INCLUDED IN THIS MAP.  The only reason all actions
    // are in the map is so that an action can easily be obtained starting from only the
    // displayable name.
    public static final ActionMap getActions() {
        return m_actions;
    }

    /**
     * Returns the type string of an action. For external tools the tool's ID is
     * returned instead, since multiple external tools share ExternalToolAction.
     */
    private static String getTypeStringForActionMap(ActionBase ab) {
        String ret = null;
        if (ab instanceof ExternalToolAction) {
            // Every external tool shares the ExternalToolAction type, so its numeric tool id is
            // what tells the actions apart.
            ret = ((ExternalToolAction) ab).getToolIdAsString();
        } else {
            ret = ab.getType();
        }

        return ret;
    }


    /**
     * Returns the display name of a server-side action.  Returns "" if such an
     * action does not exist.  An action name is passed in as a String, not as
     * an ActionBase object.  (The ActionBase object is obtained via a lookup
     * method in m_actions.)
     */
    public static final String getDisplayName(String action) {
        // Linear scan over every entry; the first display name whose action type string matches is
        // returned.
        Iterator iter = m_actions.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry pair = (Map.Entry) iter.next();
            if (getTypeStringForActionMap((ActionBase) pair.getValue()).equals(action)) {
                return (String) pair.getKey();
            }
        }
        return "";
    }

    /**
     * Getter for the client-side action parameter list
     * (empty string if the lists were never built)
     */
    public static final String getClientActionParamList() {
        return m_actionList.toString();
    }

    /**
     * Getter for the client-side condition parameter list
     * (empty string if the lists were never built)
     */
    public static final String getClientConditionParamList() {
        return m_conditionList.toString();
    }

    /**
     * Getter for the client-side condition operator list
     * 
     * @param lang the language string (see constants in ServletUtil.java)
     */
    public static final String getClientConditionOperatorList(String lang) {

        StringBuffer conditionList = new StringBuffer(1024);
        conditionList.append("[");

        // Each group reads: "conditionType", the type code, the number of operators, then display
        // label and operator token pairs. Type 0 lists 6 operators across the next lines.
        conditionList.append("\"conditionType\",\"").append(4).append("\",\"").append("2").append("\",\"").append(Resource.getString("actionutil_is", lang)).append("\",\"").append("eq").append("\",\"").append(Resource.getString("actionutil_is_not", lang)).append("\",\"").append("ne").append("\",");

        conditionList.append("\"conditionType\",\"").append(3).append("\",\"").append("2").append("\",\"").append(Resource.getString("actionutil_is_in_range", lang)).append("\",\"").append("ipInRange").append("\",\"").append(Resource.getString("actionutil_is_not_in_range", lang)).append("\",\"").append("ipNotInRange").append("\",");

        conditionList.append("\"conditionType\",\"").append(1).append("\",\"").append("2").append("\",\"").append(Resource.getString("actionutil_is_newer_than", lang)).append("\",\"").append("newerThan").append("\",\"").append(Resource.getString("actionutil_is_older_than", lang)).append("\",\"").append("olderThan").append("\",");

        conditionList.append("\"conditionType\",\"").append(0).append("\",\"").append("6").append("\",\"").append(Resource.getString("actionutil_contains", lang)).append("\",\"").append("contains").append("\",\"").append(Resource.getString("actionutil_does_not_contain", lang)).append("\",\"").append("doesntContain").append("\",\"");
        conditionList.append(Resource.getString("actionutil_starts_with", lang)).append("\",\"").append("startsWith").append("\",\"").append(Resource.getString("actionutil_ends_with", lang)).append("\",\"").append("endsWith").append("\",\"");
        conditionList.append(Resource.getString("actionutil_is", lang)).append("\",\"").append("eq").append("\",\"").append(Resource.getString("actionutil_is_not", lang)).append("\",\"").append("ne").append("\",");

        // The last group ends the array, so unlike the earlier groups it carries no trailing
        // comma.
        conditionList.append("\"conditionType\",\"").append(2).append("\",\"").append("2").append("\",\"").append(Resource.getString("actionutil_is", lang)).append("\",\"").append("eq").append("\",\"").append(Resource.getString("actionutil_is_not", lang)).append("\",\"").append("ne").append("\" ]");

        return conditionList.toString();
    }

    // TO DO: This could be made a more efficient search...
    /**
     * Determine whether or not the string passed in is the type string of a
     * valid action.
     */
    public static final boolean isValidAction(String action) {
        // An input that passes the internal check never reaches the external-tool check, which
        // would throw NumberFormatException on text that is not a number.
        try {
            if( !isValidInternalAction(action) && !isValidExternalToolAction(action)) {
                return false;
            } else {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Determine whether or not the string passed in is the type string of an valid internal action.
     */
    public static final boolean isValidInternalAction(String action) {
        ActionFactory factory = Server.getActionFactory();
        for (int i = 0; i < factory.getNumActions(); i++) {
            if (action.compareTo(factory.getTypeName(i)) == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determine whether or not the string passed in is the type string of an valid external tool action.
     */
    public static final boolean isValidExternalToolAction(String action) {
        Tool[] tools = Server.getTools();
        // Throws NumberFormatException when action is not an integer, for example an internal type
        // name.
        int toolId = Integer.parseInt(action);
        for (int i = 0; i < tools.length; i++) {
            if (toolId == tools[i].getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if the identifier passed in is a "host identifier".  In other words, if it
     * starts with "Rogue Machine", "Machine Exception," "Inactive Machine," or "Managed Host."
     * If it does not start with any of these things, it is probably a hostname or IP address.
     */
    public static final boolean isHostIdentifier( String identifier, String lang) {
        // A match must start at position 0, so a label that appears later in the identifier does
        // not count.
        return ( identifier.indexOf( Resource.getJspString( "jsputil_machine_rogue", lang ) ) == 0  ||
                identifier.indexOf( Resource.getJspString( "jsputil_machine_exception", lang ) ) == 0  ||
                identifier.indexOf( Resource.getJspString( "jsputil_machine_inactive", lang ) ) == 0  ||
                identifier.indexOf( Resource.getJspString( "jsputil_machine_managed", lang ) ) == 0 ) ? true : false;
    }

    /**
     * Get the action select elementhtml code for use in an HTML page.  This
     * HTML code defines a select element that lists all of the actions.  WARNING:
     * To avoid any display problems, scrolling menus of this sort should
     * never be emitted to the DOM via innerHTML.
     */
    public static final String getActionSelectHtml(String lang) {
        StringBuffer html = new StringBuffer(1024);
        // The escaped quotes break out of a client-side JavaScript string literal, so the id and
        // name are built from the script variable actionCount when this text is placed inside such
        // a literal.
        html.append("<select class='Toolbar' id='actionType:\" + actionCount + "
        + "\"' name='actionType:\" + actionCount + \"' "
        + "onchange='redrawActionParams( event )' >");


        // The map is re-sorted with a Collator for the language, so the options appear in that
        // language's alphabetical order and not in the map's default String order.
        TreeMap actions = new TreeMap(Collator.getInstance(new Locale(lang)));
        for (Iterator getKeys = m_actions.keySet().iterator(); getKeys.hasNext();) {
           Object key = getKeys.next();
           // Values are read back from m_actions through the original keys, so the two maps must
           // hold the same keys.
           Object value = m_actions.get(key);
           actions.put(key,value);
        }

        Iterator iter = actions.keySet().iterator();
        while (iter.hasNext()) {
            java.lang.Object name = iter.next();
            String action = getTypeStringForActionMap((ActionBase) m_actions.get( name ));
            html.append("<option value='").append( action ).append("'>").append(
                StringUtil.safeHtml(name.toString())).append("</option>");
        }
        html.append("</select>");
        return html.toString();
    }

    /**
     * Get the condition select element html code for use in an HTML page.  This
     * HTML code defines a select element that lists all of the conditions.  WARNING:
     * To avoid any display problems, scrolling menus of this sort should
     * never be emmitted to the DOM via innerHTML.
     */
    public static final String getConditionSelectHtml( String lang ) throws ParamPropertyException {
        return getConditionSelectHtml( null, lang );
    }

    /**
     *  Get the condition select element html code for use in an HTML page.
     *
     * @param  table  Only include conditions for the specified table. (An empty string includes only conditions not related to any table.)  If this is set to null, all conditions are included.
     * @param  lang  the appropriate locale language String
     */
    public static final String getConditionSelectHtml( String table, String lang ) throws ParamPropertyException {
        StringBuffer html = new StringBuffer(1024);

        //Generate the select box
        html.append("<select class='Toolbar' id='conditionProp:\" + conditionCount + "
        + "\"' name='conditionProp:\" + conditionCount + \"' "
        + "onchange='redrawConditionParams( event )' >");

        // Iterate over conditions and add them to the html
        HNSParameterizer parameterizer = new HNSParameterizer(new Host(), new Network(), new Sensor());
        for(int x = 0; x < parameterizer.getNumParamProperties(); x++) {
                
            // Uses the same filter as addConditions, so the select options line up with the
            // condition list from the same table argument.
            if(parameterizer.useInConditions(x) && (table == null || parameterizer.isTableProperty(x, table)))  {
                html.append("<option value='")
                    .append(parameterizer.getParamPropertyName(x)).append("'>")
                    .append(parameterizer.getParamPropertyDisplayName(x, lang)).append("</option>");
            }
        }
        html.append("</select>");
        return html.toString();
    }

    /** Initializes the client-side action lists and the server-side action list
     *  with internal, hard-coded actions (alerts, disconnections, etc.).
     */
    private static final void addInternalActions(String lang) throws ActionFactoryException
    {
        // 1. Register all internal actions
        ActionFactory af = Server.getActionFactory();
        ActionBase[] actions = af.createAll();

        // 2. Add all internal actions except external tools to m_actions and to the client-side action list
        for (int i = 0; i < actions.length; i++) {
            // Compares references and not string contents, so it only skips the entry when
            // getType() returns the same String instance as this literal.
            if (actions[i].getType() == "external tool")
                continue;

            // Entry layout: "action", type, property count, then one name for each property.
            m_actionList.append("\"").append("action").append("\",").append("\"").append(actions[i].getType()).append("\",").append("\"").append(actions[i].getNumProperties()).append("\",");
            for (int j = 0; j < actions[i].getNumProperties(); j++) {
                m_actionList.append("\"").append(actions[i].getPropertyName(j)).append("\",");
            }
            // The key is the localized display name, so two actions with the same display name
            // overwrite each other, and the later one wins.
            m_actions.put(Resource.getString("action" + actions[i].getType(), lang), actions[i]);
        }
    }

    /** Adds the client-side action lists and the server-side action list with third-party external tool actions
     *  (registered in the database).
     */
    private static final void addExternalTools()
    {
        // Register all external tools
        Tool[] externalTools = Server.getTools();
        for (int i = 0; i < externalTools.length; i++) {
            // External tools are listed under their numeric id with a property count of 0.
            m_actionList.append("\"").append("action").append("\",").append("\"").append(externalTools[i].getId()).append("\",\"0\",");
            ExternalToolAction extAction = new ExternalToolAction();
            extAction.setToolId(externalTools[i].getId());
            // The key is the display name escaped for a JavaScript literal, which is the form
            // ActionMap.toString() writes inside quotes.
            m_actions.put(StringUtil.safeJavascriptLiteral(externalTools[i].getDisplayName()), extAction);
        }
    }

    /** Adds the client-side condition lists with Conditions to which the user may create HNS rules. */
    private static final void addConditions(String table, String lang) throws ParamPropertyException
    {
        /** The list of HNSConditions and their adjustable parameters */
        HNSParameterizer parameterizer = new HNSParameterizer(new Host(), new Network(), new Sensor());

        for(int x = 0; x < parameterizer.getNumParamProperties(); x++) {

                if(parameterizer.useInConditions(x) && (table == null || parameterizer.isTableProperty(x, table)))        {
                    m_conditionList.append("\"").append( "condition" ).append("\",").append("\"").append( parameterizer.getParamPropertyName(x) ).append("\",");
                    m_conditionList.append("\"").append( parameterizer.getParamPropertyType(x) ).append("\",");

                    // enumerated properties also list their possible values
                    if( parameterizer.getParamPropertyType( x ) == 2 ) {
                        String[] enumVals = parameterizer.getPossibleEnumValues( x, lang );
                        m_conditionList.append("\"").append( enumVals.length ).append("\",");

                        for(int i = 0; i < enumVals.length; i++ ) {
                        m_conditionList.append("\"").append( enumVals[i] ).append("\",");
                        }
                    } else {
                                m_conditionList.append("\"0\",");
                }
            }
        }
    }

    /** Called when a new ActionUtil needs to be initialized */
    private static final void clear()
    {
        // 1. Clear lists
        m_actions.clear();
        m_actionList.delete(0, m_actionList.length());
        m_conditionList.delete(0, m_conditionList.length());
    }

    private static final void removeLastComma(StringBuffer sb)
    {
        // Removes only the final comma in the buffer, which is the trailing separator left by the
        // last entry.
        if (sb.indexOf(",") > -1) {
            sb.replace(sb.lastIndexOf(","), sb.lastIndexOf(",")+1, "");
        }
    }

    /**
     * An ActionMap is simply a java.util.TreeMap except that its toString()
     * method returns a JavaScript-array representation of the Actions contained
     * in it.
     */
    public static class ActionMap extends java.util.TreeMap {
        public ActionMap() {
            super();
        }

        public String toString() {
            // Reads the outer static m_actions and not this instance, so every ActionMap prints
            // the shared map's contents.
            return makeJSString(m_actions.keySet().iterator());
        }

        public String valsToString() {
            return makeJSString(m_actions.values().iterator());
        }

        private String makeJSString(Iterator itrtr) {
            boolean firstItem = true;
            StringBuffer s = new StringBuffer(256);
            s.append('[');
            while (itrtr.hasNext()) {
                if (firstItem == false) {
                    s.append(',');
                } else {
                    firstItem = false;
                }
                // Items are quoted but not escaped here, so they must already be safe to put
                // inside a JavaScript string.
                s.append('"').append(itrtr.next()).append('"');
            }
            s.append(']');
            return s.toString();

         }


    }

}
