package com.lib.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rubbish database's rows are read through AesCrypt: what it encrypts, it reads back. */
@RunWith(RobolectricTestRunner.class)
public class AesCryptTest {

    @Test
    public void encryptedTextDecryptsWithTheSameKeyOnly() throws Exception {
        String path = "/tencent/MicroMsg/.tmp";
        String sealed = AesCrypt.encrypt("636c65616e6572", path);

        assertNotEquals(path, sealed);
        assertEquals(path, AesCrypt.decrypt("636c65616e6572", sealed));
        assertThrows(GeneralSecurityException.class, () -> AesCrypt.decrypt("other", sealed));
    }
}
