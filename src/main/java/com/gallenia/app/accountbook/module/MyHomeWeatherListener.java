/*
 * Starts WeatherSettings from the home activity with an Intent carrying no extras, so nothing from
 * the home screen is passed to the settings screen.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

/**
 * 设置天气界面回调函数
 */
final class MyHomeWeatherListener implements View.OnClickListener {
    /**
     * 首页Activity
     */
    final MyHome owner;

    /**
     * 构造器
     */
    MyHomeWeatherListener(MyHome home) {
        owner = home;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner, WeatherSettings.class);
        owner.startActivity(intent);
    }
}
