package app.ads;

import androidx.annotation.Nullable;

/**
 * 提供文本内容的接口定义
 */
public interface TextProvider {
    /**
     * 获取提供的文本内容
     * 
     * @return 返回文本内容，可能为null
     */
    @Nullable
    String getText();
}
