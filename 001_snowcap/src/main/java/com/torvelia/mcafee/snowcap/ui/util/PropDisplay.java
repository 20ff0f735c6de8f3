package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.ui.util.PropDisplayInterface;

/**
 * Describes how the properties of a database object are displayed
 */
public interface PropDisplay
		extends PropDisplayInterface
{
    /**
     * Tells if a particular property is displayable.
     */
    public boolean isPropertyDisplayable(int prop);
    
    /**
     * Returns the style of the row for the current object.
     */
    public int getRowStyle();

    /**
     * Returns the order by string that represents the sort order.
     *
     * @param column The column number to sort on
     * @param order Either 1 (ascending) or 2 (descending)
     */
    public String getOrderByClause(int column, int order);

    /**
     * Returns the default sort column.
     */
    public int getDefaultSortCol();

    /**
     * Returns 1 (ascending) or 2 (descending)
     */
    public int getDefaultSortOrder();
}
