package com.lib.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The media scans sort files into image, video and audio by FileTypeUtils. */
@RunWith(RobolectricTestRunner.class)
public class FileTypeUtilsTest {

    @Test
    public void kindComesFromTheExtensionWithCaseIgnored() {
        assertTrue(FileTypeUtils.isImageFile("/sdcard/DCIM/IMG_1.JPG"));
        assertTrue(FileTypeUtils.isVideoFile("/sdcard/Movies/clip.Mp4"));
        assertTrue(FileTypeUtils.isAudioFile("/sdcard/voice.amr"));
        assertFalse(FileTypeUtils.isImageFile("/sdcard/clip.mp4"));
        assertFalse(FileTypeUtils.isImageFile("/sdcard/photos.jpg/readme"));
        assertFalse(FileTypeUtils.isAudioFile("/sdcard/noext"));
        assertFalse(FileTypeUtils.isVideoFile(null));
    }
}
