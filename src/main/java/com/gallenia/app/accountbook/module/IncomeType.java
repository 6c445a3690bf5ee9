/*
 * Lists the income type names stored in AccountBookDatabase, with an edit field and an add button
 * for new types. initViews builds the views and creates dbHelper. refresh attaches the adapter
 * once. loadTypes runs on every resume, refills typeItems with one map per type and notifies the
 * adapter.
 */
package com.gallenia.app.accountbook.module;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeType extends BaseModule {
	// 列表资源
	private ListView typeListView = null;
	// 列表数据
	List typeItems = new ArrayList();
	// 数据库助手
	AccountBookDatabase dbHelper = null;
	// 列表适配器
	private IncomeTypeAdapter typeAdapter = null;

	EditText addTypeEdit = null;
	private ImageView addTypeButton = null;

	public IncomeType() {
	}

	/**
	 * Column 0 is read as the id and column 1 as the name; Item_Id is kept as an Integer, not a
	 * string. The first row is read before the moveToNext loop, so both blocks must stay in step.
	 */
	final void loadTypes() {
		Cursor infor = dbHelper.queryTypes("type_income");

		typeItems.clear();
		if (infor != null) {

			if (infor.moveToFirst()) {
				int id = infor.getInt(0);
				String itemName = infor.getString(1);
				Map item = new HashMap();
				item.put("Item_Id", id);
				item.put("Item_Type", itemName);
				typeItems.add(item);
			}
			while (infor.moveToNext()) {
				int id = infor.getInt(0);
				String itemName = infor.getString(1);
				Map item = new HashMap();
				item.put("Item_Id", id);
				item.put("Item_Type", itemName);
				typeItems.add(item);
			}

			infor.close();
		}
		dbHelper.close();

		// 通知适配器数据改变
		if (this.typeAdapter != null) {
			typeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void refresh() {
		// The adapter is created and attached only on the first call; later data changes reach it
		// through notifyDataSetChanged in loadTypes.
		if (typeAdapter == null) {
			typeAdapter = new IncomeTypeAdapter(this);
			typeListView.setAdapter(typeAdapter);
		}

	}

	@Override
	public final void initViews() {
		this.setContentLayout(R.layout.layout_incometype);
		// The helper is created only once, even if initViews runs again.
		if (dbHelper == null) {
			dbHelper = new AccountBookDatabase(this);
		}
		typeListView = (ListView) findViewById(R.id.incometype_lv);

		addTypeEdit = (EditText) findViewById(R.id.addtype_edt_add);
		addTypeButton = (ImageView) findViewById(R.id.addtype_iv_add);
		if (addTypeButton != null) {
			addTypeButton.setOnClickListener(new IncomeTypeAddListener(this));
		}
	}

	@Override
	public final String getModuleTitle() {
		return this.getResources().getString(R.string.module_title_incometype);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.loadTypes();
	}
}
