/*
 * Fills the home-screen quick-call widget for one widget id and wires its taps. updateWidget looks
 * up the contact stored for that id and sets photo, name and number in RemoteViews. It attaches
 * call and SMS intents when a number exists, and makes the contact line and photo open
 * ContactViewPager for that widget. onUpdate runs it for each id the system passes, and
 * ContactViewPager calls it when its screen stops. onDeleted removes a deleted widget's contact
 * from group 0.
 */
package com.misarel.quickcontacts;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.RemoteViews;

public class QuickCallWidgetProvider extends AppWidgetProvider 
{


	public static void updateWidget(final Context context, AppWidgetManager appWidgetManager, int appWidgetId) 
	{

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.quick_call_widget);
		
		String phoneNumber = null;
		boolean done = false;

		// Only the first phone row returned for the stored contact is used.
		Cursor c =  ContactQueries.queryPhoneById(context, GroupPrefs.getWidgetContact(context, appWidgetId));
		if (c!=null){
			if (c.moveToNext()){
				phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// A photo_id above zero means the contact has a photo. Its URI is the contact's
				// photo sub-directory.
				if(c.getLong(c.getColumnIndex("photo_id")) > 0){
					final long contactId = c.getLong(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

					Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
					Uri uri = Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
					remoteViews.setImageViewUri(R.id.quickCallPhoto, uri);
				}else					
					remoteViews.setImageViewResource(R.id.quickCallPhoto, R.drawable.contact_no_photo);   

				remoteViews.setTextViewText(R.id.quickCallContact, c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));

				if (phoneNumber != null)
					remoteViews.setTextViewText(R.id.quickCallNumber, phoneNumber);
				else
					remoteViews.setTextViewText(R.id.quickCallNumber, "");

				done = true;
			}
			c.close();
		}

		// Blanks the views when no row was found, so a widget whose contact is gone shows no old
		// text.
		if (done == false)
		{
			remoteViews.setImageViewResource(R.id.quickCallPhoto, R.drawable.contact_no_photo);   
			remoteViews.setTextViewText(R.id.quickCallContact, "");
			remoteViews.setTextViewText(R.id.quickCallNumber, "");
		}


		// With no contact found the number is null and the dial and SMS buttons get no action. Call
		// and SMS intents both use request code 0, so a later widget's intents replace earlier ones.
		if (phoneNumber != null) {
			Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
			PendingIntent pendingIntentCall = PendingIntent.getActivity(context, 0, intentCall, 0);
			remoteViews.setOnClickPendingIntent(R.id.quickCallDial, pendingIntentCall);
		
			Intent intentChat = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
			PendingIntent pendingIntentChat = PendingIntent.getActivity(context, 0, intentChat, 0);
			remoteViews.setOnClickPendingIntent(R.id.quickCallChat, pendingIntentChat);
		}

		Intent intentViewContact = new Intent(context, ContactViewPager.class);
		final Bundle bundleViewContact = new Bundle();
		bundleViewContact.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

		intentViewContact.putExtras(bundleViewContact);
		// The widget id is the request code, so each widget keeps its own PendingIntent.
		// FLAG_UPDATE_CURRENT refreshes its extras. Extras alone do not tell PendingIntents apart,
		// so one shared code would let every widget open the same contact.
		PendingIntent pendingIntentClick = PendingIntent.getActivity(context, appWidgetId, intentViewContact, PendingIntent.FLAG_UPDATE_CURRENT);

		remoteViews.setOnClickPendingIntent(R.id.lineWContact, pendingIntentClick);
		remoteViews.setOnClickPendingIntent(R.id.quickCallPhoto, pendingIntentClick);

		// Nothing reaches the home screen until this call pushes the finished views.
		appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) 
	{
		for (int i = 0; i < appWidgetIds.length; ++i) 
		{
			int contactId = GroupPrefs.getWidgetContact(context, appWidgetIds[i]);
			// An id of -1 is treated as no stored contact. Otherwise, that contact is taken out of
			// group 0.
			if (contactId != -1)
				GroupPrefs.removeContactFromGroup(context, 0, contactId);
		}

		super.onDeleted(context, appWidgetIds);
	}


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		for (int i = 0; i < appWidgetIds.length; ++i) 
			updateWidget(context, appWidgetManager, appWidgetIds[i]);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

}
