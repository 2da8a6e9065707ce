/*
 * Creates a group from the typed name and swaps the create page for a page listing the new group's
 * contacts. The name is trimmed, and blank input does nothing. After the fragment swap the
 * keyboard is hidden and GroupsPager is told to drop a page.
 */
package com.misarel.quickcontacts;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class CreateGroupClickListener implements View.OnClickListener {
	final CreateGroupFragment fragment;
	
	CreateGroupClickListener(CreateGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View currView) {
		// The name field must be a sibling of the button.
		View rootView = (ViewGroup)currView.getParent();
		EditText editName = (EditText)rootView.findViewById(R.id.editGroupName);
		String groupName = editName.getText().toString().trim();
		if (groupName.length() > 0) {
			// addGroup returns the new id, or -1 when a group with that name exists.
			int newGroupId = GroupPrefs.addGroup(currView.getContext(), groupName);
			Bundle args = new Bundle();
			args.putInt(Constants.GROUP_ID, newGroupId);
			Fragment newFragment = Fragment.instantiate(currView.getContext(),
					GroupContactsFragment.class.getName(), args);
			android.support.v4.app.FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
			ft.remove(fragment);
			ft.add(R.id.groupsPager, newFragment);
			ft.commit();
			InputMethodManager imm = (InputMethodManager)currView.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
			// After a new id is stored the count includes it; with three groups, 5 is passed.
			int groupCount = GroupPrefs.getGroupCount(currView.getContext()) + 2;
			GroupsPager.removeGroup(groupCount);
		}
	}
}
