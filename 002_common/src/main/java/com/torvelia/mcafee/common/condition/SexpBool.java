/*
 * Boolean constant node that evaluates to itself. Comparison nodes return the shared TRUE and
 * FALSE instances, while and/or test results by value, so a separately built instance with the
 * same value behaves alike.
 */
package com.torvelia.mcafee.common.condition;

/**
 * Boolean literal; written as "t" or "f". equals compares values.
 */
public class SexpBool extends Sexp {

   public static final String TYPE = "bool";
   public static final SexpBool TRUE = new SexpBool(true);
   public static final SexpBool FALSE = new SexpBool(false);
   /**
    * The no-argument constructor leaves this false.
    */
   private boolean m_value = false;

   public SexpBool() {
   }

   public SexpBool(boolean b) {
      m_value = b;
   }

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      return this;
   }

   public boolean equals(Object other) {
      return (other instanceof SexpBool) && (((SexpBool) other).getValue() == m_value);
   }

   public void write( StringBuffer buf ) {
      if(m_value) {
         buf.append("t");
      } else {
         buf.append("f");
      }
   }

   public boolean getValue() {
      return m_value;
   }

   public void setValue(boolean b) {
      m_value = b;
   }

}
