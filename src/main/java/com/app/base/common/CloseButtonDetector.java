/*
 * Decides whether an ImageView's bitmap looks like an X-shaped close button by probing pixel
 * colors outward from the bitmap's center, and adds small view helpers: a looping pulse animation,
 * a reflective read of a view's click listener, and an on-screen visibility test. isCloseButton
 * walks straight and diagonal rays from the center while pixels stay close to the center color
 * under isSimilarColor. It then rejects the image through a chain of symmetry, bounds and
 * proportion checks, and returns true only if every check passes. Each rejection logs its reason
 * under the "test_close" tag.
 */
package com.app.base.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class CloseButtonDetector {

    /**
     * Treats the center pixel as the stroke color where the two arms of an X cross. Only
     * BitmapDrawable contents are analyzed; any other drawable, a null bitmap or a zero-sized
     * bitmap gives false before any pixel is read.
     */
    public static boolean isCloseButton(ImageView imageView) {
        long start = System.currentTimeMillis();

        BitmapDrawable bitmapDrawable = imageView.getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) imageView.getDrawable() : null;
        if(bitmapDrawable == null) {
            Logger.info("test_close","bitmapDrawable为空，判断为非关闭按钮");
            return false;
        }
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            Logger.info("test_close","bitmap为空，判断为非关闭按钮");
            return false;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) {
            Logger.info("test_close","bitmap宽高为0，判断为非关闭按钮");
            return false;
        }

        // 中点
        Point center = new Point(width / 2, height / 2);
        // The center is found by integer halving, so a 101x101 bitmap samples pixel (50, 50);
        // every later comparison is against this one color.
        int centerColor = bitmap.getPixel(center.x, center.y);

        // Step size for every ray walk: one fiftieth of the longer side, but at least 1. A 200x120
        // bitmap steps 4 pixels and a 40x40 one steps 1. The later tolerances are expressed in
        // multiples of this step.
        int speed = Math.max(Math.max(width, height) / 50, 1);

        Logger.info("test_close","width:" + width + "|height:" + height + "|speed:" + speed);

        // 内部点初始值和中点重合
        int initInsideLeft = center.x;
        int initInsideTop = center.y;
        int initInsideRight = center.x;
        int initInsideBottom = center.y;

        // 外部四点初始值和中点重合
        Point initOutsideLeftTopPoint = new Point(center.x, center.y);
        Point initOutsideRightTopPoint = new Point(center.x, center.y);
        Point initOutsideLeftBottomPoint = new Point(center.x, center.y);
        Point initOutsideRightBottomPoint = new Point(center.x, center.y);

        // Each inside bound stops on the first sampled pixel that differs from the center color,
        // or just past the bitmap edge. In each loop condition the bound test runs before
        // getPixel, so no read falls outside the bitmap.
        int insideLeft = initInsideLeft;
        int insideTop = initInsideTop;
        int insideRight = initInsideRight;
        int insideBottom = initInsideBottom;

        // 获取内部点
        // 从中间向左
        while (insideLeft > 0 && isSimilarColor(bitmap.getPixel(insideLeft, center.y), centerColor)) {
            insideLeft -= speed;
        }

        // 从中间向上
        while (insideTop > 0 && isSimilarColor(bitmap.getPixel(center.x, insideTop), centerColor)) {
            insideTop -= speed;
        }

        // 从中间向右
        while (insideRight < width && isSimilarColor(bitmap.getPixel(insideRight, center.y), centerColor)) {
            insideRight += speed;
        }

        // 从中间向下
        while (insideBottom < height && isSimilarColor(bitmap.getPixel(center.x, insideBottom), centerColor)) {
            insideBottom += speed;
        }

        Logger.info("test_close","inside left:" + insideLeft + " inside top:" + insideTop + " inside right:" +
                insideRight + " inside bottom:" + insideBottom);
        // 内部点不能对齐
        if (Math.abs(Math.abs(insideLeft - center.x) - Math.abs(insideRight - center.x)) > speed
                || Math.abs(Math.abs(insideTop - center.y) - Math.abs(insideBottom - center.y)) > speed) {
            // Reached when the left and right runs, or the top and bottom runs, differ in length
            // by more than one step. For example, with speed 2, runs of 10 and 14 pixels differ by
            // 4 and are rejected.
            Logger.info("test_close","内部顶点对齐差异过大，判断为非关闭按钮");
            return false;
        }

        // 外部点
        Point outsideLeftTopPoint = initOutsideLeftTopPoint;
        Point outsideRightTopPoint = initOutsideRightTopPoint;
        Point outsideLeftBottomPoint = initOutsideLeftBottomPoint;
        Point outsideRightBottomPoint = initOutsideRightBottomPoint;

        int outsideLeftTopPointX = outsideLeftTopPoint.x;
        int outsideLeftTopPointY = outsideLeftTopPoint.y;
        while (outsideLeftTopPointX >= 0 && outsideLeftTopPointY >= 0
                && isSimilarColor(bitmap.getPixel(outsideLeftTopPointX, outsideLeftTopPointY), centerColor)) {
            outsideLeftTopPointX -= speed;
            outsideLeftTopPointY -= speed;

            outsideLeftTopPoint.x = outsideLeftTopPointX;
            outsideLeftTopPoint.y = outsideLeftTopPointY;
        }

        int outsideRightTopPointX = outsideRightTopPoint.x;
        int outsideRightTopPointY = outsideRightTopPoint.y;
        while (outsideRightTopPointX < width && outsideRightTopPointY >= 0
                && isSimilarColor(bitmap.getPixel(outsideRightTopPointX, outsideRightTopPointY), centerColor)) {
            outsideRightTopPointX += speed;
            outsideRightTopPointY -= speed;

            outsideRightTopPoint.x = outsideRightTopPointX;
            outsideRightTopPoint.y = outsideRightTopPointY;
        }

        int outsideLeftBottomPointX = outsideLeftBottomPoint.x;
        int outsideLeftBottomPointY = outsideLeftBottomPoint.y;
        while (outsideLeftBottomPointX >= 0 && outsideLeftBottomPointY < height
                && isSimilarColor(bitmap.getPixel(outsideLeftBottomPointX, outsideLeftBottomPointY), centerColor)) {
            outsideLeftBottomPointX -= speed;
            outsideLeftBottomPointY += speed;

            outsideLeftBottomPoint.x = outsideLeftBottomPointX;
            outsideLeftBottomPoint.y = outsideLeftBottomPointY;
        }

        int outsideRightBottomPointX = outsideRightBottomPoint.x;
        int outsideRightBottomPointY = outsideRightBottomPoint.y;
        while (outsideRightBottomPointX < width && outsideRightBottomPointY < height
                && isSimilarColor(bitmap.getPixel(outsideRightBottomPointX, outsideRightBottomPointY), centerColor)) {
            outsideRightBottomPointX += speed;
            outsideRightBottomPointY += speed;

            outsideRightBottomPoint.x = outsideRightBottomPointX;
            outsideRightBottomPoint.y = outsideRightBottomPointY;
        }

        Logger.info("test_close","outsideLeftTopPoint:" + outsideLeftTopPoint + " outsideRightTopPoint:" + outsideRightTopPoint +
                " outsideRightBottomPoint:" + outsideRightBottomPoint + " outsideLeftBottomPoint:" + outsideLeftBottomPoint);

        // A diagonal that ran off the bitmap means the center color reached the edge along that
        // line, as in a solid-color image. Only diagonals that end inside the bitmap pass.
        if (outsideLeftTopPoint.x < 0 || outsideLeftTopPoint.y < 0 || outsideRightTopPoint.x >= width || outsideRightTopPoint.y < 0
                || outsideLeftBottomPoint.x < 0 || outsideLeftBottomPoint.y >= height
                || outsideRightBottomPoint.x >= width || outsideRightBottomPoint.y >= height) {
            Logger.info("test_close","外部顶点超出图片范围，判断为非关闭按钮");
            return false;
        }

        // | outsideLeftTopPoint | ------- | outsideRightTopPoint |
        // |          |         |         |          |
        // |          |         |         |          |
        // |          | -------    ------         |
        // |          |         |         |          |
        // |          |         |         |          |
        // | outsideLeftBottomPoint|---| outsideRightBottomPoint|

        // 四个外部点不对齐
        if (Math.abs(outsideLeftTopPoint.x - outsideLeftBottomPoint.x) > speed * 2 || Math.abs(outsideLeftTopPoint.y - outsideRightTopPoint.y) > speed * 2 ||
                Math.abs(outsideRightTopPoint.x - outsideRightBottomPoint.x) > speed * 2 || Math.abs(outsideLeftBottomPoint.y - outsideRightBottomPoint
                .y) > speed * 2) {
            // Reached when the four diagonal ends do not form an axis-aligned box within two
            // steps. The check compares the x of the left ends, the y of the top ends, the x of
            // the right ends and the y of the bottom ends; with speed 3 the allowed gap is 6
            // pixels.
            Logger.info("test_close","外部顶点对齐差异过大，判断为非关闭按钮");
            return false;
        }

        // The outer box takes the outermost coordinate of each pair of ends, so any misalignment
        // the previous check allowed widens the box rather than shrinking it.
        int outsideLeft = Math.min(outsideLeftTopPoint.x, outsideLeftBottomPoint.x);
        int outsideTop = Math.min(outsideLeftTopPoint.y, outsideRightTopPoint.y);
        int outsideRight = Math.max(outsideRightTopPoint.x, outsideRightBottomPoint.x);
        int outsideBottom = Math.max(outsideLeftBottomPoint.y, outsideRightBottomPoint.y);

        Logger.info("test_close","outside left:" + outsideLeft + " outside top:" + outsideTop + " outside right:" +
                outsideRight + " outside bottom:" + outsideBottom);

        // On each side, the gap between the central run and the outer box must be at least as wide
        // as the central run on that axis. For example, an inside span of 45..55 (width 10) needs
        // outsideLeft <= 35 and outsideRight >= 65, so short arms around a wide central blob fail.
        if (insideLeft - outsideLeft < insideRight - insideLeft || outsideRight - insideRight < insideRight - insideLeft
                || insideTop - outsideTop < insideBottom - insideTop || outsideBottom - insideBottom < insideBottom - insideTop) {
            // 内外边距差值过大
            Logger.info("test_close","顶点异常，判断为非关闭按钮");
            return false;
        }

        // Samples the center row from the outer box's left edge inward to insideLeft, and every
        // sample must differ from the center color. This requires background between the arms
        // along the midline. The next three loops apply the same rule to the top, right and bottom
        // halves of the midlines.
        for (int i = outsideLeft; i >= outsideLeft && i <= insideLeft; i += speed) {
            int color = bitmap.getPixel(i, center.y);
            // 中线寻找
            if (isSimilarColor(color, centerColor)) {
                Logger.info("test_close","Left中线差异过大，判断为非关闭按钮：" + i + "|" + Integer.toHexString(color) + "|" + Integer.toHexString(centerColor));
                return false;
            }
        }

        for (int i = outsideTop; i >= outsideTop && i <= insideTop; i += speed) {
            int color = bitmap.getPixel(center.x, i);
            if (isSimilarColor(color, centerColor)) {
                Logger.info("test_close","Top中线差异过大，判断为非关闭按钮：" + Integer.toHexString(color));
                return false;
            }
        }

        for (int i = insideRight; i >= insideRight && i <= outsideRight; i += speed) {
            int color = bitmap.getPixel(i, center.y);
            if (isSimilarColor(color, centerColor)) {
                Logger.info("test_close","Right中线差异过大，判断为非关闭按钮：" + Integer.toHexString(color));
                return false;
            }
        }

        for (int i = insideBottom; i >= insideBottom && i <= outsideBottom; i += speed) {
            int color = bitmap.getPixel(center.x, i);
            if (isSimilarColor(color, centerColor)) {
                Logger.info("test_close","Bottom中线差异过大，判断为非关闭按钮：" + Integer.toHexString(color));
                return false;
            }
        }
        // Elapsed time is measured only on the success path; every rejection returns before this
        // point.
        long time = (System.currentTimeMillis() - start);
        Logger.info("test_close","识别为关闭按钮，耗时(ms)：" + time);
        return true;
    }

    /**
     * Scales the view between 100% and 110% about its center, 300 ms each way, reversing forever,
     * so one grow-and-shrink cycle takes 600 ms.
     */
    public static void playPulseAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Reads the listener passed to setOnClickListener through reflection on View's private
     * mListenerInfo holder and its mOnClickListener field. Returns null when the holder is null or
     * holds no click listener. Also returns null, after printing the stack trace, when either
     * field cannot be found or read or the value is not an OnClickListener.
     */
    @Nullable
    public static View.OnClickListener getViewClickListener(View view){
        try {
            Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);
            Object listenerInfoObj = listenerInfoField.get(view);
            if (listenerInfoObj == null) {
                return null;
            }
            Field mOnClickListenerField = listenerInfoObj.getClass().getDeclaredField("mOnClickListener");
            mOnClickListenerField.setAccessible(true);
            return (View.OnClickListener) mOnClickListenerField.get(listenerInfoObj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares only red, green and blue, allowing each channel to differ by at most 14. Alpha is
     * ignored, so a fully transparent pixel with RGB 0 matches an opaque black center. For
     * example, 0x808080 and 0x8E8080 differ by 14 in red and match, while 0x8F8080 does not.
     */
    private static boolean isSimilarColor(int c1, int c2) {
        return Math.abs(Color.red(c1) - Color.red(c2)) < 15 && Math.abs(Color.green(c1) - Color.green(c2)) < 15 && Math.abs(Color.blue(c1) - Color
                .blue(c2)) < 15;
    }

    /**
     * 视图是否在屏幕显示
     */
    public static boolean isVisibleOnScreen(View view) {
        // isShown passes only when the view and all its ancestors are VISIBLE and attached to a
        // window. The global visible rect is then tested against a screen-sized box from
        // ScreenUtils's static width and height. The boolean from getGlobalVisibleRect is not
        // used; the result comes from intersect, which returns false when the two rects do not
        // overlap.
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        return actualPosition.intersect(new Rect(0, 0, ScreenUtils.screenWidth, ScreenUtils.screenHeight));
    }

}
