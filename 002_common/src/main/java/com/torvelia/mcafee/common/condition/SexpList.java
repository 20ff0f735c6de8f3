/*
 * Base for operator nodes that hold an ordered list of argument nodes; subclasses check the count
 * and evaluate the arguments one by one through evalChild.
 */
package com.torvelia.mcafee.common.condition;

import java.util.LinkedList;

public abstract class SexpList extends Sexp {

   protected LinkedList m_children = new LinkedList();
   
   /**
    * Writes prefix form with a space after each part, e.g. an and node over t and f gives "( and t
    * f )".
    */
   public void write( StringBuffer buf ) {
      buf.append("( ");
      buf.append(type()).append(" ");
      for(int i = 0; i < m_children.size(); i++) {
         childAt(i).write(buf);
         buf.append(" ");
      }
      buf.append(")");
   }

   public LinkedList children() {
      return m_children;
   }

   public final void addChild(Sexp e) {
      m_children.add(e);
   }

   public final void addFirstChild(Sexp e) {
      m_children.addFirst(e);
   }

   public final void clearChildren() {
      m_children.clear();
   }

   public final void removeChild(int index) {
      m_children.remove(index);
   }

   public final Sexp evalChild(int index, EvalContext ctx) throws EvaluationException {
      return ((Sexp)m_children.get(index)).eval(ctx);
   }

}
