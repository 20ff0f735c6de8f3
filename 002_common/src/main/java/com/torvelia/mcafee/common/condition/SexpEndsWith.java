/*
 * Case-insensitive suffix test between two string arguments: both are lower-cased, so "Report.PDF"
 * ending in ".pdf" yields TRUE, and an empty suffix always yields TRUE. Non-string or null
 * arguments raise EvaluationException.
 */
package com.torvelia.mcafee.common.condition;

public class SexpEndsWith extends SexpList {

   public static final String TYPE = "endsWith";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 2) {
         throw new EvaluationException("'endsWith' needs exactly two parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      if( !(v1 instanceof SexpString) || !(v2 instanceof SexpString) ) {
         throw new EvaluationException("'endsWith' needs two string parameters!");
      }
     if(((SexpString) v1).getValue().toLowerCase().endsWith(((SexpString) v2).getValue().toLowerCase())) {
        return SexpBool.TRUE;
     } else {
        return SexpBool.FALSE;
     }
   }

}
