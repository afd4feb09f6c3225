/*
 * Image transformation that applies a GPU contrast filter with a fixed contrast value, 1.0 by
 * default.
 */
package app.ads;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

public class ContrastTransformation extends GPUImageFilterTransformation {
    private float contrast;

    public ContrastTransformation() {
        this(1.0f);
    }

    /**
     * The id carries the contrast, so 1.5 gives "ContrastFilterTransformation(contrast=1.5)" and
     * differing values get differing ids.
     */
    @Override
    public String getId() {
        return "ContrastFilterTransformation(contrast=" + contrast + ")";
    }

    /**
     * The superclass keeps the filter, so it is fetched back through getFilter to set the contrast
     * on it.
     */
    public ContrastTransformation(float contrast) {
        super(new GPUImageContrastFilter());
        this.contrast = contrast;
        GPUImageContrastFilter filter = (GPUImageContrastFilter) getFilter();
        filter.setContrast(this.contrast);
    }
}
