package app.ads;

import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

/**
 * ByteArrayResource 类用于封装字节数组资源。
 */
public class ByteArrayResource implements com.bumptech.glide.load.engine.Resource<byte[]> {
    /**
     * Never reassigned; recycling below does nothing, so the array stays usable afterwards.
     */
    private final byte[] data; // 存储字节数组数据

    /**
     * 构造函数，初始化 ByteArrayResource 实例。
     *
     * @param data 要封装的字节数组，不能为 null。
     */
    public ByteArrayResource(byte[] data) {
        // 确保字节数组不为空
        this.data = Preconditions.checkNotNull(data);
    }

    /**
     * 获取资源数据的长度。
     *
     * @return int 字节数组的长度。
     */
    @Override
    public int getSize() {
        // Size is the byte count, so an empty array reports 0.
        return data.length;
    }

    /**
     * 获取资源的类类型。
     *
     * @return Class<byte[]> 指定资源的类类型，此处总是 byte[]。
     */
    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    /**
     * 获取封装的字节数组数据。
     *
     * @return byte[] 返回存储的字节数组。
     */
    @Override
    @NonNull
    public byte[] get() {
        // Hands out the held field itself, so changes by a caller show up in this resource.
        return data;
    }

    /**
     * 回收资源的方法，在此类中什么都不做。
     */
    @Override
    public void recycle() {
    }
}
