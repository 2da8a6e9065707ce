/*
 * Binds message rows, styling each by the row's type column. The time view gets a relative span
 * and the photo beside it. Sent rows hide the photo and use one pair of text colours. Other rows
 * show the given contact photo, or the default image when none was passed, with a second pair of
 * colours. Text for every other view passes through unchanged.
 */
package com.misarel.quickcontacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class MessageCursorAdapter extends SimpleCursorAdapter {
	
	Uri photoUri = null;
	
	public MessageCursorAdapter(Context context, Cursor c, String[] from, int[] to, Uri photoUri) {
		super(context, R.layout.message_item, c, from, to);
		this.photoUri = photoUri;
	}

	public final void setViewText(TextView v, String text) 
	{
		Cursor cursor = this.getCursor();
		// Read from the cursor position being bound, so it matches the text passed in for this
		// row.
		int messageType = cursor.getInt(cursor.getColumnIndex("type"));
		
		if (v.getId() == R.id.messageItemTime){
			long messageTime = Long.parseLong(text);
			text = DateUtils.getRelativeTimeSpanString(messageTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
			// The photo sits two levels above the time view, in the row's outer layout.
			ImageView imgPhoto = (ImageView)((ViewGroup)v.getParent().getParent()).findViewById(R.id.imagePhoto);
			// Type 2 is a sent message
			if (messageType == 2){
				imgPhoto.setVisibility(View.GONE);
				v.setTextColor(0xFF449B9C);
			}else{
				imgPhoto.setVisibility(View.VISIBLE);
				// photoUri is fixed at construction, so every received row shows the same photo.
				if (photoUri != null){
					imgPhoto.setImageURI(photoUri);					
				}else
					imgPhoto.setImageResource(R.drawable.contact_no_photo);
				v.setTextColor(0xFF3BBFC1);
			}
		}else
		if (v.getId() == R.id.messageItemText){
			if (messageType == 2){
				v.setTextColor(0xFFAAAAAA);
			}else{
				v.setTextColor(0xFFCCCCCC);
			}
		}

		super.setViewText(v, text);
	}

}
