/*
 * Exhaustively checks an ActionBean's validate method against every combination of request
 * parameter values. The caller creates an instance for a set number of parameters, calls
 * addParameter that many times, then calls doTests. loop recurses over the parameters in order,
 * trying each good value, each bad value and the absent case on a fresh copy of the request. It
 * carries along whether the combination should pass. At each leaf, unitTest compares the expected
 * outcome with what validate returns and throws on the first mismatch.
 */
package com.torvelia.mcafee.snowcap.ui.unittests.util;

import com.torvelia.mcafee.common.ui.ActionBean;
import com.torvelia.mcafee.common.ui.util.MockRequest;

import java.util.Enumeration;

public class ParamUtil {

    ActionBean m_actionBean = null;
    ParamSet[] m_paramSet = null;
    int m_count = 0;
    int m_index = 0;

    private ParamUtil() {
    }

    /**
     * numParams fixes the array size, and every slot must be filled before doTests, because loop
     * reads every entry.
     */
    public ParamUtil(ActionBean bean, int numParams) throws Exception {
        if(bean == null) {
            throw new Exception("Null ActionBean passed to ParamUtil constructor.");
        }

        m_actionBean = bean;
        m_count = numParams;
        m_paramSet = new ParamSet[m_count];
    }

    /**
     * Parameters fill slots in call order, so the order of the calls sets the recursion order; a
     * call beyond numParams runs past the array.
     */
    public void addParameter(String key, boolean isRequired, String[] goodValues, String[] badValues) throws Exception {
        if(key == null || key.length() < 1) throw new Exception("Invalid key used in addParameter");
        m_paramSet[m_index] = new ParamSet(key, isRequired, goodValues, badValues);
        m_index++;
    }

    public void doTests() throws Exception {
        MockRequest mockReq = new MockRequest();
        loop( 0, mockReq, true );
    }

    /**
     * Each level copies mockReq before setting a value, so sibling branches never see each other's
     * choices. The number of leaf tests is the product of (good + bad + 1) over all parameters;
     * two parameters using m_goodOneBasedIndex (2) and m_badOneBasedIndex (8) give 11 × 11 = 121
     * validate calls.
     */
    protected void loop(int index, MockRequest mockReq, boolean fpass) throws Exception {

        if(index < m_paramSet.length) {
            int j=0, i=0;

            // test good values
            if(m_paramSet[index].m_goodValues != null) {
                for(j=0; j < m_paramSet[index].m_goodValues.length; j++ ) {
                    MockRequest tmpMockReq = new MockRequest( mockReq );
                    tmpMockReq.setParameter(m_paramSet[index].m_key, m_paramSet[index].m_goodValues[j]);
                    loop( index + 1, tmpMockReq, fpass);
                }
            }

            // test bad values
            if(m_paramSet[index].m_badValues != null) {
                for(i=0; i < m_paramSet[index].m_badValues.length ; i++ ) {
                    MockRequest tmpMockReq = new MockRequest( mockReq );
                    tmpMockReq.setParameter(m_paramSet[index].m_key, m_paramSet[index].m_badValues[i]);
                    // A single bad value makes the whole combination expected to fail, whatever
                    // the other parameters hold.
                    loop( index + 1, tmpMockReq, false);
                }
            }

            // test without this parameter set
            MockRequest tmpMockReq = new MockRequest( mockReq );
            boolean fpass_val = fpass;

            if(m_paramSet[index].m_isReq == true ) {
                fpass_val = false; // No bean passes with a req missing.
            }
            // For an optional parameter, leaving it out keeps the current expectation.
            loop( index + 1, tmpMockReq, fpass_val);

        }
        else {
            // All parameters are decided, so the finished request is checked.
            unitTest(mockReq, fpass);
        }
    }

    protected void unitTest(MockRequest mockReq, boolean fpass) throws Exception {
        boolean seemsOk = true;
        try {
            // Any non-null result from validate counts as a rejection.
            if(m_actionBean.validate(mockReq) != null) seemsOk = false;
        }
        catch (Exception ex ) {
            // Any exception will automatically cause the test to be failed.
            // It is up to the developer to prevent the exception from occurring.
            seemsOk = false;
        }

        // The thrown message lists the request's parameters and the expected result, so the
        // failing combination can be reproduced.
        if( fpass != seemsOk ) {
            throw new Exception(printRequestParams(mockReq, fpass));
        }
    }

    private String printRequestParams(MockRequest mockReq, boolean fpass) {
        StringBuffer buff = new StringBuffer();
        Enumeration k = mockReq.getParameterNames();
        while( k.hasMoreElements() ) {
            String param = (String)k.nextElement();
            String val = mockReq.getParameter(param);
            buff.append("key:").append(param).append("  value:").append(val).append("    Should pass:").append(fpass ? "true" : "false").append("\n"); 
        }

        return buff.toString();
    }

    class ParamSet {
        public String m_key = null;
        public boolean m_isReq = true;
        public String[] m_goodValues = null;
        public String[] m_badValues = null;

        public ParamSet(String key, boolean isReq, String[] goodValues, String[] badValues) {
            m_key = key;
            m_isReq = isReq;
            m_goodValues = goodValues;
            m_badValues = badValues;
        }

    }

    public static final String[] m_goodOneBasedIndex = {"1", "69325"};
    public static final String[] m_badOneBasedIndex = {"", "-1", "0", "2.5", "a", "foobar78", "@8", "%7" };

    public static final String[] m_goodZeroBasedIndex = {"0", "1", "69325"};
    public static final String[] m_badZeroBasedIndex = { "", "-1", "2.5", "a", "foobar78", "@8", "%7" };

    /**
     * The optional-parameter lists differ from the required ones by leaving out "". The Condensed
     * variants merge several bad characters into one value, giving fewer combinations.
     */
    public static final String[] m_goodOneBasedIndexOptionalParam = {"1", "69325"};
    public static final String[] m_badOneBasedIndexOptionalParam = {"-1", "0", "2.5", "a", "foobar78", "@8", "%7" };
    public static final String[] m_badOneBasedIndexOptionalParamCondensed = {"-1", "0", "2.5", "a", "foo@bar%78" };
    
    public static final String[] m_goodZeroBasedIndexOptionalParam = {"0", "1", "69325"};
    public static final String[] m_badZeroBasedIndexOptionalParam = {"-1", "2.5", "a", "foobar78", "@8", "%7"};
    public static final String[] m_badZeroBasedIndexOptionalParamCondensed = {"-1", "2.5", "a", "foo@bar%78" };

}
