package com.galnonix;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String content) {
        return Base64.decode(content, Base64.DEFAULT);
    }
}
