/*
 * Defines the string event codes handed to ad event reporting; as interface fields each one is
 * implicitly public, static and final, and each name repeats its ten-digit value exactly. The
 * codes form two families, one starting with 9 and one with 1, and sit in blank-line-separated
 * groups that often hold one of each. RewardVideoAdapter sends four of them (9000000041,
 * 9000000042, 9000000043 and 9000000097) through its trackEvent method. The other codes are not
 * referenced in this document.
 */
package app.ads;

/**
 * 广告事件上报代码常量接口。
 */
public interface AdEventCodes {

    /**
     * Many groups pair one 9-series code with one 1-series code, but nothing in this interface
     * ties the two together, so the grouping is only layout and either constant can be used or
     * moved alone.
     */
    String event9000000080 = "9000000080";
    /**
     * These are compile-time constant strings, so their values are inlined into every class that
     * reads them; a changed value reaches a caller only once that caller is recompiled as well.
     */
    String event1000000049 = "1000000049";

    String event9000000081 = "9000000081";
    String event9000000068 = "9000000068";

    String event9000000082 = "9000000082";
    String event9000000069 = "9000000069";

    String event9000000083 = "9000000083";
    String event9000000070 = "9000000070";

    String event9000000084 = "9000000084";
    String event9000000071 = "9000000071";

    String event1000000001 = "1000000001";
    String event9000000072 = "9000000072";

    String event1000000002 = "1000000002";
    String event9000000086 = "9000000086";

    String event1000000003 = "1000000003";
    String event9000000087 = "9000000087";

    String event1000000004 = "1000000004";
    String event9000000088 = "9000000088";

    String event1000000005 = "1000000005";
    String event9000000089 = "9000000089";

    String event1000000006 = "1000000006";
    String event9000000090 = "9000000090";

    String event1000000007 = "1000000007";
    String event9000000091 = "9000000091";

    String event1000000008 = "1000000008";
    String event9000000092 = "9000000092";

    String event1000000009 = "1000000009";
    String event9000000093 = "9000000093";

    String event1000000010 = "1000000010";
    String event9000000094 = "9000000094";

    String event1000000011 = "1000000011";
    String event9000000095 = "9000000095";

    String event1000000012 = "1000000012";
    String event9000000096 = "9000000096";

    /**
     * From this group through event1000000021 each 1-series code stands alone, with no 9-series
     * partner beside it.
     */
    String event1000000013 = "1000000013";

    String event1000000014 = "1000000014";

    String event1000000015 = "1000000015";

    String event1000000016 = "1000000016";

    String event1000000017 = "1000000017";

    String event1000000018 = "1000000018";

    String event1000000019 = "1000000019";

    String event1000000020 = "1000000020";

    String event1000000021 = "1000000021";

    String event9000000044 = "9000000044";
    String event1000000022 = "1000000022";

    /**
     * Groups from here on mix unpaired 9-series codes with pairs in no numeric order, so look a
     * code up by its name rather than by its position.
     */
    String event9000000024 = "9000000024";

    String event9000000045 = "9000000045";
    String event1000000023 = "1000000023";

    String event9000000006 = "9000000006";

    String event9000000034 = "9000000034";

    String event9000000026 = "9000000026";

    String event9000000046 = "9000000046";
    String event1000000024 = "1000000024";

    String event9000000056 = "9000000056";

    String event9000000014 = "9000000014";

    String event9000000008 = "9000000008";

    String event9000000037 = "9000000037";

    String event9000000009 = "9000000009";

    String event9000000040 = "9000000040";

    String event9000000075 = "9000000075";
    String event1000000025 = "1000000025";

    String event9000000001 = "9000000001";

    String event9000000038 = "9000000038";

    String event9000000055 = "9000000055";

    /**
     * RewardVideoAdapter.onAdVideoCompleted reports this code before it notifies its listener.
     */
    String event9000000097 = "9000000097";
    String event1000000026 = "1000000026";

    String event9000000020 = "9000000020";

    String event9000000027 = "9000000027";

    String event9000000047 = "9000000047";
    String event1000000027 = "1000000027";

    String event9000000053 = "9000000053";

    String event9000000022 = "9000000022";

    String event9000000057 = "9000000057";

    String event9000000030 = "9000000030";

    String event9000000048 = "9000000048";
    String event1000000028 = "1000000028";

    String event9000000028 = "9000000028";

    String event9000000049 = "9000000049";
    String event1000000029 = "1000000029";

    String event9000000050 = "9000000050";
    String event1000000030 = "1000000030";

    /**
     * RewardVideoAdapter.onAdPlayEnd reports this code after it notifies its listener.
     */
    String event9000000041 = "9000000041";

    String event9000000035 = "9000000035";

    String event9000000019 = "9000000019";

    String event9000000011 = "9000000011";
    String event9000000007 = "9000000007";

    String event9000000039 = "9000000039";

    String event9000000051 = "9000000051";
    String event1000000032 = "1000000032";

    String event9000000058 = "9000000058";
    String event1000000033 = "1000000033";

    String event9000000059 = "9000000059";
    String event1000000034 = "1000000034";

    String event9000000004 = "9000000004";

    String event9000000060 = "9000000060";
    String event1000000035 = "1000000035";

    String event9000000061 = "9000000061";
    String event1000000036 = "1000000036";

    String event9000000031 = "9000000031";

    String event9000000054 = "9000000054";

    String event9000000062 = "9000000062";
    String event1000000037 = "1000000037";

    String event9000000063 = "9000000063";
    String event1000000038 = "1000000038";

    String event9000000052 = "9000000052";

    String event9000000029 = "9000000029";

    String event9000000016 = "9000000016";

    String event9000000018 = "9000000018";

    String event9000000064 = "9000000064";
    String event1000000039 = "1000000039";

    String event9000000065 = "9000000065";
    String event1000000040 = "1000000040";

    String event9000000003 = "9000000003";

    String event9000000066 = "9000000066";
    String event1000000041 = "1000000041";

    /**
     * This four-code group holds event9000000043, which RewardVideoAdapter.onAdClosed reports as
     * the first step of that callback.
     */
    String event9000000043 = "9000000043";
    String event9000000002 = "9000000002";
    String event9000000005 = "9000000005";
    String event9000000021 = "9000000021";

    /**
     * RewardVideoAdapter.onAdClicked reports event9000000042 after it notifies its listener.
     */
    String event9000000042 = "9000000042";
    String event9000000032 = "9000000032";

    String event9000000067 = "9000000067";
    String event1000000042 = "1000000042";
    String event9000000010 = "9000000010";

    String event9000000012 = "9000000012";

    String event9000000023 = "9000000023";

    String event9000000025 = "9000000025";

    String event9000000013 = "9000000013";

    String event9000000073 = "9000000073";
    String event1000000043 = "1000000043";

    String event9000000074 = "9000000074";
    String event1000000044 = "1000000044";
    String event9000000033 = "9000000033";
    String event9000000036 = "9000000036";

    String event9000000076 = "9000000076";
    String event1000000045 = "1000000045";

    String event9000000015 = "9000000015";

    String event9000000077 = "9000000077";
    String event1000000046 = "1000000046";
    String event9000000078 = "9000000078";
    String event1000000047 = "1000000047";

    /**
     * The last group again pairs a 9-series and a 1-series code; nothing here enumerates the
     * fields, so a new constant needs only a unique name and value.
     */
    String event9000000079 = "9000000079";
    String event1000000048 = "1000000048";
}
