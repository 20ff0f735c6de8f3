/*
 * Logical or over two or more boolean arguments, evaluated left to right.
 */
package com.torvelia.mcafee.common.condition;

public class SexpOr extends SexpList {

   public static final String TYPE = "or";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() < 2) {
         throw new EvaluationException("'or' needs at least two parameters!");
      }
      for(int i = 0; i < m_children.size(); i++) {
         Sexp v = evalChild(i, ctx);
         if(!(v instanceof SexpBool)) {
            throw new EvaluationException("'or' got non-boolean parameter:" + v);
         }
         // Compared by value, so any true boolean stops the loop.
         if(SexpBool.TRUE.equals(v)) {
            return SexpBool.TRUE;
         }
      }
      // Reached only when every argument was a false boolean; an argument after a true one is
      // never evaluated, so "( or f t x )" is TRUE whatever x is.
      return SexpBool.FALSE;
   }

}
