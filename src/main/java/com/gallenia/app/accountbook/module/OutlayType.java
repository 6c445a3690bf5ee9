/*
 * Lists the expense types stored under "type_outlay" and wires the add button. initViews sets the
 * layout and creates the database helpers. refresh creates the adapter and attaches it only once.
 * Each onResume calls loadTypes, which refills the shared typeItems list from a cursor, closes the
 * helper and notifies the adapter.
 */
package com.gallenia.app.accountbook.module;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutlayType extends BaseModule {

	// 明细类型列表视图
	private ListView typeList = null;
	// 明细类型数据源
	List typeItems = new ArrayList();
	// 数据库操作类
	AccountBookDatabase dbHelper = null;
	// 数据库操作类
	AccountDatabase typeDb = null;
	// 类型列表适配器
	private OutlayTypeListAdapter typeAdapter = null;
	// 输入控件
	EditText typeInput = null;
	// 添加类型按钮
	private ImageView addButton = null;
	
	// 初始化
	@Override
	public final void initViews() {
		// 设置主视图
		this.setContentLayout(R.layout.layout_outlaytype);
		// 创建收支明细类型数据库操作类
    	this.dbHelper = new AccountBookDatabase(this);
   		this.typeDb = new AccountDatabase(this);
		// 类型列表视图
		this.typeList = (ListView) findViewById(R.id.outlaytype_lv);
		// 类型输入框
		this.typeInput = (EditText) findViewById(R.id.addtype_edt_add);
		// 添加类型按钮
		this.addButton = (ImageView) findViewById(R.id.addtype_iv_add);
		if (this.addButton != null) {
			this.addButton.setOnClickListener(new OutlayTypeAddListener(this));
		}
	}

	// 读取明细类型信息
	final void loadTypes() {
		// 加载明细类型数据源
		typeItems.clear();
		// Columns are read by position: column 0 is the type id and column 1 is the name, so the
		// query's column order must stay as it is.
		Cursor itemRecords = dbHelper.queryTypes("type_outlay");
		if (itemRecords != null) {
			// The first row is read after moveToFirst and the rest in the moveToNext loop. The two
			// blocks are the same; an empty cursor leaves the list empty.
			if (itemRecords.moveToFirst()) {
				// 获取到明细类型的编号和名称
				final int typeId = itemRecords.getInt(0);
				final String typeName = itemRecords.getString(1);
				Map typeDetail = new HashMap();
				// Item_Id is stored here as a boxed Integer, not a String, so readers of typeItems
				// must cast it as Integer.
				typeDetail.put("Item_Id", typeId);
				typeDetail.put("Item_Type", typeName);
				this.typeItems.add(typeDetail);
			}
			while (itemRecords.moveToNext()) {
				final int typeId = itemRecords.getInt(0);
				final String typeName = itemRecords.getString(1);
				Map typeDetail = new HashMap();
				typeDetail.put("Item_Id", typeId);
				typeDetail.put("Item_Type", typeName);
				this.typeItems.add(typeDetail);
			}
			itemRecords.close();
		}
		// The helper is closed after every load, including when the cursor is null.
		this.dbHelper.close();
		// 刷新视图数据显示
		if (this.typeAdapter != null) {
			this.typeAdapter.notifyDataSetChanged();
		}
	}

	// 创建类型列表适配器, 并关联到类型数据源
	@Override
	public final void refresh() {
		// The adapter is attached only when it is first created. typeList must already be found by
		// initViews, or setAdapter throws a NullPointerException.
		if (this.typeAdapter == null) {
			this.typeAdapter = new OutlayTypeListAdapter(this);
			this.typeList.setAdapter(this.typeAdapter);
		}
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_outlaytype);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Types are reloaded each time the page returns to the front.
		loadTypes();
	}
}
