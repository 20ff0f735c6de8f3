/*
 * Renders one td element into a buffer supplied by its row. The row chooses a position code
 * (first, middle, last, only, or spacer) for each cell and passes it to getHtml. getHtml turns
 * that code into a CSS class through getCssClass, which HtmlTableHeaderCell overrides so header
 * cells get header classes. Optional attributes are written only when set, and each attribute
 * value is entity-escaped, while inner HTML is copied unchanged.
 */
package com.torvelia.mcafee.common.ui.tables;

public class HtmlTableCell
{
    // CSS constants
    public static final int CELL_TYPE_MIN        = 1;
    /**
     * Position codes a row passes to getHtml. CELL_TYPE_MIN and CELL_TYPE_MAX bound them, and
     * getCssClass rejects any code outside 1 to 5.
     */
    public static final int CELL_TYPE_FIRST      = 1;
    public static final int CELL_TYPE_MIDDLE     = 2;
    public static final int CELL_TYPE_LAST       = 3;
    public static final int CELL_TYPE_ALL        = 4; // If the cell is
                                                      // the only one in
                                                      // a row.
    public static final int CELL_TYPE_SPACER     = 5; // The invisible
                                                      // cell used for
                                                      // spacing 2col
                                                      // rows.
    public static final int CELL_TYPE_MAX        = 5;

    /**
     * Null renders as a non-breaking space, so the cell never collapses to empty.
     */
    protected String   m_innerHtml = null;
    protected String   m_onClick = null;
    protected String   m_align = null;
    protected String   m_width = null;
    protected String   m_style = null;
    /**
     * Must be set before getHtml. addCell on a row sets it, while cells built by hand, such as
     * checkbox and spacer cells, set it explicitly.
     */
    protected HtmlTableRow m_parent = null;
    /**
     * Zero means no colspan attribute. Subnet rows set it to the header's column count.
     */
    protected int      m_colspan = 0;
    /**
     * Zero means no rowspan attribute. The two-column spacer cell sets it to the table's data row
     * count.
     */
    protected int      m_rowspan = 0;

    /**
     * With no parent row it throws before writing anything. An invalid cellType throws from
     * getCssClass after the td and the opening of the class attribute are already in the buffer.
     */
    public void getHtml(StringBuffer html, int cellType)
        throws InvalidTableException
    {
        if (m_parent == null) {
            throw new InvalidTableException("Attempted to use " +
                                            "HtmlTableCell or " +
                                            "HtmlTableHeaderCell " +
                                            "with no parent " +
                                            "HtmlTableRow.");
        }

        // Cell start tag
        html.append("        <td");
        // getCssClass is overridable, so the same position code gives a header cell a different
        // class than a data cell.
        html.append(" class='").append(getCssClass(cellType)).append("'");

        if (m_onClick != null) {
            html.append(" onclick='").append(escapeAttribute(m_onClick)).append("'");
        }

        if (m_align != null) {
            html.append(" style='text-align:").append(escapeAttribute(m_align)).append("'");
        }

        if (m_width != null) {
            html.append(" width='").append(escapeAttribute(m_width)).append("'");
        }

        if (m_style != null) {
            html.append(" style='").append(escapeAttribute(m_style)).append("'");
        }

        if (m_colspan != 0) {
            html.append(" colspan='").append(m_colspan).append("'");
        }

        if (m_rowspan != 0) {
            html.append(" rowspan='").append(m_rowspan).append("'");
        }

        html.append(">");

        // Inner HTML is written unescaped and must already be valid markup; an empty cell gets
        // &nbsp;.
        if (m_innerHtml != null) {
            html.append(m_innerHtml);
        } else {
            html.append("&nbsp;");
        }

        html.append("</td>\n");
    }

    /**
     * Applies the same five-character entity replacement as the other table classes, e.g. a'b
     * becomes a&#39;b, so values stay inside single-quoted attributes.
     */
    private static String escapeAttribute(String value)
    {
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
     * For data cells, FIRST and MIDDLE both map to TaskTableText, and LAST and ALL both map to
     * TaskTableTextCapRight, so only the right edge gets a cap. SPACER borrows the header class
     * TaskTableHdCapBoth. Any other code, such as 0 or 6, throws.
     */
    protected String getCssClass(int cellType)
        throws InvalidTableException
    {
        switch (cellType) {
        case CELL_TYPE_FIRST:
            return "TaskTableText";

        case CELL_TYPE_MIDDLE:
            return "TaskTableText";

        case CELL_TYPE_LAST:
            return "TaskTableTextCapRight";

        case CELL_TYPE_ALL:
            return "TaskTableTextCapRight";

        case CELL_TYPE_SPACER:
            return "TaskTableHdCapBoth";

        default:
            throw new InvalidTableException("Attempted to set invalid " +
                                            "cellType.");
        }
    }

    public String getInnerHtml() {
        return m_innerHtml;
    }

    public void setInnerHtml(String innerHtml) {
        m_innerHtml = innerHtml;
    }

    public String getOnClick() {
        return m_onClick;
    }

    public void setOnClick(String onClick) {
        m_onClick = onClick;
    }

    public HtmlTableRow getParent() {
        return m_parent;
    }

    public void setParent(HtmlTableRow parent) {
        m_parent = parent;
    }

    public String getAlign() {
        return m_align;
    }

    public void setAlign(String align) {
        m_align = align;
    }

    public String getWidth() {
        return m_width;
    }

    public void setWidth(String width) {
        m_width = width;
    }

    public String getStyle() {
        return m_style;
    }

    public void setStyle(String style) {
        m_style = style;
    }

    public int getColspan() {
        return m_colspan;
    }

    public void setColspan(int colspan) {
        m_colspan = colspan;
    }

    public int getRowspan() {
        return m_rowspan;
    }

    public void setRowspan(int rowspan) {
        m_rowspan = rowspan;
    }
}
