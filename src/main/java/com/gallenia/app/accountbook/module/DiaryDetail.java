/*
 * Shows one diary read from the database and pages through a list of diary ids handed over in the
 * launching intent. handleIntent takes the id list and a starting index, loads the current diary
 * and its neighbours, and fills the previous and next title labels. showPrevDiary and
 * showNextDiary then shift the index by one and reuse the neighbour already loaded as the new
 * current diary, so only the new far neighbour is queried. The fields index, idList, currentId and
 * the three Diary fields are shared state that these methods keep in step, and onResume reloads
 * the current diary by currentId.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.model.Diary;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.app.accountbook.util.DrawableResolver;

import java.util.ArrayList;

public class DiaryDetail extends BaseModule {

	//单篇日记标题
	private TextView titleView = null;
	//单篇日志日期
	private TextView timeView = null;
	//单篇日志内容
	private TextView contentView = null;
	//天气
	private ImageView weatherView = null;
	//删除按钮
	private TextView deleteView = null;
	//修改按钮
	private TextView editView = null;
	//当前日记的ID
	int currentId = -1;
	//日记ID索引
	int index = 0;
	//数据库
	AccountBookDatabase database = null;
	//日记ID列表
	ArrayList idList = null;
	//左右切换区域
	private LinearLayout prevArea = null;
	private LinearLayout nextArea = null;
	//前后相邻日志的标题
	TextView prevTitle = null;
	TextView nextTitle = null;

	/**
	 * Cached diaries at index-1, index+1 and index; a null prevDiary or nextDiary means there is
	 * no neighbour on that side.
	 */
	Diary prevDiary = null;
	Diary nextDiary = null;
	Diary currentDiary = null;

	//显示一篇日记的内容
	void showDiary(Diary diary) {
		// A null diary, as loadDiary returns when no row matches, leaves every view showing its
		// earlier content.
		if (diary  != null) {
			timeView.setText(DateUtil.toChineseDate(String.valueOf(diary.getTime())));
			if (diary.getTitle() != null) {
				titleView.setText(diary.getTitle());
			} else {
				titleView.setText("");
			}
			if (diary.getContent() != null) {
				contentView.setText(diary.getContent());
			} else {
				contentView.setText("");
			}
			// With no weather name the image view is not touched, so the icon of the diary shown
			// before stays.
			if (diary.getWeather() != null) {
				weatherView.setImageResource(DrawableResolver.getDrawableIdByName(this, diary.getWeather()));
			}
		}
	}

	/**
	 * Builds a Diary from the first row of the id query only and returns null if there is no row;
	 * the cursor is closed in both cases.
	 */
	final Diary loadDiary(int id) {
		Cursor cursor = database.queryDiaryById(id);
		Diary diary = null;
		if (cursor.moveToFirst()) {
			String title = cursor.getString(cursor.getColumnIndex("diary_title"));
			int time = cursor.getInt(cursor.getColumnIndex("diary_time"));
			String weather = cursor.getString(cursor.getColumnIndex("diary_weather"));
			String content = cursor.getString(cursor.getColumnIndex("diary_content"));
			int Id = cursor.getInt(cursor.getColumnIndex("id"));
			diary = new Diary();
			diary.setTitle(title);
			diary.setTime(time);
			diary.setWeather(weather);
			diary.setContent(content);
			diary.setId(Id);
		}
		cursor.close();
		return diary;
	}

	//切换到前一篇日志
	void showPrevDiary() {
		if (idList != null && idList.size() != 0) {
			// At the first entry there is nothing before it: the index stays put and only
			// prevDiary and its label are cleared.
			if (index - 1 < 0) {
				prevDiary = null;
				prevTitle.setText(R.string.diarydetail_txt_null);
			} else {
				index--;
				//原来的当前日志成为后一篇日志
				int nextIndex = index + 1;
				if (nextIndex > idList.size() - 1) {
					nextTitle.setText(R.string.diarydetail_txt_null);
				} else {
					// The diary shown until now becomes the next one, and its cached copy saves a
					// query.
					if (currentDiary != null) {
						nextDiary = currentDiary.copy();
					} else {
						nextDiary = loadDiary(((Integer) idList.get(nextIndex)).intValue());
					}
					nextTitle.setText(nextDiary.getTitle());
				}
				currentId = (Integer) idList.get(index);
				// The cached previous diary becomes current, so only the diary at the new index-1
				// is loaded below.
				if (prevDiary != null) {
					currentDiary = prevDiary.copy();
				} else {
					currentDiary = loadDiary(currentId);
				}
				showDiary(currentDiary);
				// Example: idList [7,3,9] at index 2 moves to index 1; 9 becomes next, 3 comes
				// from prevDiary, and id 7 at index 0 is loaded as the new previous.
				int prevIndex = index - 1;
				if (prevIndex < 0) {
					prevTitle.setText(R.string.diarydetail_txt_null);
					prevDiary = null;
				} else {
					prevDiary = loadDiary(((Integer) idList.get(prevIndex)).intValue());
					prevTitle.setText(prevDiary.getTitle());
				}
			}
		}
	}

	//切换到后一篇日志
	void showNextDiary() {
		if (idList != null && idList.size() != 0) {
			// Mirror of showPrevDiary: at the last entry nothing moves and only nextDiary and its
			// label are cleared.
			if (index + 1 > idList.size() - 1) {
				nextDiary = null;
				nextTitle.setText(R.string.diarydetail_txt_null);
			} else {
				index++;
				//原来的当前日志成为前一篇日志
				int prevIndex = index - 1;
				if (prevIndex < 0) {
					prevTitle.setText(R.string.diarydetail_txt_null);
				} else {
					if (currentDiary != null) {
						prevDiary = currentDiary.copy();
					} else {
						prevDiary = loadDiary(((Integer) idList.get(prevIndex)).intValue());
					}
					prevTitle.setText(prevDiary.getTitle());
				}
				currentId = (Integer) idList.get(index);
				if (nextDiary != null) {
					currentDiary = nextDiary.copy();
				} else {
					currentDiary = loadDiary(currentId);
				}
				showDiary(currentDiary);
				// Example: idList [7,3,9] at index 1 moves to 2; 3 becomes previous, 9 comes from
				// nextDiary, and index 3 is past the end, so next is cleared.
				int nextIndex = index + 1;
				if (nextIndex > idList.size() - 1) {
					nextTitle.setText(R.string.diarydetail_txt_null);
					nextDiary = null;
				} else {
					nextDiary = loadDiary(((Integer) idList.get(nextIndex)).intValue());
					nextTitle.setText(nextDiary.getTitle());
				}
			}
		}
	}

	@Override
	public final void handleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// Both extras feed the lookup below: currentId is read from idList at index, so index
			// must lie within the list.
			if (extras.containsKey("key_extra_diaryindex")) {
				//日志索引
				index = extras.getInt("key_extra_diaryindex");
			}
			if (extras.containsKey("key_extra_diaryidlist")) {
				//日志ID列表
				idList = extras.getIntegerArrayList("key_extra_diaryidlist");
			}
			//从日志ID列表中根据索引得到当前日志的ID
			currentId = (Integer) idList.get(index);

			//得到前一篇日志的索引
			int prevIndex = index - 1;
			if (prevIndex < 0) {
				prevTitle.setText(R.string.diarydetail_txt_null);
				prevDiary = null;
			} else {
				int id = (Integer) idList.get(prevIndex);
				prevDiary = loadDiary(id);
				prevTitle.setText(prevDiary.getTitle());
			}

			//得到当前日志
			currentDiary = loadDiary(currentId);
			showDiary(currentDiary);

			//得到后一篇日志的索引
			int nextIndex = index + 1;
			if (nextIndex > (idList.size() - 1)) {
				nextTitle.setText(R.string.diarydetail_txt_null);
				nextDiary = null;
			} else {
				int id = (Integer) idList.get(nextIndex);
				nextDiary = loadDiary(id);
				nextTitle.setText(nextDiary.getTitle());
			}
		}
	}


	@Override
	public final void initViews() {
		setContentLayout(R.layout.layout_diarydetail);

		// loadDiary uses database, and handleIntent and the paging methods write prevTitle and
		// nextTitle, so these must be set before any of them runs.
		database = new AccountBookDatabase(this);

		titleView = (TextView) findViewById(R.id.diarydetail_tv_title);
		timeView = (TextView) findViewById(R.id.diarydetail_tv_time);
		contentView = (TextView) findViewById(R.id.diarydetail_tv_content);
		weatherView = (ImageView) findViewById(R.id.diarydetail_iv_weather);
		deleteView = (TextView) findViewById(R.id.diarydetail_tv_delete);
		if (deleteView != null) {
			deleteView.setOnClickListener(new DiaryDeleteListener(this));
		}
		editView = (TextView) findViewById(R.id.diarydetail_tv_edit);
		if (editView != null) {
			editView.setOnClickListener(new DiaryDetailEditListener(this));
		}

		prevArea = (LinearLayout) findViewById(R.id.diarydetail_ll_prevarea);
		if (prevArea != null) {
			prevArea.setOnClickListener(new DiaryDetailPrevListener(this));
		}
		nextArea = (LinearLayout) findViewById(R.id.diarydetail_ll_nextarea);
		if (nextArea != null) {
			nextArea.setOnClickListener(new DiaryDetailNextListener(this));
		}
		prevTitle = (TextView) findViewById(R.id.diarydetail_tv_prevtitle);
		nextTitle = (TextView) findViewById(R.id.diarydetail_tv_nexttitle);
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_readdiary);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading by id rather than reusing currentDiary picks up any change stored for
		// currentId since it was last loaded.
		currentDiary = loadDiary(currentId);
		showDiary(currentDiary);
	}
}
