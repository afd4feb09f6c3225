/*
 * Callback contract for one ad load: it reports either success, with the resulting AdInfo3, or
 * failure, and both carry the AdInfo2 of the request.
 */
package app.ads;

import com.to.base.network2.AdInfo3;

public interface AdLoadListener2 {

  void onLoadSuccess(AdInfo3 result, AdInfo2 adInfo);

  void onLoadFailed(AdErrorInfo adErrorInfo, AdInfo2 adInfo);

}
