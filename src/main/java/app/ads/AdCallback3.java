/*
 * Callback contract for an ad operation: a result with an error slot, an error, and a finish
 * notice with a trace and a finalized flag.
 */
package app.ads;

public interface AdCallback3 {
    void onResult(AdErrorInfo error, AdInfo2 info);

    void onError(AdInfo2 info);

    void onFinished(AdTraceBase trace, AdInfo2 info, boolean finalized);
}
