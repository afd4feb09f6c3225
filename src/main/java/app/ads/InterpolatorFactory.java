/*
 * Factory contract for API 21 and up that builds an AlphaPair from three float parameters.
 */
package app.ads;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
interface InterpolatorFactory {
    AlphaPair createInterpolator(float f, float f2, float f3);
}
