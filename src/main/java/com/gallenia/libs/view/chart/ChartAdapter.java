/*
 * Holds chart rows as maps and serves them two ways: as a list adapter whose getView fills one row
 * layout per item, and as three parallel lists of ChartValue read from each row's key_value_x,
 * key_value_y and key_value_z entries. notifyDataSetChanged rebuilds those lists from data and
 * then calls reloadData on every chart in charts, which reads the values back through the position
 * getters and getMaxValue and getMinValue. The value lists change only there, so it must run after
 * data changes and before any chart reads them.
 */
package com.gallenia.libs.view.chart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***************************************************************
 * 图表适配器
 * 
 **************************************************************/
@SuppressWarnings("rawtypes")
public final class ChartAdapter extends BaseAdapter {
	/**
	 * Used by getView to create a row when no view is passed in for reuse, so it must be set
	 * before the first such call.
	 */
	private LayoutInflater inflater = null;
	// 存储xyz轴的值
	private List xValues = new ArrayList();
	private List yValues = new ArrayList();
	private List zValues = new ArrayList();
	/**
	 * Row maps behind the adapter; while null the count is zero and every value getter returns
	 * ChartValue.EMPTY.
	 */
	private List data = null;
	// 存储关联的图表
	private List charts = new ArrayList();

	private int layoutId;
    /**
     * viewIds and keys are parallel: getView writes the value under keys[i] into the view with id
     * viewIds[i], so keys needs at least as many entries as viewIds.
     */
    private int[] viewIds;
    private String[] keys;
    
    /**
     * Reads the cached list, not data, so the result reflects the rows as of the last
     * notifyDataSetChanged.
     */
    public final ChartValue getXValue(int position) {
        return (getCount() > 0) ? (ChartValue) xValues.get(position) : ChartValue.EMPTY;
    }
    
    /**
     * Returns the element with the largest integer value in the list named by type, keeping the
     * first on ties because the comparison is strict. The scan only runs when the first element
     * holds an Integer; otherwise that first element is returned. An unknown type or an empty
     * adapter yields EMPTY. E.g. y values 3, 7, 7 return the first 7.
     */
    public final ChartValue getMaxValue(String type) {
        if (getCount() == 0) {
            return ChartValue.EMPTY;
            
        } else if ("key_value_x".equals(type)) {
        	
			ChartValue max = (ChartValue) xValues.get(0);

			if (max.isNumeric()) {
				max = (ChartValue) xValues.get(0);
				for (int i = 1; i < xValues.size(); ++i) {
					if (((ChartValue) xValues.get(i)).getIntValue() > max
							.getIntValue()) {
						max = (ChartValue) xValues.get(i);
					}
				}

				return max;
			}
			
			return max;
        } else if ("key_value_y".equals(type)) {
            ChartValue max = (ChartValue) yValues.get(0);
            
            if (max.isNumeric()) {
            	max = (ChartValue) yValues.get(0);
            	
                for (int i = 1; i < yValues.size(); ++i) {
                	max = ((ChartValue) yValues.get(i)).getIntValue()
                            > max.getIntValue() ? (ChartValue) yValues.get(i)
                            : max;
                }
               
                return max;
            }
            
            return max;
        } else if ("key_value_z".equals(type)) {
            ChartValue max = (ChartValue) zValues.get(0);
            
            if (max.isNumeric()) {
            	max = (ChartValue) zValues.get(0);
            	
                for (int i = 1; i < zValues.size(); ++i) {
                	max = ((ChartValue) zValues.get(i)).getIntValue()
                            > max.getIntValue() ? (ChartValue) zValues.get(i)
                            : max;
                }
                
                return max;
            }
            
            return max;
        }
        return ChartValue.EMPTY;
    }
    
    public final ChartValue getYValue(int position) {
        return (getCount() > 0) ? (ChartValue) yValues.get(position) : ChartValue.EMPTY;
    }
    
    /**
     * Mirror of getMaxValue using a strict less-than, with the same Integer check, unknown-type
     * and empty cases. When all values are equal the first element wins in both methods, so min
     * and max are then the same object, which computePoint relies on for z.
     */
    public final ChartValue getMinValue(String type) { 
        if (getCount() == 0) { 
            return ChartValue.EMPTY;
            
        } else if ("key_value_x".equals(type)) {
        	
            ChartValue min = (ChartValue) xValues.get(0);

            if (min.isNumeric()) {
            	min = (ChartValue) xValues.get(0);
            	
                for (int i = 1; i < xValues.size(); ++i) {
                	min = ((ChartValue) xValues.get(i))
                    .getIntValue() < min.getIntValue() ? (ChartValue) xValues.get(i)
                            : min; 
                }
                
                return min;
            }
            
            return min;
        } else if ("key_value_y".equals(type)) {
            ChartValue min = (ChartValue) yValues.get(0);
            
            if (min.isNumeric()) { 
                min = (ChartValue) yValues.get(0);
                
                for (int i = 1; i < yValues.size(); ++i) {
                	min = ((ChartValue) yValues.get(i)).getIntValue()
                            < min.getIntValue() ? (ChartValue) yValues.get(i)
                            : min;
                }
                
                return min;
            }
            
            return min;
        } else if ("key_value_z".equals(type)) { 
            ChartValue min = (ChartValue) zValues.get(0);
            
            if (min.isNumeric()) {
            	min = (ChartValue) zValues.get(0);
                
            	for (int i = 1; i < zValues.size(); ++i) {
					min = ((ChartValue) zValues.get(i)).getIntValue() < min
							.getIntValue() ? (ChartValue) zValues.get(i) : min;
				}
				
				return min;
            }
            
            return min;
        }
        
        return ChartValue.EMPTY;
    }
    
    public final ChartValue getZValue(int position) {
        return (getCount() > 0) ? (ChartValue) zValues.get(position) : ChartValue.EMPTY;
    }
    
    /** 元素数量 */
	@Override
	public final int getCount() {
		return (data != null) ? data.size() : 0;
	}

	/** 返回对应元素 */
	@Override
	public final Object getItem(int position) {
		return (data != null) ? data.get(position) : null;
	}

	/** 元素ID, 直接使用位置 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/** 显示View */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 数据
		Map map = (Map) data.get(position);
		
		// 行定义
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
		}
		
		for (int i = 0; i < viewIds.length; ++i) {
		    int viewId = viewIds[i];
		    String key = keys[i];
            
            // Each view id must name a TextView in the row, and each value must be a String or
            // absent, because both are cast.
            TextView tv = (TextView) convertView.findViewById(viewId);
            String text = (String) map.get(key);
            tv.setText(text);
		}
		
		return convertView;
	}

	 /** 通知重载数据 */
	 @SuppressWarnings("unchecked")
	 @Override
    public final void notifyDataSetChanged() {
        Map row = null;
        
        // The three lists are cleared and refilled together, so index i in each always refers to
        // row i. A row missing a key gets a ChartValue of null, which reads as 0 and is not
        // numeric.
        xValues.clear();
        yValues.clear();
        zValues.clear();
        int count = getCount();
        
        for (int i = 0; i < count; ++i) {
            row = (Map) getItem(i);

            xValues.add(new ChartValue(row.get("key_value_x")));

            yValues.add(new ChartValue(row.get("key_value_y")));

            zValues.add(new ChartValue(row.get("key_value_z")));
        }
        
        for (int i = 0; i < charts.size(); ++i) {
            ((VChartView)charts.get(i)).reloadData();
        }
        
        super.notifyDataSetChanged();
    }
}
