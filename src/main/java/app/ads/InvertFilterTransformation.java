/*
 * Applies a GPU colour-inversion filter through the GPUImageFilterTransformation base class, and
 * gives every instance the same fixed id.
 */
package app.ads;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

/**
 * 反色
 */
public class InvertFilterTransformation extends GPUImageFilterTransformation {

    public InvertFilterTransformation() {
        super(new GPUImageColorInvertFilter());
    }

    @Override
    public String getId() {
        return "InvertFilterTransformation()";
    }
}
