/*
 * Renders the table's header row by reusing the row's cell list, parent link, valign and checkbox
 * fields while writing its own tr markup. addCell creates HtmlTableHeaderCell objects, so the
 * inherited cellType positions map to header CSS classes. When the owning table has a checkbox
 * column, getHtml first writes a header cell holding either a toggle-all checkbox or a blank.
 */
package com.torvelia.mcafee.common.ui.tables;

public class HtmlTableHeader extends HtmlTableRow {

    /**
     * Overrides the row version so the cells it creates are header cells, with their parent set as
     * getHtml requires.
     */
    public HtmlTableCell addCell() {
        m_cells.add(new HtmlTableHeaderCell());
        ((HtmlTableHeaderCell) m_cells.get(m_cells.size() - 1)).setParent(this);

        return (HtmlTableCell) m_cells.get(m_cells.size() - 1);
    }

    /**
     * rowIndex is unused. Unlike data rows, both validity checks run before anything is appended.
     */
    public void getHtml(StringBuffer html, int rowIndex) throws InvalidTableException {
        HtmlTableHeaderCell hc = null;

        if (m_parent == null) {
            throw new InvalidTableException("Attempted to use HtmlTableRow or HtmlTableHeader with no parent HtmlTable.");
        } else if (m_cells.size() <= 0) {
            throw new InvalidTableException("Attempted to use HtmlTableRow or HtmlTableHeader with no cells.");
        }

        // for header we won't handle style changes.
        html.append("    <tr");
        // The class is always TaskTableHd, whatever the row type.
        html.append(" class='").append("TaskTableHd").append("'");

        if (m_valign != null) {
            html.append(" valign='").append(escapeAttribute(m_valign)).append("'");
        }

        html.append(">\n");

        // If we have a checkbox, output it first.
        if (m_parent.getHasCheckbox() == true) {
            // Built fresh on each render and never added to m_cells, so getNumCells counts it only
            // through the table's checkbox flag.
            hc = new HtmlTableHeaderCell();
            hc.setParent(this);

            if (m_checkboxId != null) {
                hc.setAlign("center");
                hc.setInnerHtml("<input type='checkbox'"
                                + " class='"
                                + "clsCheckBox" + "'"
                                + " id='" + escapeAttribute(m_checkboxId) + "'"
                                + " name='" + escapeAttribute(m_checkboxId) + "'"
                                + ((m_checkboxDisabled == true)
                                ? " disabled " : "") + "></input>");
                // A disabled toggle-all checkbox gets no click handler.
                if (m_checkboxDisabled == false) {
                    hc.setOnClick("toggleAllCheckboxes(\"" + m_checkboxId + "\")"); // TODO: method for
                                                                                    // encoding string.
                }
            } else {
                hc.setInnerHtml("&nbsp;");
            }

            // As a header cell with FIRST it gets TaskTableHdCapLeft, and cellType then gives the
            // first real cell MIDDLE so only one left cap appears.
            hc.getHtml(html, HtmlTableCell.CELL_TYPE_FIRST);
        }

        // E.g. 3 cells without a checkbox render as TaskTableHdCapLeft, TaskTableHd and
        // TaskTableHdCapRight.
        for (int i = 0; i < m_cells.size(); i++) {
            ((HtmlTableHeaderCell) m_cells.get(i)).getHtml(html, cellType(i, 0, m_cells.size() - 1));
        }

        html.append("    </tr>\n");
    }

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
}
