/*
 * Provides the shared screen frame for every module: initLayout inflates a fixed frame, applies
 * the configured background, builds the title bar according to AppConfig.homeStyle, then calls the
 * subclass's initViews, which fills the content area through setContentLayout. The confirm and
 * input popups are created on first use, kept in fields and reused. Each show call re-inflates the
 * dialog body, and a call made while the popup is visible dismisses it instead of showing it. Date
 * picker, toast and key-forwarding helpers are shared by all subclasses.
 */
package com.gallenia.app.accountbook.module;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DrawableResolver;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.bar.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 模块基类：标题栏、内容区及通用对话框
 */
public abstract class BaseModule extends ModuleItem {
	// 标题栏
	private TitleBar titleBar = null;
	// 内容Layout
	private LinearLayout contentLayout = null;
	
	/**
	 * Left title-bar button; in home style 1 it also carries the module title, so setTitleText
	 * writes to it instead of the title bar.
	 */
	private TextView backButton = null;
	/**
	 * Created by the first showConfirm call and reused afterwards; its content view is replaced on
	 * every show.
	 */
	PopupWindow confirmPopup = null;
	
	/**
	 * Created by the first showInputDialog call and reused afterwards, like confirmPopup.
	 */
	PopupWindow inputPopup = null;
	
	/**
	 * Formats the calendar's moment as year, month and day followed by their Chinese unit
	 * characters; month and day are zero-padded to two digits.
	 */
	protected static String formatDate(Calendar date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		
		return dateFormat.format(date.getTime());
	}
	
	
	/**
	 * 初始化
	 */
	@Override
	public final void initLayout() {
		// The frame layout must be set before applyTheme and the lookups below, because they all
		// search inside it.
		this.setContentView(R.layout.layout_basemodule);
		
		// Apply theme
		this.applyTheme();
		
		// Init Layout
        titleBar = (TitleBar) findViewById(R.id.basemodule_titlebar);
        if (titleBar != null) {
        	// Style 1 shows the module title as text on a back button with an arrow icon. Any
        	// other style shows the title on a styled bar with an icon-only back button, which
        	// gets a different listener.
        	if(AppConfig.homeStyle == 1){
        		backButton = titleBar.addLeftButton(getModuleTitle(), -1, 
            			new CloseModuleListener(this));
        		backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_btn_back, 0, 0, 0);
        	}else{
        		titleBar.setBackgroundResource(R.drawable.bg_titlebar);
        		titleBar.setTitle(getModuleTitle());
            	backButton = titleBar.addLeftButton("", R.drawable.bg_btn_back, 
            			new CancelModuleListener(this));
        	}
        }
	    
	    // 布局内容
		contentLayout = (LinearLayout) findViewById(R.id.basemodule_content);

		// call init layout
		initViews();
	}
	
	/**
	 * 设置内容Layout
	 * 
	 * @param layoutId
	 */
	public final void setContentLayout(int layoutId){
	    // The inflated view fills the content area with no margins.
	    LinearLayout.LayoutParams layoutParameters = null;
		layoutParameters = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		layoutParameters.leftMargin = 0;
		layoutParameters.topMargin = 0;
		layoutParameters.rightMargin = 0;
		layoutParameters.bottomMargin = 0;
		
	    LayoutInflater inflater = this.getLayoutInflater();
	    // Inflated without a parent, so the layout root's own layout parameters are dropped and
	    // the ones built above apply.
	    View contentView = inflater.inflate(layoutId, null);
	    // Earlier content is removed first, so a second call swaps the content instead of stacking
	    // it.
	    contentLayout.removeAllViews();
	    contentLayout.removeAllViewsInLayout();
	    contentLayout.addView(contentView, layoutParameters);
	}
	
	/**
	 * 初始化Layout
	 */
	public abstract void initViews();
	
	/**
	 * 模块标题
	 */
	public abstract String getModuleTitle();
	
	/**
	 * Handle {@link Intent}
	 */
	@Override
	public void handleIntent(Intent intent){
		
	}
	
	/**
	 * Show confirm form
	 * 
	 * @param parent
	 */
	public final void showConfirmById(View parent, int msgId,
			View.OnClickListener okListener) {
		// Only resolves the string resource; all popup behaviour is that of showConfirm.
		String msg = getResources().getString(msgId);
		showConfirm(parent, msg, okListener);
	}
	
	/**
	 * Show confirm form
	 * 
	 * @param parent
	 * @param msg
	 */
	public final void showConfirm(View parent, String msg,
			View.OnClickListener okListener) {
		// Window settings are applied only on first use; later calls reuse the same window.
		if (confirmPopup == null) {
			confirmPopup = new PopupWindow(this);
			confirmPopup.setFocusable(true);
			confirmPopup.setOutsideTouchable(true);
			confirmPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			confirmPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			confirmPopup.setAnimationStyle(R.style.popwin_show_style);
		}

		// Acts as a toggle: if the popup is already visible, the call only dismisses it and
		// ignores the new message and listener.
		if (!confirmPopup.isShowing()) {
			LayoutInflater layoutInflater = this.getLayoutInflater();
			View confirmDialog = layoutInflater.inflate(
					R.layout.layout_dlg_confirm, null);
			confirmPopup.setContentView(confirmDialog);

			TextView msgView = (TextView) confirmDialog
					.findViewById(R.id.confirm_tv_msg);
			if (msgView != null) {
				// The message is prefixed with two full-width spaces, which indent its first line.
				msgView.setText("　　" + msg);
			}

			TextView cancelButton = (TextView) confirmDialog
					.findViewById(R.id.confirm_tv_cancel);
			if (cancelButton != null) {
				// Both buttons get listeners bound to this module; only the OK listener also
				// receives the caller's okListener.
				cancelButton.setOnClickListener(new DismissDialogListener(
						this));
			}
			TextView okButton = (TextView) confirmDialog
					.findViewById(R.id.confirm_tv_ok);
			if (okButton != null) {
				okButton.setOnClickListener(new DismissDialogWithListener(
						this, okListener));
			}

			// 显示对话框
			confirmPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			confirmPopup.dismiss();
		}
	}
	
	
	/**
	 * Shows a full-width input popup prefilled with defaultValue and toggles the same way
	 * showConfirm does. The title is always the payback-money label, whatever the caller passes.
	 */
	public final void showInputDialog(View parent, String defaultValue,
			StringCallback callback) {
		String title = this.getResources().getString(R.string.mydebt_lbl_payback_money);
		if (inputPopup == null) {
			inputPopup = new PopupWindow(this);
			inputPopup.setFocusable(true);
			inputPopup.setOutsideTouchable(true);
			inputPopup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			inputPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			inputPopup.setAnimationStyle(R.style.popwin_show_style);
		}

		if (!inputPopup.isShowing()) {
			LayoutInflater layoutInflater = this.getLayoutInflater();
			View inputDialog = layoutInflater.inflate(R.layout.layout_dlg_input,
					null);
			inputPopup.setContentView(inputDialog);

			TextView titleView = (TextView) inputDialog
					.findViewById(R.id.input_tv_label);
			if (titleView != null) {
				titleView.setText(title);
			}
			
			final EditText valueEdit = (EditText) inputDialog
					.findViewById(R.id.input_edt_text);
			if (valueEdit != null) {
				valueEdit.setText(defaultValue);
			}
			
			TextView cancelButton = (TextView) inputDialog
					.findViewById(R.id.input_tv_cancel);
			if (cancelButton != null) {
				cancelButton.setOnClickListener(new DismissInputDialogListener(
						this));
			}
			TextView okButton = (TextView) inputDialog
					.findViewById(R.id.input_tv_ok);
			if (okButton != null) {
				// The OK listener receives the callback together with this EditText, so the text
				// it handles is the one entered here; if the view is missing, it receives null.
				okButton.setOnClickListener(new InputConfirmListener(this, callback, valueEdit));
			}

			// 显示对话框
			inputPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			inputPopup.dismiss();
		}
	}
	
	
	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public final void setTitleText(String title){
		// A null title leaves the bar unchanged. The branch must match the style chosen in
		// initLayout, because style 1 has no separate title text and shows the title on the back
		// button.
		if(title != null){
			if(AppConfig.homeStyle == 1){
				backButton.setText(title);
			}else{
				titleBar.setTitle(title);
			}
		}
	}

	
	/**
	 * Display date picker dialog
	 * 
	 * @param tag
	 * @param date
	 * @param dateEdit
	 */
	protected final void showDatePickerWithTag(String tag, Calendar date,
			TextView dateEdit) {
		// The dialog opens on the date held in date. Calendar.MONTH is zero-based, which matches
		// what DatePickerDialog expects. The listener gets the calendar, the tag and the target
		// view for handling the chosen date.
		DatePickerDialog.OnDateSetListener dateSetListener = new FormattedDateSetListener(
				this, date, tag, dateEdit
		);
		DatePickerDialog datePickerDialog = 
				new DatePickerDialog(
						this, 
						dateSetListener, 
						date.get(Calendar.YEAR), 
						date.get(Calendar.MONTH), 
						date.get(Calendar.DAY_OF_MONTH)
		);
		datePickerDialog.show();
	}
	
	/**
	 * Display date picker dialog
	 * 
	 * @param date
	 * @param dateEdit
	 */
	protected final void showDatePicker(Calendar date, TextView dateEdit) {
		// Same as showDatePickerWithTag, but without a tag and with a different listener class.
		DatePickerDialog.OnDateSetListener dateSetListener = new ChineseDateSetListener(
				this, date, dateEdit
		);
		DatePickerDialog datePickerDialog = 
				new DatePickerDialog(
						this, 
						dateSetListener, 
						date.get(Calendar.YEAR), 
						date.get(Calendar.MONTH), 
						date.get(Calendar.DAY_OF_MONTH)
		);
		datePickerDialog.show();
	}


	/**
	 * 更新显示
	 */
	@Override
	public void refresh() {
		// Nope
	}
	
	/**
	 * Show alert toast
	 * 
	 * @param resId
	 */
	public final void showToast(int resId){
		String msg = getResources().getString(resId);
		
	    // The toast uses a custom alert layout instead of the default text, centred on screen for
	    // the short duration.
	    Toast toast = new Toast(this);
 
	    LayoutInflater inflater = getLayoutInflater();
	    View layout = inflater.inflate(R.layout.layout_dlg_alert, null);
	    
	    toast.setView(layout);
	    
	    TextView text = (TextView) layout.findViewById(R.id.alertdlg_text);
	    text.setText(msg);
	    
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.setDuration(Toast.LENGTH_SHORT);
	    
	    toast.show();
	}

	
	/**
	 * Apply theme
	 * 
	 */
	public final void applyTheme(){
		// The frame is found inside layout_basemodule, so this only works after setContentView in
		// initLayout. The background comes from the index stored in AppConfig.
		View frameLayout = this.findViewById(R.id.basemodule_frame);
		frameLayout.setBackgroundResource(DrawableResolver.getDrawableId(this, AppConfig.backgroundIndex));
	}

	/**
	 * 有父Activity时交给父Activity处理按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When this screen is hosted inside a parent, key presses go to the parent and its result
		// is returned unchanged.
		if (getParent() != null) {
			return getParent().onKeyDown(keyCode, event);
        }
		return super.onKeyDown(keyCode, event);
	}
}
