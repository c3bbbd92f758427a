/*
 * A Report whose request carries a string body. createRequest builds a StringBodyRequest for the
 * URL, copies the configured headers, adds one fixed entry produced by decode, and puts the stored
 * data string into columnValue. Call setData before createRequest, or columnValue is left null.
 * The static counters are shared by every instance.
 */
package com.fenronor.jedai.core.reporter;

import com.fenronor.jedai.core.internal.CharPermutation;
import com.fenronor.jedai.core.internal.StringBodyRequest;
import com.fenronor.jedai.core.internal.RemoteRequest;

import java.util.Map;

public class JsonReport extends Report {
    private String mData;

    // Control-flow obfuscation state.
    private static int flowSeed = 0;
    private static int flowState = 1;
    // Key used to decode the obfuscated string constants.
    private static long cipherKey = -8456060215141896294L;

    public JsonReport(String url) {
        super(url);
    }

    public JsonReport(String url, Map<String, String> headers) {
        super(url, headers);
    }

    public void setData(String data) {
        int step = flowSeed + 19;
        flowState = step % 128;
        int parity = step % 2;
        mData = data;
        int next = flowSeed + 121;
        flowState = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getData() {
        int step = flowSeed + 25;
        flowState = step % 128;
        int parity = step % 2;
        String string = mData;
        int next = flowSeed + 37;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((JsonReport) null).superHashCode();
        }
        return string;
    }

    @Override
    public RemoteRequest createRequest() {
        StringBodyRequest apiCall = new StringBodyRequest(this.mUrl);
        updateHeaders(apiCall);

        // The key and value come from decode, so every request gets the same extra entry. It is
        // added after the caller's headers.
        String keyf = decode("").intern();
        String valuef = decode("").intern();
        apiCall.extras.put(keyf, valuef);
        apiCall.columnValue = mData;

        int step = flowSeed + 125;
        flowState = step % 128;
        if (step % 2 == 0) {
            int trap = 65 / 0;
        }
        return apiCall;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encoded) {
        int step = flowSeed + 1;
        flowState = step % 128;
        int parity = step % 2;
        char[] tempObs = null;
        if (encoded != null) {
            tempObs = encoded.toCharArray();
            int next = flowSeed + 39;
            flowState = next % 128;
            int nextParity = next % 2;
        }
        char[] mixed = CharPermutation.permute(cipherKey, tempObs);
        // The first four permuted characters act as a repeating mask. Each later character is
        // XORed with mask[i % 4] and with (i - 4) * cipherKey cut to a char. The mask is left out
        // of the result, so n input characters give n - 4.
        for (int i = 4; i < mixed.length; i++) {
            mixed[i] = (char) ((mixed[i] ^ mixed[i % 4]) ^ ((i - 4) * cipherKey));
        }
        return new String(mixed, 4, mixed.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
