/*
 * Page with a name field and a create button for adding a group, plus a back arrow that returns
 * the pager to the previous page.
 */
package com.misarel.quickcontacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CreateGroupFragment extends Fragment {
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View out = null;
		// Views are built only when a container is given; otherwise null is returned and no
		// listeners are set.
		if (root != null) {
			out = inflater.inflate(R.layout.group_create, null);
			View currView = out.findViewById(R.id.buttonCreateGroup);
				currView.setOnClickListener(new CreateGroupClickListener(this));
			currView = out.findViewById(R.id.imagePrev);
				currView.setOnClickListener(new CreateGroupPrevListener(this));
		}
		return out;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
	
}
