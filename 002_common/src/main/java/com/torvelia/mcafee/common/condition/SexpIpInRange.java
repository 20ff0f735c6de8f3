/*
 * Tests whether the first IP string lies in the inclusive range given by the second and third,
 * after each is converted to an int by IPUtil.convert.
 */
package com.torvelia.mcafee.common.condition;

import com.torvelia.mcafee.common.util.IPFormatException;
import com.torvelia.mcafee.common.util.IPUtil;

public class SexpIpInRange extends SexpList {

   public static final String TYPE = "ipInRange";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 3) {
         throw new EvaluationException("'ipInRange' needs exactly three parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      Sexp v3 = evalChild(2, ctx);
      if( !(v1 instanceof SexpString) || !(v2 instanceof SexpString) || !(v3 instanceof SexpString) ) {
         throw new EvaluationException("'ipInRange' needs three string parameters!");
      }
      try {
         int v1ip = IPUtil.convert(((SexpString) v1).getValue());
         int v2ip = IPUtil.convert(((SexpString) v2).getValue());
         int v3ip = IPUtil.convert(((SexpString) v3).getValue());
         // This is a plain signed int comparison of the converted values, with both bounds
         // inclusive. Converted 10 with bounds 5 and 10 gives TRUE; a low bound above the high
         // bound gives FALSE for every address.
         if( (v1ip >= v2ip) && (v1ip <= v3ip) ) {
            return SexpBool.TRUE;
         } else {
            return SexpBool.FALSE;
         }
      } catch(IPFormatException e) {
         throw new EvaluationException("Invalid IP address supplied to ipInRangs", e);
      }

   }

}
