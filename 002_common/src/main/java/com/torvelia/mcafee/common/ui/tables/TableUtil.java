package com.torvelia.mcafee.common.ui.tables;

/**
 * Sort-order constants; getSortMarker treats every value except descending as ascending.
 */
public class TableUtil {

    // sort direction for column sort linking
    public static final int ORDER_MIN = 1;
    public static final int ORDER_ASCENDING = 1;
    public static final int ORDER_DESCENDING = 2;
    public static final int ORDER_MAX = 2;
}
