/*
 * Metro-style home screen. onLoadData loads settings, sets the layout and background, and starts
 * ads when guideIndex is 0. It then fills a MetroGroup with one tile per AppConfig.moduleTitleRes
 * entry, plus an optional extra tile. The AppConfig arrays metroIconRes, moduleColorRes,
 * modulePointCost and moduleClasses are read with the same index as moduleTitleRes, so each must
 * be at least as long. A ViewSwitcher holds the tile page and a content page; atMainPage records
 * which one is shown, and Back returns to the tiles before offering to exit.
 */
package com.gallenia.app.accountbook;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallenia.app.accountbook.module.Budget;
import com.gallenia.app.accountbook.module.MyDebt;
import com.gallenia.app.accountbook.module.WishList;
import com.gallenia.app.accountbook.util.DrawableResolver;
import com.gallenia.app.accountbook.view.MetroGroup;
import com.gallenia.app.accountbook.view.MetroView;
import com.gallenia.libs.view.bar.TitleBar;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.offers.OffersManager;

/**
 * 应用程序模块集合类(METRO界面)
 *
 */
public class MetroHome extends BaseHome {

	/**
	 * 模块Grid容器
	 */
	private MetroGroup metroGroup = null;

	ViewSwitcher viewSwitcher = null;

	boolean atMainPage = true;

	TextView titleButton = null;

	private LinearLayout adContainer = null;

	@Override
	public final void onLoadData() {

		AccountBook.currentActivity = this;

		// Settings are loaded first because applyBackground reads backgroundIndex and the tile
		// loop reads the unlock flags.
		this.loadSettings();

		// 加载操作界面
		this.setContentView(R.layout.layout_metrohome);

		// 设置背景图片
		this.applyBackground();

		// 广告初始化
		if (AppConfig.guideIndex == 0) {

			// guideIndex 0 turns on the ad SDK here, the banner below and the exit notice in
			// ExitConfirmListener.
			AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);
			OffersManager.getInstance(this).onAppLaunch();
		}

		// 获取顶级视图容器对象
		metroGroup = (MetroGroup)this.findViewById(R.id.metrohome_metrogroup);
		// contentLayout is the container that BaseHome.replaceContent fills and that the dock menu
		// is anchored to.
		contentLayout = (LinearLayout)this.findViewById(R.id.metrohome_content);
		viewSwitcher = (ViewSwitcher)this.findViewById(R.id.metrohome_switcher);
		adContainer = (LinearLayout)this.findViewById(R.id.metrohome_ad);

		if (adContainer != null && AppConfig.guideIndex == 0) {
			// 广告容器
			AdView adView = new AdView(this, AdSize.SIZE_320x50);
			adContainer.addView(adView);
			adView.setAdListener(new AdLogListener(this));
		}

		titleBar = (TitleBar)this.findViewById(R.id.metrohome_titlebar);
		if (titleBar != null) {

			// A title button with no text and its own back icon; its clicks go to
			// MetroBackClickListener.
			titleButton = titleBar.addButton(null, -1, new MetroBackClickListener(this));
			titleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_btn_back, 0, 0, 0);

		}

		if (metroGroup != null) {

			// Views and items are cleared so that loading again does not duplicate tiles.
			metroGroup.removeAllViews();
			metroGroup.removeAllViewsInLayout();
			metroGroup.clearItems();

			//设置列数
			metroGroup.resetColumnCount();

			// 加入可用功能视图
			for (int i = 0; i < AppConfig.moduleTitleRes.length; i++) {

				MetroView mv = (MetroView)this.getLayoutInflater().inflate(R.layout.layout_item_metroview, null);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				mv.setLayoutParams(lp);

				// 图标
				mv.addImageFrame(AppConfig.metroIconRes[i]);

				// 标题
				mv.addLabel(this.getResources().getString(AppConfig.moduleTitleRes[i]));

				// 背景色
				mv.setBackgroundResource(AppConfig.moduleColorRes[i]);

				// 需要解锁
				if (AppConfig.modulePointCost[i] > 0) {

					// Only a module with a positive point cost can get a lock badge, and only
					// Budget, WishList and MyDebt are checked: for example Budget with
					// budgetUnlocked false gets the lock image, and once it is true no badge is
					// set; any other costly module is never badged.
					if (AppConfig.moduleClasses[i] == Budget.class && !AppConfig.budgetUnlocked) {
						mv.setBadgeImage(R.drawable.img_lock);
					} else if (AppConfig.moduleClasses[i] == WishList.class && !AppConfig.wishListUnlocked) {
						mv.setBadgeImage(R.drawable.img_lock);
					} else if (AppConfig.moduleClasses[i] == MyDebt.class && !AppConfig.debtUnlocked) {
						mv.setBadgeImage(R.drawable.img_lock);
					}

				}

				metroGroup.addItem(mv);

			}

			// 加入特殊功能视图
			if (AppConfig.extraModuleEnabled) {

				// The extra tile is added after all regular tiles, so its position equals
				// moduleTitleRes.length.
				MetroView mv = (MetroView)this.getLayoutInflater().inflate(R.layout.layout_item_metroview, null);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

				mv.setLayoutParams(lp);

				// 图标
				mv.addImageFrame(R.anim.animlist_fornishine);

				// 标题
				mv.addLabel(this.getResources().getString(R.string.module_fornishine));

				// 背景色
				mv.setBackgroundResource(R.drawable.shape_square_lightwhite);

				metroGroup.addItem(mv);

			}

			// Tile clicks and the group's second listener both go to handlers bound to this
			// activity.
			metroGroup.setOnItemClickListener(new MetroItemClickListener(this));
			metroGroup.setSecondaryListener(new MetroHomeListener(this));

		}
	}

	@Override
	public final void onRefresh() {

	}

	@Override
	protected final void applyBackground() {

		View layout = this.findViewById(R.id.metrohome);
		// DrawableResolver turns the stored background index into a drawable resource id for the
		// root layout.
		layout.setBackgroundResource(DrawableResolver.getDrawableId(this, AppConfig.backgroundIndex));

	}

	/**
	 * Slides back to the previous ViewSwitcher child, which is the tile page, and records that the
	 * tiles are showing.
	 */
	public final void showMainPage() {

		viewSwitcher.setInAnimation(this, R.anim.slide_in_left);
		viewSwitcher.setOutAnimation(this, R.anim.slide_out_right);
		viewSwitcher.showPrevious();

		atMainPage = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// MENU toggles the dock menu and BACK either returns to the tiles or asks to exit; both
		// are consumed, and any other key takes the default handling.
		boolean ret = true;

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.showDockMenu(contentLayout);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!atMainPage) {
				this.showMainPage();
			} else {
				showExitDialog();
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}
}
