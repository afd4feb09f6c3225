package app.ads;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the collected trim paths to a path, the last collected first.
 */
class TrimPathModifier {
    private final List<TrimPath> trimPaths = new ArrayList<>();

    void addTrimPath(TrimPath trimPath) {
        trimPaths.add(trimPath);
    }

    void apply(Path path) {
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            TrimPath trimPath = trimPaths.get(i);
            if (trimPath.isHidden()) {
                continue;
            }
            Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue() / 100f,
                    trimPath.getEnd().getValue() / 100f, trimPath.getOffset().getValue() / 360f);
        }
    }
}
