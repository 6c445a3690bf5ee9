/*
 * Backs the background picker list from ChangeBg.items, where each item map holds a drawable id
 * under Item_Bg and a selection flag under Item_Checked. getView builds each row and attaches a
 * checked listener and a click listener, both bound to that row's index. Both listeners call
 * updateChecked, which rewrites the flags, stores the chosen index, applies the theme and redraws
 * the list.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.SettingsPreferences;

import java.util.Map;

final class BackgroundListAdapter extends BaseAdapter {

    final ChangeBg changeBg;

    BackgroundListAdapter(final ChangeBg changeBg) {
        this.changeBg = changeBg;
    }
    
    /**
     * Checks only the row at index and unchecks all the others. AppConfig.backgroundIndex holds the
     * selected background index.
     */
    static void updateChecked(final BackgroundListAdapter adapter, final int index) {
        for (int i = 0; i < adapter.changeBg.items.size(); i++) {
            if (i == index) {
                // Reselecting the current background skips the flag write, the store update and
                // applyTheme, so only the other rows are cleared. Example: with three rows and
                // index 0 current, tapping row 2 sets row 2 to true, stores 2, sets
                // backgroundChanged and applies the theme. Tapping row 2 again only clears rows 0
                // and 1.
                if (AppConfig.backgroundIndex != index) {
                    Map curMap = (Map) adapter.changeBg.items.get(i);
                    curMap.put("Item_Checked", true);
                    SettingsPreferences store = AccountBook.getStore(adapter.changeBg);
                    AppConfig.backgroundIndex = index;
                    AppConfig.backgroundChanged = true;
                    store.putInt("key_background_index", AppConfig.backgroundIndex);
                    adapter.changeBg.applyTheme();
                }
            } else {
                Map elseMap = (Map) adapter.changeBg.items.get(i);
                elseMap.put("Item_Checked", false);
            }
        }
        // Redraws every row so the radio buttons and the highlight match the new flags.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.changeBg.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.changeBg.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int index, final View convert, final ViewGroup group) {
        View view = this.changeBg.getLayoutInflater().inflate(R.layout.layout_changebg_item, null);
        Map map = (Map) getItem(index);
        int bgID = ((Integer) map.get("Item_Bg")).intValue();
        boolean checked = ((Boolean) map.get("Item_Checked")).booleanValue();
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.changebg_item_rb);
        // The checked state is set before the listener is attached, so setting it here does not
        // fire updateChecked for the row being drawn.
        radioButton.setChecked(checked);
        radioButton.setOnCheckedChangeListener(new BackgroundCheckedListener(this, index));
        TextView backgroundView = (TextView) view.findViewById(R.id.changebg_item_bg);
        backgroundView.setBackgroundResource(bgID);
        // Only the first row gets the default label; every other swatch shows no text.
        if (index == 0) {
            backgroundView.setText(this.changeBg.getResources().getString(R.string.txt_default));
        } else {
            backgroundView.setText("");
        }
        backgroundView.setOnClickListener(new BackgroundClickListener(this, index));
        // The checked row gets the light-blue square frame, and the others get their background
        // cleared.
        if (checked) {
            view.setBackgroundResource(R.drawable.shape_square_lightblue);
        } else {
            view.setBackgroundDrawable(null);
        }
        return view;
    }
    
}
