package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.condition.SerializationException;
import com.torvelia.mcafee.common.condition.Sexp;
import com.torvelia.mcafee.common.condition.SexpException;
import com.torvelia.mcafee.common.condition.SexpLong;
import com.torvelia.mcafee.common.condition.SexpProp;
import com.torvelia.mcafee.common.condition.SexpSerializer;
import com.torvelia.mcafee.common.condition.SexpString;
import com.torvelia.mcafee.common.util.IPFormatException;
import com.torvelia.mcafee.common.util.IPUtil;

import java.sql.Timestamp;

/**
 * A class that parses expressions built with the Sexp.java class
 * and converts it into an SQL clause of form:
 * " ( NetworkID = 1 ) "
 * or
 * " ( ( ComputerName = 'HOST1' )  and ( ComputerHostName like 'hq%' ) ) "
 */
public class SexpQueryUtil {

    /**
     * Ends with "where " so that a non-empty snippet from makeWhereSnippet can be appended
     * directly.
     */
    public static final String QUERY_PREFIX = "select * from Hosts " +
            " left join OUIs on Hosts.OUI = OUIs.OUI " +
            " left join Networks on Hosts.NetworkID=Networks.NetworkID"
            + " where ";
 
    /**
     * Returns WHERE snippet to be substituted into normal host query.
     * Returns an empty string if expr is null or length==0, and throws
     * a SexpException if the expression can't be parsed.
     */
    public static final String makeWhereSnippet(String expr, long currentTime, long timeOffset) throws SexpException {
        // Null or empty text yields "" without any parsing.
        if (expr == null || expr.length() == 0) {
            return "";
        }

        Sexp sexp = null;
        try {
            sexp = SexpSerializer.read(expr);
        } catch (SerializationException e) {
            // Only the expression text goes into the message. The SerializationException is not
            // attached as the cause.
            throw new SexpException("Error parsing expression:" + expr);
        }
        return makeWhereSnippet(sexp, currentTime, timeOffset);
    }

    /**
     * Returns a WHERE clause for the given expression, or "" if expr == null.
     *
     * @param currentTime is the current time in ms used for "time-based" clauses
     */
    public static final String makeWhereSnippet(Sexp expr, long currentTime, long timeOffset) throws SexpException {
        if (expr == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        makeWhereSnippet(expr, sb, currentTime, timeOffset);
        return sb.toString();
    }

    private static final void makeWhereSnippet(Sexp expr, StringBuffer sb, long currentTime, long timeOffset) throws SexpException {
        // Types are compared with == against literals. type() must therefore return interned
        // strings, such as literals, for any branch to match.
        String type = expr.type();

        // an AND / OR whose second child is a bool is a top-level wrapper:
        boolean isTopLevel = false;
        // The bool child of such a wrapper never becomes SQL. Only the first child is emitted, and
        // it gets no extra parentheses.
        if ((type == "and" || type == "or") && expr.numChildren() == 2
                && expr.childAt(1).type() == "bool") {
            isTopLevel = true;
        }

        // if it's top-level, skip AND / OR:
        if (isTopLevel) {
            makeWhereSnippet(expr.childAt(0), sb, currentTime, timeOffset);
        } else {
            // otherwise, we need to put parentheses around all expressions
            sb.append("( ");

            if (type == "and") {
                makeMultiTermSql("and", expr, sb, currentTime, timeOffset);
            } else if (type == "or") {
                makeMultiTermSql("or", expr, sb, currentTime, timeOffset);
            } else if (type == "startsWith" || type == "endsWith"
                    || type == "contains") {
                makeTwoTermSql("like", expr, sb, currentTime, timeOffset);
            } else if (type == "doesntContain") {
                // The not lands inside the parentheses before the property name, giving "(  not
                // Name like '%x%' ) ".
                sb.append(" not ");
                makeTwoTermSql("like", expr, sb, currentTime, timeOffset);
            } else if (type == "olderThan") {
                // The rhs becomes currentTime minus an offset, so olderThan means strictly before
                // that cutoff. newerThan also matches the cutoff itself.
                makeTwoTermSql("<", expr, sb, currentTime, timeOffset);
            } else if (type == "newerThan") {
                makeTwoTermSql(">=", expr, sb, currentTime, timeOffset);
            } else if (type == "eq") {
                makeTwoTermSql("=", expr, sb, currentTime, timeOffset);
            } else if (type == "ne") {
                makeTwoTermSql("!=", expr, sb, currentTime, timeOffset);
            } else if (type == "ipInRange" || type == "ipNotInRange") {
                makeThreeTermSql(expr, sb);
            } else {
                throw new SexpException("Unable to make SQL for type:" + type);
            }

            sb.append(" ) ");
        }
    }

    private static final void makeMultiTermSql(String sep, Sexp expr, StringBuffer sb, long currentTime, long timeOffset) throws SexpException {
        for (int i = 0; i < expr.numChildren(); i++) {
            if (i != 0) {
                sb.append(" ").append(sep).append(" ");
            }
            makeWhereSnippet(expr.childAt(i), sb, currentTime, timeOffset);
        }
    }

    /**
     * Builds an inclusive numeric range test on the property's Num column. ipNotInRange wraps the
     * whole range in not ( ... ).
     */
    private static final void makeThreeTermSql(Sexp expr, StringBuffer sb)
            throws SexpException {

        // do some checks:
        if (expr.numChildren() != 3) {
            throw new SexpException("Invalid expression: Operation: "
                    + expr.type() + " didn't have two children!");
        }
        if (expr.childAt(0).type() != "prop") {
            throw new SexpException("Invalid expression: lhs of "
                    + expr.type() + " not of type PROP.");
        }
        if (expr.childAt(1).type() != "string" ||
                expr.childAt(2).type() != "string") {
            throw new SexpException("Invalid expression: rhs of "
                    + expr.type() + " not of type String.");
        }

        if (expr.type() != "ipInRange" &&
                expr.type() != "ipNotInRange") {
            throw new SexpException("Unknown three-term expresion: " + expr.type());
        }

        boolean negataed = (expr.type() == "ipNotInRange");

        try {
            // For a property named IP this reads the column IPNum and compares it against the ints
            // from IPUtil.convert.
            String field = ((SexpProp) expr.childAt(0)).getPropName() + "Num";
            int start = IPUtil.convert(((SexpString) expr.childAt(1)).getValue());
            int end = IPUtil.convert(((SexpString) expr.childAt(2)).getValue());

            if (negataed) {
                sb.append(" not ( ");
            }
            sb.append("( ").append(field).append(" >= ").append(start).append(" ) and ");
            sb.append("( ").append(field).append(" <= ").append(end).append(" ) ");
            if (negataed) {
                sb.append(" ) ");
            }

        } catch (IPFormatException ex) {
            throw new SexpException("Invalid IP address format", ex);
        }
    }

    /**
     * Creates the SQL for a two-term expression; the host status
     * property is handled separately.
     */
    private static final void makeTwoTermSql(String sqlop, Sexp expr, StringBuffer sb, long currentTime, long timeOffset)
            throws SexpException {

        // do some checks:
        if (expr.numChildren() != 2) {
            throw new SexpException("Invalid expression: Operation: "
                    + expr.type() + " didn't have two children!");
        }
        if (expr.childAt(0).type() != "prop") {
            throw new SexpException("Invalid expression: lhs of "
                    + expr.type() + " not of type PROP.");
        }

        String propName = ((SexpProp) expr.childAt(0)).getPropName();
        // Host status is handled before the generic path. Its rhs must be a long, and it is
        // expanded into column tests instead of being compared directly.
        if (propName.equals(Host.PROPERTY_NAMES[Host.PROP_STATUS])) {
            // if the property is the host status, the right hand side is an
            // integer and needs special encoding, so we check for
            // this first.
            if (expr.childAt(1).type() != "long") {
                throw new SexpException("Host status can only be compared to an integer, not type:" + expr.childAt(1).type());
            }
            makeHostStatusSql(expr.type(), ((SexpLong) expr.childAt(1)).getValue(), sb, currentTime, timeOffset);
        } else {
            sb.append(propName);
            Sexp rhs = expr.childAt(1);

            // lastly, if the organization name property is compared to
            // the empty string, then check for null instead:
            if (propName.equals(Host.PROPERTY_NAMES[Host.PROP_ORG_NAME])
                    && rhs.type() == "string" &&
                    ((SexpString) rhs).getValue().length() == 0) {

                // Any type except ne gives "is null", so both eq and contains with "" match a null
                // organization name.
                sb.append(expr.type() == "ne" ? " is not null " : " is null ");
            } else {
                // rhsToSql receives the expression type rather than sqlop, because quoting and
                // wildcards depend on startsWith, contains and the like.
                sb.append(" ").append(sqlop).append(" ").append(rhsToSql(expr.type(), rhs, currentTime));
            }
        }
    }


    /**
     * Creates the SQL for a host's status.
     *
     * @param op         the comparison type; "ne" negates the condition
     * @param statusType the status value to compare against
     */
    private static void makeHostStatusSql(String op, long statusType, StringBuffer sb, long currentTime, long timeOffset) throws SexpException {
        // ne negates the whole status condition, e.g. " not ( Exception = 1 ) ".
        if (op == "ne") {
            sb.append(" not (");
        }

        // hosts last detected before this time are no longer current:
        Timestamp oneHourAgo = new Timestamp(currentTime - timeOffset);
        // The cast keeps the low 32 bits, so only values that reduce to 0 through 3 pass. The
        // cutoff is currentTime minus timeOffset. Case 1 uses < while cases 2 and 3 use >, so a
        // host detected exactly at the cutoff matches none of them. { ts '...' } is the JDBC
        // timestamp escape.
        switch ((int) statusType) {

            // Each case recreates the status logic over the Exception,
            // LastDetectTime and RogueType columns as SQL.
            case 0:
                // exception
                sb.append(" Exception = 1 ");
                break;
            case 1:
                // not detected recently
                sb.append(" Exception = 0 and (LastDetectTime is null or LastDetectTime < { ts '").append(oneHourAgo).append("'}) ");
                break;
            case 2:
                // rogue
                sb.append(" Exception = 0 and RogueType != 0 and LastDetectTime > { ts '").append(oneHourAgo).append("'} ");
                break;
            case 3:
                // ok
                sb.append(" Exception = 0 and RogueType = 0 and LastDetectTime > { ts '").append(oneHourAgo).append("'} ");
                break;
            default:
                throw new SexpException("Invalid status type:" + statusType);
        }
        if (op == "ne") {
            sb.append(") ");
        }
    }

    /**
     * Returns the SQL string that corresponds to the right-hand expression.
     */
    private static final String rhsToSql(String sqlop, Sexp rhs, long currentTime) throws SexpException {

        // if the operator is older than or newer than then we need to return a date string
        if (sqlop == "olderThan" || sqlop == "newerThan") {
            // Time comparisons accept only a long offset in milliseconds.
            if (rhs.type() != "long") {
                throw new SexpException("Expected LONG type; got:" + rhs.type());
            }
            // the rhs is an offset in ms, so make the date time relative to the curentTime:
            Timestamp time = new Timestamp(currentTime - ((SexpLong) rhs).getValue());
            // With currentTime 10,000,000 and an offset of 3,600,000, the cutoff is the Timestamp
            // for 6,400,000 ms, quoted as its toString text.
            return "'" + time.toString() + "'";
       }

        String type = rhs.type();
        if (type == "string") {
            String stringValue = ((SexpString) rhs).getValue();

            // SQL uses single-quotes to denote a string and a single-quote
            // within a string is represented as two single-quotes in a row.
            // Just replace single-quotes with two single-quotes:
            stringValue = stringValue.replaceAll("'", "''");

            // Quotes are doubled before wildcards are escaped, so contains with "it's 5%" becomes
            // '%it''s 5[%]%'.
            if (sqlop == "startsWith") {
                return "'" + escapeWildcards(stringValue) + "%'";
            } else if (sqlop == "endsWith") {
                return "'%" + escapeWildcards(stringValue) + "'";
            } else if (sqlop == "contains"
                    || sqlop == "doesntContain") {
                return "'%" + escapeWildcards(stringValue) + "%'";
            } else {
                // eq and ne compare the whole quoted string, with no wildcard escaping.
                return "'" + stringValue + "'";
            }

        } else if (type == "long") {
            // just return the numeric representation:
            return "" + ((SexpLong) rhs).getValue();
        } else {
            throw new SexpException("Invalid rhs type for creating SQL:" + type);
        }
    }

    /**
     * Escapes SQL wildcards
     * Right now this escapes [ and % by wrapping them in brackets
     *
     * @return escaped string
     */
    private static String escapeWildcards(String stringValue) {
        // Each [ or % is wrapped in brackets, so "a[b%" becomes "a[[]b[%]". Other characters pass
        // through unchanged.
        return stringValue.replaceAll("([\\[%])", "[$1]");
    }
}
