package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.LinkedList;

public abstract class BaseDialogFragment extends DialogFragment {

    public static final float DIM_AMOUNT = 0.6f;

    private static HashMap<Integer, LinkedList<BaseDialogFragment>> PENDING_QUEUES = new HashMap<>();
    private static HashMap<Integer, BaseDialogFragment> SHOWING_DIALOGS = new HashMap<>();

    public final String tag = this.getClass().getSimpleName();
    /**
     * 所依附的Activity
     */
    public Activity hostActivity;
    private int managerId;

    @Override public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutRes(), container, false);
        if (isBackKeyCancelable()) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
                    return i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
                }
            });
        }
        return view;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        SHOWING_DIALOGS.remove(managerId);

        LinkedList<BaseDialogFragment> dialogFragments = PENDING_QUEUES.get(managerId);
        if (dialogFragments != null && !dialogFragments.isEmpty()) {
            BaseDialogFragment poll = dialogFragments.poll();
            if (poll != null) {
                poll.showInternal(getFragmentManager(), false);
            }
        }
    }

    @Override public void onStart() {
        super.onStart();
        applyWindowParams();
    }

    public BaseDialogFragment show(FragmentManager supportFragmentManager) {
        return showInternal(supportFragmentManager, true);
    }

    /**
     * 内部show方法
     *
     * @param needQueue       是否需要进入队列
     * @see show
     */
    public BaseDialogFragment showInternal(FragmentManager fragmentManager, boolean needQueue) {
        try {
            managerId = fragmentManager.hashCode();
            fragmentManager.executePendingTransactions(); //执行pendingAction

            //if exist added - return it
            Fragment old = fragmentManager.findFragmentByTag(tag);
            if (old != null && old.isAdded()) {
                return (BaseDialogFragment) old;
            }
            boolean append = true;
            if (needQueue) {
                Fragment showingDialog = SHOWING_DIALOGS.get(managerId);
                if (showingDialog != null && showingDialog.isAdded()) {
                    append = false;
                    LinkedList<BaseDialogFragment> fragments = PENDING_QUEUES.get(managerId);
                    if (fragments == null) {
                        fragments = new LinkedList<>();
                        PENDING_QUEUES.put(managerId, fragments);
                    }
                    //创建dialog加入队列，onDismiss时弹出
                    fragments.add(this);
                }
            }
            if (append)
            {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
                SHOWING_DIALOGS.put(managerId, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @LayoutRes protected abstract int getLayoutRes();

    protected boolean isBackKeyCancelable() {
        return false;
    }

    protected int getAnimationRes() {
        return 0;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected float getDimAmount() {
        return DIM_AMOUNT;
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {

        return Gravity.CENTER;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    private void applyWindowParams() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getWidth();
                params.height = getHeight();
                params.dimAmount = getDimAmount();
                params.gravity = getGravity();
                window.setAttributes(params);
                if (getAnimationRes() > 0) {
                    window.setWindowAnimations(getAnimationRes());
                }
            }
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
    }
}
