package com.to.base.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The platform API's body cipher and request signature. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCipherTest {

    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    @Test
    public void bodyRoundTripsAndABadKeyHandsTheTextBack() {
        String body = "{\"isMatched\":true,\"channel\":\"渠道\"}";
        String sealed = ResponseDecoder.encrypt(body, KEY, IV);

        assertNotEquals(body, sealed);
        assertEquals(body, ResponseDecoder.decrypt(sealed, KEY, IV));
        assertEquals(sealed, ResponseDecoder.decrypt(sealed, "short", IV));
        assertEquals(body, ResponseDecoder.encrypt(body, "short", IV));
        assertEquals("", ResponseDecoder.decrypt("", KEY, IV));
    }

    @Test
    public void signatureIsStableUnderKeyOrderAndSkipsNulls() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("b", 2);
        a.put("a", "x");
        a.put("c", null);
        Map<String, Object> b = new HashMap<>();
        b.put("a", "x");
        b.put("b", 2);

        String sign = SignUtil.sign(a, "salt");
        assertEquals(sign, SignUtil.sign(b, "salt"));
        assertEquals("59fb68d95aa61632f37c0231357bae77", sign); // md5("a=x&b=2salt")
        assertNotEquals(sign, SignUtil.sign(b, "pepper"));
    }
}
