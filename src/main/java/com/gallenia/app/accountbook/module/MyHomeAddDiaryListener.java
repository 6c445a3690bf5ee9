/*
 * Starts AddOrEditDiary from the home screen with an Intent carrying no extras, unlike the record
 * buttons, which pass key_extra_recordtype to AddOrEditRecord.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

/**
 * 添加随手记按钮
 */
final class MyHomeAddDiaryListener implements View.OnClickListener {
    /**
     * 首页
     */
    final MyHome owner;

    /**
     * 构造器
     */
    MyHomeAddDiaryListener(MyHome home) {
        owner = home;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner, AddOrEditDiary.class);
        owner.startActivity(intent);
    }
}
