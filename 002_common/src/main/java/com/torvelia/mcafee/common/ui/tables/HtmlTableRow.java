/*
 * Renders one data row as a tr element whose CSS class follows the row type, followed by its cells
 * in one of three layouts. Subnet rows reduce to their first cell stretched across the header's
 * width. When the parent table is two-column, the cells are split into halves around a shared
 * spacer column. Otherwise an optional checkbox cell comes first, then every cell. cellType gives
 * each cell a position code that allows for the checkbox column, and getNumCells reports the
 * column count the table uses for colspans.
 */
package com.torvelia.mcafee.common.ui.tables;

import java.util.ArrayList;

public class HtmlTableRow {

    // CSS constants
    public static final int ROW_TYPE_MIN = 0;
    /**
     * setRowType accepts codes from ROW_TYPE_MIN to ROW_TYPE_MAX. ROW_TYPE_HEAD is within that
     * range, but getHtml has no class for it and throws.
     */
    public static final int ROW_TYPE_DEFAULT = 0;
    public static final int ROW_TYPE_ROGUE = 1;
    public static final int ROW_TYPE_EXCEPTION = 2;
    public static final int ROW_TYPE_DEAD = 3;
    public static final int ROW_TYPE_MANAGED = 4;
    public static final int ROW_TYPE_HEAD = 5;
    public static final int ROW_TYPE_SUBNET = 6;
    public static final int ROW_TYPE_DEPLOY = 7;
    public static final int ROW_TYPE_ACTIVE = 8;
    public static final int ROW_TYPE_MAX = 8;

    /**
     * Cells in display order; addCell appends to this list and sets each cell's parent.
     */
    protected ArrayList m_cells = null;
    /**
     * A new row renders as TaskTableRowManaged, not as ROW_TYPE_DEFAULT, until setRowType changes
     * it.
     */
    protected int m_rowType = ROW_TYPE_MANAGED;
    /**
     * Read by getHtml, cellType and getNumCells for the checkbox and two-column flags and for the
     * header, so it must be set before any of them run.
     */
    protected HtmlTable m_parent = null;
    protected String m_valign = null;

    // The following are only meaningful if m_checkboxId is non-null.
    protected String m_checkboxId = null;
    /**
     * Value, checked and disabled are written into the input only in the plain layout. Disabled
     * also removes the checkbox cell's click handler.
     */
    protected String m_checkboxValue = null;
    protected boolean m_checkboxChecked = false;
    protected boolean m_checkboxDisabled = false;

    public HtmlTableRow() {
        m_cells = new ArrayList();
    }

    /**
     * Appends a new cell with this row as parent and returns it for the caller to configure.
     */
    public HtmlTableCell addCell() {
        m_cells.add(new HtmlTableCell());
        ((HtmlTableCell) m_cells.get(m_cells.size() - 1)).setParent(this);
        return (HtmlTableCell) m_cells.get(m_cells.size() - 1);
    }

    /**
     * innerHtml is stored unescaped, so it must already be valid markup.
     */
    public HtmlTableCell addCell(String innerHtml) {
        HtmlTableCell cell = addCell();
        cell.setInnerHtml(innerHtml);
        return cell;
    }

    /**
     * rowNum is this row's index in the table and matters only in the two-column layout.
     */
    public void getHtml(StringBuffer html, int rowNum) throws InvalidTableException {
        // TODO: See if using CSS shortcut syntax will be advantageous from
        // browser bloat POV.
        // <tr class="TaskTableRow TaskTableDeadRow">
        // Row start tag
        html.append("    <tr");

        // The class is appended before the parent and cell checks, so if either check fails, the
        // partial tr tag stays in the caller's buffer.
        switch (m_rowType) {
        case ROW_TYPE_DEFAULT:
            html.append(" class='").append("clsBackground").append("'");

            break;

        case ROW_TYPE_DEPLOY:
            html.append(" class='").append("TaskTableRowDeploy").append("'");

            break;

        case ROW_TYPE_ROGUE:
            html.append(" class='").append("TaskTableRowRogue").append("'");

            break;

        case ROW_TYPE_EXCEPTION:
            html.append(" class='").append("TaskTableRowException").append("'");

            break;

        case ROW_TYPE_SUBNET:
            html.append(" class='").append("TaskTableRowSubnet").append("'");

            break;

        case ROW_TYPE_MANAGED:
            html.append(" class='").append("TaskTableRowManaged").append("'");

            break;

        case ROW_TYPE_DEAD:
            html.append(" class='").append("TaskTableRowDead").append("'");

            break;

        case ROW_TYPE_ACTIVE:
            html.append(" class='").append("TaskTableRowActive").append("'");

            break;

        // For values set through setRowType, only ROW_TYPE_HEAD reaches this branch.
        default:
            throw new InvalidTableException("Attempted to use invalid rowType.");
        }

        // A row without a parent or with no cells cannot be rendered, because later steps read the
        // table's flags and the first cell.
        if (m_parent == null) {
            throw new InvalidTableException("Attempted to use HtmlTableRow or HtmlTableHeader with no parent HtmlTable.");
        } else if (m_cells.size() <= 0) {
            throw new InvalidTableException("Attempted to use HtmlTableRow or HtmlTableHeader with no cells.");
        }

        // if any cell in the row is hyperlinked, handle the whole row
        // as though it were clickable.
        boolean clickableCell = false;

        // Stops at the first cell that has an onclick, since one is enough to make the row
        // clickable.
        for (int i = 0; i < m_cells.size(); i++) {
            if (((HtmlTableCell) m_cells.get(i)).getOnClick() != null) {
                clickableCell = true;

                break;
            }
        }

        // The handlers call colorRowText with a colour on mouse over and with an empty string on
        // mouse out.
        if (clickableCell == true) {
            html.append(" style='cursor:pointer;' ")
                .append("onmouseover='colorRowText(event,\"")
                .append("#CC0033")
                .append("\")' onmouseout='colorRowText(event,\"\")'");
        }

        if (m_valign != null) {
            html.append(" valign='").append(escapeAttribute(m_valign)).append("'");
        }

        // Close off row tag start
        html.append(">\n");

        // The subnet type takes precedence over the two-column and checkbox layouts. No checkbox
        // cell is written, and cells after the first are not output.
        if (m_rowType == ROW_TYPE_SUBNET) { // could generalize if we
                                            // had two-column rows
                                            // besides the subnet ones.

            // Output only the first cell, using colspan.
            HtmlTableCell firstCell = (HtmlTableCell) m_cells.get(0);
            // Changes the stored cell. E.g. a header of 3 cells in a checkbox table gives colspan
            // 4, so the row spans every column.
            firstCell.setColspan(m_parent.getHeader().getNumCells());

            firstCell.getHtml(html, HtmlTableCell.CELL_TYPE_ALL);
        } else if (m_parent.is2col() == true) {
            // Integer division. E.g. 5 cells give 2, so cells 0 to 1 go left and 2 to 4 go right,
            // and an odd count puts the extra cell on the right. This layout writes no checkbox
            // cell.
            int halfNumCells = m_cells.size() / 2;

            for (int i = 0; i < halfNumCells; i++) {
                HtmlTableCell cell = (HtmlTableCell) m_cells.get(i);
                cell.getHtml(html, cellType(i, 0, halfNumCells - 1));
            }

            // Only the first data row writes the spacer. Its rowspan equals the data row count, so
            // this single cell fills the gap in every row below.
            if (rowNum == 0) {

                // this is the second column, and we have to do a spacer
                // cell between them.
                HtmlTableCell c = new HtmlTableCell();
                c.setParent(this);
                c.setWidth("10px");
                // getNumRows counts data rows only, not the header.
                c.setRowspan(m_parent.getNumRows());

                c.getHtml(html, HtmlTableCell.CELL_TYPE_SPACER);
            }

            for (int i = halfNumCells; i < m_cells.size(); i++) {
                HtmlTableCell cell = (HtmlTableCell) m_cells.get(i);
                // The right half is positioned over halfNumCells to the last index, so it gets its
                // own first and last positions, just like the left half.
                cell.getHtml(html, cellType(i, halfNumCells, m_cells.size() - 1));
            }
        } else {

            // Whenever the table has a checkbox column, the cell is written even without a
            // checkbox id, as a blank cell, so the columns still line up with the header.
            if (m_parent.getHasCheckbox() == true) {
                HtmlTableCell checkboxCell = new HtmlTableCell();
                checkboxCell.setParent(this);

                if (m_checkboxId != null) {

                    // Build the HTML for the cell.
                    StringBuffer innerHtml = new StringBuffer(1024);

                    innerHtml.append("<input type='checkbox'")
                             .append(" class='")
                             .append("clsCheckBox")
                             .append("'")
                             .append(" id='")
                             .append(escapeAttribute(m_checkboxId))
                             .append("'")
                             .append(" name='")
                             .append(escapeAttribute(m_checkboxId))
                             .append("'");

                    // The value attribute is omitted when no value is set.
                    if (m_checkboxValue != null) {
                        innerHtml.append(" value='").append(escapeAttribute(m_checkboxValue)).append("'");
                    }

                    if (m_checkboxChecked == true) {
                        innerHtml.append(" checked ");
                    }

                    if (m_checkboxDisabled == true) {
                        innerHtml.append(" disabled ");
                    }

                    innerHtml.append("></input>");
                    checkboxCell.setAlign("center"); // TODO: Hmmm, this
                                                     // is in the HTML
                                                     // for the page
                                                     // generator

                    checkboxCell.setInnerHtml(innerHtml.toString());

                    if (m_checkboxDisabled == false) {
                        // Only an enabled checkbox's cell gets clickCheckboxCell(event) as its
                        // handler.
                        checkboxCell.setOnClick("clickCheckboxCell(event)");
                    }
                } else {
                    checkboxCell.setInnerHtml("&nbsp;");
                }

                // FIRST maps to TaskTableText for a data cell, and cellType then shifts the first
                // real cell to MIDDLE.
                checkboxCell.getHtml(html, HtmlTableCell.CELL_TYPE_FIRST);
            }

            for (int i = 0; i < m_cells.size(); i++) {
                HtmlTableCell c1 = (HtmlTableCell) m_cells.get(i);
                c1.getHtml(html, cellType(i, 0, m_cells.size() - 1));
            }
        }

        html.append("    </tr>\n");
    }

    /**
     * Applies the same entity replacement of & < > " and ' used by the other table classes, so
     * valign and checkbox values stay inside their quotes.
     */
    private static String escapeAttribute(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
            case '&':  sb.append("&amp;");  break;
            case '<':  sb.append("&lt;");   break;
            case '>':  sb.append("&gt;");   break;
            case '"':  sb.append("&quot;"); break;
            case '\'': sb.append("&#39;");  break;
            default:   sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the position of cellNum within the span firstCell to lastCell. If the whole row has
     * exactly one cell, whatever the span, it gets ALL, or LAST when a checkbox column takes the
     * left edge. Otherwise the span's first cell gets FIRST, or MIDDLE when a checkbox sits left
     * of it; lastCell gets LAST, and the rest get MIDDLE. E.g. three cells over 0 to 2 give FIRST,
     * MIDDLE, LAST, and with a checkbox MIDDLE, MIDDLE, LAST.
     */
    protected int cellType(int cellNum, int firstCell, int lastCell) {
        if (m_cells.size() == 1) {
            if (m_parent.getHasCheckbox() == true) {
                return HtmlTableCell.CELL_TYPE_LAST; // to get the right cap
            } else {
                return HtmlTableCell.CELL_TYPE_ALL;
            }
        } else if (cellNum == firstCell) {
            if (m_parent.getHasCheckbox() == true) {
                return HtmlTableCell.CELL_TYPE_MIDDLE; // because the
                                                       // checkbox
                                                       // cell will be
                                                       // first
            } else {
                return HtmlTableCell.CELL_TYPE_FIRST;
            }
        } else if (cellNum == lastCell) {
            return HtmlTableCell.CELL_TYPE_LAST;
        } else {
            return HtmlTableCell.CELL_TYPE_MIDDLE;
        }
    }

    /**
     * Adds one for the table's checkbox column. HtmlTable uses the header's count for footer and
     * subnet colspans.
     */
    public int getNumCells() throws InvalidTableException {
        if (m_parent == null) {
            throw new InvalidTableException("Attempted to use HtmlTableRow or HtmlTableHeader with no parent HtmlTable.");
        }

        if (m_parent.getHasCheckbox() == true) {
            return m_cells.size() + 1;
        } else {
            return m_cells.size();
        }
    }

    public int getRowType() {
        return m_rowType;
    }

    /**
     * Accepts 0 to 8 inclusive. Any other value throws and leaves the current type unchanged.
     */
    public void setRowType(int rowType) throws InvalidTableException {
        if ((rowType >= HtmlTableRow.ROW_TYPE_MIN) && (rowType <= HtmlTableRow.ROW_TYPE_MAX)) {
            m_rowType = rowType;
        } else {
            throw new InvalidTableException("Attempted to set invalid rowType.");
        }
    }

    public HtmlTable getParent() {
        return m_parent;
    }

    /**
     * HtmlTable.addRow and the HtmlTable constructor set this. Without it, getHtml and getNumCells
     * throw.
     */
    public void setParent(HtmlTable parent) {
        m_parent = parent;
    }

    public String getCheckboxId() {
        return m_checkboxId;
    }

    public void setCheckboxId(String checkboxId) {
        m_checkboxId = checkboxId;
    }

    public String getValign() {
        return m_valign;
    }

    public void setValign(String valign) {
        m_valign = valign;
    }

    public String getCheckboxValue() {
        return m_checkboxValue;
    }

    public void setCheckboxValue(String checkboxValue) {
        m_checkboxValue = checkboxValue;
    }

    public boolean getCheckboxChecked() {
        return m_checkboxChecked;
    }

    public void setCheckboxChecked(boolean checkboxChecked) {
        m_checkboxChecked = checkboxChecked;
    }

    public boolean getCheckboxDisabled() {
        return m_checkboxDisabled;
    }

    public void setCheckboxDisabled(boolean checkboxDisabled) {
        m_checkboxDisabled = checkboxDisabled;
    }
}
