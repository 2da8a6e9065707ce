/*
 * Drives ContactViewPager, the screen for one contact, on the test phone. openAlice stores two
 * groups, puts contact 1 in group 1 and records her under widget id 0, and then opens the screen
 * with only the group id. The tests check the header texts and photo, the dial button switching
 * from call to SMS as the pager moves to its second page, the page index kept across a new
 * activity, the call and message rows, and the closing of replaced cursors on resume.
 */
package com.misarel.quickcontacts;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactScreenTest extends AppTest {

	/** The contact screen for Alice of group 1, opened as her row on the group page opens it. */
	ActivityController<ContactViewPager> openAlice() {
		groups("Quick Contacts", "Family");
		GroupPrefs.addContactToGroup(app, 1, 1);
		// A row click on the group page stores its contact under widget id 0 (GroupPageTest shows
		// this), so this line and the intent below copy what that click does.
		GroupPrefs.setWidgetContact(app, 0, 1);
		Intent intent = new Intent(app, ContactViewPager.class).putExtra(Constants.GROUP_ID, 1);
		ActivityController<ContactViewPager> controller = Robolectric.buildActivity(ContactViewPager.class, intent).setup();
		idle();
		return controller;
	}

	/**
	 * Gives the resource id that the drawable was built from, as Robolectric's shadow records it,
	 * so that icons can be compared by resource.
	 */
	static int resource(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void contactScreenShowsTheContactAndItsDialButtonFollowsThePageWhichIsKept() {
		ActivityController<ContactViewPager> controller = openAlice();
		ContactViewPager activity = controller.get();
		assertFalse(activity.isFinishing());
		assertEquals("Alice Archer", text(activity.getWindow().getDecorView(), R.id.textContact));
		assertEquals("+15550100001", text(activity.getWindow().getDecorView(), R.id.textNumber));
		// Alice has a photo on the test phone, so the screen does not use the default picture.
		assertNotEquals(R.drawable.contact_no_photo, resource(activity.findViewById(R.id.imagePhoto)));
		ImageView dial = activity.findViewById(R.id.buttonDial);
		dial.performClick();
		// On page 0, the calls page, the dial button dials her number.
		assertEquals("tel:+15550100001", nextStarted(activity).getDataString());
		// ContactViewPager.pager is a static field, so it reaches the pager of the activity that
		// was built last.
		page(ContactViewPager.pager).findViewById(R.id.imageNext).performClick();
		assertEquals(1, ContactViewPager.pager.getCurrentItem());
		// On page 1 the same button shows the chat icon, and its next click sends an SMS.
		assertEquals(R.drawable.action_chat, resource(dial));
		dial.performClick();
		Intent sms = nextStarted(activity);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:+15550100001", sms.getDataString());
		controller.pause().stop().destroy();
		// Destroying the activity stores the page shown, 1, under qc_type_1_1 for this group and
		// this contact.
		assertEquals(1, prefs().getInt("qc_type_1_1", 0));

		// A new activity built with the same intent opens on the stored page 1, not on page 0.
		controller = Robolectric.buildActivity(ContactViewPager.class, activity.getIntent()).setup();
		assertEquals(1, ContactViewPager.pager.getCurrentItem());
		page(ContactViewPager.pager).findViewById(R.id.imagePrev).performClick();
		assertEquals(0, ContactViewPager.pager.getCurrentItem());
		// Going back to page 0 restores the call icon.
		assertEquals(R.drawable.action_call, resource(controller.get().findViewById(R.id.buttonDial)));
	}

	@Test
	public void callRowsShowDurationAndTypeAndMessageRowsTellSentFromReceived() {
		openAlice();
		ListView calls = page(ContactViewPager.pager).findViewById(R.id.listCalls);
		// Alice has three calls on the test phone, and all three rows are laid out.
		assertEquals(3, calls.getChildCount());
		String[] durations = {"0 seconds", "2 minutes", "45 seconds"};
		// The rows come in list order as a missed call, an outgoing call and an incoming call, and
		// each shows its duration and the matching icon.
		int[] types = {R.drawable.call_missed, R.drawable.call_outgoing, R.drawable.call_incoming};
		for (int i = 0; i < 3; ++i) {
			View row = calls.getChildAt(i);
			assertEquals(durations[i], text(row, R.id.textDuration));
			assertEquals(types[i], resource(row.findViewById(R.id.imageCallType)));
			assertFalse(text(row, R.id.textDate).isEmpty());
		}
		ContactViewPager.pager.setCurrentItem(1);
		ListView messages = page(ContactViewPager.pager).findViewById(R.id.listMessages);
		assertEquals(2, messages.getChildCount());
		View sent = messages.getChildAt(0), received = messages.getChildAt(1);
		assertEquals("Yes, see you at noon.", text(sent, R.id.messageItemText));
		// A sent message hides the photo and a received one shows it, and the two also differ in
		// the colours of their time and text.
		assertEquals(View.GONE, sent.findViewById(R.id.imagePhoto).getVisibility());
		assertEquals(View.VISIBLE, received.findViewById(R.id.imagePhoto).getVisibility());
		assertEquals(0xFF449B9C, ((TextView) sent.findViewById(R.id.messageItemTime)).getCurrentTextColor());
		assertEquals(0xFF3BBFC1, ((TextView) received.findViewById(R.id.messageItemTime)).getCurrentTextColor());
		assertEquals(0xFFAAAAAA, ((TextView) sent.findViewById(R.id.messageItemText)).getCurrentTextColor());
		assertEquals(0xFFCCCCCC, ((TextView) received.findViewById(R.id.messageItemText)).getCurrentTextColor());
	}

	@Test
	public void resumingAgainClosesTheCursorsOfTheCallAndMessageListsItReplaces() {
		ActivityController<ContactViewPager> controller = openAlice();
		ListView calls = page(ContactViewPager.pager).findViewById(R.id.listCalls);
		ContactViewPager.pager.setCurrentItem(1);
		ListView messages = page(ContactViewPager.pager).findViewById(R.id.listMessages);
		// The cursors are read before the resume so that they can be checked as closed afterwards.
		Cursor oldCalls = ((CursorAdapter) calls.getAdapter()).getCursor();
		Cursor oldMessages = ((CursorAdapter) messages.getAdapter()).getCursor();
		// Pausing and then resuming makes new cursors; the old ones must be closed, while the
		// lists keep their 3 and 2 rows.
		controller.pause().resume();
		assertTrue(oldCalls.isClosed());
		assertTrue(oldMessages.isClosed());
		assertEquals(3, calls.getAdapter().getCount());
		assertEquals(2, messages.getAdapter().getCount());
	}
}
