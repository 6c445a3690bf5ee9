/*
 * Saves a new debt from MyDebt's edit popup. The radio choice decides whether the user is the
 * object or the subject; the other party and the amount come from the text fields. The start and
 * due calendars are compared as yyyyMMdd integers. A failed check shows a toast and returns with
 * the popup still open; a valid entry is inserted, the list reloads and the popup closes.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 添加过往记账-保存按钮点击事件监听器
 */
final class MyDebtSaveListener implements View.OnClickListener {
    /**
     * 我的债务列表实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 我的债务列表实例
     */
    MyDebtSaveListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View v) {
        // If neither radio button is checked, both parties stay null and are passed to insertDebt
        // that way.
        String object = null, subject = null;
        int id = owner.objOrSubjGroup.getCheckedRadioButtonId();
        if (id == R.id.mydebt_rb_object) {
            object = "我";
            subject = owner.objOrSubjEdit.getText().toString().trim();
            if (subject.length() == 0) {
                owner.showToast(R.string.alert_mydebt_invalidsubject);
                return;
            }
        } else if (id == R.id.mydebt_rb_subject) {
            subject = "我";
            object = owner.objOrSubjEdit.getText().toString().trim();
            if (object.length() == 0) {
                owner.showToast(R.string.alert_mydebt_invalidobject);
                return;
            }
        }
        String sValue = owner.valueEdit.getText().toString().trim();
        if (sValue.length() == 0) {
            owner.showToast(R.string.alert_mydebt_invalidvalue);
        } else {
            double value = Double.parseDouble(sValue);
            if (value == 0) {
                owner.showToast(R.string.mydebt_alert_borrowmoneynot0);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                // Formatting as yyyyMMdd and parsing to int gives each day an integer whose order
                // matches day order, so > compares whole days with no time-of-day part.
                int time = Integer.parseInt(format.format(owner.timeCalendar.getTime())),
                        modifyTime = Integer.parseInt(format.format(owner.modifyTimeCalendar.getTime())),
                        today = Integer.parseInt(format.format(Calendar.getInstance().getTime()));
                if (time > modifyTime) {
                    owner.showToast(R.string.alert_mydebt_invalidtime);
                } else {
                    int status = 0;
                    // A due day before today stores status -1; a due day of today or later keeps
                    // status 0.
                    if (today > modifyTime && today > modifyTime) {
                        status = -1;
                    }
                    long result = owner.debtDb.insertDebt(object, subject, value, time, status,
                            modifyTime);
                    if (result > 0) {
                        owner.showToast(R.string.alert_mydebt_addsuccess);
                        owner.loadDebts(owner.status);
                    } else {
                        owner.showToast(R.string.alert_mydebt_addfail);
                    }
                    owner.popupWindow.dismiss();
                }
            }
        }
    }
}
