package com.to.tosdk;

/**
 * 组件扩展接口
 */
public interface SdkExtension extends SdkComponent {

}
