/*
 * Keeps a contact row's checkbox in step with the picker's shared selection set when the box is
 * toggled.
 */
package com.misarel.quickcontacts;

import android.database.Cursor;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

final class ContactCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ContactListAdapter adapter;
    
    ContactCheckChangeListener(ContactListAdapter adapter){
	this.adapter = adapter;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
	    boolean isChecked) {
	// The checkbox sits two levels below the list: its parent is the row, and the row's parent is
	// the ListView.
	ListView listView = (ListView)(buttonView.getParent().getParent());
	if(listView != null){
	    int position = listView.getPositionForView((View)(buttonView.getParent()));
	    Cursor cursor = (Cursor)listView.getAdapter().getItem(position);
	    int contactId = cursor.getInt(cursor.getColumnIndex("_id"));
	    // The passed-in state is replaced by the stored selection, so the new state is always the
	    // inverse of what the selection set held for this contact.
	    isChecked = ContactSelectActivity.isSelected(contactId);
	    buttonView.setChecked(!isChecked);
	    ContactSelectActivity.setSelected(contactId, !isChecked);
	}
    }

}
