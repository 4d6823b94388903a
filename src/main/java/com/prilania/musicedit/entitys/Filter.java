/*
 * Pairs a display label with a GPUImage filter object. Both fields are final, so each holder of a
 * Filter shares the same filter instance.
 */
package com.prilania.musicedit.entitys;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * 滤镜：名称与 GPUImage 滤镜
 */
public class Filter {
    public final String label;
    public final GPUImageFilter filter;

    public Filter(String label, GPUImageFilter filter) {
        this.label = label;
        this.filter = filter;
    }
}
