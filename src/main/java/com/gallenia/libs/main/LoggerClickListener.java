/*
 * On click, puts the logInput text twice, as two lines, into a LogBuffer with a fixed tag, then
 * calls writeToFile with the name "logger".
 */
package com.gallenia.libs.main;

import android.view.View;
import com.gallenia.libs.log.LogBuffer;

final class LoggerClickListener implements View.OnClickListener {

	final TestLogger activity;

	LoggerClickListener(TestLogger activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LogBuffer logBuffer = new LogBuffer("测试");
		logBuffer.appendLine(activity.logInput.getText().toString()).appendLine(
				activity.logInput.getText().toString()).writeToFile("logger");
	}

}
