/*
 * Drives GroupsPager, whose pager shows the groups list at item 0, one page for each group after
 * it, and the create-group page last, so two groups make 4 pages. The tests cover first start,
 * moving between pages, creating and deleting groups, the delete-all menu item, which acts only on
 * a group page, and the settings tab. GroupsPager.pager and showPage are static and always act on
 * the activity that is running.
 */
package com.misarel.quickcontacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GroupsPagerTest extends AppTest {
	final ViewPager pager() {
		return GroupsPager.pager;
	}

	/**
	 * Clicks a button of the latest dialog, then runs the loopers so that the result of the click
	 * lands before the test goes on.
	 */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void firstStartStoresQuickContactsAndOpensThePickerToFillIt() {
		GroupsPager activity = start(GroupsPager.class, null);
		// On first start with no groups, group 0 is stored and the picker is started in add mode
		// for it.
		assertEquals("0", prefs().getString("group_ids", null));
		Intent picker = nextStarted(activity);
		assertEquals(ContactSelectActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals(Constants.BTN_TYPE_ADD, picker.getIntExtra(Constants.BUTTON_TYPE, 0));
		assertEquals(0, picker.getIntExtra(Constants.GROUP_ID, -1));
		// The screen opens on item 1, the page of the first group.
		assertEquals(1, pager().getCurrentItem());
		assertEquals("Quick Contacts", text(page(pager()), R.id.textTitle));
	}

	@Test
	public void groupsListOpensTheTappedGroupAndArrowsAndAddGroupMove() {
		groups("Quick Contacts", "Family", "Work");
		start(GroupsPager.class, null);
		pager().setCurrentItem(0);
		ListView list = page(pager()).findViewById(R.id.listGroups);
		assertEquals(3, list.getCount());
		assertEquals("Family", list.getItemAtPosition(1));
		// Clicking position 2 of the list opens the third group, Work, which sits at item 3, one
		// past its position.
		list.performItemClick(null, 2, 0);
		assertEquals("Work", text(page(pager()), R.id.textTitle));
		page(pager()).findViewById(R.id.imagePrev).performClick();
		assertEquals("Family", text(page(pager()), R.id.textTitle));
		page(pager()).findViewById(R.id.imageNext).performClick();
		assertEquals("Work", text(page(pager()), R.id.textTitle));
		pager().setCurrentItem(0);
		page(pager()).findViewById(R.id.btnAddGroup).performClick();
		// Add group jumps to the last item, the create page: 1 list page plus 3 group pages puts
		// it at 4.
		assertEquals(4, pager().getCurrentItem());
		page(pager()).findViewById(R.id.imagePrev).performClick();
		// The arrow on the create page leads back to the last group.
		assertEquals(3, pager().getCurrentItem());
	}

	@Test
	public void createStoresTheTypedGroupAndShowsItsPageButABlankNameDoesNothing() {
		start(GroupsPager.class, null);
		GroupsPager.showLastPage();
		View create = page(pager());
		EditText name = create.findViewById(R.id.editGroupName);
		// A name of spaces alone is refused and stores nothing.
		name.setText("   ");
		create.findViewById(R.id.buttonCreateGroup).performClick();
		assertEquals("0", prefs().getString("group_ids", null));
		// The typed name is trimmed, so " Family " is stored and shown as "Family".
		name.setText(" Family ");
		create.findViewById(R.id.buttonCreateGroup).performClick();
		assertEquals("0 1", prefs().getString("group_ids", null));
		assertEquals(4, pager().getAdapter().getCount());
		// The new group, id 1, gets a page at item 2, and the pager grows to 4 pages.
		assertEquals(2, pager().getCurrentItem());
		assertEquals("Family", text(page(pager()), R.id.textTitle));
	}

	@Test
	public void deleteGroupAsksAndYesRemovesItsIdNameMembersAndPage() {
		groups("Quick Contacts", "Family", "Work");
		GroupPrefs.addContactToGroup(app, 1, 2);
		start(GroupsPager.class, null);
		// The first group's page, shown on start, hides its delete icon.
		assertEquals(View.GONE, page(pager()).findViewById(R.id.imageDelete).getVisibility());
		GroupsPager.showPage(1);
		page(pager()).findViewById(R.id.imageDelete).performClick();
		// Answering no keeps all three ids.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0 1 2", prefs().getString("group_ids", null));
		page(pager()).findViewById(R.id.imageDelete).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		// Answering yes removes id 1 together with its name and members; the pager drops one page
		// and shows the next group, Work.
		assertEquals("0 2", prefs().getString("group_ids", null));
		assertNull(prefs().getString("group_name_1", null));
		assertNull(GroupPrefs.getGroupContacts(app, 1));
		assertEquals(4, pager().getAdapter().getCount());
		assertEquals("Work", text(page(pager()), R.id.textTitle));
		// Ids come from the counter: the deleted group's id is not handed out again.
		assertEquals(3, GroupPrefs.addGroup(app, "School"));
	}

	@Test
	public void deleteAllEmptiesTheGroupOfThePageShownAndNothingElsewhere() {
		groups("Quick Contacts", "Family", "Work");
		for (int group = 0; group < 3; ++group) GroupPrefs.addContactToGroup(app, group, group + 1);
		GroupsPager activity = start(GroupsPager.class, null);
		GroupsPager.showPage(1);
		// On a group page the item is handled and returns true, but nothing is removed until the
		// dialog is answered.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete_all)));
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Answering no leaves member 2 in group 1.
		assertEquals("2", GroupPrefs.getGroupContacts(app, 1));
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete_all));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(GroupPrefs.getGroupContacts(app, 1));
		assertEquals("1", GroupPrefs.getGroupContacts(app, 0));
		assertEquals("3", GroupPrefs.getGroupContacts(app, 2));
		// Answering yes empties only group 1, and its page's list is left empty.
		assertEquals(0, ((ListView) page(pager()).findViewById(R.id.listContacts)).getCount());
		// The groups list, the create page and the settings tab show no group.
		pager().setCurrentItem(0);
		// Away from a group page the item returns false and empties nothing, and group 0 still
		// holds 1 at the end.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete_all)));
		GroupsPager.showLastPage();
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete_all)));
		activity.showSettingsTab();
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete_all)));
		assertEquals("1", GroupPrefs.getGroupContacts(app, 0));
	}

	@Test
	public void settingsTabSavesHideSmsAtOnceAndOpensMarketLinks() {
		groups("Quick Contacts");
		GroupPrefs.addContactToGroup(app, 0, 1);
		GroupsPager activity = start(GroupsPager.class, null);
		activity.findViewById(R.id.btnSettings).performClick();
		View settings = page(pager());
		CheckBox hideSms = settings.findViewById(R.id.checkHideSMSButton);
		assertFalse(hideSms.isChecked());
		// Ticking the box writes hide_sms_button at once, with no button to save.
		hideSms.performClick();
		assertTrue(prefs().getBoolean("hide_sms_button", false));
		settings.findViewById(R.id.buttonSubmitRating).performClick();
		assertEquals("market://details?id=com.misarel.quickcontacts", nextStarted(activity).getDataString());
		settings.findViewById(R.id.buttonGetPRO).performClick();
		// Each button opens a market link built from its package name.
		assertEquals("market://details?id=com.example.quickcontactspro", nextStarted(activity).getDataString());
		activity.findViewById(R.id.btnGroups).performClick();
		// The groups button brings back the pager at item 0.
		assertEquals(0, pager().getCurrentItem());
		GroupsPager.showPage(0);
		ListView members = page(pager()).findViewById(R.id.listContacts);
		assertEquals(1, members.getChildCount());
		// With hide_sms_button set, a member row has no chat button at all, not merely a hidden
		// one.
		assertNull(members.getChildAt(0).findViewById(R.id.buttonChat));
	}
}
