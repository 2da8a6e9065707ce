/*
 * Cursor adapter for picker rows. While binding the contact name it also fills the row's photo,
 * and in rows that have a checkbox it wires the click and check handlers and restores the checked
 * state from the shared selection.
 */
package com.misarel.quickcontacts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class ContactListAdapter extends SimpleCursorAdapter {
    
    public ContactListAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
	super(context, layout, c, from, to);
    }

    @Override
    public final void setViewText(final TextView v, final String text) {
	// Only the name view triggers the extra work, so photo and checkbox binding happen once per
	// row rather than once per text column.
	if (v.getId() == R.id.textContact){
	    final ImageView image = (ImageView)((ViewGroup)v.getParent().getParent()).findViewById(R.id.imagePhoto);
	    Cursor cursor = this.getCursor();
	    // The adapter's cursor is already positioned on the row being bound, so its photo and id
	    // columns belong to this contact.
	    long photoId = cursor.getLong(cursor.getColumnIndex("photo_id"));
	    // A positive photo id means the contact has a photo, loaded from the contact's photo
	    // sub-path. Otherwise a placeholder is shown, which also replaces a photo left by a
	    // recycled row.
	    if (photoId > 0){
		final long id = cursor.getLong(cursor.getColumnIndex("contact_id"));
		final Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
		final Uri photoUri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
		image.setImageURI(photoUri);
	    }else{
		image.setImageResource(R.drawable.contact_no_photo);
	    }
	    
	    View contactRow = (View)(v.getParent().getParent());
	    CheckBox check = (CheckBox)contactRow.findViewById(R.id.checkContact);
	    if(check != null){
		// New listeners replace any that were left on a recycled row.
		contactRow.setOnClickListener(new ContactRowClickListener(this));
		check.setOnCheckedChangeListener(new ContactCheckChangeListener(this));
		
		int contactId = cursor.getInt(cursor.getColumnIndex("_id"));
		check.setChecked(ContactSelectActivity.isSelected(contactId));
	    }
	}
	super.setViewText(v, text);
    }
    
}
