/*
 * Case-insensitive substring test: both strings are lower-cased, so "Hello World" with "WORLD"
 * finds index 6 and gives TRUE. An empty second string always matches.
 */
package com.torvelia.mcafee.common.condition;

public class SexpContains extends SexpList {

   public static final String TYPE = "contains";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 2) {
         throw new EvaluationException("'contains' needs exactly two parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      // A property that evaluates to null also fails this check and raises the exception.
      if( !(v1 instanceof SexpString) || !(v2 instanceof SexpString) ) {
         throw new EvaluationException("'contains' needs two string parameters!");
      }
      int pos = ((SexpString) v1).getValue().toLowerCase().indexOf(((SexpString) v2).getValue().toLowerCase());
      if(pos != -1) {
         return SexpBool.TRUE;
      } else {
         return SexpBool.FALSE;
      }
   }

}
