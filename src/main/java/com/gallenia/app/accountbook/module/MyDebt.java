/*
 * Shows the user's debts as a list that can be filtered by status, and opens a bottom popup to add
 * a debt or to view and delete an existing one. initViews opens the debt database and builds the
 * list with its empty view, footer and adapter. It also adds four toolbar buttons whose listeners
 * receive this module. loadDebts rebuilds the shared items list from every debt row, works out
 * whether an unsettled debt is overdue, keeps only rows matching the chosen status and notifies
 * the adapter. showEditPopup builds its popup once and reuses the same widgets for both add mode
 * and read-only mode.
 */
package com.gallenia.app.accountbook.module;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountDatabase;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.app.accountbook.util.NumberFormatter;
import com.gallenia.libs.view.bar.ToolBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的债务。
 */
public class MyDebt extends BaseModule {

    private ToolBar toolBar = null;
    //债务
    ListView listView = null;
    private MyDebtListAdapter adapter = null;
    /**
     * Rebuilt by loadDebts; each element is a map whose Item_ keys are filled there and read back
     * by showEditPopup in read-only mode.
     */
    List items = new ArrayList();
    AccountDatabase debtDb = null;
    //编辑债务
    PopupWindow popupWindow = null;
    View popupView = null;

    private LinearLayout debtContentLayout = null;

    /**
     * Current filter: 2 shows all rows, and 1, 0 and -1 keep only rows with that computed status;
     * refresh reloads with this value.
     */
    int status = 2;

    RadioGroup objOrSubjGroup = null;
    EditText objOrSubjEdit = null;
    TextView objOrSubjText = null;
    EditText timeEdit = null;
    EditText modifyTimeEdit = null;
    EditText valueEdit = null;

    TextView deleteText = null;
    TextView okText = null;

    /**
     * Start date and due date proposed for a new debt; both begin at the moment the module is
     * created and are formatted into the date fields whenever add mode opens.
     */
    Calendar timeCalendar = Calendar.getInstance();
    Calendar modifyTimeCalendar = Calendar.getInstance();

    /**
     * Format of the Item_Time and Item_ModifyTime strings that loadDebts stores and showEditPopup
     * parses back.
     */
    String datePattern = "yyyy-MM-dd";

    /**
     * 显示或关闭债务编辑弹窗
     *
     * @param anchor
     *            弹窗的依附视图
     * @param debtItem
     *            为空时新增债务，否则只读显示该债务并可删除
     */
    void showEditPopup(View anchor, Map debtItem) {
        // The popup and its widget references are created on the first call only; every later call
        // reuses them, which is why each mode below sets every widget's enabled state again.
        if (this.popupWindow == null) {
            this.popupWindow = new PopupWindow(this);
            this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            // Focusable with INPUT_METHOD_NEEDED so the edit fields can bring up the soft
            // keyboard, and ADJUST_RESIZE lets the window shrink around it.
            this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.popupView = super.getLayoutInflater().inflate(
                    R.layout.layout_mydebt_addoredit, null);
            this.popupWindow.setAnimationStyle(R.style.popwin_style_showbottom);
            this.popupWindow.setContentView(this.popupView);
            this.popupWindow.setBackgroundDrawable(this.getResources()
                    .getDrawable(R.drawable.shape_square_border_cyan));
            this.objOrSubjText = (TextView) this.popupView
                    .findViewById(R.id.mydebt_tv_objorsubj);
            this.objOrSubjGroup = (RadioGroup) this.popupView
                    .findViewById(R.id.mydebt_rg_objorsubj);
            this.objOrSubjGroup
                    .setOnCheckedChangeListener(new MyDebtPartyChangeListener(this));
            this.objOrSubjEdit = (EditText) this.popupView
                    .findViewById(R.id.mydebt_edt_objorsubj);
            this.timeEdit = (EditText) this.popupView
                    .findViewById(R.id.mydebt_edt_time);
            this.timeEdit.setOnClickListener(new MyDebtStartDateListener(this));
            this.modifyTimeEdit = (EditText) this.popupView
                    .findViewById(R.id.mydebt_edt_modifytime);
            this.modifyTimeEdit
                    .setOnClickListener(new MyDebtDueDateListener(this));
            this.deleteText = (TextView) this.popupView
                    .findViewById(R.id.mydebt_tv_delete);
            this.okText = (TextView) this.popupView
                    .findViewById(R.id.mydebt_tv_ok);
            this.valueEdit = (EditText) this.popupView
                    .findViewById(R.id.mydebt_edt_value);
        }
        // Calling again while the popup is showing closes it instead of refilling it.
        if (!this.popupWindow.isShowing()) {
            if (debtItem == null) {
                //新增债务
                this.valueEdit.setEnabled(true);
                this.valueEdit.setText("");
                this.objOrSubjEdit.setEnabled(true);
                this.objOrSubjEdit.setText("");
                // Children 0 and 1 of the radio group are treated as the two party choices, so the
                // group needs at least two children.
                this.objOrSubjGroup.getChildAt(0).setEnabled(true);
                this.objOrSubjGroup.getChildAt(1).setEnabled(true);
                this.timeEdit.setEnabled(true);
                this.modifyTimeEdit.setEnabled(true);
                // The fields show a Chinese year-month-day text, which differs from datePattern
                // used in the item maps.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                this.timeEdit.setText(dateFormat.format(this.timeCalendar.getTime()));
                this.modifyTimeEdit.setText(dateFormat.format(this.modifyTimeCalendar
                        .getTime()));
                ((ViewGroup) this.deleteText.getParent()).setVisibility(View.GONE);
                ((ViewGroup) this.okText.getParent()).setVisibility(View.VISIBLE);
                // A fresh save listener is attached on each opening and replaces the previous one.
                this.okText.setOnClickListener(new MyDebtSaveListener(this));
            } else {
                //查看已有债务，只读
                this.valueEdit.setEnabled(false);
                this.objOrSubjGroup.getChildAt(0).setEnabled(false);
                this.objOrSubjGroup.getChildAt(1).setEnabled(false);
                this.objOrSubjEdit.setEnabled(false);
                this.timeEdit.setEnabled(false);
                this.modifyTimeEdit.setEnabled(false);
                // Item_Value0 holds the full debt amount, not the remaining balance stored under
                // Item_Value.
                String value = (String) debtItem.get("Item_Value0");
                this.valueEdit.setText(value);
                String object = (String) debtItem.get("Item_Object");
                String subject = (String) debtItem.get("Item_Subject");
                String time = (String) debtItem.get("Item_Time");
                SimpleDateFormat dateFormat = new SimpleDateFormat(this.datePattern);
                // On a parse failure the trace is printed and the field keeps whatever text it had
                // from the previous opening.
                try {
                    Date date = dateFormat.parse(time);
                    this.timeEdit.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String modifyTime = (String) debtItem.get("Item_ModifyTime");
                try {
                    Date date = dateFormat.parse(modifyTime);
                    this.modifyTimeEdit.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // When the subject is "我", the subject button is checked and the other party shown
                // is the object; otherwise the object button is checked and the subject is shown.
                if ("我".equals(subject)) {
                    this.objOrSubjGroup.check(R.id.mydebt_rb_subject);
                    this.objOrSubjEdit.setText(object);
                } else {
                    this.objOrSubjGroup.check(R.id.mydebt_rb_object);
                    this.objOrSubjEdit.setText(subject);
                }
                ((ViewGroup) this.deleteText.getParent()).setVisibility(View.VISIBLE);
                ((ViewGroup) this.okText.getParent()).setVisibility(View.GONE);
                // The delete listener gets this item's map, which also carries Item_Id from
                // loadDebts.
                this.deleteText.setOnClickListener(new MyDebtDeleteClickListener(this,
                        debtItem));
            }
            // The anchor only supplies the window to attach to; the popup sits at the bottom with
            // zero offsets.
            this.popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            this.popupWindow.dismiss();
        }
    }

    /**
     * 加载债务列表
     *
     * @param status
     *            债务状态
     */
    final void loadDebts(int status) {
        // Stored so that refresh repeats the same filter.
        this.status = status;
        //切换背景
        switch (this.status) {
        case 2:
            this.debtContentLayout.setBackgroundResource(R.drawable.shape_border_lightblue);
            break;
        case 1:
            this.debtContentLayout.setBackgroundResource(R.drawable.shape_border_lightred);
            break;
        case 0:
            this.debtContentLayout.setBackgroundResource(R.drawable.shape_border_lightyellow);
            break;
        case -1:
            this.debtContentLayout.setBackgroundResource(R.drawable.shape_border_lightgreen);
            break;
        }
        // Cleared first, so a null or empty cursor leaves an empty list and the adapter shows the
        // empty view.
        this.items.clear();
        Cursor cursor = this.debtDb.getDebts();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String object = null;
            String subject = null;
            double value = 0;
            int debtStatus = 0;
            long time = 0;
            long modifyTime = 0;
            double paid = 0;
            int id = 0;
            Map debtItem = null;
            // Today becomes a yyyyMMdd integer, so comparing it with the stored yyyyMMdd due value
            // orders calendar days correctly.
            SimpleDateFormat todayFormat = new SimpleDateFormat("yyyyMMdd");
            int today = Integer.parseInt(todayFormat.format(Calendar
                    .getInstance().getTime()));
            do {
                object = cursor.getString(cursor
                        .getColumnIndex("debt_object"));
                subject = cursor.getString(cursor
                        .getColumnIndex("debt_subject"));
                value = cursor.getDouble(cursor
                        .getColumnIndex("debt_value"));
                debtStatus = cursor.getInt(cursor.getColumnIndex("debt_status"));
                time = cursor.getLong(cursor.getColumnIndex("debt_time"));
                modifyTime = cursor.getLong(cursor
                        .getColumnIndex("debt_modifytime"));
                // The paid-back amount is read from the debt_alert column.
                paid = cursor.getDouble(cursor.getColumnIndex("debt_alert"));
                id = cursor
                        .getInt(cursor.getColumnIndex("id"));
                //未结清的债务按期限区分为未还(0)和逾期(-1)
                if (debtStatus <= 0) {
                    // For statuses of zero or below, a due day on or after today gives 0, and a
                    // due day already past gives -1; positive stored statuses such as 1 are kept
                    // as they are.
                    if (today <= modifyTime) {
                        debtStatus = 0;
                    } else {
                        debtStatus = -1;
                    }
                }
                //状态2表示显示全部
                if (status == 2 || status == debtStatus) {
                    debtItem = new HashMap();
                    debtItem.put("Item_Object", object);
                    debtItem.put("Item_Subject", subject);
                    debtItem.put("Item_Status", debtStatus);
                    // Three amounts are stored. For example, a value of 100 with 30 paid gives
                    // Item_Value0 "100.00", Item_Value "70.00" and Item_Value1 "30.00".
                    debtItem.put("Item_Value0", NumberFormatter
                            .format(value, "0.00"));
                    debtItem.put("Item_Value", NumberFormatter.format(
                            (value - paid), "0.00"));
                    debtItem.put("Item_Value1", NumberFormatter.format(
                            paid, "0.00"));
                    debtItem.put("Item_Id", id);
                    // The stored yyyyMMdd numbers are converted into datePattern strings for
                    // display and for later parsing.
                    debtItem.put("Item_Time", DateUtil.convertTimestamp(
                            time, "yyyyMMdd", this.datePattern));
                    debtItem.put("Item_ModifyTime", DateUtil
                            .convertTimestamp(modifyTime, "yyyyMMdd",
                                    this.datePattern));
                    this.items.add(debtItem);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed even when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
        // No adapter exists when initViews found no list view, so nothing is notified in that
        // case.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void refresh() {
        this.loadDebts(this.status);
    }

    @Override
    public final void initViews() {
        // The database is opened before any view work, because loadDebts reads from it.
        this.debtDb = new AccountDatabase(this);
        //设置模块内容
        this.setContentLayout(R.layout.layout_mydebt);
        //构建债务列表
        this.listView = (ListView) this.findViewById(R.id.mydebt_lv);
        if (this.listView != null) {
            //设置空列表和底部链接
            TextView emptyText = (TextView) this
                    .findViewById(R.id.mydebt_tv_listempty);
            if (emptyText != null) {
                emptyText.setOnClickListener(new MyDebtAddClickListener(this));
            }
            // The empty text doubles as an add link, so an empty list still lets the user create a
            // debt.
            this.listView.setEmptyView(emptyText);
            View footerView = super.getLayoutInflater().inflate(
                    R.layout.layout_mydebt_footer, null);
            TextView footerText = (TextView) footerView
                    .findViewById(R.id.mydebt_tv_footer);
            footerText
                    .setOnClickListener(new MyDebtFooterAddListener(this));
            // The footer is added before setAdapter, which older Android versions require for
            // header and footer views.
            this.listView.addFooterView(footerView);
            //设置数据适配器
            this.adapter = new MyDebtListAdapter(this);
            this.listView.setAdapter(this.adapter);
            //监听事件
            this.listView.setOnItemClickListener(new MyDebtItemClickListener(
                    this));
        }
        //构建债务状态切换工具栏
        this.toolBar = (ToolBar) super.findViewById(R.id.mydebt_toolbar);
        if (this.toolBar != null) {
            this.toolBar.setToggleMode(true);
            this.toolBar
                    .setItemPadding(15, 15, 15, 15);
            //添加“全部”选项
            this.toolBar
                    .addButton(this.getResources().getString(R.string.mydebt_txt_all),
                            R.drawable.selector_tabitem_all,
                            new MyDebtShowAllListener(this));
            //添加“已还”选项
            this.toolBar
                    .addButton(this.getResources().getString(
                            R.string.mydebt_txt_payback),
                            R.drawable.selector_tabitem_payback,
                            new MyDebtShowPaidListener(this));
            //添加“未还”选项
            this.toolBar.addButton(this.getResources().getString(
                            R.string.mydebt_txt_unpayback),
                            R.drawable.selector_tabitem_unpayback,
                            new MyDebtShowUnpaidListener(this));
            //添加“逾期”选项
            this.toolBar.addButton(this.getResources().getString(
                            R.string.mydebt_txt_delay),
                            R.drawable.selector_tabitem_delay,
                            new MyDebtShowOverdueListener(this));
            //选中显示第一个
            this.toolBar.setSelectedIndex(0);
        }
        // loadDebts dereferences this layout, so loadDebts must not run before this assignment.
        this.debtContentLayout = (LinearLayout) this.findViewById(R.id.mydebt_content);
    }

    @Override
    public final String getModuleTitle() {
        return this.getResources().getString(R.string.module_title_debt);
    }

}
