/*
 * Minimal ActionBase subclass for unit tests, exposing Age and Color through getters and setters
 * that ActionBase finds by name.
 */
package com.torvelia.mcafee.snowcap.db.action;

public class TestAction extends ActionBase {
    private String m_color = "red";
    private int m_age      = 0;

    /**
     * Each name is the suffix of a get/set method; index 0 is Age and index 1 is Color.
     */
    private static final String[] m_propNames = { "Age", "Color" };
    

    public TestAction() {
    }

    public TestAction( int age, String color ) {
        m_color = color;
        m_age   = age;
    }
    
    public String getType() {
        return "UnitTestAction";
    }


    public int getNumProperties() {
        return m_propNames.length;
    }

    public String getPropertyName( int i ) {
        return m_propNames[i];
    }


    public boolean appliesToStatus( int status ) {
        return false;
    }


    
    public String getColor() {
        return m_color;
    }
    public void setColor(String color) {
        m_color = color;
    }

    public int getAge() {
        return m_age;
    }
    public void setAge(int age) {
        m_age = age;
    }
    // for string parsing, where the value arrives boxed.
    public void setAge(Integer age) {
        // The setter is looked up by the value's runtime class, Integer, so setProperty finds this
        // overload and not setAge(int).
        m_age = age.intValue();
    }

}
