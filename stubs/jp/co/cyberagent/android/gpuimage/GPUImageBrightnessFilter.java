// Stand-in for the GPUImage library's GPUImageBrightnessFilter (no GPU here): it has no behaviour.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    public GPUImageBrightnessFilter(float brightness) {
    }
}
