/*
 * Builds an AdInfo2 with the given trace id and scene and empty source fields.
 */
package app.ads;

public class EventBuilderFactory {
    public static AdInfo2 build(String traceId, String scene) {

        return new AdInfo2.Builder().withSource("").withTraceId(traceId).withSourceAdId("").withScene(scene).build();
    }
}
