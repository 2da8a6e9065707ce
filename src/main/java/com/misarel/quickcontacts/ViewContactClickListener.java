/*
 * Opens the contact pager for a tapped contact row. It records the contact in the widget-contact
 * slot for id 0 and passes the adapter's group id to the pager.
 */
package com.misarel.quickcontacts;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

//Listener for viewing contact details in ViewPager
final class ViewContactClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;
    ViewContactClickListener(ContactsAdapter adapter){
	this.adapter = adapter;
    }
    @Override
    public final void onClick(View v) {
	
	// The clicked view is a row directly inside the ListView, so its position indexes the
	// adapter's cursor.
	final ListView listContacts = (ListView)(v.getParent());
	int pos = listContacts.getPositionForView(v);
	Cursor c = (Cursor)listContacts.getAdapter().getItem(pos);
	final int contactId = c.getInt(c.getColumnIndex("_id"));
	// Id 0 is used as the key here instead of a placed widget's id; the pager's pages look up
	// their contact by widget id.
	GroupPrefs.setWidgetContact(v.getContext(), 0, contactId);
	Bundle bundle = new Bundle();
	final int groupId = adapter.groupId;
	bundle.putInt(Constants.GROUP_ID, groupId);
	Intent intent = new Intent(v.getContext(), ContactViewPager.class);
	intent.putExtras(bundle);
	v.getContext().startActivity(intent);
	
    }
    

}
