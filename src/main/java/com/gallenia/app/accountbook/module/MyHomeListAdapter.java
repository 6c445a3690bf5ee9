/*
 * Adapts home.items, a list of maps, into a home screen list with two kinds of rows: group headers
 * and title rows. getItemViewType reads each map's Item_IsGroup flag and getViewTypeCount declares
 * the two kinds. getView inflates the matching layout and fills its one TextView from Item_Group
 * or Item_Content.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

final class MyHomeListAdapter extends BaseAdapter
{
	final MyHome home;
	
	MyHomeListAdapter(MyHome home)
	{
		this.home = home;
	}

	@Override
	public int getCount()
	{
		return home.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return home.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
    public int getItemViewType(int position)
    {
    	@SuppressWarnings("unchecked")
		Map<String, Object> entity = (Map<String, Object>)home.items.get(position);
    	// True maps to type 0, the group header, and false to type 1; a map without Item_IsGroup
    	// throws NullPointerException on unboxing.
    	return (Boolean)entity.get("Item_IsGroup") ? 0 : 1;
    }

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = null;
		final int viewTypeId = getItemViewType(position);
		Map<String, Object> map = 
				(Map<String, Object>)home.items.get(position);
		
		String text = "";
		switch (viewTypeId)
		{
		case 0:
			// A fresh row is inflated on every call, since convertView is never reused.
			view = home.getLayoutInflater().inflate(R.layout.layout_myhome_item_group, null);
			
			text = (String)map.get("Item_Group");
			TextView groupText = (TextView)view.findViewById(R.id.myhome_tv_group);
			groupText.setText(text);
			
			break;
		case 1:
			view = home.getLayoutInflater().inflate(R.layout.layout_myhome_item_title, null);
			
			text = (String)map.get("Item_Content");
			TextView titleText = (TextView)view.findViewById(R.id.myhome_tv_subtitle);
			titleText.setText(text);
			
			break;
		}
		
		return view;
	}

}
