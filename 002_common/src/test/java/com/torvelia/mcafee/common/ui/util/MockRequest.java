package com.torvelia.mcafee.common.ui.util;

import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request that holds only parameters, for driving ActionBean.validate() in tests. Every other
 * request method throws UnsupportedOperationException.
 */
public class MockRequest extends HttpServletRequestWrapper
{
    private final Hashtable m_params = new Hashtable();

    public MockRequest()
    {
        // The wrapped request is a proxy whose every method throws with the method's name; only
        // the parameter methods below are overridden.
        super((HttpServletRequest) Proxy.newProxyInstance(MockRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class },
                (proxy, method, args) -> { throw new UnsupportedOperationException(method.getName()); }));
    }

    /**
     * A request with the same parameters as other; later changes to either do not reach the other.
     */
    public MockRequest(MockRequest other)
    {
        this();
        m_params.putAll(other.m_params);
    }

    public void setParameter(String name, String value)
    {
        // Hashtable refuses null, so a null name or value throws NullPointerException.
        m_params.put(name, value);
    }

    public String getParameter(String name)
    {
        return (String) m_params.get(name);
    }

    public Enumeration getParameterNames()
    {
        // Names come in no fixed order.
        return m_params.keys();
    }
}
