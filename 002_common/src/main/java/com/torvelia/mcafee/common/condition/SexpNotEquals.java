/*
 * Negation of eq: evaluates both arguments and returns FALSE when the first result's equals
 * accepts the second, otherwise TRUE, e.g. longs 3 and 4 give TRUE.
 */
package com.torvelia.mcafee.common.condition;

public class SexpNotEquals extends SexpList {

   public static final String TYPE = "ne";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 2) {
         throw new EvaluationException("'ne' needs exactly two parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      if(v1.equals(v2)) {
         return SexpBool.FALSE;
      } else {
         return SexpBool.TRUE;
      }
   }

}
