/*
 * Backs IncomeType's income-type list by reading its typeItems on every call, so counts and rows
 * follow whatever that list holds. Each row shows its Item_Type value. Each row's delete label
 * gets an IncomeTypeDeleteClickListener carrying that row's map.
 */
package com.gallenia.app.accountbook.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 收入类别管理界面类型列表项适配器
 */
final class IncomeTypeAdapter extends BaseAdapter {
    /**
     * 管理界面实例
     */
    final IncomeType owner;

    /**
     * 构造器
     */
    IncomeTypeAdapter(IncomeType type) {
        owner = type;
    }

    @Override
    public final int getCount() {
        return owner.typeItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.typeItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = owner.getLayoutInflater();
        // A fresh row is inflated on every call and convertView goes unused, so each bind also
        // creates a new delete listener.
        View item = inflater.inflate(R.layout.layout_incometype_item, null);
        TextView typeView = (TextView) item.findViewById(R.id.incometype_item_tv_type);
        // Every element must be a Map, and the delete listener later also reads Item_Id from it.
        @SuppressWarnings("unchecked")
        Map<String, Object> itemData = (Map<String, Object>) owner.typeItems.get(position);
        if (typeView != null) {
            // String.valueOf renders a missing Item_Type as the text "null" instead of throwing.
            typeView.setText(String.valueOf(itemData.get("Item_Type")));
        }
        TextView deleteView = (TextView) item.findViewById(R.id.incometype_item_tv_delete);
        if (deleteView != null) {
            deleteView.setOnClickListener(new IncomeTypeDeleteClickListener(this, itemData));
        }
        return item;
    }
}
