/*
 * Lists the selectable backgrounds in a grid. refresh rebuilds items with eight entries, each
 * pairing a drawable with a flag that is true when its position equals AppConfig.backgroundIndex,
 * then asks the adapter to redraw. On finish, the screen sets the RESULT_FIRST_USER result when
 * AppConfig.backgroundChanged is set, so the screen that started it can see the change.
 */
package com.gallenia.app.accountbook.module;

import android.app.Activity;
import android.widget.GridView;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更换背景模块
 */
public class ChangeBg extends BaseModule {
	
	private GridView gridView = null;
	
	private BackgroundListAdapter adapter = null;
	
	List items = new ArrayList();

	
	/**
	 * Reload data
	 */
	@Override
	public final void refresh() {
		// List position equals background index: entry i is checked only when currBg is i. So
		// exactly one entry is checked while the index is 0 to 7, and none is checked otherwise.
		items.clear();
		int currBg = AppConfig.backgroundIndex;
		
		Map bgItem0 = new HashMap();
		bgItem0.put("Item_Bg", R.drawable.bg_0);
		bgItem0.put("Item_Checked", (currBg == 0?true:false));
		items.add(bgItem0);
		
		Map bgItem1 = new HashMap();
		bgItem1.put("Item_Bg", R.drawable.bmp_bg_1);
		bgItem1.put("Item_Checked", (currBg == 1?true:false));
		items.add(bgItem1);
		
		Map bgItem2 = new HashMap();
		bgItem2.put("Item_Bg", R.drawable.bmp_bg_2);
		bgItem2.put("Item_Checked", (currBg == 2?true:false));
		items.add(bgItem2);
		
		Map bgItem3 = new HashMap();
		bgItem3.put("Item_Bg", R.drawable.bmp_bg_3);
		bgItem3.put("Item_Checked", (currBg == 3?true:false));
		items.add(bgItem3);
		
		Map bgItem4 = new HashMap();
		bgItem4.put("Item_Bg", R.drawable.bmp_bg_4);
		bgItem4.put("Item_Checked", (currBg == 4?true:false));
		items.add(bgItem4);
		
		Map bgItem5 = new HashMap();
		bgItem5.put("Item_Bg", R.drawable.bmp_bg_5);
		bgItem5.put("Item_Checked", (currBg == 5?true:false));
		items.add(bgItem5);
		
		Map bgItem6 = new HashMap();
		bgItem6.put("Item_Bg", R.drawable.bmp_bg_6);
		bgItem6.put("Item_Checked", (currBg == 6?true:false));
		items.add(bgItem6);
		
		Map bgItem7 = new HashMap();
		bgItem7.put("Item_Bg", R.drawable.bmp_bg_7);
		bgItem7.put("Item_Checked", (currBg == 7?true:false));
		items.add(bgItem7);
		
		// The adapter exists only if the grid view was found in initViews.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	
	
	/**
	 * 初始化Layout
	 */
	@Override
	public final void initViews() {
		// Set content
		this.setContentLayout(R.layout.layout_changebg);

		// Init grid view
		gridView = (GridView) findViewById(R.id.changebg_gv);
		if (gridView != null) {
			adapter = new BackgroundListAdapter(this);
			gridView.setAdapter(adapter);
		}

	}

	/**
	 * 模块标题
	 */
	@Override
	public final String getModuleTitle() {
		return this.getResources().getString(R.string.module_title_changebg);
	}


	@Override
	public void finish() {
		// The result must be set before super.finish for the caller to receive it.
		if(AppConfig.backgroundChanged){
			this.setResult(Activity.RESULT_FIRST_USER);
		}
		super.finish();
	}
}
