/*
 * One pager page showing a group's contacts, with buttons to add, remove, message and delete.
 * onCreate takes the group id from the arguments, and onCreateView sets the title and listeners
 * for that id. Each onResume reloads the group's stored contact list and rebinds the list, so
 * changes made elsewhere appear when the page returns.
 */
package com.misarel.quickcontacts;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class GroupContactsFragment extends Fragment {
	int groupId = 0;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View out = null;
		if (root != null) {
			out = inflater.inflate(R.layout.selected_contacts, null);
			TextView textTitle = (TextView)out.findViewById(R.id.textTitle);
			textTitle.setText(GroupPrefs.getGroupName(out.getContext(), groupId));
			View currView = out.findViewById(R.id.buttonAddContact);
				currView.setOnClickListener(new AddContactListener(this));
			currView = out.findViewById(R.id.buttonDeleteContact);
				currView.setOnClickListener(new DeleteContactListener(this));
			currView = out.findViewById(R.id.buttonSendSMS);
				currView.setOnClickListener(new SendSmsListener(this));
			// we don't want to delete the default group
			currView = out.findViewById(R.id.imageDelete);
			ImageView imagePrev = (ImageView)out.findViewById(R.id.imagePrev);
			ImageView imageNext = (ImageView)out.findViewById(R.id.imageNext);
			// Group 0 is the built-in list whose name comes from resources, so its delete icon is
			// hidden and gets no listener.
			if (groupId == 0) {
				currView.setVisibility(View.GONE);
			} else {
				currView.setOnClickListener(new DeleteGroupListener(this));
			}
			imagePrev.setOnClickListener(new GroupPrevListener(this));
			imageNext.setOnClickListener(new GroupNextListener(this));
		}
		return out;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// The fragment must be created with arguments; a missing group id falls back to 0.
		groupId = args.getInt(Constants.GROUP_ID, 0);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		String groupContacts = GroupPrefs.getGroupContacts(getView().getContext(), groupId);
		Cursor cursor = null;
		// With no stored contacts the cursor stays null and the adapter shows an empty list.
		if (groupContacts != null) {
			cursor = ContactQueries.queryPhones(getView().getContext(), groupContacts, null, null);
		}
		ListView listContacts = (ListView)getView().findViewById(R.id.listContacts);
		int rowResId = R.layout.selected_contact_item;
		boolean hideSmsButton = GroupPrefs.getBooleanSetting(getActivity(), "hide_sms_button");
		// ContactsAdapter null-checks the chat button, so the no-chat row layout can leave it out.
		if (hideSmsButton) {
			rowResId = R.layout.selected_contact_item_no_chat;
		}
		// The adapter of an earlier resume is replaced below, so its cursor is closed first.
		if (listContacts.getAdapter() != null)
			((ContactsAdapter)listContacts.getAdapter()).changeCursor(null);
		ContactsAdapter adapter = new ContactsAdapter(getView().getContext(),
				rowResId, cursor, 
				new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
				new int[]{R.id.textContact, R.id.textNumber},
				groupId
		);
		listContacts.setAdapter(adapter);
		listContacts.setItemsCanFocus(false);
	}
	
}
