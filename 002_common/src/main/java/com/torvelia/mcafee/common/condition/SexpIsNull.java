/*
 * Returns TRUE only when its single argument evaluates to null, such as a property the context
 * returns null for; any non-null node, even false, gives FALSE.
 */
package com.torvelia.mcafee.common.condition;

public class SexpIsNull extends SexpList {

   public static final String TYPE = "isNull";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 1) {
         throw new EvaluationException("'isNull' needs exactly one parameter!");
      }
      Sexp v = evalChild(0, ctx);
      if(v == null) {
         return SexpBool.TRUE;
      } else {
         return SexpBool.FALSE;
      }
   }

}
