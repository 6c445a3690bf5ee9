/*
 * Handles a tap in AddOrEditDiary's weather icon grid. It shows the chosen icon, stores the tap
 * position as the weather code and closes the popup.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 选择图标的回调函数
 */
final class DiaryIconPickListener implements AdapterView.OnItemClickListener {
    /**
     * 图标集合
     */
    private final List<Integer> icons;

    /**
     * 随手记添加或编辑Activity实例
     */
    final AddOrEditDiary owner;

    DiaryIconPickListener(AddOrEditDiary diary, List<Integer> iconList) {
        owner = diary;
        icons = iconList;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        owner.weatherImage.setImageResource(icons.get(position));
        // The code is the list position, not the drawable id, so tapping the third icon stores
        // "2".
        owner.weatherCode = String.valueOf(position);
        owner.weatherPopup.dismiss();
    }
}
