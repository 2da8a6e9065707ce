/*
 * Runs the contact picker's search. Each filter string becomes a phone query whose scope depends
 * on the picker's mode, and the resulting cursor is also kept in the picker's shared search
 * cursor.
 */
package com.misarel.quickcontacts;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

final class ContactFilterQueryProvider implements FilterQueryProvider {
    final ContactSelectActivity activity;
    
    ContactFilterQueryProvider(final ContactSelectActivity activity){
	this.activity = activity;
    }
    @Override
    public final Cursor runQuery(CharSequence filter) {
	final int buttonType = activity.buttonType;
	//Delete and SMS modes search only within the current group
	if(buttonType==Constants.BTN_TYPE_DEL || buttonType==Constants.BTN_TYPE_SMS){
	    final String groupContacts = GroupPrefs.getGroupContacts(activity, activity.groupId);
	    // Group contacts are passed as the include set, so only members of this group can match.
	    ContactSelectActivity.searchCursor = ContactQueries.queryPhones(activity, groupContacts, null, filter.toString());
	}else{
	    // In other modes, contacts already in any group are passed as the exclude set, so only
	    // contacts not yet in a group can match.
	    final String excludedIds = GroupPrefs.getAllGroupContacts(activity);
	    ContactSelectActivity.searchCursor = ContactQueries.queryPhones(activity, null, excludedIds, filter.toString());
	}
	return ContactSelectActivity.searchCursor;
    }

}
