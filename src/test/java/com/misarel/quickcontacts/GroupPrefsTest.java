/*
 * Exercises GroupPrefs, which keeps groups in the app's preferences: the group ids as a
 * space-separated "group_ids" string, and the members of each group as their ids joined by ", ".
 * The tests cover refusing duplicate names, matching member ids as whole ids, and joining the
 * members of all groups.
 */
package com.misarel.quickcontacts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class GroupPrefsTest extends AppTest {

	@Test
	public void aNameInUseIsRefusedBesideTheLoneGroupAsBesideSeveral() {
		// The first group gets id 0, and a name already in use gives -1, whether one group or two
		// exist.
		assertEquals(0, GroupPrefs.addGroup(app, "Quick Contacts"));
		assertEquals(1, GroupPrefs.getGroupCount(app));
		assertEquals(-1, GroupPrefs.addGroup(app, "Quick Contacts"));
		assertEquals(1, GroupPrefs.addGroup(app, "Family"));
		assertEquals(-1, GroupPrefs.addGroup(app, "Quick Contacts"));
		assertEquals(-1, GroupPrefs.addGroup(app, "Family"));
		// The refused adds left the id list unchanged.
		assertEquals("0 1", prefs().getString("group_ids", null));
	}

	@Test
	public void membersMatchAsWholeIdsAndRemovingTheLastLeavesNone() {
		GroupPrefs.addContactToGroup(app, 1, 12);
		GroupPrefs.addContactToGroup(app, 1, 1);
		// Adding 12 a second time changes nothing, so a group never holds the same id twice.
		GroupPrefs.addContactToGroup(app, 1, 12);
		assertEquals("12, 1", GroupPrefs.getGroupContacts(app, 1));
		GroupPrefs.removeContactFromGroup(app, 1, 1);
		assertEquals("12", GroupPrefs.getGroupContacts(app, 1));
		// Removing 1 must leave 12 in place, which means ids are matched as whole ids, not as
		// substrings; removing 1 once more does nothing.
		GroupPrefs.removeContactFromGroup(app, 1, 1);
		assertEquals("12", GroupPrefs.getGroupContacts(app, 1));
		GroupPrefs.removeContactFromGroup(app, 1, 12);
		// Removing the last member gives null, not an empty string.
		assertNull(GroupPrefs.getGroupContacts(app, 1));
	}

	@Test
	public void allGroupContactsJoinTheMembersOfEveryGroup() {
		// With no groups at all, and later with groups that have no members, the result is null.
		assertNull(GroupPrefs.getAllGroupContacts(app));
		groups("Quick Contacts", "Family", "Work");
		assertNull(GroupPrefs.getAllGroupContacts(app));
		GroupPrefs.addContactToGroup(app, 0, 3);
		GroupPrefs.addContactToGroup(app, 2, 1);
		GroupPrefs.addContactToGroup(app, 2, 4);
		// Members are joined in group order, 0 and then 2, with each group's members in the order
		// they were added; group 1, which has none, adds nothing.
		assertEquals("3, 1, 4", GroupPrefs.getAllGroupContacts(app));
	}
}
