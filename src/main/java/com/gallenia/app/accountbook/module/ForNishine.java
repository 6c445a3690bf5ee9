/*
 * A module screen that shows today's date and the text of a raw resource decoded as GBK. initViews
 * fills both views; the text is read synchronously from the resource by readRawText.
 */
package com.gallenia.app.accountbook.module;

import android.content.res.Resources;
import android.widget.TextView;
import android.widget.Toast;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DateUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class ForNishine extends BaseModule {
	private TextView dateView = null;
	private TextView contentView = null;
	
	/**
	 * Reads line by line and appends "\n" after each line. On any failure it shows a toast and
	 * returns the text read so far, which may be empty.
	 */
	private String readRawText() {
		Resources res = getResources();
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		StringBuffer strBuffer = new StringBuffer();
		String line = "";
		
		try {
		    inputStream = res.openRawResource(R.raw.fornishine);
		    bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
		    while (null !=  (line = bufferedReader.readLine())) {
		      strBuffer.append(line).append("\n");
		    }
		  } catch (Resources.NotFoundException e) {
		    Toast.makeText(ForNishine.this, "文本文件不存在", 100).show();
		    e.printStackTrace();
		  } catch (UnsupportedEncodingException e) {
		    Toast.makeText(ForNishine.this, "文本编码出现异常", 100).show();
		    e.printStackTrace();
		  } catch (IOException e) {
		    Toast.makeText(ForNishine.this, "文件读取错误", 100).show();
		    e.printStackTrace();
		  } finally {
		    // Both the stream and the reader are closed in finally, so they are closed on success
		    // and on every caught error.
		    try {
		      if (inputStream != null)
		        inputStream.close();

		      if (bufferedReader != null)
		        bufferedReader.close();
		    } catch (IOException e) {
		      e.printStackTrace();
		    }
		  }
		
		return strBuffer.toString();
	}
	
	@Override
	public final void initViews() {
		this.setContentLayout(R.layout.layout_fornishine);
		
		this.dateView = (TextView) findViewById(R.id.fornishine_tv_date);
		if (this.dateView != null) {
			Calendar c = Calendar.getInstance();
			// Formats the current date through DateUtil.formatCalendar with the same pattern
			// ExportOutlay uses for its date views.
			String formatDate = DateUtil.formatCalendar(c, "yyyy年MM月dd日");
			this.dateView.setText(formatDate);
		}
		this.contentView = (TextView) findViewById(R.id.fornishine_tv_content);
		if (this.contentView != null) {
			// The resource is read on the calling thread during initViews.
			String text = readRawText();
			this.contentView.setText(text);
		}
	}

	@Override
	public final String getModuleTitle() {
		return this.getResources().getString(R.string.module_title_forshine);
	}

}
