/*
 * Negation of ipInRange: converts the three IP strings with IPUtil.convert and returns TRUE when
 * the first lies outside the inclusive range from the second to the third.
 */
package com.torvelia.mcafee.common.condition;

import com.torvelia.mcafee.common.util.IPFormatException;
import com.torvelia.mcafee.common.util.IPUtil;

public class SexpIpNotInRange extends SexpList {

   public static final String TYPE = "ipNotInRange";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() != 3) {
         throw new EvaluationException("'ipNotInRange' needs exactly three parameters!");
      }
      Sexp v1 = evalChild(0, ctx);
      Sexp v2 = evalChild(1, ctx);
      Sexp v3 = evalChild(2, ctx);
      if( !(v1 instanceof SexpString) || !(v2 instanceof SexpString) || !(v3 instanceof SexpString) ) {
         throw new EvaluationException("'ipNotInRange' needs three string parameters!");
      }
      try {
         int v1ip = IPUtil.convert(((SexpString) v1).getValue());
         int v2ip = IPUtil.convert(((SexpString) v2).getValue());
         int v3ip = IPUtil.convert(((SexpString) v3).getValue());
         // Uses the same inclusive signed comparison as ipInRange with the results swapped, so an
         // address equal to either bound counts as in range and gives FALSE.
         if( (v1ip >= v2ip) && (v1ip <= v3ip) ) {
            return SexpBool.FALSE;
         } else {
            return SexpBool.TRUE;
         }
      } catch(IPFormatException e) {
         // A conversion failure on any of the three strings surfaces as an EvaluationException
         // carrying the format error as its cause.
         throw new EvaluationException("Invalid IP address supplied to ipInRangs", e);
      }

   }

}
