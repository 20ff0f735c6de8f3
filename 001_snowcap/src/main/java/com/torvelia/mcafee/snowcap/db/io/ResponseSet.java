package com.torvelia.mcafee.snowcap.db.io;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.snowcap.action.concrete.ExternalToolAction;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;
import com.torvelia.mcafee.snowcap.db.action.ActionFactory;
import com.torvelia.mcafee.snowcap.db.action.ActionFactoryException;
import com.torvelia.mcafee.snowcap.db.action.ActionPropertyException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * ResponseSet is a container for a set of response definitions.
 * Essentially, it's a serializable snapshot of part of the
 * snowcap configuration.
 */

public class ResponseSet implements Serializable
{
    /**
     * A new set holds no responses or tools until load fills it or a serialized copy is read back;
     * save asserts that responses are present.
     */
    public ResponseSet () {
    	m_responses = null;
    	m_actions = new ArrayList();
    	m_tools = null;
    }
	
    /**
     * Load the response set from the database.
     */
    public void load (Connection conn, ActionFactory actionFactory) 
    throws SQLException, ActionPropertyException, ActionFactoryException {
		// m_responses and m_actions run in parallel: the action array at index i belongs to
		// response i, and save depends on that pairing.
		m_responses = ResponseDatabaseObject.getAll (conn);
		// The tools are captured here so save can resolve each ExternalToolAction's tool ID
		// against the receiving database.
		m_tools = Tool.getAll(conn, 1);
		for ( int i=0; i<m_responses.length; i++ ) {
			// When we ship it out, we don't have a choice about the response order
			m_responses[i].setResponseOrder(-1);
			m_actions.add(ActionBase.getByResponseId(conn, m_responses[i].getId(), actionFactory));
		}
    }

    /**
     * Commit the response set to the database. Doesn't clean up the existing responses, just adds the new ones.
     */
    public void save (Connection conn) throws SQLException, ActionPropertyException {
		// These checks run only when assertions are enabled.
		assert m_responses != null;
		assert m_responses.length == m_actions.size();
    	int respNum, actionNum;
    	try {
    		for (respNum=0; respNum < m_responses.length; respNum++) {
    			ResponseDatabaseObject resp = m_responses[respNum];
				// The response set has a list of response IDs, but we may not be able to put the clashing ones.
    			// So make sure new ID gets assigned
    			resp.setResponseOrder(-1);
    			// Adding the response gives it its local ID, which the actions below take from
    			// resp.getId(), so this add must come before theirs.
    			ResponseDatabaseObject.add(conn, true, resp);
    			ActionBase[] actions = (ActionBase[]) m_actions.get(respNum);
    			for (actionNum=0; actionNum<actions.length; actionNum++) {
    				// The tool ID is remapped before the action is written, so the stored action
    				// refers to a local tool.
    				if (actions[actionNum] instanceof ExternalToolAction) {
    					// Replace the Tool ID for the ExternalToolAction with a Tool ID from the DB.
    					addToolToDb(conn, (ExternalToolAction)actions[actionNum]);
    				}
    				actions[actionNum].setResponseId(resp.getId());
    				actions[actionNum].add(conn);
    			}
    		}
		}
		catch (SQLException e) {
			// Any failure rolls back everything added in this call, earlier responses included, so
			// on a connection without auto-commit the set lands whole or not at all.
			DatabaseUtil.rollback(conn);
			throw e;
		}
		catch (ActionPropertyException e) {
			DatabaseUtil.rollback(conn);
			throw e;
		}
		// A single commit, after every response and action has been added.
		conn.commit();
    }

    /**
     * Serialize responseset to binary.
     */
    public byte[] saveToBinary() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(out);
		// Writes the whole object graph (responses, the action list and tools), so everything it
		// reaches must be Serializable.
		oos.writeObject(this);
		return out.toByteArray();
    }
    
    /**
     * Load responseset from binary serialized data.
     */
    public static ResponseSet loadFromBinary(byte[] serialized) 
    	throws IOException, ClassNotFoundException {
    	ByteArrayInputStream in = new ByteArrayInputStream(serialized);
    	ObjectInputStream ois = new ObjectInputStream(in);
    	Object o = ois.readObject();
    	return (ResponseSet)o; 
    }
    
    public ResponseDatabaseObject[] getResponses() {
		return m_responses;
    }
    
    public ArrayList getActions() {
		return m_actions;
    }
    
    public Tool[] getTools() {
    	return m_tools;
    }

    //
    // Private methods.
    //
    
    /**
     * The ID associated with the tool on the ExternalToolAction may not be right.
     * It was good when the tool was on the remote DB, but now, we need to add it
     * to the *local* DB, OR find it and get an ID from there.
     */
	private void addToolToDb(Connection conn, ExternalToolAction action) throws SQLException {
		// The ID being matched is the one the tool had where the set was loaded. A tool missing
		// from m_tools stops the save, and save then rolls it back.
		Tool tool = findToolById(action.getToolId());
		if (tool == null) {
			throw new SQLException("Internal error: External tool action missing required tool definition.");
		}
		int id = tool.lookupIdForTool(conn);
		// -1 means no matching tool exists locally, so the tool is added and looked up again to
		// get its new ID.
		if (id == -1) {
			tool.add(conn, false);
			id = tool.lookupIdForTool(conn);
		}
		action.setToolId(id);
	}
	
	private Tool findToolById(int id) {
		if( m_tools == null) {
			return null;
		}
		// The first tool with a matching ID wins.
		for (int k=0; k<m_tools.length; k++) {
			if (m_tools[k].getId() == id)
				return m_tools[k];
		}
		return null;
	}
    
    //
    // Private members.
    //
    
    private ResponseDatabaseObject[] m_responses = null;
    private ArrayList m_actions = new ArrayList();
    private Tool[] m_tools = null;
    

}
