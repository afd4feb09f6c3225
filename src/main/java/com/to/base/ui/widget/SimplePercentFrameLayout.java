/*
 * Sizes a FrameLayout so that its height follows its width. The constructor reads a
 * width-to-height ratio from XML, and each measure pass turns the given width into an exact height
 * before handing both to the normal frame measuring.
 */
package com.to.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.to.tosdk.R;

/**
 * 简易实现百分比布局，按宽度比例 (宽/高)
 */

public class SimplePercentFrameLayout extends FrameLayout {
    private float proportion;

    public SimplePercentFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SimplePercentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePercentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimplePercentFrameLayout);
        // When the attribute is absent the ratio is 1.778, so a 1080-pixel width yields a height
        // of (int) (1080 / 1.778) = 607.
        proportion = a.getFloat(R.styleable.SimplePercentFrameLayout_v_proportion, 1.778f);
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMeasureSpec;
        // A ratio of zero leaves the parent's height spec untouched, so no division by it is
        // attempted.
        if (proportion != 0) {
            height = MeasureSpec.makeMeasureSpec((int) (width / proportion), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }
}
