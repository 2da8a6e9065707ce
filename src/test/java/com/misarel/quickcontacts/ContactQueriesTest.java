/*
 * Checks the phone queries of ContactQueries against the rows of the test phone: queryPhones takes
 * an include id list, an exclude id list and a name prefix, each of which may be null, and
 * queryPhoneById takes one contact id. Each result is read through names(), which turns a cursor
 * into the display names it holds.
 */
package com.misarel.quickcontacts;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ContactQueriesTest extends AppTest {

	/**
	 * Appends each row's display name followed by ";", in the cursor's row order, so an empty
	 * cursor gives "" and one row gives "Name;"; the cursor is closed once it is drained.
	 */
	static String names(Cursor cursor) {
		String names = "";
		while (cursor.moveToNext()) names += cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)) + ";";
		cursor.close();
		return names;
	}

	@Test
	public void includeExcludeAndNamePrefixSelections() {
		// Victor's phone goes to voicemail and is in no visible group.
		assertEquals("Alice Archer;Bob Baker;Carol Cooper;Dan Dalton;", names(ContactQueries.queryPhones(app, null, null, null)));
		// Contact 5 is the voicemail one, and even when it is asked for by its id no row comes
		// back.
		assertEquals("", names(ContactQueries.queryPhoneById(app, 5)));
		assertEquals("Bob Baker;", names(ContactQueries.queryPhoneById(app, 2)));
		// Rows come back in name order, not in the order of the include list: "4, 1" gives Alice
		// before Dan.
		assertEquals("Alice Archer;Dan Dalton;", names(ContactQueries.queryPhones(app, "4, 1", null, null)));
		assertEquals("Bob Baker;Carol Cooper;", names(ContactQueries.queryPhones(app, null, "1, 4", null)));
		// Include and exclude combine: including 2 and 4 and then excluding 2 leaves only Dan.
		assertEquals("Dan Dalton;", names(ContactQueries.queryPhones(app, "2, 4", "2", null)));
		// A name prefix uses the name filter alone.
		assertEquals("Voicemail Victor;", names(ContactQueries.queryPhones(app, null, null, "v")));
		// The prefix "C" within the include list 1 and 3 keeps only Carol.
		assertEquals("Carol Cooper;", names(ContactQueries.queryPhones(app, "1, 3", null, "C")));
		// The exclude list still applies beside the prefix: excluding contact 3 drops the only
		// name that starts with "C", so nothing is left.
		assertEquals("", names(ContactQueries.queryPhones(app, null, "3", "C")));
	}
}
