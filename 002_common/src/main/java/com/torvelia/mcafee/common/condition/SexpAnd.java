package com.torvelia.mcafee.common.condition;

/**
 * Needs two or more boolean arguments; stops at the first false, so later arguments are not
 * evaluated.
 */
public class SexpAnd extends SexpList {

   public static final String TYPE = "and";

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      if(m_children.size() < 2) {
         throw new EvaluationException("'and' needs at least two parameters!");
      }
      for(int i = 0; i < m_children.size(); i++) {
         Sexp v = evalChild(i, ctx);
         if(!(v instanceof SexpBool)) {
            throw new EvaluationException("'and' got non-boolean parameter:" + v);
         }
         // Compared by value, so any false boolean stops the loop, not only the shared
         // FALSE instance.
         if(SexpBool.FALSE.equals(v)) {
            return SexpBool.FALSE;
         }
      }
      return SexpBool.TRUE;
   }

}
