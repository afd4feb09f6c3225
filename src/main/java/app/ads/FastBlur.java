/*
 * Blurs a bitmap with a stack blur. Each color channel is averaged over a window of 2*radius+1
 * pixels with triangular weights, first along rows into separate r, g and b arrays, then down
 * columns back into the pixel array. Running sums slide the window one pixel per step instead of
 * re-adding it, and pixels past an edge repeat the edge pixel. Alpha is kept as read. The result
 * is the input bitmap itself when canReuseInBitmap is true, and a mutable copy otherwise.
 */
package app.ads;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class FastBlur {
    /**
     * With canReuseInBitmap true the input must be mutable, because setPixels writes into it. A
     * radius below 1 returns null.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        Bitmap outBitmap;
        if (canReuseInBitmap) {
            outBitmap = bitmap;
        } else {
            outBitmap = bitmap.copy(bitmap.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int width = outBitmap.getWidth();
        int height = outBitmap.getHeight();
        int wh = width * height;
        int[] pix = new int[wh];
        outBitmap.getPixels(pix, 0, width, 0, 0, width, height);
        int wm = width - 1;
        int hm = height - 1;
        // Window size: radius 2 gives 5 pixels.
        int div = radius + radius + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(width, height)];
        // divsum is radius+1, and divsum2 equals the total of the triangular weights. Radius 2
        // gives weights 1,2,3,2,1 summing to 9 = 3*3. dv maps any weighted sum up to 255*9 to its
        // average by integer division, so dv needs 9*256 = 2304 entries.
        int divsum = (div + 1) >> 1;
        int divsum2 = divsum * divsum;
        int dvLength = divsum2 * 256;
        int[] dv = new int[dvLength];
        for (int i = 0; i < dvLength; i++) {
            dv[i] = i / divsum2;
        }
        // Ring buffer of div window slots, each holding r, g and b. The slot at stackPointer is
        // the window center.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;
        // horizontal pass
        for (int y = 0; y < height; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Primes the window for x = 0, clamping indexes to the row. Radius 2 reads pixels
            // 0,0,0,1,2 with weights 1,2,3,2,1. outsum holds the left half including the center,
            // and insum holds the right half.
            for (int i = -radius; i <= radius; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Sliding right, every left-half weight drops by one, so outsum is subtracted.
                // Every right-half weight rises by one, so insum is added after the entering pixel
                // joins it.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // This slot holds the leftmost pixel, which leaves the window. It is then refilled
                // with the entering pixel.
                int[] sir = stack[(stackPointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // During the first row, caches each x's entering column, clamped to the last
                // column. Later rows reuse it. Width 10 and radius 2: x = 7 gives min(10, 9) = 9.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // The pixel that becomes the new center moves from the incoming half to the
                // outgoing half.
                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += width;
        }
        // vertical pass
        for (int x = 0; x < width; x++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // yp starts radius rows above the top, and max(0, yp) repeats the top row for those
            // offsets.
            int yp = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                int index = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[index];
                sir[1] = g[index];
                sir[2] = b[index];
                int rbs = r1 - Math.abs(i);
                rsum += r[index] * rbs;
                gsum += g[index] * rbs;
                bsum += b[index] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp stops advancing at the last row, so when the radius reaches past the bottom,
                // the remaining offsets repeat that row.
                if (i < hm) {
                    yp += width;
                }
            }
            int stackPointer = radius;
            int position = x;
            for (int y = 0; y < height; y++) {
                // keep the alpha channel, replace the color channels
                pix[position] = pix[position] & ~0xffffff | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackPointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // vmin is reused here, during the first column, for the offset of each y's
                    // entering row. The horizontal values are no longer needed by then.
                    vmin[y] = Math.min(y + r1, hm) * width;
                }
                int p = vmin[y] + x;
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                position += width;
            }
        }
        // Writes the whole blurred array back into outBitmap.
        outBitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return outBitmap;
    }
}
