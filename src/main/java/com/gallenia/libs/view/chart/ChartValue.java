/*
 * Wraps one raw cell from a row map; null reads as "0" and so as 0. isNumeric is true only for
 * Integer objects, while getIntValue parses the text form, so a numeric String still converts.
 */
package com.gallenia.libs.view.chart;

/***************************************************************
 * 图表数据存储封装
 * 
 **************************************************************/
final class ChartValue {
    public static ChartValue EMPTY = new ChartValue(null);
    
    private Object value = null;
    
    /** 构造 */
    public ChartValue(Object object) {
        value = object;
    }
    
    /** 如果是数字, 返回true */
    public final boolean isNumeric() {
        return value instanceof Integer;
    }
    
    /** 返回int型 */
    public final Integer getIntValue() {
        return Integer.parseInt(getString());
    }
    
    /** 返回String型 */
    public final String getString() {
        return value == null ? "0" : value.toString();
    }
}
