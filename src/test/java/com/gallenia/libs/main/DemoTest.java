package com.gallenia.libs.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.cache.FileCache;
import com.gallenia.libs.media.MediaService;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The demo launcher's screens, each driven through its own buttons. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void cacheReadFailsBeforeWriteThenGivesBackTheText() throws Exception {
		java.lang.reflect.Field instance = FileCache.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		TestCache screen = Robolectric.buildActivity(TestCache.class).setup().get();
		Button read = screen.findViewById(R.id.button_budgetinfo_delete);
		read.performClick();
		assertEquals("读取缓存失败！", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit_budgetinfo_lenderhint)).setText("一百元");
		screen.findViewById(R.id.button_budgetalarm_reset).performClick();
		assertEquals("写入缓存成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("缓存路径：" + screen.getCacheDir().getAbsolutePath(),
				((TextView) screen.findViewById(R.id.edit_budgetinfo_amount)).getText().toString());
		read.performClick();
		assertEquals("读取缓存成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("一百元", ((EditText) screen.findViewById(R.id.edit_budgetinfo_time)).getText().toString());
	}

	@Test
	public void loggerWritesTheTextTwiceToExternalStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestLogger screen = Robolectric.buildActivity(TestLogger.class).setup().get();
		((EditText) screen.findViewById(R.id.edit_budgetinfo_lenderhint)).setText("记一笔");
		screen.findViewById(R.id.button_diarydetail_edit).performClick();
		File log = new File(Environment.getExternalStorageDirectory(),
				"logger/测试_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
		assertEquals("记一笔\n记一笔\n\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
	}

	@Test
	public void mediaServicePlaysPausesAndStopsALocalFile() throws Exception {
		File song = File.createTempFile("song", ".mp3");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		TestMediaService screen = Robolectric.buildActivity(TestMediaService.class).setup().get();
		screen.startServiceButton.performClick();
		Intent started = shadowOf(screen).getNextStartedService();
		assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(MediaService.class, started).create().startCommand(0, 1);
		screen.textInput.setText(song.getPath());
		screen.playButton.performClick();
		idle(1000);
		int playing = Integer.parseInt(screen.startServiceButton.getText().toString());
		assertTrue(playing > 0);
		screen.pauseButton.performClick();
		idle(1000);
		int paused = Integer.parseInt(screen.startServiceButton.getText().toString());
		assertTrue(paused >= playing && paused <= 1100);
		idle(1000);
		assertEquals("" + paused, screen.startServiceButton.getText().toString());
		screen.playButton.performClick();
		idle(1000);
		screen.stopButton.performClick();
		idle(300);
		String stopped = screen.startServiceButton.getText().toString();
		idle(1000);
		assertEquals(stopped, screen.startServiceButton.getText().toString());
	}
}
