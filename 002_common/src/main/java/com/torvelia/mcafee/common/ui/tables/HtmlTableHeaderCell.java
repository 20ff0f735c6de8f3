package com.torvelia.mcafee.common.ui.tables;

/**
 * Same cell types as a body cell but with header cap classes; FIRST and LAST get left and right
 * caps.
 */
public class HtmlTableHeaderCell extends HtmlTableCell {

    // TODO: Add code to change the CSS class if the cell has a style.
    protected String getCssClass(int cellType)
        throws InvalidTableException {

        switch (cellType) {
        case CELL_TYPE_FIRST :
            return "TaskTableHdCapLeft";

        case CELL_TYPE_MIDDLE :
            return "TaskTableHd";

        case CELL_TYPE_LAST :
            return "TaskTableHdCapRight";

        case CELL_TYPE_ALL :
            return "TaskTableHdCapBoth";

        case CELL_TYPE_SPACER :
            return "TaskTableHdCapBoth"; // r and l are equal

        default :
            throw new InvalidTableException("Attempted to set invalid "
                                            + "cellType.");
        }
    }
}
