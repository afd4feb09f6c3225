package chip.cpu.sys.func.dot;

/**
 * The string value, not the constant name, is what gets reported. For example, installEvent is
 * reported as "installSucceed".
 */
public interface EventNames {

    //******自定义事件 begin *****

    //内容页曝光事件
    String pageExposureEvent = "pageExposure";

    String jpushWakeEvent = "jpushWake";//jpush 唤醒事件
    String protectProcessEvent = "protectProcess";//保活进程报活事件
    String appLimitsEvent = "appLimits";//应用限制事件
    String elementClickEvent = "elementClick";

    //******自定义事件 end *****

    //应用安装结果
    String installEvent = "installSucceed";
    String downloadEvent = "downloadSucceed";//download event with param

}
