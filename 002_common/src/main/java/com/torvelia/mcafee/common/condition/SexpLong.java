/*
 * Integer constant node that evaluates to itself, compares by value and writes its plain decimal
 * digits, e.g. -42 as "-42"; newerThan and olderThan require it for both of their arguments.
 */
package com.torvelia.mcafee.common.condition;

public class SexpLong extends Sexp {

   public static final String TYPE = "long";
   private long m_value = 0;

   public SexpLong() {
      m_value = 0;
   }

   public SexpLong(long i) {
      m_value = i;
   }

   public String type() {
      return TYPE;
   }

   public boolean equals(Object other) {
      return (other instanceof SexpLong) && (((SexpLong) other).getValue() == m_value);
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      return this;
   }

   public void write( StringBuffer buf ) {
      buf.append(m_value);
   }

   public long getValue() {
      return m_value;
   }

   public void setValue(long i) {
      m_value = i;
   }

}
