/*
 * Toggles a contact's selection when its whole row is tapped, updating both the row checkbox and
 * the picker's shared selection set.
 */
package com.misarel.quickcontacts;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

final class ContactRowClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    ContactRowClickListener(ContactListAdapter adapter){
	this.adapter = adapter;
    }
    @Override
    public final void onClick(View v) {
	// The clicked view is the row itself, a direct child of the ListView, so its position maps to
	// the adapter's cursor row.
	ListView listView = (ListView)v.getParent();
	int position = listView.getPositionForView(v);
	Cursor cursor = (Cursor)listView.getAdapter().getItem(position);
	int contactId = cursor.getInt(cursor.getColumnIndex("_id"));
	CheckBox checkbox = (CheckBox)v.findViewById(R.id.checkContact);
	// Rows without a checkbox ignore the tap.
	if(checkbox != null){
	    boolean isChecked = ContactSelectActivity.isSelected(contactId);
	    checkbox.setChecked(!isChecked);
	    ContactSelectActivity.setSelected(contactId, !isChecked);
	}
    }

}
