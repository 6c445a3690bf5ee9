/*
 * Screen listing wish entries from AccountDatabase, with a bottom popup to add, edit or delete one
 * and a second popup to pick or add an outlay type. refreshItems runs on every resume: it rebuilds
 * items as maps keyed Item_Id, Item_Title, Item_Content, Item_Status, Item_Value, Item_OutlayId,
 * Item_Time and Item_ModifyTime, and reloads the type names. showEditPopup reads those same keys
 * back. Both popups are built once and then toggled. The edit popup's listeners are rebound on
 * each opening with the entry shown, or null for a new one.
 */
package com.gallenia.app.accountbook.module;

import android.database.Cursor;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.app.accountbook.util.NumberFormatter;
import com.gallenia.libs.view.widget.LinedEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WishList extends BaseModule {
	ListView listView = null;
	private WishListAdapter listAdapter = null;
	/**
	 * Rows of the list, one map per wish entry, cleared and rebuilt in place by refreshItems.
	 */
	List<Map<String, Object>> items = new ArrayList();
	PopupWindow editPopup = null;
	View editView = null;
	TextView okView = null;
	TextView deleteView = null;
	// 页面使用的数据库操作类
	AccountBookDatabase outlayTypeDao = null;
	AccountDatabase wishListDao = null;
	// 控件
	EditText titleEdit = null;
	LinedEditText contentEdit = null;
	TextView typeView = null;
	EditText valueEdit = null;
	PopupWindow typePopup = null;
	RecordTypeAdapter typeAdapter = null;
	/**
	 * Outlay type names in typeMap's iteration order; refreshItems refills this list in place
	 * rather than replacing it, then notifies typeAdapter.
	 */
	List<String> typeNames = new ArrayList();
	/**
	 * Type id to name as returned by loadOutlayTypes; replaced on each refreshItems.
	 */
	private Map typeMap = new HashMap();

	/**
	 * Builds the edit popup on first call. It is full width and wrapped height, and focusable.
	 * Input method needed plus adjust-resize let the soft keyboard open with the content resized
	 * above it. On each opening it sets buttons and edit state from map and fills the fields; if
	 * it is already showing, it is just dismissed. A null map means a new entry.
	 */
	static void showEditPopup(WishList list, View view, Map map) {
		if (list.editPopup == null) {
			list.editPopup = new PopupWindow(list);
			list.editPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			list.editPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			list.editPopup.setFocusable(true);
			list.editPopup.setOutsideTouchable(true);
			list.editPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			list.editPopup
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			list.editView = list.getLayoutInflater().inflate(
					R.layout.layout_wishlist_addoredit, null);
			list.okView = (TextView) list.editView
					.findViewById(R.id.wishlist_tv_ok);
			list.deleteView = (TextView) list.editView
					.findViewById(R.id.wishlist_tv_delete);
			list.titleEdit = (EditText) list.editView
					.findViewById(R.id.wishlist_edt_title);
			list.contentEdit = (LinedEditText) list.editView
					.findViewById(R.id.wishlist_tv_content);
			list.typeView = (TextView) list.editView
					.findViewById(R.id.wishlist_tv_type);
			list.typeView.setOnClickListener(new WishListPickerListener(list));
			list.valueEdit = (EditText) list.editView
					.findViewById(R.id.wishlist_edt_value);
			list.editPopup.setAnimationStyle(R.style.popwin_style_showbottom);
			list.editPopup.setContentView(list.editView);
			list.editPopup.setBackgroundDrawable(list.getResources()
					.getDrawable(R.drawable.shape_square_border_cyan));
		}
		if (!list.editPopup.isShowing()) {
			// Listeners are recreated on every opening so they receive the current map rather than
			// one from an earlier opening.
			list.okView.setOnClickListener(new SaveWishListListener(list,
					map));
			// Three modes: a null map is a new entry with add and clear buttons, all fields
			// editable. Item_Status 1 hides the button row and locks every field. Any other status
			// shows save and delete with the fields editable.
			if (map == null) {
				// 新增时可编辑
				((ViewGroup) list.okView.getParent())
						.setVisibility(View.VISIBLE);
				list.okView.setText(R.string.btn_add);
				list.deleteView.setText(R.string.btn_clear);
				list.typeView.setClickable(true);
				list.valueEdit.setEnabled(true);
				list.titleEdit.setEnabled(true);
				list.contentEdit.setEnabled(true);
			} else if (((Integer) map.get("Item_Status")).intValue() == 1) {
				// 状态为1时隐藏操作按钮并禁止编辑
				((ViewGroup) list.okView.getParent()).setVisibility(View.GONE);
				list.okView.setText(R.string.btn_save);
				list.deleteView.setText(R.string.btn_delete);
				list.typeView.setClickable(false);
				list.valueEdit.setEnabled(false);
				list.titleEdit.setEnabled(false);
				list.contentEdit.setEnabled(false);
			} else {
				((ViewGroup) list.okView.getParent())
						.setVisibility(View.VISIBLE);
				list.okView.setText(R.string.btn_save);
				list.deleteView.setText(R.string.btn_delete);
				list.typeView.setClickable(true);
				list.valueEdit.setEnabled(true);
				list.titleEdit.setEnabled(true);
				list.contentEdit.setEnabled(true);
			}
			list.deleteView.setOnClickListener(new DeleteWishListListener(
					list, map));
			// Item_OutlayId is boxed to Integer to match the map keys. An id no longer among the
			// types falls back to the name stored under id 0, and with no types at all the label
			// is cleared.
			if (map != null) {
				int outlayId = (Integer) map.get("Item_OutlayId");
				Map types = list.loadOutlayTypes();
				if (!types.containsKey(outlayId)) {
					if (types.size() > 0) {
						list.typeView.setText((CharSequence) types.get(Integer
								.valueOf(0)));
					} else {
						list.typeView.setText("");
					}
				} else {
					String typeName = (String) types.get(outlayId);
					list.typeView.setText(typeName);
				}
				// Item_Value is already a formatted string from refreshItems, so it goes into the
				// field unchanged.
				String title = (String) map.get("Item_Title");
				list.titleEdit.setText(title);
				String content = (String) map.get("Item_Content");
				list.contentEdit.setText(content);
				String value = (String) map.get("Item_Value");
				list.valueEdit.setText(value);
			} else {
				// 新增时默认显示第一个类型
				Map types = list.loadOutlayTypes();
				// The first entry is whichever one the HashMap iterator yields first, which need
				// not match the query order of the types.
				if (types.size() > 0) {
					Iterator iterator = types.entrySet().iterator();
					if (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator.next();
						list.typeView.setText((CharSequence) entry.getValue());
					}
				} else {
					list.typeView.setText("");
				}
				list.titleEdit.setText("");
				list.contentEdit.setText("");
				list.valueEdit.setText("");
			}
			// Anchored at the bottom of the window; view only supplies the window.
			list.editPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		} else {
			list.editPopup.dismiss();
		}
	}

	/**
	 * Builds the type picker once: a half-size ListView over typeNames. Its footer holds an input
	 * and an add button wired to AddOutlayTypeListener, and its item clicks go to
	 * WishListTypeItemClickListener along with view. Later calls toggle it between shown and
	 * dismissed.
	 */
	static void showTypePopup(WishList list, TextView view) {
		if (list.typePopup == null) {
			Display defaultDisplay = list.getWindow().getWindowManager()
					.getDefaultDisplay();
			list.typePopup = new PopupWindow(list);
			list.typePopup.setFocusable(true);
			list.typePopup.setOutsideTouchable(true);
			list.typePopup.setWidth(defaultDisplay.getWidth() / 2);
			list.typePopup.setHeight(defaultDisplay.getHeight() / 2);
			list.typePopup.setBackgroundDrawable(list.getResources()
					.getDrawable(R.drawable.shape_square_lightblue));
			list.typePopup.setAnimationStyle(R.style.popwin_show_style);
			ListView typeListView = new ListView(list);
			list.typeAdapter = new RecordTypeAdapter(list, list.typeNames);
			typeListView.setSelector(list.getResources().getDrawable(
					R.drawable.selector_tabitem_income));
			typeListView.setCacheColorHint(list.getResources().getColor(
					R.color.transparent));
			typeListView.setOnItemClickListener(new WishListTypeItemClickListener(
					list, view));
			// 列表脚中放置新增类型的输入框和按钮
			View footer = list.getLayoutInflater().inflate(
					R.layout.layout_footer_addtype, null);
			// The footer is added before setAdapter, which older ListView versions require.
			typeListView.addFooterView(footer);
			typeListView.setAdapter(list.typeAdapter);
			EditText addEdit = (EditText) footer
					.findViewById(R.id.addtype_edt_add);
			((ImageView) footer.findViewById(R.id.addtype_iv_add))
					.setOnClickListener(new AddOutlayTypeListener(list,
							addEdit));
			list.typePopup.setContentView(typeListView);
		}
		if (!list.typePopup.isShowing()) {
			// Anchored through listView, not the view argument, which only reaches the item click
			// listener.
			list.typePopup.showAtLocation(list.listView, Gravity.CENTER, 0, 0);
		} else {
			list.typePopup.dismiss();
		}
	}

	/**
	 * Creates both DAOs before any popup or refresh uses them, then wires list item clicks, an
	 * empty-state view with its own add listener, and a footer add button. The empty view and the
	 * footer are set up only when wishlist_lv is found.
	 */
	@Override
	public final void initViews() {
		setContentLayout(R.layout.layout_wishlist);

		// 初始化页面使用的数据库操作类
		outlayTypeDao = new AccountBookDatabase(this);
		wishListDao = new AccountDatabase(this);

		// 初始化控件
		listView = (ListView) findViewById(R.id.wishlist_lv);
		if (listView != null) {
			listView.setOnItemClickListener(new WishListItemClickListener(this));

			// 设置空数据时的占位视图
			TextView listEmptyView = (TextView) findViewById(R.id.wishlist_tv_listempty);
			if (listEmptyView != null) {
				listEmptyView.setOnClickListener(new WishListEmptyAddListener(
						this));
				listView.setEmptyView(listEmptyView);
			}

			// 添加列表脚显示位置，加入一个增加按钮的视图
			View footer = getLayoutInflater().inflate(
					R.layout.layout_wishlist_footer, null);
			TextView footerAdd = (TextView) footer
					.findViewById(R.id.wishlist_tv_footer);
			footerAdd.setOnClickListener(new WishListFooterAddListener(this));
			listView.addFooterView(footer);
		}
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_wishlist);
	}

	/**
	 * Reloads types and entries each time the screen comes back to the foreground, so changes made
	 * in the popups or elsewhere show up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshItems();
	}

	/**
	 * Creates the adapter only once and reattaches it to listView on each call.
	 */
	@Override
	public final void refresh() {
		if (listAdapter == null) {
			listAdapter = new WishListAdapter(this);
		}
		if (listView != null) {
			listView.setAdapter(listAdapter);
		}
	}

	/**
	 * 从数据库中加载具体类型信息并以Map形式返回
	 * 
	 * @return {ID : MC}
	 */
	final Map loadOutlayTypes() {
		// Column 0 is read as the id and column 1 as the name; a repeated id keeps the last name.
		// outlayTypeDao is closed after every load, even when the cursor is null.
		Map ret = new HashMap();
		Cursor cursor = outlayTypeDao.queryTypes("type_outlay");
		if (cursor != null) {
			// moveToFirst takes row 0 and the loop takes the rest, so each row is read once; an
			// empty cursor gives an empty map.
			if (cursor.moveToFirst()) {
				int typeId = cursor.getInt(0);
				String typeName = cursor.getString(1);
				ret.put(typeId, typeName);
			}
			while (cursor.moveToNext()) {
				int typeId = cursor.getInt(0);
				String typeName = cursor.getString(1);
				ret.put(typeId, typeName);
			}
			cursor.close();
		}
		outlayTypeDao.close();
		return ret;
	}

	/**
	 * Reloads the types first, then rebuilds items from all wish rows, then notifies listAdapter.
	 * typeAdapter is notified only after the type popup has created it.
	 */
	final void refreshItems() {
		// 从数据库中查询出所有类型信息用
		typeNames.clear();
		typeMap = loadOutlayTypes();
		typeNames.addAll(typeMap.values());
		if (typeAdapter != null) {
			typeAdapter.notifyDataSetChanged();
		}

		// 将清单数据加载到内容适配器中
		items.clear();
		Cursor cursor = wishListDao.getWishlists();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				Map item = new HashMap();
				String title = cursor.getString(cursor
						.getColumnIndex("wishlist_title"));
				String content = cursor.getString(cursor
						.getColumnIndex("wishlist_content"));
				int status = cursor.getInt(cursor
						.getColumnIndex("wishlist_status"));
				double value = cursor.getDouble(cursor
						.getColumnIndex("wishlist_value"));
				int outlayId = cursor.getInt(cursor
						.getColumnIndex("outlay_id"));
				long wishTime = cursor.getLong(cursor
						.getColumnIndex("wishlist_time"));
				int dataId = cursor.getInt(cursor
						.getColumnIndex("id"));
				long modifyTime = cursor.getLong(cursor
						.getColumnIndex("wishlist_modifytime"));
				item.put("Item_Id", dataId);
				item.put("Item_Title", title);
				item.put("Item_Content", content);
				item.put("Item_Status", status);
				// Stored as text formatted with pattern 0.00, which showEditPopup puts back into
				// valueEdit as is.
				item.put("Item_Value", NumberFormatter.format(value, "0.00"));
				item.put("Item_OutlayId", outlayId);
				// Timestamps are read as longs and passed to DateUtil as their decimal strings.
				item.put("Item_Time",
						DateUtil.toChineseDateTime(String.valueOf(wishTime)));
				item.put("Item_ModifyTime", DateUtil
						.toChineseDateTime(String.valueOf(modifyTime)));
				items.add(item);
			}
			while (cursor.moveToNext()) {
				Map item = new HashMap();
				String title = cursor.getString(cursor
						.getColumnIndex("wishlist_title"));
				String content = cursor.getString(cursor
						.getColumnIndex("wishlist_content"));
				int status = cursor.getInt(cursor
						.getColumnIndex("wishlist_status"));
				double value = cursor.getDouble(cursor
						.getColumnIndex("wishlist_value"));
				int outlayId = cursor.getInt(cursor
						.getColumnIndex("outlay_id"));
				long wishTime = cursor.getLong(cursor
						.getColumnIndex("wishlist_time"));
				int dataId = cursor.getInt(cursor
						.getColumnIndex("id"));
				long modifyTime = cursor.getLong(cursor
						.getColumnIndex("wishlist_modifytime"));
				item.put("Item_Id", dataId);
				item.put("Item_Title", title);
				item.put("Item_Content", content);
				item.put("Item_Status", status);
				item.put("Item_Value", NumberFormatter.format(value, "0.00"));
				item.put("Item_OutlayId", outlayId);
				item.put("Item_Time",
						DateUtil.toChineseDateTime(String.valueOf(wishTime)));
				item.put("Item_ModifyTime", DateUtil
						.toChineseDateTime(String.valueOf(modifyTime)));
				items.add(item);
			}
			cursor.close();
		}
		// listAdapter is used without a null check, so refresh must already have created it.
		listAdapter.notifyDataSetChanged();
	}
}
