package app.ads;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/**
 * A content of a shape layer that contributes a path.
 */
interface ContentNode extends Content {
    Path getPath();
}
