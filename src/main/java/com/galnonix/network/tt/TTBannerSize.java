/*
 * Maps a numeric banner size index to a fixed width and height, which callers use only as a ratio
 * to derive a banner height from a width. Lookup falls back to a caller-supplied default when no
 * constant carries the index.
 */
package com.galnonix.network.tt;

/**
 * Description: 头条 banner 模板尺寸定义
 */
public enum TTBannerSize {
    SIZE640x100(1, 640, 100),// 宽高比例为6.4:1
    SIZE600x90(2, 600, 90),// 宽高比例为6.7:1
    SIZE600x150(3, 600, 150),// 宽高比例为4:1
    SIZE600x500(4, 600, 500),// 宽高比例为6:5
    SIZE600x400(5, 600, 400),// 宽高比例为3:2
    SIZE600x300(6, 600, 300),// 宽高比例为2:1
    SIZE600x260(7, 600, 260),// 宽高比例为30: 13
    SIZE690x388(8, 690, 388),// 宽高比例为16: 9
    /**
     * These last three carry only a ratio, not a pixel size, which is enough because callers scale
     * by width and height.
     */
    SIZE1x1(9, 1, 1),// 宽高比例为1: 1
    SIZE2x3(10, 2, 3),// 宽高比例为2: 3
    SIZE3x2(11, 3, 2);//宽高比例为3: 2

    TTBannerSize(int index, int width, int height) {
        this.index = index;
        this.width = width;
        this.height = height;
    }

    private int index;

    private int width;

    private int height;

    /**
     * Scans values() for the constant whose index matches; each index is distinct, so order does
     * not matter. An unknown index such as 0 or 12 yields defaultSize, which may itself be null.
     */
    public static TTBannerSize getTTBannerSize(int index, TTBannerSize defaultSize) {
        TTBannerSize ttBannerSize = null;
        TTBannerSize[] sizesArr = TTBannerSize.values();
        for (TTBannerSize sz : sizesArr) {
            if (sz.index == index) {
                ttBannerSize = sz;
                break;
            }
        }
        if (ttBannerSize == null) {
            return defaultSize;
        } else {
            return ttBannerSize;
        }
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public int getWidth() {
        return width;
    }
}
