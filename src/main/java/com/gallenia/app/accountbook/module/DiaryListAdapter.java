/*
 * Feeds the owning DiaryRecord's records list to a list view, with one row per entry map showing
 * the title, the time text and a weather icon. It reads the same maps as the grid adapter, except
 * that it shows Item_Time where the grid shows Item_Content.
 */
package com.gallenia.app.accountbook.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DrawableResolver;

import java.util.Map;

final class DiaryListAdapter extends BaseAdapter {
    final DiaryRecord owner;

    DiaryListAdapter(DiaryRecord owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.records.size();
    }

    @Override
    public final Object getItem(int index) {
        return owner.records.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // The position is used as the id; it is not a database id.
        return index;
    }

    @Override
    public final View getView(int index, View view,
                              ViewGroup parent) {
        LayoutInflater layoutinflater = owner.getLayoutInflater();
        // A fresh row is inflated on every call without a parent, and the recycled view passed in
        // is discarded.
        view = layoutinflater.inflate(R.layout.layout_item_diarylist,
                null);
        Map map = (Map) owner.records.get(index);
        ((TextView) view.findViewById(R.id.diary_item_title))
                .setText((CharSequence) map.get("Item_Title"));
        ((TextView) view.findViewById(R.id.diary_item_time))
                .setText((CharSequence) map.get("Item_Time"));
        ImageView imageview = (ImageView) view
                .findViewById(R.id.diary_item_weather);
        String weather = (String) map.get("Item_Weather");
        // The weather string is a drawable name that DrawableResolver resolves against the owning
        // screen.
        imageview.setImageResource(DrawableResolver.getDrawableIdByName(
                owner, weather));
        return view;
    }
}
