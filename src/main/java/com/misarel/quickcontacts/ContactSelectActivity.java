/*
 * Contact picker with four modes chosen by a button-type extra: plain pick, add to a group, remove
 * from a group, or text the chosen contacts. onCreate picks the layout, the button listener and
 * the phone query for the mode. Choices live in a static map keyed by contact id, set through
 * setSelected and read through isSelected. addSelectedToGroup, removeSelectedFromGroup and
 * sendSmsToSelected act on every id marked true. The static cursors opened here are closed in
 * onDestroy.
 */
package com.misarel.quickcontacts;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.util.HashMap;
import java.util.Set;

public class ContactSelectActivity extends Activity 
{
	/**
	 * Package-visible and static. onDestroy closes it and resets it to null when it has been set.
	 */
	static Cursor searchCursor = null;
	private static Cursor contactsCursor = null;
	/**
	 * Maps a contact id to a Boolean choice. Because it is static it outlives each instance, which
	 * is why onCreate clears it on every launch.
	 */
	private static HashMap selectedMap = new HashMap();

	int widgetId = 0;
	int groupId = 0;

	// 0 - just select contact
	// 1 - delete contacts from group
	// 2 - add selected contacts to group
	// 3 - send sms
	int buttonType = 0;
	
	public static void setSelected(int contactId, boolean value){
		selectedMap.put(contactId, value);
	}

	/**
	 * An id that was never set reads as not selected, rather than causing a null unboxing.
	 */
	public static boolean isSelected(int contactId){
		if (selectedMap.keySet().contains(contactId))
			return (Boolean)selectedMap.get(contactId);
		return false; 
	}

	public final void addSelectedToGroup(){
		Set keys = selectedMap.keySet();
		if (keys == null || keys.size() <=0) return; 

		// The seed array has one slot and the set has at least one key, so toArray either fills it
		// or returns a larger array, with no empty trailing slot.
		Integer[] keysArray = (Integer[])keys.toArray(new Integer[]{0});
		
		for (int i=0; i<keysArray.length; ++i){
			// Ids that were unchecked stay in the map with false and are skipped here.
			if ((Boolean)selectedMap.get(keysArray[i])){
				GroupPrefs.addContactToGroup(this, groupId, keysArray[i]);
			}
		}
	}

	public final void removeSelectedFromGroup(){
		Set keys = selectedMap.keySet();
		if (keys == null || keys.size() <=0) return; 

		Integer[] keysArray = (Integer[])keys.toArray(new Integer[]{0});

		for (int i=0; i<keysArray.length; ++i){
			if ((Boolean)selectedMap.get(keysArray[i])){
				GroupPrefs.removeContactFromGroup(this, groupId, keysArray[i]);
			}
		}
	}

	public final void sendSmsToSelected(){
		Set keys = selectedMap.keySet();

		String phones = "";
		
		String delim = ";";
		
		// Older Samsung builds below SDK 11 get a comma between recipients. Everything else gets a
		// semicolon.
		if (Build.MANUFACTURER.toLowerCase().contains("samsung") && Build.VERSION.SDK_INT < 11)
			delim = ",";

		if (keys != null && keys.size() > 0) {
			Integer[] keysArray = (Integer[])keys.toArray(new Integer[]{0});

			for (int i=0; i<keysArray.length; ++i){
				if ((Boolean)selectedMap.get(keysArray[i])){
					// Only the first phone row returned for each chosen contact is used. For
					// example, two contacts with numbers 555 and 777 give smsto:555;777.
					Cursor c = ContactQueries.queryPhoneById(this, keysArray[i]);
					// A contact with no phone row is skipped.
					if (c != null && c.moveToNext()){
						String phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)); 
						
						if (phones.length() > 0) phones += delim;
						
						phones += phoneNumber;
					}
					if (c != null)
						c.close();
				}
			}
		}

		// With nothing selected, the URI has no recipients and the intent is still sent.
		String url = "smsto:" + phones;
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
		startActivity(smsIntent);
	}


	@Override
	public void onCreate(Bundle bundle) 
	{

		// Set first, so leaving without confirming reports a cancel to a caller waiting for a
		// result.
		setResult(RESULT_CANCELED);
		
		// Clears choices left over from an earlier launch, since the map is static.
		selectedMap.clear();

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			groupId = extras.getInt(Constants.GROUP_ID, 0);
		}

		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
			widgetId = 0;

		super.onCreate(bundle);

		int btnType = 0;
		if (extras != null) {
			btnType = extras.getInt(Constants.BUTTON_TYPE, 0);
		}

		// Show buttons depending on the operation
		if (btnType == Constants.BTN_TYPE_ADD){
			setContentView(R.layout.contact_select_multi);
			View buttonOK = findViewById(R.id.buttonAddContact);
			buttonOK.setOnClickListener(new ConfirmClickListener(this));
		}else 
			if (btnType == Constants.BTN_TYPE_DEL){
				setContentView(R.layout.contact_select_multi_delete);
				View button = findViewById(R.id.buttonDeleteContact);
				button.setOnClickListener(new ClearClickListener(this));
			}else 
				if (btnType == Constants.BTN_TYPE_SMS){
					setContentView(R.layout.contact_select_multi_send_sms);
					View button = findViewById(R.id.buttonSendSMS);
					button.setOnClickListener(new SendSmsToSelectedListener(this));
				}else{
					setContentView(R.layout.contact_select);
				}

		// Launched from a widget, the list shows every phone. Delete and SMS modes show only the
		// group's members, and the other modes leave out phones already in a group.
		if (widgetId != 0)
			contactsCursor = ContactQueries.queryPhones(this, null, null, null);	
		else
			if (btnType == Constants.BTN_TYPE_DEL || btnType == Constants.BTN_TYPE_SMS)
				contactsCursor = ContactQueries.queryPhones(this, GroupPrefs.getGroupContacts(this, groupId), null, null);
			else
				contactsCursor = ContactQueries.queryPhones(this, null, GroupPrefs.getAllGroupContacts(this), null);


		ListView contactsList = (ListView)findViewById(R.id.listContacts);

		// Any mode other than plain pick uses the multi-select row layout.
		if (btnType != 0){
			contactsList.setAdapter(new ContactListAdapter(this, R.layout.contact_item_multi, contactsCursor, new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER }, new int[] { R.id.textContact, R.id.textNumber } ));
		}else{
			contactsList.setAdapter(new ContactListAdapter(this, R.layout.contact_item, contactsCursor, new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER }, new int[] { R.id.textContact, R.id.textNumber } ));
		}
		
		buttonType = btnType;

		// Keeps row clicks on the list itself instead of on focusable child views.
		contactsList.setItemsCanFocus(false);

		contactsList.setFastScrollEnabled(true);
		contactsList.setTextFilterEnabled(true);
		
		// Only plain pick reacts to row taps. The other modes act through their button.
		if (btnType == 0)
			contactsList.setOnItemClickListener(new ContactItemClickListener(this));

		// Tell list view to use filter when users type text
		SimpleCursorAdapter adapter = (SimpleCursorAdapter) contactsList.getAdapter();
		// Typed filter text is turned into a new query by this provider instead of by the
		// adapter's default filtering.
		adapter.setFilterQueryProvider(new ContactFilterQueryProvider(this));

		EditText editFilter =(EditText) findViewById(R.id.editFilter);
		editFilter.addTextChangedListener(new SearchTextWatcher(this));

		contactsList.requestFocus();
	
	}

	/**
	 * Both cursors are static, so they are closed and nulled here to keep the next instance from
	 * seeing closed cursors.
	 */
	public void onDestroy(){
		super.onDestroy();

		// If cursor opened for searching is active
		if (searchCursor != null){
			searchCursor.close();
			searchCursor = null;
		}

		if (contactsCursor != null){
			contactsCursor.close();
			contactsCursor = null;
		}
	}
	
}
