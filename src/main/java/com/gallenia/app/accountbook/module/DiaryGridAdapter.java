/*
 * Feeds the owning DiaryRecord's records list to a grid, with one cell per entry map showing the
 * title, a content summary and a weather icon. The count, the items and the positions all come
 * straight from owner.records, so the grid shows that list as it stands whenever the adapter is
 * asked.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DrawableResolver;

import java.util.Map;

final class DiaryGridAdapter extends BaseAdapter {
    final DiaryRecord owner;

    DiaryGridAdapter(DiaryRecord owner) {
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
        // A new cell is inflated on every call; the recycled view passed in is ignored.
        view = owner.getLayoutInflater()
                .inflate(R.layout.layout_item_diarygrid, null);
        Map map = (Map) owner.records.get(index);
        ((TextView) view.findViewById(R.id.diary_item_title))
                .setText((CharSequence) map.get("Item_Title"));
        ((TextView) view.findViewById(R.id.diary_item_summary))
                .setText((CharSequence) map.get("Item_Content"));
        ImageView imageview = (ImageView) view
                .findViewById(R.id.diary_item_weather);
        String weather = (String) map.get("Item_Weather");
        // Item_Weather holds a drawable name, which DrawableResolver turns into a resource id for
        // the icon.
        imageview.setImageResource(DrawableResolver.getDrawableIdByName(
                owner, weather));
        return view;
    }
}
