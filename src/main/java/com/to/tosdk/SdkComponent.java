package com.to.tosdk;

/**
 * SDK 组件接口
 */
public interface SdkComponent {

}
