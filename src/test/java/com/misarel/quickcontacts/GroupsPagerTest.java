package com.misarel.quickcontacts;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GroupsPagerTest extends AppTest {

	@Test
	public void firstStartStoresQuickContactsAndOpensThePickerToFillIt() {
		GroupsPager activity = start(GroupsPager.class, null);
		assertEquals("0", prefs().getString("group_ids", null));
		Intent picker = nextStarted(activity);
		assertEquals(ContactSelectActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals(Constants.BTN_TYPE_ADD, picker.getIntExtra(Constants.BUTTON_TYPE, 0));
		assertEquals(0, picker.getIntExtra(Constants.GROUP_ID, -1));
		assertEquals(1, GroupsPager.pager.getCurrentItem());
		TextView title = page(GroupsPager.pager).findViewById(R.id.textTitle);
		assertEquals("Quick Contacts", title.getText().toString());
	}
}
