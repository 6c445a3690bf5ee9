/*
 * Screen for setting or changing the password. A ViewSwitcher holds the panels; it moves to the
 * next one when AppConfig.hasPassword is true, both at start and when a launched screen returns
 * RESULT_FIRST_USER. The reset, confirm and set-password buttons each get a listener bound to this
 * module. clearInputs empties the three password fields and returns focus to the old-password
 * field.
 */
package com.gallenia.app.accountbook.module;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;

/**
 * 修改密码模块
 */
public class ChangePwd extends BaseModule {
	TextView oldPwdView = null;
	TextView newPwdView = null;
	TextView confirmPwdView = null;
	
	private TextView resetButton = null;
	
	private TextView okButton = null;
	private TextView setPwdButton = null;
	private ViewSwitcher switcher = null;
	
	/**
	 * 初始化Layout
	 */
	@Override
	public final void initViews() {
		// Set content
		this.setContentLayout(R.layout.layout_changepwd);
		
		// init switcher
		switcher = (ViewSwitcher) findViewById(R.id.changepwd_vs);
		// The switcher advances only when a password already exists; otherwise the first panel
		// stays.
		if(switcher != null && AppConfig.hasPassword){
			switcher.showNext();
		}
		
		// init views
		oldPwdView = (TextView) findViewById(R.id.changepwd_tv_pwd);
		newPwdView = (TextView) findViewById(R.id.changepwd_tv_newpwd);
		confirmPwdView = (TextView) findViewById(R.id.changepwd_tv_confirmpwd);
		
		// reset button
		resetButton = (TextView) findViewById(R.id.changepwd_tv_reset);
		if (resetButton != null) {
			resetButton.setOnClickListener(new ChangePwdResetListener(this));
		}
		
		// ok button
		okButton = (TextView) findViewById(R.id.changepwd_tv_ok);
		if (okButton != null) {
			okButton.setOnClickListener(new ChangePwdConfirmListener(this));
		}
		
		setPwdButton = (TextView) findViewById(R.id.changepwd_tv_setpwd);
		if (setPwdButton != null) {
			setPwdButton.setOnClickListener(new OpenSetPwdListener(this));
		}
	}

	/**
	 * 模块标题
	 */
	@Override
	public final String getModuleTitle() {
		return this.getResources().getString(R.string.module_title_changepwd);
	}
	
	
	
	public final void clearInputs(){
		oldPwdView.setText("");
		newPwdView.setText("");
		confirmPwdView.setText("");
		oldPwdView.requestFocus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_FIRST_USER, together with a password now being set, advances the switcher;
		// other results leave the panels unchanged.
		if(resultCode == Activity.RESULT_FIRST_USER){
			if(AppConfig.hasPassword){
				switcher.showNext();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
