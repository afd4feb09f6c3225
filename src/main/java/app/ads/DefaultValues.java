package app.ads;

final class DefaultValues
{
    /**
     * 以字节0构造的共享实例
     * */
    final static ByteBox ZERO = new ByteBox((byte)0x00);

}
