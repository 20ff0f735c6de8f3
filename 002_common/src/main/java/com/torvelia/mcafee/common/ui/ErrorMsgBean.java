package com.torvelia.mcafee.common.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import com.torvelia.mcafee.common.util.StringUtil;

/**
 * A helper JavaBean that wraps a thrown object for reporting error messages,
 * and renders its stack trace as HTML.
 *
 */
public class ErrorMsgBean
{
	private Throwable m_error;
	
	/**
	 * Default ctor.
	 */
	public ErrorMsgBean() {
		// An exception with no message keeps getStackTrace from dereferencing null.
		m_error = new Exception(); // To avoid null pointers.
	}
	
	/**
	 * Mid-level constructor (only an error object specified).
	 * @param t The error to wrap.
	 */
	public ErrorMsgBean(Throwable t) {
		// A null t is stored as given, and getStackTrace then dereferences it.
		m_error = t;
	}
	

	/**
	 * Mid-level ctor (only an error string specified).
	 * @param errString A formatted string which describes the error.
	 */
	public ErrorMsgBean(String errString) {
		m_error = new Exception(errString);
	}
	
	public void setError(Throwable t) {
		m_error = t;
	}
	
	public Throwable getError() {
		return m_error;
	}
	
	public String getStackTrace() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		m_error.printStackTrace(pw);
		StringBuffer html_stack_trace = new StringBuffer();
		BufferedReader br = new BufferedReader(new StringReader(sw.getBuffer().toString()));
		try {
			String s;
			while ((s = br.readLine()) != null) {
				// Each line is HTML-escaped before "<br>" is added, so text in the trace is
				// rendered as text rather than as markup. The newline keeps the generated source
				// readable.
				html_stack_trace.append(StringUtil.escapeHtml(s)).append("<br>").append("\n");
			}
		} catch (IOException e) {
			// Shouldn't hit this as we are reading from a string; fall back to the raw trace.
			html_stack_trace.append(StringUtil.escapeHtml(sw.getBuffer().toString()));
		}
		return html_stack_trace.toString();		
	}
}
