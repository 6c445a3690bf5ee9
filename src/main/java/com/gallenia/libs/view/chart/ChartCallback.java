package com.gallenia.libs.view.chart;

/**
 * 图表回调接口
 */
public interface ChartCallback {

}
