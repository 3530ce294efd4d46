// Stand-in for the GPUImage library's GPUImageColorInvertFilter (no GPU here): it has no behaviour.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorInvertFilter extends GPUImageFilter {
}
