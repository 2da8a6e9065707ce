/*
 * Checks a group's page inside GroupsPager. members() stores two groups, with Bob and Alice in
 * group 1 and Carol in group 0, opens the pager, shows group 1 and returns that page's contact
 * list. The tests cover what a row shows, the dial, chat and open actions of a row, and the
 * closing of the replaced cursor on resume.
 */
package com.misarel.quickcontacts;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupPageTest extends AppTest {
	ActivityController<GroupsPager> controller;

	/**
	 * Sets controller as a side effect, and comingBackToTheGroupPage... uses it for pause and
	 * resume.
	 */
	ListView members() {
		groups("Quick Contacts", "Family");
		GroupPrefs.addContactToGroup(app, 1, 2);
		GroupPrefs.addContactToGroup(app, 1, 1);
		GroupPrefs.addContactToGroup(app, 0, 3);
		controller = Robolectric.buildActivity(GroupsPager.class).setup();
		// showPage is static and acts on the pager of the running activity.
		GroupsPager.showPage(1);
		return page(GroupsPager.pager).findViewById(R.id.listContacts);
	}

	static int photoResource(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.imagePhoto)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void groupPageListsItsMembersWithPhotoNameAndNumber() {
		ListView list = members();
		// Only group 1's two members are listed, and Alice comes first although she was added
		// after Bob, so rows follow name order rather than the order of adding.
		assertEquals(2, list.getChildCount());
		View alice = list.getChildAt(0), bob = list.getChildAt(1);
		assertEquals("Alice Archer", text(alice, R.id.textContact));
		assertEquals("+15550100001", text(alice, R.id.textNumber));
		assertEquals("Bob Baker", text(bob, R.id.textContact));
		assertNotEquals(R.drawable.contact_no_photo, photoResource(alice));
		// Bob has no photo, so his row falls back to the default picture.
		assertEquals(R.drawable.contact_no_photo, photoResource(bob));
		assertNotNull(bob.findViewById(R.id.buttonChat));
	}

	@Test
	public void rowButtonsCallAndTextItsNumberAndTheRowOpensTheContact() {
		View bob = members().getChildAt(1);
		bob.findViewById(R.id.buttonDial).performClick();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The row places the call directly with ACTION_CALL, using the number exactly as the phone
		// stores it, here without a "+".
		assertEquals("tel:5550100002", call.getDataString());
		bob.findViewById(R.id.buttonChat).performClick();
		Intent text = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, text.getAction());
		assertEquals("smsto:5550100002", text.getDataString());
		bob.performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ContactViewPager.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra(Constants.GROUP_ID, -1));
		// Opening the row also records Bob, contact 2, under widget id 0, which is how the contact
		// screen learns whom to show.
		assertEquals(2, GroupPrefs.getWidgetContact(app, 0));
	}

	@Test
	public void comingBackToTheGroupPageClosesTheCursorOfTheListItReplaces() {
		ListView list = members();
		// The cursor is read before the resume so that it can be checked as closed afterwards.
		Cursor old = ((CursorAdapter) list.getAdapter()).getCursor();
		// Pausing and then resuming swaps in a new cursor; the old one must be closed, and the
		// list still has 2 rows.
		controller.pause().resume();
		assertTrue(old.isClosed());
		assertEquals(2, list.getAdapter().getCount());
	}
}
