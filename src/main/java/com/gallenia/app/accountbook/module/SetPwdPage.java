package com.gallenia.app.accountbook.module;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;

/**
 * Password setup page.
 */
public class SetPwdPage extends BaseModule {

	// 显示切换器
	ViewSwitcher pwdSwitcher = null;
	// 清除按钮
	private TextView deletePwdView = null;
	// 新密码输入
	EditText newPwdEdit = null;
	// 密码确认输入
	EditText confirmPwdEdit = null;

	// 加载主视图, 配置各控件事件
	@Override
	public final void initViews() {
		setContentLayout(R.layout.layout_setpwdpage);
		this.pwdSwitcher = (ViewSwitcher) findViewById(R.id.setpwdpage_vs);
		if (pwdSwitcher != null) {
			// With a password set (key_haspwd) the switcher starts on its second child.
			if (AppConfig.hasPassword) {
				this.pwdSwitcher.showNext();
			}
		}
		this.deletePwdView = (TextView) findViewById(R.id.setpwdpage_tv_deletepwd);
		if (this.deletePwdView != null) {
			this.deletePwdView.setOnClickListener(new SetPwdDeleteListener(this));
		}
		this.newPwdEdit = (EditText) findViewById(R.id.setpwdpage_edt_pwd);
		this.confirmPwdEdit = (EditText) findViewById(R.id.setpwdpage_edt_confirmpwd);
		final TextView okButtonView = (TextView) this.findViewById(R.id.setpwdpage_tv_ok);
		if (okButtonView != null) {
			okButtonView.setOnClickListener(new SetPwdSaveListener(this));
		}
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_setpwd);
	}

	@Override
	public void finish() {
		// RESULT_FIRST_USER is set before super.finish so it reaches the caller; ChangePwd then
		// shows its change form.
		if (AppConfig.hasPassword) {
			this.setResult(Activity.RESULT_FIRST_USER);
		}
		super.finish();
	}	
}
