package com.gallenia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the README's start commands: runs a launcher Activity the way Android would and
 * prints the texts of the visible views of each screen it reaches, following the activities that
 * a screen starts as it finishes. Run with -Dtest=Start -Dactivity=&lt;class&gt;. The weather stand-in
 * server runs on 127.0.0.1 and the JVM's http proxy points at it, unless -Dhttp.proxyHost is given.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Intent intent = new Intent().setClassName("com.gallenia.app.accountbook",
				System.getProperty("activity", "com.gallenia.app.accountbook.AccountBook"));
		if (System.getProperty("http.proxyHost") == null) {
			WeatherStandIn.start();
		}
		RuntimeEnvironment.setQualifiers("+h1200dp"); // a tall screen, so that a list shows all its rows
		for (int screen = 0; intent != null && screen < 5; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("== " + activity.getClass().getName());
			print(activity.getWindow().getDecorView());
			intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
		}
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof TextView && ((TextView) view).getHint() != null) {
			System.out.println("[" + ((TextView) view).getHint() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
