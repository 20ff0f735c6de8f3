/*
 * Checked exception with no message that holds one integer id, read back with getId.
 */
package com.torvelia.mcafee.common.db;

class DuplicateEntryException extends Exception
{
    private int m_id;

    public DuplicateEntryException(int id)
    {
        super();

        m_id = id;
    }

    public int getId()
    {
        return m_id;
    }
}
