/*
 * Wraps the caller's list-menu listener: it closes BaseHome's list menu first, then forwards the
 * click arguments unchanged to that listener.
 */
package com.gallenia.app.accountbook;

import android.view.View;
import android.widget.AdapterView;

/**
 * 【BaseHome】列表菜单监听类
 *
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final BaseHome owner;

    private final AdapterView.OnItemClickListener delegate;

    MenuItemClickListener(BaseHome owner, AdapterView.OnItemClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // listMenu is non-null here because showListMenu attaches this listener only after it has
        // created the popup.
        owner.listMenu.dismiss();
        this.delegate.onItemClick(parent, view, position, id);
    }

}
