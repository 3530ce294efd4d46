// Stand-in for the GPUImage library's GPUImageContrastFilter (no GPU here): it has no behaviour.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    public GPUImageContrastFilter(float contrast) {
    }
}
