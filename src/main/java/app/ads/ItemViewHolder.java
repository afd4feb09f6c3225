package app.ads;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目的通用 ViewHolder 封装。
 * <p>功能：</p>
 * <ul>
 *   <li>缓存控件引用，避免重复 findViewById。</li>
 *   <li>提供链式调用的绑定方法。</li>
 * </ul>
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /** 上下文 */
    private Context ctx;
    /** 根视图 */
    private View itemRootView;
    /** 控件缓存，key 为控件 id */
    private SparseArray<View> controlCache;

    /**
     * 构造方法。
     *
     * @param ctx            上下文
     * @param itemRootView   条目根视图
     * @param parent         父容器
     */
    public ItemViewHolder(Context ctx, View itemRootView, ViewGroup parent) {
        super(itemRootView);
        this.ctx = ctx;
        this.itemRootView = itemRootView;
        // One cache per holder; entries stay valid while the views under itemRootView are not
        // replaced.
        this.controlCache = new SparseArray<>();
    }

    /**
     * 根据布局 id 创建 ViewHolder。
     *
     * @param ctx      上下文
     * @param parent   父容器
     * @param layoutId 布局资源 id
     * @return ItemViewHolder 实例
     */
    public static ItemViewHolder create(Context ctx, ViewGroup parent, int layoutId) {
        // Passing parent with attachToRoot false gives the root the parent's layout params, while
        // RecyclerView does the attaching itself.
        View rootView = LayoutInflater.from(ctx).inflate(layoutId, parent, false);
        return new ItemViewHolder(ctx, rootView, parent);
    }

    /**
     * 设置文本（资源 id 形式）。
     *
     * @param controlId 控件 id
     * @param resId     文本资源 id
     * @return 当前 ViewHolder，支持链式调用
     */
    public ItemViewHolder setTextRes(int controlId, int resId) {
        // Throws if the id is missing or the view is not a TextView.
        TextView tv = (TextView) findView(controlId);
        tv.setText(resId);
        return this;
    }

    /**
     * 查找控件并缓存。
     *
     * @param controlId 控件 id
     * @param <T>       View 子类型
     * @return 控件实例
     */
    public <T extends View> T findView(int controlId) {
        // A missing id stores null, which reads back as a miss, so the lookup runs again on every
        // call.
        View v = controlCache.get(controlId);
        if (v == null) {
            v = itemRootView.findViewById(controlId);
            controlCache.put(controlId, v);
        }
        // The cast is unchecked; a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) v;
    }

    /**
     * 设置文本。
     *
     * @param controlId 控件 id
     * @param text      文本内容
     * @return 当前 ViewHolder，支持链式调用
     */
    public ItemViewHolder setText(int controlId, CharSequence text) {
        TextView tv = (TextView) findView(controlId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置图片资源。
     *
     * @param controlId 控件 id
     * @param resId     图片资源 id
     * @return 当前 ViewHolder，支持链式调用
     */
    public ItemViewHolder setImageRes(int controlId, int resId) {
        // Throws if the id is missing or the view is not an ImageView.
        ImageView iv = (ImageView) findView(controlId);
        iv.setImageResource(resId);
        return this;
    }
}
