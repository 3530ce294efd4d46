// Stand-in for the GPUImage library's GPUImageGrayscaleFilter (no GPU here): it has no behaviour.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
