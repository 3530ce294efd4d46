// Stand-in for the GPUImage library's GPUImageFilter (no GPU here): it has no behaviour.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
