/*
 * Shows recent calls with the phone number assigned to a widget. onCreate takes the widget id from
 * the fragment arguments. Each onResume looks up that widget's stored phone row, reads its number,
 * and fills the list with up to 100 call-log entries for that exact number, newest first. The next
 * arrow moves the surrounding contact pager on.
 */
package com.misarel.quickcontacts;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class ContactCallsFragment extends Fragment {
	private int appWidgetId = 0;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View out = null;
		// Without a container no view is built and null is returned.
		if (root != null) {
			out = inflater.inflate(R.layout.contact_calls, null);
			ImageView imageNext = (ImageView)out.findViewById(R.id.imageNext);
			imageNext.setOnClickListener(new ContactNextListener(this));
		}
		return out;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Arguments are read before calling the superclass; when none are given, 0 is kept.
		Bundle args = getArguments();
		if (args != null) {
			appWidgetId = args.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		Cursor cursor;
		String phoneNumber = null;
		// Without a stored contact for this widget the id is -1.
		int phoneId = GroupPrefs.getWidgetContact(getView().getContext(), appWidgetId);
		cursor = ContactQueries.queryPhoneById(getView().getContext(), phoneId);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
			}
			cursor.close();
		}
		// If no matching phone row was found, the list keeps whatever adapter it already had.
		if (phoneNumber != null) {
			Context context = getView().getContext();
			Uri uri = Calls.CONTENT_URI;
			String[] projection = {Calls._ID, Calls.DURATION, Calls.DATE, Calls.TYPE};
			String selection = Calls.NUMBER + " = ?";
			String[] selArgs = {phoneNumber};
			// The limit rides on the sort-order clause, giving "date DESC LIMIT 100", because this
			// query call takes no separate limit argument.
			String sortOrder = Calls.DATE + " DESC LIMIT 100";
			cursor = context.getContentResolver().query(uri, projection, selection, selArgs, sortOrder);
			ListView listContacts = (ListView)getView().findViewById(R.id.listCalls);
			// The adapter of an earlier resume is replaced below, so its cursor is closed first.
			if (listContacts.getAdapter() != null)
				((CallLogAdapter)listContacts.getAdapter()).changeCursor(null);
			CallLogAdapter adapter = new CallLogAdapter(getView().getContext(), cursor, 
					new String[]{Calls.DATE, Calls.DURATION},
					new int[]{R.id.textDate, R.id.textDuration});
			listContacts.setAdapter(adapter);
			listContacts.setItemsCanFocus(false);
			listContacts.setSelector(android.R.color.transparent);
		}
	}
	
}
