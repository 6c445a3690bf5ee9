/*
 * Lets the MENU key close the open dock menu. It returns true, consuming the event, only for a
 * MENU key-down while the menu is showing, and passes every other key on.
 */
package com.gallenia.app.accountbook;

import android.view.KeyEvent;
import android.view.View;

/**
 * 【BaseHome】Dock层菜单监听类
 *
 */
final class DockMenuKeyListener implements View.OnKeyListener {

	final BaseHome owner;
	
	DockMenuKeyListener(BaseHome owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_MENU && owner.dockMenu.isShowing() && event.getAction() == KeyEvent.ACTION_DOWN) {
			owner.dockMenu.dismiss();
			ret = true;
		}
		return ret;
	}

}
