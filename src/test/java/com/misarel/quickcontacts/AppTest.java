package com.misarel.quickcontacts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.StartApp;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up: the stand-in phone, the app's preferences and a few ways to reach its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void registerPhone() {
		StartApp.registerPhone();
	}

	SharedPreferences prefs() {
		return app.getSharedPreferences(Constants.PREF_FILE, 0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The page the pager shows now. */
	static View page(ViewPager pager) {
		idle();
		for (int i = 0; i < pager.getChildCount(); ++i)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
		throw new AssertionError("no page shown");
	}

	Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
