/*
 * Messages page of the contact pager. On each resume it looks up the contact chosen for its widget
 * and reads the contact's first phone number and photo. It then lists the text messages whose
 * address ends with that number, newest first. The widget id is read from the fragment arguments
 * in onCreate, so onResume depends on it being set first.
 */
package com.misarel.quickcontacts;

import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class MessagesFragment extends Fragment{
    /**
     * Stays invalid when the fragment was created without arguments.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
	View v = null;
	if(container != null){
		v = inflater.inflate(R.layout.contact_messages, null);
		// The previous arrow switches the pager to the previous contact.
		final ImageView imagePrev = (ImageView)v.findViewById(R.id.imagePrev);
		imagePrev.setOnClickListener(new PrevPhotoClickListener(this));
	}
	return v;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
	Bundle args = getArguments();
	if(args != null){
	    appWidgetId = args.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
	}
	super.onCreate(savedInstanceState);
    }
    
    @Override
    public final void onResume() {
	super.onResume();
	final int contactId = GroupPrefs.getWidgetContact(getView().getContext(), appWidgetId);
	final Cursor phones = ContactQueries.queryPhoneById(getView().getContext(), contactId);
	String phone = null;
	Uri photoUri = null;
	if(phones != null){
	    // Only the first phone row is used. If the query finds none, phone stays null and no
	    // message list is built.
	    if(phones.moveToNext()){
		phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		long photoId = phones.getLong(phones.getColumnIndex("photo_id"));
		// A positive photo id gives a photo URI under the contact; otherwise null is passed to the
		// adapter.
		if (photoId > 0){
		    final long id = phones.getLong(phones.getColumnIndex("contact_id"));
		    final Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
		    photoUri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
		}
		
	    }
	    phones.close();
	}    
	if(phone != null){     
	    final Context context = getView().getContext();       
	    String[] proj = new String[] {
			"_id",
		        "address",
			"body",
	                "date",
	                "type" };

	    // Numbers are cut to their last 10 digits so that stored addresses with or without a
	    // country code still match; for example, +441234567890 becomes 1234567890. Strings that
	    // are not dialable numbers are used whole.
	    if(PhoneNumberUtils.isGlobalPhoneNumber(phone)){
		//Use only last 10 digits to compare phone numbers
		if(phone.length()>10){
		    phone = phone.substring(phone.length() - 10);
		}
	    }
	    final String where = "address LIKE ?";
	    String[] args = new String[1];
	    // The leading wildcard makes the LIKE a suffix match, so the trimmed number matches any
	    // address that ends in it.
	    args[0] = "%" + phone;
	    final String sort = "date DESC";
	    final Cursor messages = context.getContentResolver().query(SmsContract.SMS_URI, proj, where, args, sort);
	    final ListView listMessages = (ListView)getView().findViewById(R.id.listMessages);
	    // The adapter of an earlier resume is replaced below, so its cursor is closed first.
	    if (listMessages.getAdapter() != null)
		((MessageCursorAdapter)listMessages.getAdapter()).changeCursor(null);
	    MessageCursorAdapter adapter = new MessageCursorAdapter(context, messages, 
		    new String[] { "body", "date" }, 
		    new int[] { R.id.messageItemText, R.id.messageItemTime }, photoUri);
	    listMessages.setAdapter(adapter);
	    // Rows take no focus and show no selection highlight, so the list only displays messages.
	    listMessages.setItemsCanFocus(false);
	    listMessages.setSelector(android.R.color.transparent);
	}

    }
}
