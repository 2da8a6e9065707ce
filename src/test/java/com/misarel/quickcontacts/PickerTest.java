/*
 * Drives ContactSelectActivity in the three modes set by BUTTON_TYPE. Add mode lists the phones
 * that are in no group and adds the ticked ones to the group, delete mode lists the group's
 * members and removes the ticked ones, and SMS mode texts the ticked members in one message. A row
 * is ticked by clicking either the row or its check box, and a second click unticks it.
 */
package com.misarel.quickcontacts;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PickerTest extends AppTest {

	/** The picker as a group page's buttons open it. */
	ContactSelectActivity picker(int groupId, int buttonType) {
		Intent intent = new Intent(app, ContactSelectActivity.class);
		intent.putExtra(Constants.GROUP_ID, groupId);
		intent.putExtra(Constants.BUTTON_TYPE, buttonType);
		return start(ContactSelectActivity.class, intent);
	}

	/** The picker for group 1, whose members are Alice, Bob and Carol. */
	ContactSelectActivity familyOfThree(int buttonType) {
		groups("Quick Contacts", "Family");
		for (int contact = 1; contact <= 3; ++contact) GroupPrefs.addContactToGroup(app, 1, contact);
		return picker(1, buttonType);
	}

	/**
	 * Joins the name of each laid-out row with ";" after each, so it shows only the rows that the
	 * filter leaves.
	 */
	static String names(ListView list) {
		String names = "";
		for (int i = 0; i < list.getChildCount(); ++i) names += text(list.getChildAt(i), R.id.textContact) + ";";
		return names;
	}

	@Test
	public void addModeListsPhonesInNoGroupAndAddsTheTickedOnes() {
		groups("Quick Contacts", "Family");
		GroupPrefs.addContactToGroup(app, 0, 1);
		ContactSelectActivity activity = picker(1, Constants.BTN_TYPE_ADD);
		ListView list = activity.findViewById(R.id.listContacts);
		// Alice is in group 0, so she is left out even though the picker is for group 1: add mode
		// lists phones that are in no group.
		assertEquals("Bob Baker;Carol Cooper;Dan Dalton;", names(list));
		// Bob is ticked, Carol is ticked and then unticked, and Dan is ticked through his check
		// box.
		list.getChildAt(0).performClick();
		list.getChildAt(1).performClick();
		list.getChildAt(1).performClick();
		list.getChildAt(2).findViewById(R.id.checkContact).performClick();
		((EditText) activity.findViewById(R.id.editFilter)).setText("Ca");
		// The filter runs on a looper, so the loopers must run before the list shows its result.
		idle();
		assertEquals("Carol Cooper;", names(list));
		activity.findViewById(R.id.buttonAddContact).performClick();
		// Ticks survive the filter: Bob (2) and Dan (4), who is filtered out of view, are both
		// added in that order, and Carol is not; the picker then finishes.
		assertEquals("2, 4", GroupPrefs.getGroupContacts(app, 1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deleteModeListsTheGroupsMembersAndRemovesTheTickedOnes() {
		ContactSelectActivity activity = familyOfThree(Constants.BTN_TYPE_DEL);
		ListView list = activity.findViewById(R.id.listContacts);
		assertEquals("Alice Archer;Bob Baker;Carol Cooper;", names(list));
		list.getChildAt(0).performClick();
		list.getChildAt(2).performClick();
		activity.findViewById(R.id.buttonDeleteContact).performClick();
		// Removing Alice and Carol leaves only Bob.
		assertEquals("2", GroupPrefs.getGroupContacts(app, 1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void smsModeTextsTheTickedMembersInOneMessageSkippingAContactWithNoPhone() {
		ContactSelectActivity activity = familyOfThree(Constants.BTN_TYPE_SMS);
		ListView list = activity.findViewById(R.id.listContacts);
		list.getChildAt(0).performClick();
		list.getChildAt(2).performClick();
		// setSelected is static and ticks id 99, which has no phone, so it adds no recipient.
		ContactSelectActivity.setSelected(99, true);
		activity.findViewById(R.id.buttonSendSMS).performClick();
		Intent sms = nextStarted(activity);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// Recipients are joined by ";" with each number as the phone stores it, and Bob, who is
		// not ticked, is left out.
		assertEquals("smsto:+15550100001;5550100003", sms.getDataString());
		// Sending leaves the group's members as they were.
		assertEquals("1, 2, 3", GroupPrefs.getGroupContacts(app, 1));
	}
}
