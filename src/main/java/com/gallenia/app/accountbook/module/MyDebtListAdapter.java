/*
 * Binds MyDebt.items to the debt list, recycling rows through a MyDebtViewHolder stored as each
 * view's tag. For each row, Item_Status picks a face icon, and the time, modify time, object,
 * subject, value and paid strings fill the text views. The status icon gets a new
 * MyDebtStatusClickListener carrying that row's status, amounts and map, which starts the payback
 * flow.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 债务列表适配器
 */
final class MyDebtListAdapter extends BaseAdapter {
    /**
     * 我的债务列表Activity实例
     */
    final MyDebt owner;

    /**
     * 构造器
     */
    MyDebtListAdapter(MyDebt activity) {
        owner = activity;
    }

    @Override
    public final int getCount() {
        return owner.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyDebtViewHolder holder;
        View item;
        if (convertView == null) {
            // Inflation and the seven findViewById lookups happen only for new rows; recycled rows
            // reuse the holder from their tag.
            item = View.inflate(owner, R.layout.layout_mydebt_listitem, null);
            holder = new MyDebtViewHolder(this);
            holder.statusView = (ImageView) item.findViewById(R.id.item_iv_status);
            holder.objectView = (TextView) item.findViewById(R.id.item_tv_object);
            holder.subjectView = (TextView) item.findViewById(R.id.item_tv_subject);
            holder.timeView = (TextView) item.findViewById(R.id.item_tv_time);
            holder.modifyTimeView = (TextView) item.findViewById(R.id.item_tv_modifytime);
            holder.valueView = (TextView) item.findViewById(R.id.item_tv_value);
            holder.paidView = (TextView) item.findViewById(R.id.item_tv_value1);
            item.setTag(holder);
        } else {
            item = convertView;
            holder = (MyDebtViewHolder) item.getTag();
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) getItem(position);
        // Item_Status must be a non-null Integer, since the cast unboxes it.
        int status = (int) info.get("Item_Status");
        String value = (String) info.get("Item_Value"),
                paid = (String) info.get("Item_Value1");
        // Status -1 shows the unhappy face and 0 the normal face; any other value, such as 1 or 2,
        // falls through to the happy face.
        if (status==-1) {
            holder.statusView.setImageResource(R.drawable.img_face_unhappy);
        } else if (status==0) {
            holder.statusView.setImageResource(R.drawable.img_face_normal);
        } else {
            holder.statusView.setImageResource(R.drawable.img_face_happy);
        }
        // A new listener is set on every bind; otherwise a recycled icon would keep the previous
        // row's status and amounts.
        holder.statusView.setOnClickListener(new MyDebtStatusClickListener(this, status, value, paid, info));
        String time = (String) info.get("Item_Time");
        holder.timeView.setText(time);
        String modifyTime = (String) info.get("Item_ModifyTime");
        holder.modifyTimeView.setText(modifyTime);
        String object = (String) info.get("Item_Object");
        holder.objectView.setText(object);
        String subject = (String) info.get("Item_Subject");
        holder.subjectView.setText(subject);
        holder.valueView.setText(value);
        holder.paidView.setText(paid);
        return item;
    }
}
