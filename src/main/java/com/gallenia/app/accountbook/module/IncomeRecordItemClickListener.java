/*
 * Rebuilds an IncomeRecordItem from the grid entry map at the tapped position, then shows it
 * through IncomeRecord.showDetailPopup together with gridListView.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;

import com.gallenia.app.accountbook.model.IncomeRecordItem;

import java.util.Map;

final class IncomeRecordItemClickListener implements AdapterView.OnItemClickListener {
    final IncomeRecord owner;

    IncomeRecordItemClickListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
                                  int position, long id) {
        // Positions at or past the size of recordItems are ignored, so cells beyond the records do
        // nothing.
        if (position <= owner.recordItems.size() - 1) {
            Map map = (Map) owner.recordItems.get(position);
            // Every value must be stored as a String; any other type fails the cast.
            String date = (String) map.get("Item_Date");
            String money = (String) map.get("Item_Money");
            String type = (String) map.get("Item_Type");
            String recordId = (String) map.get("Item_Id");
            String remark = (String) map.get("Item_Remark");
            IncomeRecordItem recordItem = new IncomeRecordItem();
            // Money, date and id are parsed back from text, so a missing or non-numeric value
            // throws here; for example, Item_Id "12" becomes id 12.
            recordItem.setMoney(Double.parseDouble(money));
            recordItem.setRemark(remark);
            recordItem.setTime(Integer.parseInt(date));
            recordItem.setType(type);
            recordItem.setId(Integer.parseInt(recordId));
            IncomeRecord.showDetailPopup(owner, owner.gridListView,
                    recordItem);
        }
    }
}
