/*
 * Runs at launch and loads saved settings from the shared "db_global" store into the static
 * AppConfig fields. It then shows one of three things: the password-setup screen on first use, the
 * check-in screen when a password is set, or the home screen directly. SetPwdOkListener,
 * SetPwdCancelListener, CheckInOkListener and CheckInCancelListener read the EditText fields kept
 * here and answer with openHome, showAlertToast or finish. getStore creates that store once, and
 * BaseHome and SetPwdOkListener reuse it.
 */
package com.gallenia.app.accountbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gallenia.app.accountbook.database.SettingsPreferences;
import com.gallenia.libs.module.item.ModuleItem;

/**
 * 应用程序入口
 * 
 */
public class AccountBook extends ModuleItem {

	/**
	 * Static and shared across activities; TabHome and MetroHome each set it to themselves in
	 * onLoadData, so it holds whichever home loaded last.
	 */
	public static Activity currentActivity = null;
	
	/**
	 * 全局设置参数库
	 */
	static SettingsPreferences globalStore = null;
	
	/**
	 * 设置密码输入框
	 */
	EditText pwdInput = null;
	
	/**
	 * 确认密码输入框
	 */
	EditText confirmPwdInput = null;
	
	/**
	 * 登陆密码输入框
	 */
	EditText checkinPwdInput = null;
	
	/**
	 * Lazily creates the single store from the first caller's context; later calls ignore their
	 * context and return the same instance.
	 */
	public static SettingsPreferences getStore(Context context) {
		if (globalStore == null) {
			globalStore = new SettingsPreferences(context, "db_global");
		}
		
		return globalStore;
	}
	
	/**
	 * 开启应用内主屏
	 */
	final void openHome() {
		
		// homeStyle 0 opens TabHome, 1 opens MetroHome; any other value starts nothing and this
		// activity stays open, because finish is only called inside the two branches.
		if (AppConfig.homeStyle == 0) {
			
			Intent intent = new Intent(this, TabHome.class);
			// CLEAR_TOP clears any activities above an existing instance of the home activity in
			// the task instead of stacking another on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			
			// Finishing removes the password screen from the back stack, so Back from home does
			// not return to it.
			finish();
			
		} else if (AppConfig.homeStyle == 1) {
			
			Intent intent = new Intent(this, MetroHome.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
			this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			
			finish();
		}
	}

	@Override
	public final void loadData() {
		
	}

	@Override
	public final void handleIntent(Intent data) {
		
	}

	@Override
	public final void initLayout() {
		
		// 加载全局配置参数
		getStore(this);
		
		// Each read passes the current AppConfig value as the default, so a key that was never
		// saved keeps the value AppConfig started with; firstUse must be loaded here because it
		// chooses the branch below.
		AppConfig.backgroundIndex = globalStore.getInt("key_background_index", AppConfig.backgroundIndex);
		
		AppConfig.homeStyle = globalStore.getInt("key_homestyle", AppConfig.homeStyle);
		
		AppConfig.areaCode = globalStore.getString(AppConfig.areaCodeKey, AppConfig.areaCode);

		AppConfig.firstUse = globalStore.getBoolean("key_first_use", AppConfig.firstUse);
		
		AppConfig.provinceId = globalStore.getString("key_province_id", AppConfig.provinceId);
		AppConfig.cityId = globalStore.getString("key_city_id", AppConfig.cityId);
		AppConfig.areaId = globalStore.getString("key_area_id", AppConfig.areaId);
		
		AppConfig.budgetUnlocked = globalStore.getBoolean("key_budget", AppConfig.budgetUnlocked);
		AppConfig.wishListUnlocked = globalStore.getBoolean("key_wishlist", AppConfig.wishListUnlocked);
		AppConfig.debtUnlocked = globalStore.getBoolean("key_debt", AppConfig.debtUnlocked);
		
		AppConfig.outlayStyleIndex = globalStore.getInt("key_outlay_styleindex", AppConfig.outlayStyleIndex);
		AppConfig.incomeStyleIndex = globalStore.getInt("key_income_styleindex", AppConfig.incomeStyleIndex);
		AppConfig.diaryStyleIndex = globalStore.getInt("key_diary_styleindex", AppConfig.diaryStyleIndex);
		
		// 如果是当前应用安装后第一次打开, 进入设置密码界面
		if (AppConfig.firstUse) {
			
			// firstUse is saved as false before any password is confirmed, so leaving or
			// cancelling this screen still skips it on the next launch.
			this.setContentView(R.layout.layout_setpwd);
			
			// 记录当前版本号
			globalStore.putInt("key_version_major", 1);
			globalStore.putInt("key_version_minor", 2);
			globalStore.putInt("key_version_build", 0);

			// 更新首次使用状态
			AppConfig.firstUse = false;
			globalStore.putBoolean("key_first_use", AppConfig.firstUse);
			
			// 获取界面输入框对象
			pwdInput = (EditText)findViewById(R.id.setpwd_edt_pwd);
			confirmPwdInput = (EditText)findViewById(R.id.setpwd_edt_confirmpwd);
			
			TextView okButton = (TextView)findViewById(R.id.setpwd_tv_ok);
			if (okButton != null) {
				okButton.setOnClickListener(new SetPwdOkListener(this));
			}
			
			TextView cancelButton = (TextView)findViewById(R.id.setpwd_tv_cancel);
			if (cancelButton != null) {
				cancelButton.setOnClickListener(new SetPwdCancelListener(this));
			}
			
		} else {
			
			// 读取版本号
			globalStore.getInt("key_version_major", 0);
			globalStore.getInt("key_version_minor", 0);
			globalStore.getInt("key_version_build", 0);
			
			// 获取是否需要验证输入密码
			AppConfig.password = globalStore.getString("key_pwd", AppConfig.password);		
			// password and hasPassword are only loaded in this branch; on first use they change
			// only through SetPwdOkListener.
			AppConfig.hasPassword = globalStore.getBoolean("key_haspwd", AppConfig.hasPassword);
			
			// 需要登陆验证
			if (AppConfig.hasPassword) {
				
				// A password exists, so the user must pass CheckInOkListener before home opens.
				this.setContentView(R.layout.layout_checkin);
				
				// 获取界面输入框对象
				checkinPwdInput = (EditText)findViewById(R.id.checkin_edt_pwd);
				
				TextView okButton = (TextView)findViewById(R.id.checkin_tv_ok);
				okButton.setOnClickListener(new CheckInOkListener(this));
				
				TextView cancelButton = (TextView)findViewById(R.id.checkin_tv_cancel);
				if (cancelButton != null) {
					cancelButton.setOnClickListener(new CheckInCancelListener(this));
				}
				
			// 不需要登陆验证
			} else {
				
				// No password is stored, so home opens at once and this activity finishes.
				this.openHome();
				
			}
			
		}
		
	}
	
	/**
	 * 显示出错提示Toast
	 * 
	 * @param resStr -- 出错信息资源ID
	 */
	public final void showAlertToast(int resStr) {
		// Resolves the string resource, puts it into the custom alert layout, and shows a short
		// toast centred on screen; the password listeners use it for every validation message.
		Resources res = this.getResources();
		String strMessage = res.getString(resStr);
		
		Toast toast = new Toast(this);
		View toastView = this.getLayoutInflater().inflate(R.layout.layout_dlg_alert, null);
		toast.setView(toastView);
		
		TextView text = (TextView)toastView.findViewById(R.id.alertdlg_text);
		text.setText(strMessage);
		
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
	
}
