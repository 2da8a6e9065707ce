/*
 * Contact screen: a ViewPager of pages about one contact, under a header with the photo, name and
 * number. It opens either for a home-screen widget, keyed by the widget id, or without one.
 * onCreate builds the pager and restores the last page it showed from shared preferences. onResume
 * loads the contact into the header, and onPause saves the current page. onStop refreshes the
 * widget. The pager is static so showNextContact and showPreviousContact can move it from other
 * classes.
 */
package com.misarel.quickcontacts;

import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ContactViewPager extends FragmentActivity {

	int widgetId = 0;
	/**
	 * Filled in onResume from the loaded row. onClickButtonDial acts only when it is not null.
	 */
	String phoneNumber = null;

	// Id in ContactsContract
	private int contactRowId = -1;
	/**
	 * Taken from the launch extras, defaulting to 0, and used in the non-widget preference key.
	 */
	private int groupId = 0;

	ContactPagerAdapter pagerAdapter;

	/**
	 * Static and replaced on each onCreate, so the static page helpers always act on the latest
	 * instance's pager.
	 */
	static ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Bundle intentData = getIntent().getExtras();

		widgetId = 0;

		if (intentData != null){
			widgetId = intentData.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

			// Get the group id
			groupId = intentData.getInt(Constants.GROUP_ID, 0);
		}

		// INVALID_APPWIDGET_ID is 0, so this never holds: the screen opens both from a row and
		// from a widget.
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID && widgetId == 0) {
			finish();
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_pager);

		pagerAdapter = new ContactPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager)findViewById(R.id.contactPager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));

		if (widgetId != 0 && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
		{
			// Handle shared prefs
			SharedPreferences settings = getSharedPreferences(Constants.PREF_FILE, 0);
			// A widget's page is restored from a key built from its id; for example, widget 7
			// reads type_7, defaulting to page 0.
			int widgetType = settings.getInt("type_" + widgetId, 0);
			pager.setCurrentItem(widgetType);
		}else{
			// Without a widget, the key combines the group id with the contact stored under widget
			// id 0. For example, group 2 and contact 15 give qc_type_2_15.
			int contact = GroupPrefs.getWidgetContact(this, 0);

			// Handle shared prefs
			SharedPreferences settings = getSharedPreferences(Constants.PREF_FILE, 0);
			int widgetType = settings.getInt("qc_type_" + groupId + "_" + contact, 0);
			pager.setCurrentItem(widgetType);
		}

	}

	public void onClickButtonDial(View view){
		if (phoneNumber != null){
			// ACTION_CALL places the call directly instead of opening the dialer.
			Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
			startActivity(dial);
		}
	}

	public static void showNextContact(){
		int currentItem = pager.getCurrentItem();
		// ViewPager clamps an out-of-range index, so moving past either end stays on the edge
		// page.
		pager.setCurrentItem(currentItem+1, true);
	}

	public static void showPreviousContact(){
		int currentItem = pager.getCurrentItem();
		pager.setCurrentItem(currentItem-1, true);
	}

	public void onPause(){
		super.onPause();

		int currentItem = pager.getCurrentItem();

		// Mirrors the restore in onCreate, so the page saved here is the one shown next time.
		if (widgetId != 0 && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
		{
			// Save current state
			int widgetType = currentItem;

			SharedPreferences settings = getSharedPreferences(Constants.PREF_FILE, 0);
			SharedPreferences.Editor editor = settings.edit();

			editor.putInt("type_" + widgetId, widgetType);
			editor.commit();
		}else
		{
			// contactRowId stays -1 until onResume loads a row, so nothing is saved when no
			// contact was found.
			if (contactRowId != -1){
				// Handle shared prefs
				SharedPreferences settings = getSharedPreferences(Constants.PREF_FILE, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("qc_type_" + groupId + "_" + contactRowId, currentItem);
				editor.commit();
			}
		}
	}

	public void onResume()
	{
		super.onResume();

		// Looked up on every resume, so contact edits made while the screen was paused appear on
		// return.
		Cursor c = ContactQueries.queryPhoneById(this, GroupPrefs.getWidgetContact(this, widgetId));
		boolean done = false;
		if (c!=null){			
			if (c.moveToNext()){
				done = true;
				contactRowId = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
				ImageView imageView = (ImageView)findViewById(R.id.imagePhoto);
				// A photo_id above zero means the contact has a photo. It is loaded from the
				// contact's photo sub-directory.
				if(c.getLong(c.getColumnIndex("photo_id")) > 0){
					final int contactId = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

					Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
					Uri uri = Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
					imageView.setImageURI(uri);
				}else
					imageView.setImageResource(R.drawable.contact_no_photo);

				phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

				TextView textContact = (TextView)findViewById(R.id.textContact);
				textContact.setText(contactName);
				TextView textNumber = (TextView)findViewById(R.id.textNumber);
				textNumber.setText(phoneNumber);


			}
			c.close();
		}

		// Clears the header when no row was found, so stale text from an earlier contact is not
		// left showing.
		if (done == false){
			ImageView imageView = (ImageView)findViewById(R.id.imagePhoto);
			imageView.setImageResource(R.drawable.contact_no_photo);
			TextView textContact = (TextView)findViewById(R.id.textContact);
			textContact.setText("");
			TextView textNumber = (TextView)findViewById(R.id.textNumber);
			textNumber.setText("");
		}

	}


	@Override
	public void onStop(){
		super.onStop();

		// Refreshes the home-screen widget so that it matches any change made here.
		if (widgetId != 0 && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID){
			// Update the widget
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			QuickCallWidgetProvider.updateWidget(this, appWidgetManager, widgetId);
		}

	}

}
