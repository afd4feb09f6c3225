/*
 * A header bar made of a title and two optional icon buttons, set up once from XML attributes and
 * afterwards through its setters. The constructor inflates the layout, fills the three view fields
 * through the ButterKnife binder, reads the CommonHeaderView attributes and passes each value to
 * its setter. Taps on either icon go to one shared IconClickListener field, which the click
 * handlers read at tap time, so the listener may be set before or after the icons. Subclasses such
 * as MainHeaderView call the protected icon setters directly and reach the right icon through
 * getRightIcon.
 */
package chip.cpu.sys.interfaces.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

public class CommHeaderView extends ConstraintLayout {
    /**
     * These three fields are filled by ButterKnife.bind in the constructor; they are null before
     * it runs and again after the binder's unbind.
     */
    @BindView(R.id.title_ftv)
    TextView mTitleFtv;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;

    /**
     * One listener shared by both icons; while it is null, taps on either icon are ignored.
     */
    private IconClickListener iconClickListener;

    public ImageView getRightIcon() {
        return mIvRight;
    }

    /**
     * A class with empty method bodies rather than an interface, so a caller overrides only the
     * side it handles and a tap on the other side does nothing.
     */
    public static class IconClickListener {
        public void onLeftClick(android.view.View view) {
        }

        public void onRightClick(android.view.View view) {
        }

    }

    public CommHeaderView(Context context) {
        this(context, null);
    }

    public CommHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because the binder looks the three children up by id
        // and throws if any is missing.
        LayoutInflater.from(context).inflate(R.layout.view_common_header, this);
        ButterKnife.bind(this);

        // Indices 0 to 4 must follow the attribute order of the CommonHeaderView styleable. An
        // absent attribute falls back to the default given in its read: no icon (-1), a null
        // title, white text and gravity 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderView);
        String title = ta.getString(2);
        int textColor = ta.getColor(3, Color.WHITE);
        int leftIcon = ta.getResourceId(0, -1);
        int rightIcon = ta.getResourceId(1, -1);
        int titleGravity = ta.getInt(4, 0);

        // Recycled before the setters run, since every value has already been copied into a local.
        ta.recycle();

        this.setLeftIcon(leftIcon);
        this.setRightIcon(rightIcon);
        this.setTitle(title);
        this.setTitleColor(textColor);
        this.setTitleGravity(titleGravity);
    }

    /**
     * Only a positive id counts as an icon. For example, with no left-icon attribute,
     * getResourceId(0, -1) gives -1 and the view keeps whatever the layout declared. Each call
     * with a valid id replaces the previous click handler.
     */
    protected void setLeftIcon(@DrawableRes int id) {
        if (id > 0) {
            mIvLeft.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mIvLeft.setImageResource(id);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The listener field is read when the tap happens, not captured here, so a listener
            // set later still receives the tap.
            mIvLeft.setOnClickListener(v -> {
                IconClickListener iconClickListener = this.iconClickListener;
                if (iconClickListener != null) {
                    iconClickListener.onLeftClick(v);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            });
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null silences both icons.
     */
    public void setOnIconClickListener(IconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    protected void setRightIcon(@DrawableRes int id) {
        if (id > 0) {
            mIvRight.setVisibility(View.VISIBLE);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mIvRight.setImageResource(id);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            mIvRight.setOnClickListener(v -> {
                IconClickListener iconClickListener = this.iconClickListener;
                if (iconClickListener != null) {
                    iconClickListener.onRightClick(v);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.log("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            });
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * A null title, which the constructor passes when no title attribute is set, shows as empty
     * text.
     */
    public void setTitle(String title) {
        mTitleFtv.setText(title);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void setTitleColor(int color) {
        mTitleFtv.setTextColor(color);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Only the value 1 changes anything: it ties the title's right edge to the left edge of the
     * right icon, so long text stops short of the icon. Any other value, including the default 0,
     * keeps the inflated constraints. A later call with 0 does not undo an earlier 1.
     */
    public void setTitleGravity(int gravity) {
        if (gravity == 1) {
            ConstraintSet set = new ConstraintSet();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The set starts as a copy of the current constraints, so applyTo changes only the one
            // connection added below.
            set.clone(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            set.connect(R.id.title_ftv, ConstraintSet.RIGHT, R.id.iv_right, ConstraintSet.LEFT);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            set.applyTo(this);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
