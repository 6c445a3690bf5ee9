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
        // Positions past the last item are ignored. With 3 items, position 3 does nothing.
        if (position <= owner.recordItems.size() - 1) {
            Map map = (Map) owner.recordItems.get(position);
            // Every field is stored as a string. Item_Date and Item_Id must parse as int, and
            // Item_Money as double, or a NumberFormatException is thrown.
            String s = (String) map.get("Item_Date");
            String s1 = (String) map.get("Item_Money");
            String s2 = (String) map.get("Item_Type");
            String s3 = (String) map.get("Item_Id");
            String s4 = (String) map.get("Item_Remark");
            IncomeRecordItem incomerecorditem = new IncomeRecordItem();
            incomerecorditem.setMoney(Double.parseDouble(s1));
            incomerecorditem.setRemark(s4);
            incomerecorditem.setTime(Integer.parseInt(s));
            incomerecorditem.setType(s2);
            incomerecorditem.setId(Integer.parseInt(s3));
            IncomeRecord.showDetailPopup(owner, owner.gridListView,
                    incomerecorditem);
        }
    }
}
