/*
 * Property reference that evaluates by asking the context for the value under its name and passes
 * back whatever comes, null included. Equality compares names, and the written form is the bare
 * name.
 */
package com.torvelia.mcafee.common.condition;

public class SexpProp extends Sexp {

   public static final String TYPE = "prop";
   private String m_propName = "";

   public SexpProp() {
   }

   public SexpProp(String s) {
      m_propName = s;
   }

   public String type() {
      return TYPE;
   }

   public Sexp eval(EvalContext ctx) throws EvaluationException {
      return ctx.getPropertyValue(m_propName);
   }

   public String getPropName() {
      return m_propName;
   }

   public void setPropName(String s) {
      m_propName = s;
   }

   public boolean equals(Object other) {
      return (other instanceof SexpProp) && (((SexpProp) other).getPropName().equals(m_propName));
   }

   public void write( StringBuffer buf ) {
      buf.append(m_propName);
   }

}
