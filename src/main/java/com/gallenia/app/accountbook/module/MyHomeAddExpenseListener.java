package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 添加支出按钮点击事件监听器
 *
 */
final class MyHomeAddExpenseListener implements View.OnClickListener {
    /**
     * 首页
     */
    final MyHome owner;

    /**
     * 构造器
     */
    MyHomeAddExpenseListener(MyHome home) {
        owner = home;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner, AddOrEditRecord.class);
        Bundle bundle = new Bundle();
        // key_extra_recordtype 1 opens AddOrEditRecord for an expense; the income button sends 0
        // to the same screen.
        bundle.putInt("key_extra_recordtype", 1);
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
