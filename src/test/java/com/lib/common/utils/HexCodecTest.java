package com.lib.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rubbish database's hex fields are read through HexCodec. */
@RunWith(RobolectricTestRunner.class)
public class HexCodecTest {

    @Test
    public void bytesRoundTripThroughLowerCaseHex() {
        byte[] bytes = {0x00, 0x0f, (byte) 0xab, (byte) 0xff, 0x61};

        assertEquals("000fabff61", HexCodec.toHex(bytes));
        assertArrayEquals(bytes, HexCodec.hexToBytes("000FABFF61"));
        assertEquals("ab", HexCodec.decode(HexCodec.toHex("ab".getBytes())));
        assertThrows(IllegalArgumentException.class, () -> HexCodec.hexToBytes("abc"));
        assertThrows(IllegalArgumentException.class, () -> HexCodec.hexToBytes("zz"));
    }
}
