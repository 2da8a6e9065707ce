/*
 * Builds queries on the contacts provider's phone-number table and returns the cursor, which the
 * caller must close. Both methods return the same five columns sorted by display name.
 */
package com.misarel.quickcontacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public final class ContactQueries {
	public static Cursor queryPhoneById(Context context, int id) {
		Uri uri = Phone.CONTENT_URI;
		String[] projection = {Phone._ID, Phone.CONTACT_ID, Phone.NUMBER,
				Phone.DISPLAY_NAME, Phone.PHOTO_ID};
		// The row must match the id and also be either not sent to voicemail or in a visible
		// group.
		String selection = Phone._ID + " = ?"
				+ " AND (" + Phone.SEND_TO_VOICEMAIL + " = 0 OR " + Phone.IN_VISIBLE_GROUP + " = 1)";
		String[] selArgs = {id + ""};
		String sortOrder = Phone.DISPLAY_NAME + " ASC";
		return context.getContentResolver().query(uri, projection, selection, selArgs, sortOrder);
	}
	
	public static Cursor queryPhones(Context context, String ids, String excludeIds, String startLetter) {
		String include = null;
		String exclude = null;
		if (ids != null)
			include = Phone._ID + " IN(" + ids + ")";
		if (excludeIds != null)
			exclude = Phone._ID + " NOT IN(" + excludeIds + ")";
		
		Uri uri = Phone.CONTENT_URI;
		String[] projection = {Phone._ID, Phone.CONTACT_ID, Phone.NUMBER,
				Phone.DISPLAY_NAME, Phone.PHOTO_ID};
		
		String selection;
		String[] selArgs;
		if (startLetter == null) {
			selection = "(" + Phone.SEND_TO_VOICEMAIL + " = 0 OR " + Phone.IN_VISIBLE_GROUP + " = 1)";
			selArgs = null;
		} else {
			// A start letter replaces the voicemail and visible-group filter with a prefix match,
			// so "A" binds "A%".
			selection = Phone.DISPLAY_NAME + " LIKE ?";
			selArgs = new String[]{startLetter + "%"};
		}
		
		if (include != null)
			selection += " AND " + include;
		
		if (exclude != null)
			selection += " AND " + exclude;
		String sortOrder = Phone.DISPLAY_NAME + " ASC";
		return context.getContentResolver().query(uri, projection, selection, selArgs, sortOrder);
	}
}
