/*
 * Callback that receives a GPUImage filter once it has been applied.
 */
package com.jaltezo.collage.config;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public interface FilterCallback {

	public void onFilterApplied(GPUImageFilter filter);

}
