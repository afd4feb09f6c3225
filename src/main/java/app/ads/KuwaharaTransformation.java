/*
 * Wraps a GPUImage Kuwahara filter as an image transformation whose radius defaults to 25.
 */
package app.ads;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;

public class KuwaharaTransformation extends GPUImageFilterTransformation {

    private int radius;

    public KuwaharaTransformation() {
        this(25);
    }

    public KuwaharaTransformation(int radius) {
        super(new GPUImageKuwaharaFilter());
        this.radius = radius;
        ((GPUImageKuwaharaFilter) getFilter()).setRadius(this.radius);
    }

    @Override
    public String getCacheKey() {
        // The radius is part of the key, so results for different radii are cached apart.
        return "KuwaharaFilterTransformation(radius=" + radius + ")";
    }
}
