/*
 * Feeds owner.dayItems to the list view of outlay records grouped by day. Each row shows the day's
 * Item_Date and Item_Outlay values. A nested LinearLayout holds one sub-row for each
 * IncomeRecordItem in Item_Records, showing its type name and money text. Tapping a sub-row opens
 * that record's detail through OutlayRecordSubItemClickListener, which reaches the owner through
 * this adapter.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.model.IncomeRecordItem;

import java.util.List;
import java.util.Map;

final class OutlayRecordListAdapter extends BaseAdapter
{
	final OutlayRecord owner;
	
	OutlayRecordListAdapter(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public int getCount()
	{
		return owner.dayItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return owner.dayItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		@SuppressWarnings("unchecked")
		Map<String, Object> map = 
			(Map<String, Object>)owner.dayItems.get(position);
		
		// A new row is inflated on every call, so its sub-row container starts empty and sub-rows
		// are never added twice.
		View layout = owner.getLayoutInflater().inflate(R.layout.layout_item_outlaylist, null);
		
		Object date = map.get("Item_Date");
		TextView tvDate = (TextView)layout.findViewById(R.id.outlay_item_date);
		tvDate.setText(String.valueOf(date));
		
		Object outlay = map.get("Item_Outlay");
		TextView tvOutlay = (TextView)layout.findViewById(R.id.outlay_item_outlay);
		tvOutlay.setText(String.valueOf(outlay));
		
		LinearLayout subLayout = (LinearLayout)layout.findViewById(R.id.outlay_item_records);
		@SuppressWarnings("unchecked")
		List<IncomeRecordItem> records = (List<IncomeRecordItem>)map.get("Item_Records");
		for (int i = 0; i < records.size(); i ++)
		{
			// Each sub-row fills the width and wraps its height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			IncomeRecordItem entity = records.get(i);
			
			View subView = owner.getLayoutInflater().inflate(R.layout.layout_item_outlaylist_subitem, null);
			
			TextView tvSubType = (TextView)subView.findViewById(R.id.outlay_item_name);
			String name = entity.getType();
			tvSubType.setText(name);
			
			subView.setOnClickListener(new OutlayRecordSubItemClickListener(this, entity));
			
			TextView tvSubMoney = (TextView)subView.findViewById(R.id.outlay_item_money);
			String money = entity.getMoneyText();
			tvSubMoney.setText(money);
			
			subLayout.addView(subView, params);
		}
		
		return layout;
	}

}
