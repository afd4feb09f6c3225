/*
 * Constant JSON property keys for the events built in EventReporter2; most are shared across
 * events, while aheadpage_title carries the previous page's title for page exposure.
 */
package chip.cpu.sys.func.dot;

public interface EventParamKeys {

    //******** common params *******
    String wakeType = "wake_type";
    String limitsType = "limits_type";
    String pkgName = "pkg_name";
    String elementTitle = "element_title";
    String pageTitle = "page_title";
    String pageId = "page_id";
    String elementPosition = "element_position";
    String isSucceed = "is_succeed";

    //*********** custom params for per event ***************
    String aheadpageTitle = "aheadpage_title";// pageExposureEvent
}
