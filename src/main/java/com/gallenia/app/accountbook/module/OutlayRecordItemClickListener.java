/*
 * Turns a tap on a grid cell into an IncomeRecordItem rebuilt from that cell's map, then opens its
 * detail with owner.gridList as the view argument.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;

import com.gallenia.app.accountbook.model.IncomeRecordItem;

import java.util.Map;

final class OutlayRecordItemClickListener implements AdapterView.OnItemClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordItemClickListener(OutlayRecord owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Positions past the last record are ignored, for example an extra row after the records:
		// with 3 records, position 3 gives 3 > 2 and returns.
		if (position > owner.recordItems.size() - 1)
			return;
		
		@SuppressWarnings("unchecked")
		Map<String, Object> map = 
			(Map<String, Object>)owner.recordItems.get(position);
		
		String date = (String)map.get("Item_Date");
		String money = (String)map.get("Item_Money");
		String name = (String)map.get("Item_Type");
		String recordId = (String)map.get("Item_Id");
		String remark = (String)map.get("Item_Remark");
		
		IncomeRecordItem entity = new IncomeRecordItem();
		// The map holds every value as a String; money, date and id are parsed here, so
		// non-numeric text throws NumberFormatException.
		entity.setMoney(Double.parseDouble(money));
		entity.setRemark(remark);
		entity.setTime(Integer.parseInt(date));
		entity.setType(name);
		entity.setId(Integer.parseInt(recordId));
		
		OutlayRecord.showRecordDetail(owner, owner.gridList, entity);
	}

}
