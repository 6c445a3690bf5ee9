/*
 * Swaps the label beside the party field when the debt direction changes. Checking
 * mydebt_rb_object shows the subject label and mydebt_rb_subject the object label, matching the
 * side MyDebtSaveListener fills from the text field.
 */
package com.gallenia.app.accountbook.module;

import android.widget.RadioGroup;

import com.gallenia.app.accountbook.R;

/**
 * 添加过往记账窗口中更改债务方时触发的回调函数
 */
final class MyDebtPartyChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 我的债务实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 我的债务Activity实例
     */
    MyDebtPartyChangeListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.mydebt_rb_object) {
            owner.objOrSubjText.setText(R.string.mydebt_lbl_subject);
        } else if (checkedId == R.id.mydebt_rb_subject) {
            owner.objOrSubjText.setText(R.string.mydebt_lbl_object);
        }
    }
}
