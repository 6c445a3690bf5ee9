package com.gallenia.libs.module.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * A screen of a module: onCreate builds the layout, hands it the starting intent, then loads its data.
 */
public abstract class ModuleItem extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		handleIntent(getIntent());
		loadData();
		refresh();
	}

	/** Sets the content view and finds the views. */
	public abstract void initLayout();

	/** Reads the intent that started the screen; the layout is there already. */
	public abstract void handleIntent(Intent intent);

	/** Loads the data once the layout and the intent are in. */
	public void loadData() {
	}

	/** Reloads the data shown. */
	public void refresh() {
	}

	/**
	 * A module embedded in a group hands its keys to the group.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (getParent() != null) {
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
}
