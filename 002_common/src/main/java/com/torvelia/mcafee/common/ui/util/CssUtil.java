/*
 * Holds the CSS class names and hex color strings used for table rows, cells, headers and footers.
 * They are public constants with no behavior, and each must match a stylesheet class of the same
 * name.
 */
package com.torvelia.mcafee.common.ui.util;

/**
 * Utility class that provides a list of CSS style class names and color constants.
 *
 */
public class CssUtil {
	
	/**
	 * Row classes, one per row state. Each is the plain row name with a state suffix added.
	 */
	public static final String CSS_TABLE_ROW = "TaskTableRow";
	public static final String CSS_TABLE_ROGUE = "TaskTableRowRogue";
	public static final String CSS_TABLE_EXCEPTION = "TaskTableRowException";
	public static final String CSS_TABLE_DEAD = "TaskTableRowDead";
	public static final String CSS_TABLE_MANAGED = "TaskTableRowManaged";
	public static final String CSS_TABLE_DEPLOY = "TaskTableRowDeploy";
	public static final String CSS_TABLE_ACTIVE = "TaskTableRowActive";
	public static final String CSS_TABLE_SUBNET = "TaskTableRowSubnet";
	/**
	 * First and middle cells share one class, and last and single cells share another. A
	 * stylesheet change to either name reaches both positions.
	 */
	public static final String CSS_CELL_FIRST = "TaskTableText";
	public static final String CSS_CELL_MIDDLE = "TaskTableText";
	public static final String CSS_CELL_LAST = "TaskTableTextCapRight";
	public static final String CSS_CELL_ALL = "TaskTableTextCapRight";
	public static final String CSS_CELL_ANCHOR = "TaskTableAnchor";
	/**
	 * The header row and the middle header cells use the same class name.
	 */
	public static final String CSS_HEADER_ROW = "TaskTableHd";
	public static final String CSS_HEADER_FIRST = "TaskTableHdCapLeft";
	public static final String CSS_HEADER_MIDDLE = "TaskTableHd";
	public static final String CSS_HEADER_LAST = "TaskTableHdCapRight";
	public static final String CSS_HEADER_ALL = "TaskTableHdCapBoth";
	public static final String CSS_FOOTER = "TaskTableFooter";
	
	// Default class for main form body
	public static final String CSS_DEFAULT_BODY = "clsBackground";
	
	//Color Constants
	public static final String COLOR_DISABLED_CONTROL = "#AAAAAA";
	/**
	 * Colors are CSS hex strings with a leading hash, usable directly as style values.
	 */
	public static final String COLOR_ROLLOVER_ROW = "#CC0033";
}
