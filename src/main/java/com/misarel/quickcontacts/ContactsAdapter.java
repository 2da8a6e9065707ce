/*
 * Binds phone rows to a contact list and, for each row, sets the photo and wires the dial, chat
 * and open-contact clicks. The work is hooked into setViewText, so it runs while the cursor sits
 * on the row being bound.
 */
package com.misarel.quickcontacts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class ContactsAdapter extends SimpleCursorAdapter {
	public int groupId = 0;

	public ContactsAdapter(Context context, int layout, Cursor c, String[] from,
			int[] to, int groupId) {
		super(context, layout, c, from, to);
		this.groupId = groupId;
	}

	@Override
	public final void setViewText(TextView v, String text) {
		// Only the name view triggers the row setup, so it runs once per row instead of once per
		// text column.
		if (v.getId() == R.id.textContact) {
			// The row layout must put the name view two levels below the row root.
			ViewGroup rowView = (ViewGroup)v.getParent().getParent();
			ImageView imagePhoto = (ImageView)rowView.findViewById(R.id.imagePhoto);
			Cursor cursor = this.getCursor();
			int photoIdColumn = cursor.getColumnIndex(Phone.PHOTO_ID);
			// A non-positive PHOTO_ID shows the placeholder; otherwise the image comes from the
			// contact's photo subdirectory.
			if (cursor.getLong(photoIdColumn) > 0) {
				int colIndex = cursor.getColumnIndex(Phone.CONTACT_ID);
				final long contactId = cursor.getLong(colIndex);
				Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
				photoUri = Uri.withAppendedPath(photoUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
				imagePhoto.setImageURI(photoUri);
			} else {
				imagePhoto.setImageResource(R.drawable.contact_no_photo);
			}
			ImageButton btnDial = (ImageButton)rowView.findViewById(R.id.buttonDial);
			// Either button may be absent from the row layout, so each lookup is null-checked
			// before a listener is attached.
			if (btnDial != null) {
				int colIndex = cursor.getColumnIndex(Phone.NUMBER);
				String phone = cursor.getString(colIndex);
				DialClickListener listener = new DialClickListener(this, phone);
				btnDial.setOnClickListener(listener);
			}
			ImageButton btnSms = (ImageButton)rowView.findViewById(R.id.buttonChat);
			if (btnSms != null) {
				int colIndex = cursor.getColumnIndex(Phone.NUMBER);
				String phone = cursor.getString(colIndex);
				SmsClickListener listener = new SmsClickListener(this, phone);
				btnSms.setOnClickListener(listener);
			}
			ViewContactClickListener listener = new ViewContactClickListener(this);
			rowView.setOnClickListener(listener);
		}
		super.setViewText(v, text);
	}
}
