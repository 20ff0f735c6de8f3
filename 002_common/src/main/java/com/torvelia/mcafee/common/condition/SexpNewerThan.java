/*
 * TRUE while the context's current time has not passed the first long plus the second. For
 * example, start 1000 and length 500 give TRUE at now 1500 and FALSE at 1501. Both arguments must
 * be longs.
 */
package com.torvelia.mcafee.common.condition;

public class SexpNewerThan extends SexpList {

   public static final String TYPE = "newerThan";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 2) {
         throw new EvaluationException("'newerThan' needs exactly two parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      if( !(v1 instanceof SexpLong) || !(v2 instanceof SexpLong) ) {
         throw new EvaluationException("'newerThan' needs two long parameters!");
      }
      long v1time = ((SexpLong) v1).getValue();
      long v2length = ((SexpLong) v2).getValue();
      long now = ctx.now();
      if(now <= (v1time+v2length)) {
         return SexpBool.TRUE;
      } else {
         return SexpBool.FALSE;
      }
   }


}
