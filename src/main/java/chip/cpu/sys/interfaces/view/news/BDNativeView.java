package chip.cpu.sys.interfaces.view.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;

/**
 * One news item of the Baidu content feed: its picture, title and source line. A tap opens the
 * item through the feed SDK, and the item is told when it is shown.
 */
public class BDNativeView extends LinearLayout {
    private final TextView titleView;
    private final ImageView imageView;
    private final TextView sourceView;

    public BDNativeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(160));
        imageParams.topMargin = dp(8);
        addView(imageView, imageParams);
        sourceView = new TextView(context);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams sourceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sourceParams.topMargin = dp(6);
        addView(sourceView, sourceParams);
    }

    public void bind(final IBasicCPUData data, AQuery viewHelper) {
        if (data == null) {
            return;
        }
        titleView.setText(data.getTitle());
        String image = !TextUtils.isEmpty(data.getThumbUrl()) ? data.getThumbUrl() : data.getImage();
        if (TextUtils.isEmpty(image) && data.getImageUrls() != null && !data.getImageUrls().isEmpty()) {
            image = data.getImageUrls().get(0);
        }
        if (TextUtils.isEmpty(image)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(image).into(imageView);
        }
        String source = !TextUtils.isEmpty(data.getAuthor()) ? data.getAuthor() : data.getBrandName();
        sourceView.setText(source == null ? "" : source);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                data.handleClick(v);
            }
        });
        data.handleCreativeView(this);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
