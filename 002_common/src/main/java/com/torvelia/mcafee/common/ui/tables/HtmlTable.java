/*
 * Builds an HTML table as a tree of objects and renders it to one markup string. The table owns
 * one header row, created in the constructor, and an ordered list of data rows made by addRow.
 * Each row and cell keeps a reference back to its owner, and rendering needs it. getHtml writes
 * the table tag, has the header and then each row append markup to one shared StringBuffer, and
 * adds an optional pagination footer. The checkbox and two-column flags held here change how rows
 * lay out their cells and how many columns the header counts.
 */
package com.torvelia.mcafee.common.ui.tables;

import com.torvelia.mcafee.common.ui.util.PaginationMgr;
import com.torvelia.mcafee.common.util.Resource;

import java.util.ArrayList;

public class HtmlTable {

    /**
     * Created once in the constructor with its parent already set, so getNumCells on the header
     * does not fail for a missing parent.
     */
    private HtmlTableHeader m_header = null;
    /**
     * Data rows in insertion order. The list index is the rowNum each row receives in getHtml, so
     * the row at index 0 is the one that writes the two-column spacer.
     */
    private ArrayList m_rows = null;
    /**
     * When true, the header and plain-layout data rows write an extra leading checkbox column, and
     * getNumCells counts it, e.g. a header with 3 cells reports 4.
     */
    private boolean m_hasCheckbox = false; // TODO: Make more general.
    private String m_id = null;
    private PaginationMgr m_paginationMgr = null;

    /**
     * When true, data rows split their cells into a left and a right half with a spacer column
     * between them.
     */
    protected boolean m_2col = false;

    public HtmlTable() {
        m_header = new HtmlTableHeader();
        m_header.setParent(this);

        m_rows = new ArrayList();
    }

    /**
     * Appends a new row, sets this table as its parent and returns it for the caller to fill.
     */
    public HtmlTableRow addRow() {
        m_rows.add(new HtmlTableRow());
        ((HtmlTableRow) m_rows.get(m_rows.size() - 1)).setParent(this);

        return (HtmlTableRow) m_rows.get(m_rows.size() - 1);
    }

    /**
     * The row is appended before its type is checked, so a rejected rowType throws but leaves a
     * row of the default type in the table.
     */
    public HtmlTableRow addRow(int rowType) throws InvalidTableException {
        HtmlTableRow new_row = addRow();
        new_row.setRowType(rowType);

        return new_row;
    }

    /**
     * paramName is used only by the pagination manager. An InvalidTableException from the header
     * or any row propagates, and the partly built markup is dropped.
     */
    public String getHtml(String paramName) throws InvalidTableException {
        StringBuffer html = new StringBuffer();
        html.append("<table cellSpacing=0 cellPadding=0 border=0 class='' width='100%'");

        if (m_id != null) {
            html.append(" id='").append(escapeAttribute(m_id)).append("'");
        }

        html.append(">\n");

        // The header receives index 0, but HtmlTableHeader does not use it.
        m_header.getHtml(html, 0);

        for (int i = 0; i < m_rows.size(); i++) {
            ((HtmlTableRow) m_rows.get(i)).getHtml(html, i);
        }

        // Pagination controls go in a footer row spanning all columns.
        if (m_paginationMgr != null) {
            // The colspan is the header's column count including any checkbox column, so the
            // footer spans the full width, e.g. 3 header cells plus a checkbox give colspan 4.
            html.append("    <tr><td colspan='")
                .append(m_header.getNumCells()).append("' class='")
                .append("TaskTableFooter").append("'>")
                .append(m_paginationMgr.getHtml(paramName)).append("</td></tr>\n");
        }

        html.append("</table>\n");

        return html.toString();
    }

    /**
     * Returns an img tag for a column's sort arrow. ORDER_DESCENDING gets the down image, and
     * every other order value, ascending included, gets the up image. Alt and title both carry the
     * text that Resource.getString returns for the matching key and orderParam.
     */
    public static String getSortMarker(int order, String orderParam) {
        StringBuffer html = new StringBuffer(1024);

        html.append(" <img ");

        if (order == TableUtil.ORDER_DESCENDING) {
            html.append("src='images/ItemsSortedDown.gif' ").append("alt='")
                .append(escapeAttribute(Resource.getString("htmltable_sorted_down", orderParam)))
                .append("' ").append("title='")
                .append(escapeAttribute(Resource.getString("htmltable_sorted_down", orderParam)))
                .append("' ");
        } else {
            html.append("src='images/ItemsSortedUp.gif' ").append("alt='")
                .append(escapeAttribute(Resource.getString("htmltable_sorted_up", orderParam)))
                .append("' ").append("title='")
                .append(escapeAttribute(Resource.getString("htmltable_sorted_up", orderParam)))
                .append("' ");
        }

        html.append("width='14' height='14' align='absMiddle' border='0'>");

        return html.toString();
    }

    /**
     * Replaces the five characters that can end or break a single-quoted attribute with entities,
     * e.g. O'Neil & Co becomes O&#39;Neil &amp; Co. All other characters pass through unchanged.
     */
    private static String escapeAttribute(String value) {
        if (value == null) {
            return "null";
        }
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

    public int getNumRows() {
        return m_rows.size();
    }

    public boolean getHasCheckbox() {
        return m_hasCheckbox;
    }

    public void setHasCheckbox(boolean hasCheckbox) {
        m_hasCheckbox = hasCheckbox;
    }

    public String getId() {
        return m_id;
    }

    public void setId(String id) {
        m_id = id;
    }

    public HtmlTableHeader getHeader() {
        return m_header;
    }

    public PaginationMgr getPaginationMgr() {
        return m_paginationMgr;
    }

    public void setPaginationMgr(PaginationMgr paginationMgr) {
        m_paginationMgr = paginationMgr;
    }

    public boolean is2col() {
        return m_2col;
    }

    public void set2col(boolean is2col) {
        m_2col = is2col;
    }
}
