/*
 * Live search for the contact picker. Every change to the search text refilters the contact list's
 * adapter with the whole current text.
 */
package com.misarel.quickcontacts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

final class SearchTextWatcher implements TextWatcher {
    final ContactSelectActivity activity;
    
    SearchTextWatcher(final ContactSelectActivity activity){
	this.activity = activity;
    }
    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {
	
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
	    int count) {
	final ListView list = (ListView)activity.findViewById(R.id.listContacts);
	final SimpleCursorAdapter adapter = (SimpleCursorAdapter)list.getAdapter();
	// The adapter's filter runs asynchronously. For a cursor adapter it asks its filter query
	// provider, if one is set, for the new cursor.
	adapter.getFilter().filter(s);
    }

}
