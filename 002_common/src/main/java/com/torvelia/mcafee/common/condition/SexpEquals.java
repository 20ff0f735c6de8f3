/*
 * Evaluates both arguments and returns TRUE when the first result's equals accepts the second,
 * e.g. longs 5 and 5 match, while a long and a bool never do.
 */
package com.torvelia.mcafee.common.condition;

public class SexpEquals extends SexpList {

   public static final String TYPE = "eq";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 2) {
         throw new EvaluationException("'eq' needs exactly two parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      if(v1.equals(v2)) {
         return SexpBool.TRUE;
      } else {
         return SexpBool.FALSE;
      }
   }

}
