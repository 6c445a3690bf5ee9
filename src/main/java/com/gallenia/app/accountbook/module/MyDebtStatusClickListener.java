package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 债务记录列表项中的“状态”图标的点击事件监听器
 */
final class MyDebtStatusClickListener implements View.OnClickListener {
    /**
     * 债务项数据
     */
    private final Map<String, Object> item;

    /**
     * 债务记录还款金额
     */
    private final String paid;

    /**
     * 债务记录总金额
     */
    private final String value;

    /**
     * 债务记录状态
     */
    private final int status;

    /**
     * 债务记录列表项适配器实例
     */
    final MyDebtListAdapter owner;

    /**
     * 构造器
     * @param listAdapter 债务记录列表项适配器实例
     * @param debtStatus 债务记录状态
     * @param debtValue 债务记录总金额
     * @param debtPaid 债务记录还款金额
     * @param itemMap 债务项数据
     */
    MyDebtStatusClickListener(MyDebtListAdapter listAdapter, int debtStatus, String debtValue,
            String debtPaid, Map<String, Object> itemMap) {
        owner = listAdapter;
        status = debtStatus;
        value = debtValue;
        paid = debtPaid;
        item = itemMap;
    }

    @Override
    public final void onClick(View view) {
        // Status 1 only shows a toast; 0 and -1 open the payback input; any other status does
        // nothing.
        if (status == 1) {
            owner.owner.showToast(R.string.alert_mydebt_haspayback);
        } else if (status == 0 || status == -1) {
            // value and paid travel on to the callback, which parses both as doubles.
            owner.owner.showInputDialog(owner.owner.listView, value,
                    new MyDebtPaybackInputCallback(this, value, paid, item));
        }
    }
}
