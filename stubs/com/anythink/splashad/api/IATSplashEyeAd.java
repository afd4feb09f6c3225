// Stand-in for the AnyThink/TopOn ad SDK's IATSplashEyeAd: the small "splash eye" ad left after a
// splash; the placeholder splash leaves none.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
