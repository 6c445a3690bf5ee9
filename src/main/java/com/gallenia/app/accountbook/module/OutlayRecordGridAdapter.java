/*
 * Feeds owner.recordItems to the grid view of outlay records, one cell per map, showing its
 * Item_Date, Item_Money and Item_Type values.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

final class OutlayRecordGridAdapter extends BaseAdapter
{
	final OutlayRecord owner;
	
	OutlayRecordGridAdapter(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public int getCount()
	{
		return owner.recordItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return owner.recordItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are only positions, so they shift whenever the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		@SuppressWarnings("unchecked")
		Map<String, Object> map = 
			(Map<String, Object>)owner.recordItems.get(position);
		
		// Every call inflates a new cell, because convertView is not reused.
		View layout = owner.getLayoutInflater().inflate(R.layout.layout_item_outlaygrid, null);
		
		Object date = map.get("Item_Date");
		TextView tvDate = (TextView)layout.findViewById(R.id.outlay_tv_date);
		// String.valueOf turns a missing key into the text "null" instead of throwing.
		tvDate.setText(String.valueOf(date));
		
		Object money = map.get("Item_Money");
		TextView tvMoney = (TextView)layout.findViewById(R.id.outlay_tv_value);
		tvMoney.setText(String.valueOf(money));
		
		Object type = map.get("Item_Type");
		TextView tvType = (TextView)layout.findViewById(R.id.outlay_tv_type);
		tvType.setText(String.valueOf(type));
		
		return layout;
	}

}
