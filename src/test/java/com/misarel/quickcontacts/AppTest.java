package com.misarel.quickcontacts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import phone.StartApp;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up: the stand-in phone, the app's preferences and a few ways to reach its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void registerPhone() {
		// Runs before every test, so the contacts, call log and SMS authorities resolve before any
		// activity queries them.
		StartApp.registerPhone();
	}

	SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE. GroupPrefs writes to this same file, which is why tests can read
		// group_ids and other keys here.
		return app.getSharedPreferences(Constants.PREF_FILE, 0);
	}

	/** Runs what is due on every looper: the main one and the list filters' own. */
	static void idle() {
		// Filter work runs on its own looper and hands results back to the main one. The main
		// looper is idled last so that those posted results get applied too.
		for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The page laid out at the pager's current item. */
	static View page(ViewPager pager) {
		idle();
		for (int i = 0; i < pager.getChildCount(); ++i) {
			View child = pager.getChildAt(i);
			// A child whose width is 0 has not been laid out yet. Pages sit at currentItem × pager
			// width, so item 2 in a 480-wide pager starts at left 960.
			if (child.getWidth() > 0 && child.getLeft() == pager.getCurrentItem() * pager.getWidth()) return child;
		}
		throw new AssertionError("no page at " + pager.getCurrentItem());
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Stores groups 0, 1, ... under these names, as the app does. */
	void groups(String... names) {
		for (String name : names) GroupPrefs.addGroup(app, name);
	}

	Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
