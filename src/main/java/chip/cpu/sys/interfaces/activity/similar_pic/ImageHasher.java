/*
 * Turns an image into a 16-character hex fingerprint in four steps: shrink it to 8x8, convert each
 * pixel to a gray level, mark each pixel 1 or 0 against the mean gray, and pack the 64 bits four
 * at a time into hex digits. computeHash returns just that string. buildFingerprint runs the same
 * steps and stores the result, plus the mean gray, on a new PicItem. hammingDistance compares two
 * such strings character by character to score how alike two images are. Both hashing methods
 * recycle the bitmap they are given, so callers must finish any other use of it, such as
 * saveBitmap, before hashing.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.util.Log;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 接近 重复的，图片识别算法。
 */

public class ImageHasher {
    /**
     * Tag used by the info lines that print the mean gray level and by the warning logged when
     * closing a saved file fails.
     */
    private static final String LOG_TAG = "SIMILAR_IMAGE";

    /**
     * Writes the bitmap to path as PNG at quality 100. A path that cannot be opened raises
     * FileNotFoundException before anything is written, while a failure when closing the stream is
     * only logged, so the caller is not told about it.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws FileNotFoundException {
        final FileOutputStream fout = new FileOutputStream(new File(path));
        try {
            // The finally block below closes the stream even if compress throws, so the file
            // handle is released on both paths.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
        } finally {
            try {
                fout.close();
            } catch (IOException e) {
                Log.w(LOG_TAG, "close failed: " + path, e);
            }
        }
    }

    /**
     * Frees the pixel memory of a bitmap. The null and isRecycled checks make it do nothing for a
     * missing bitmap or one already freed, so calling it twice on the same object is harmless.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Returns a linePixels by colPixels thumbnail of the input. Both hashing methods call it with
     * 8 and 8, so the loops that follow can read exactly 64 pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int linePixels, int colPixels) {
        // 调用安卓系统的工具类，获取缩略图
        return ThumbnailUtils.extractThumbnail(bitmap, linePixels, colPixels);
    }

    /**
     * Computes the average hash of bitmap and returns 16 lowercase hex characters, one per group
     * of four pixels. Before returning it recycles both the thumbnail and the bitmap passed in, so
     * the caller must not draw or read that bitmap afterwards.
     */
    public static String computeHash(Bitmap bitmap) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Shrinking to 8x8 leaves only 64 samples, so images that differ just in size or fine
        // detail tend to give the same or close hashes.
        Bitmap thumbnail = scaleBitmap(bitmap, 8, 8);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Holds 64 gray levels, one per thumbnail pixel, filled by the loop below.
        int[] rgbValues = new int[8 * 8];
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // 遍历图片的x、y轴上每一个像素
                rgbValues[8 * x + y] = toGray(thumbnail.getPixel(x, y));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        // 平均灰度值
        int average = average(rgbValues);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Log.i(LOG_TAG, "平均灰度值为:" + String.valueOf(average));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Holds one bit per pixel: 1 where the gray level is at least the mean, 0 below it, so a
        // pixel equal to the mean counts as bright. A flat image whose 64 grays are all equal
        // gives all ones and the hash ffffffffffffffff.
        int[] data = new int[8 * 8];
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        for (int i = 0; i < 8 * 8; ++i) {
            if (rgbValues[i] >= average) {
                data[i] = 1;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                data[i] = 0;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Each step packs four consecutive bits, the first as the most significant: bits 1,0,1,1
        // give 8 + 0 + 2 + 1 = 11, which toHexChar turns into 'b'. Sixteen steps of four cover all
        // 64 bits, and each sum lies in 0 to 15.
        for (int i = 0; i < 8 * 8; i += 4) {
            int result = data[i] * (int) Math.pow(2, 3) + data[i + 1] * (int) Math.pow(2, 2) + data[i + 2]
                    * (int) Math.pow(2, 1) + data[i + 3];
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            sb.append(toHexChar(result));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Both bitmaps are recycled only after every getPixel call above, because reading pixels
        // from a recycled bitmap throws.
        recycleBitmap(thumbnail);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        recycleBitmap(bitmap);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        return sb.toString();
    }

    /**
     * Converts an ARGB color to one gray level by weighting red 0.3, green 0.59 and blue 0.11,
     * ignoring alpha. The weights sum to 1, so results stay within 0 to 255. The cast truncates,
     * so pure red (255, 0, 0) gives 76.5, stored as 76.
     */
    public static int toGray(int pixels) {
        int red = Color.red(pixels);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int green = Color.green(pixels);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int blue = Color.blue(pixels);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        int grayLevel = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
        return grayLevel;
    }

    /**
     * Returns the arithmetic mean of the array, summed in a float and truncated toward zero. For
     * the 64 values in 0 to 255 used here the sum is exact. Example: values 10 and 13 give 11.5,
     * returned as 11. An empty array divides 0 by 0 and gives NaN, which the int cast turns into
     * 0.
     */
    public static int average(int[] pixels) {
        float m = 0;
        for (int i = 0; i < pixels.length; ++i) {
            m += pixels[i];
        }
        m = m / pixels.length;
        return (int) m;
    }

    /**
     * Maps 0 to 15 to the lowercase hex digits '0' to 'f'. Any other value gives a space, which
     * the four-bit sums built in this class never produce.
     */
    private static char toHexChar(int i) {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        switch (i) {
            case 0:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '0';
            case 1:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '1';
            case 2:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '2';
            case 3:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '3';
            case 4:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '4';
            case 5:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '5';
            case 6:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '6';
            case 7:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '7';
            case 8:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '8';
            case 9:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return '9';
            case 10:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return 'a';
            case 11:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return 'b';
            case 12:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return 'c';
            case 13:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return 'd';
            case 14:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return 'e';
            case 15:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return 'f';
            default:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                return ' ';
        }
    }

    /**
     * Counts the positions where two hash strings hold different characters, so a hex digit that
     * differs in one bit counts the same as one that differs in four; 0 means identical strings.
     * The loop runs over sourceHash's length, so extra characters in a longer hash are ignored and
     * a shorter hash makes charAt throw StringIndexOutOfBoundsException. Example: "a0f1" against
     * "a0e3" gives 2.
     */
    public static int hammingDistance(String sourceHash, String hash) {
        int difference = 0;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int len = sourceHash.length();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (int i = 0; i < len; i++) {
            if (sourceHash.charAt(i) != hash.charAt(i)) {
                difference = difference + 1;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

            }
        }
        return difference;
    }

    /**
     * 获得图片指纹
     *
     * @param bitmap    图片
     * @param fullName  图片名称
     * @param fileSize  图片大小
     * @param fileName  文件名
     * @return 自定义图片对象
     */
    public static PicItem buildFingerprint(Bitmap bitmap, String fullName, long fileSize, String fileName) {
        // Builds the item from the given full name, size and file name, with null as the first
        // argument. The hash is filled in later by setHash, once the same 8x8 steps as computeHash
        // have run.
        PicItem picItem = new PicItem(null, fullName, fileSize, fileName);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String hash;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Repeats the computeHash steps inline, which keeps the mean gray level in average for use
        // at the end. Like computeHash, this path recycles the caller's bitmap.
        Bitmap thumbnail = scaleBitmap(bitmap, 8, 8);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int[] rgbValues = new int[8 * 8];
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // 遍历图片的x、y轴上每一个像素
                rgbValues[8 * x + y] = toGray(thumbnail.getPixel(x, y));
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        // 平均灰度值
        int average = average(rgbValues);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Log.i(LOG_TAG, "平均灰度值为:" + String.valueOf(average));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int[] data = new int[8 * 8];
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        for (int i = 0; i < 8 * 8; ++i) {
            if (rgbValues[i] >= average) {
                data[i] = 1;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                data[i] = 0;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        for (int i = 0; i < 8 * 8; i += 4) {
            int result = data[i] * (int) Math.pow(2, 3) + data[i + 1] * (int) Math.pow(2, 2) + data[i + 2]
                    * (int) Math.pow(2, 1) + data[i + 3];
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Appends one hex digit per group of four bits, building the same 16-character string
            // computeHash produces for the same image.
            sb.append(toHexChar(result));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        recycleBitmap(thumbnail);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // After this call the bitmap passed in is recycled, so callers must not reuse it, for
        // example by passing it to saveBitmap or hashing it again.
        recycleBitmap(bitmap);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        hash = sb.toString();

        picItem.setHash(hash);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The value given to setWidth is the mean gray level computed above, in 0 to 255, not a
        // size read from the bitmap.
        picItem.setWidth(average);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The returned item carries the 16-character hash, which hammingDistance can compare
        // against another item's hash.
        return picItem;
    }
}
