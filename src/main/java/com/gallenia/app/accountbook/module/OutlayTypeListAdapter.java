/*
 * Feeds type.typeItems to the outlay type list. Each row shows the map's Item_Type and binds its
 * delete button to an OutlayTypeDeleteListener holding that row's map.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

final class OutlayTypeListAdapter extends BaseAdapter
{
	final OutlayType type;
	
	OutlayTypeListAdapter(OutlayType type)
	{
		this.type = type;
	}

	@Override
	public int getCount()
	{
		return this.type.typeItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.type.typeItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = this.type.getLayoutInflater().inflate(R.layout.layout_outlaytype_item, null);
		
		TextView typeView = (TextView)view.findViewById(R.id.outlaytype_item_tv_type);
		
		Map<String, Object> map = (Map<String, Object>)this.type.typeItems.get(position);
		// Both views are null-checked, so a layout lacking either id still yields a row instead of
		// throwing.
		if (typeView != null)
		{
			typeView.setText(String.valueOf(map.get("Item_Type")));
		}
		
		TextView delete = (TextView)view.findViewById(R.id.outlaytype_item_tv_delete);
		if (delete != null)
		{
			// A new listener per inflated row ties each delete to its own map, whose Item_Id must
			// be an Integer.
			delete.setOnClickListener(new OutlayTypeDeleteListener(this, map));
		}
		
		return view;
	}

}
