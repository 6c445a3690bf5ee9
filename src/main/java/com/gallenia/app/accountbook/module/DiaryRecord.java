/*
 * Lists every diary from the database in two views, a grid and a list, held in a ViewSwitcher
 * whose visible child and toolbar selection both follow AppConfig.diaryStyleIndex. onResume
 * rebuilds the shared records list of string maps from the database and tells any adapters that
 * exist to redraw. refresh creates the adapters once and attaches them to both views with item
 * click listeners. openDiary passes the ids of all records and a position to DiaryDetail so that
 * screen can page through them, and addDiary opens the screen for a new diary.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.bar.ToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiaryRecord extends ModuleItem {

	private GridView gridView = null;
	private ListView listView = null;
	
	//日志记录
	List records = new ArrayList();
	
	private DiaryGridAdapter gridAdapter = null;
	private DiaryListAdapter listAdapter = null;
	private AccountBookDatabase database = null;
	private ToolBar toolBar = null;
	ViewSwitcher switcher = null;

	//打开指定位置的日记详情
	void openDiary(int position) {
		// Positions past the last record are ignored. The list footer added in initLayout sits at
		// position records.size().
		if (position <= records.size() - 1) {
			Intent intent = new Intent(DiaryRecord.this, DiaryDetail.class);
			Bundle bundle = new Bundle();
			// Ids are collected in records order, so position picks the same diary in idList; e.g.
			// with records for ids 12, 5 and 8 and position 1, DiaryDetail opens id 5 with 12 and
			// 8 as its neighbours.
			ArrayList<Integer> idList = new ArrayList<>();
			for (int i = 0; i < records.size(); i++) {
				idList.add(Integer.valueOf(Integer.parseInt((String) ((Map) records.get(i)).get("Item_Id"))));
			}
			bundle.putInt("key_extra_diaryindex", position);
			bundle.putIntegerArrayList("key_extra_diaryidlist", idList);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	//打开添加日记页面
	void addDiary() {
		startActivity(new Intent(DiaryRecord.this, AddOrEditDiary.class));
	}

	@Override
	public final void initLayout() {
		setContentView(R.layout.layout_diaryrecord);
		database = new AccountBookDatabase(DiaryRecord.this);

		gridView = (GridView) findViewById(R.id.diarylist_gv);
		if (gridView != null) {
			// 当列表中内容为空以后，显示默认的view
			TextView emptyView = (TextView) findViewById(R.id.diarylist_tv_gridempty);
			if (emptyView != null) {
				emptyView.setOnClickListener(new DiaryRecordGridAddListener(DiaryRecord.this));
			}
			// setEmptyView makes the grid hide and this text show whenever its adapter has no
			// items.
			gridView.setEmptyView(emptyView);
		}

		listView = (ListView) findViewById(R.id.diarylist_lv);
		if (listView != null) {
			TextView emptyView = (TextView) findViewById(R.id.diarylist_tv_listempty);
			if (emptyView != null) {
				emptyView.setOnClickListener(new DiaryRecordListAddListener(DiaryRecord.this));
			}
			listView.setEmptyView(emptyView);

			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.layout_diaryrecord_footer, null);
			TextView footer = (TextView) view.findViewById(R.id.income_tv_footer);
			footer.setOnClickListener(new DiaryRecordFooterAddListener(DiaryRecord.this));
			// Only the list view gets this footer; the grid has none.
			listView.addFooterView(view);
		}
		
		switcher = (ViewSwitcher) findViewById(R.id.diarylist_switcher);
		if (switcher != null) {
			// The same diaryStyleIndex selects both the visible child and the toolbar item, which
			// keeps the two in step. Toolbar item order must match the switcher's child order.
			switcher.setDisplayedChild(AppConfig.diaryStyleIndex);
		}

		toolBar = (ToolBar) findViewById(R.id.diarylist_showtypebar);
		if (toolBar != null) {
			toolBar.setToggleMode(true);
			// Buttons are added grid first, then list, so index 0 is the grid and 1 the list for
			// setSelectedIndex, matching the switcher's children.
			toolBar.addButton(R.drawable.img_btn_showgrid, new DiaryRecordGridStyleListener(DiaryRecord.this));
			toolBar.addButton(R.drawable.img_btn_showlist, new DiaryRecordListStyleListener(DiaryRecord.this));
			toolBar.setSelectedIndex(AppConfig.diaryStyleIndex);
		}
	}

	@Override
	public final void handleIntent(Intent intent) {

	}

	@Override
	public final void refresh() {
		// Adapters are built once and kept, so later calls only attach them and their item click
		// listeners again.
		if (gridAdapter == null) {
			gridAdapter = new DiaryGridAdapter(DiaryRecord.this);
		}
		if (listAdapter == null) {
			listAdapter = new DiaryListAdapter(DiaryRecord.this);
		}
		if (gridView != null) {
			gridView.setAdapter(gridAdapter);
			// 对每项日记的点击事件
			gridView.setOnItemClickListener(new DiaryRecordGridItemClickListener(DiaryRecord.this));
		}
		if (listView != null) {
			listView.setAdapter(listAdapter);
			// 对每行内容的点击事件
			listView.setOnItemClickListener(new DiaryRecordListItemClickListener(DiaryRecord.this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//每次重启后，重新刷新日记列表的内包含的数据
		records.clear();
		Cursor cursor = database.queryAllDiaries();
		if (cursor != null) {
			Map record = null;
			if (cursor.moveToFirst()) {
				record = new HashMap();
				int time = cursor.getInt(cursor.getColumnIndex("diary_time"));
				record.put("Item_Time", DateUtil.toChineseDate(String.valueOf(time)));
				record.put("Item_Weather", cursor.getString(cursor.getColumnIndex("diary_weather")));
				record.put("Item_Title", cursor.getString(cursor.getColumnIndex("diary_title")));
				record.put("Item_Content", cursor.getString(cursor.getColumnIndex("diary_content")));
				// Stored as text with an empty-string append; openDiary turns it back into a
				// number with Integer.parseInt.
				record.put("Item_Id", cursor.getInt(cursor.getColumnIndex("id")) + "");
				records.add(record);
			}
			while (cursor.moveToNext()) {
				record = new HashMap();
				int time = cursor.getInt(cursor.getColumnIndex("diary_time"));
				record.put("Item_Time", DateUtil.toChineseDate(String.valueOf(time)));
				record.put("Item_Weather", cursor.getString(cursor.getColumnIndex("diary_weather")));
				record.put("Item_Title", cursor.getString(cursor.getColumnIndex("diary_title")));
				record.put("Item_Content", cursor.getString(cursor.getColumnIndex("diary_content")));
				record.put("Item_Id", cursor.getInt(cursor.getColumnIndex("id")) + "");
				records.add(record);
			}
			cursor.close();
		}

		// 关闭数据库
		database.close();
		// The adapters are null until refresh has run, so the refresh is skipped before that.
		if (gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
			// A list detached from the window (another module shown in the home) does not hear the
			// notice; setting its adapter again shows the new rows (or its empty view) when the home
			// shows it again.
			if (!gridView.isAttachedToWindow()) {
				gridView.setAdapter(gridAdapter);
			}
		}
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
			if (!listView.isAttachedToWindow()) {
				listView.setAdapter(listAdapter);
			}
		}
	}
}
