package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 添加收入按钮点击事件监听器
 */
final class MyHomeAddIncomeListener implements View.OnClickListener {
    /**
     * 首页
     */
    final MyHome owner;

    /**
     * 构造器
     */
    MyHomeAddIncomeListener(MyHome home) {
        owner = home;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner, AddOrEditRecord.class);
        Bundle bundle = new Bundle();
        // Record type 0 marks an income; the expense button sends 1 under the same key to
        // AddOrEditRecord.
        bundle.putInt("key_extra_recordtype", 0);
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
