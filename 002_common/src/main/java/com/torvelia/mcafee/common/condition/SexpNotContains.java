/*
 * Negated substring test between two strings, and case-sensitive unlike contains. "ABC" against
 * "abc" gives TRUE, while an empty second string is always found and gives FALSE.
 */
package com.torvelia.mcafee.common.condition;

public class SexpNotContains extends SexpList {

   public static final String TYPE = "doesntContain";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 2) {
         throw new EvaluationException("'contains' needs exactly two parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      if( !(v1 instanceof SexpString) || !(v2 instanceof SexpString) ) {
         throw new EvaluationException("'contains' needs two string parameters!");
      }
      int pos = ((SexpString) v1).getValue().indexOf(((SexpString) v2).getValue());
      if(pos != -1) {
         return SexpBool.FALSE;
      } else {
         return SexpBool.TRUE;
      }
   }

}
