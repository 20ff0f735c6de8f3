/*
 * TRUE once the context's current time is strictly past the first long plus the second, the exact
 * complement of newerThan. For example, start 1000 and length 500 give FALSE at now 1500 and TRUE
 * at 1501.
 */
package com.torvelia.mcafee.common.condition;

public class SexpOlderThan extends SexpList {

   public static final String TYPE = "olderThan";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 2) {
         throw new EvaluationException("'olderThan' needs exactly two parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      if( !(v1 instanceof SexpLong) || !(v2 instanceof SexpLong) ) {
         throw new EvaluationException("'olderThan' needs two long parameters!");
      }
      long v1time = ((SexpLong) v1).getValue();
      long v2length = ((SexpLong) v2).getValue();
      long now = ctx.now();
      if(now > (v1time+v2length)) {
         return SexpBool.TRUE;
      } else {
         return SexpBool.FALSE;
      }
   }


}
