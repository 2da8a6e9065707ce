/*
 * Shows the list of saved groups, with buttons that move through the groups pager. Each group's
 * name is read from the group preferences by its index.
 */
package com.misarel.quickcontacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Vector;

public class GroupsFragment extends Fragment{
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
	
	View v = null;
	// Without a container the fragment has no view and returns null.
	if(container != null){
		// Inflating with a null root leaves the layout unattached; the fragment system adds the
		// returned view to the container.
		v = inflater.inflate(R.layout.groups_list, null);
		final ImageView imageNext = (ImageView)v.findViewById(R.id.imageNext);
		imageNext.setOnClickListener(new GroupsNextClickListener(this));
		final View btnAddGroup = v.findViewById(R.id.btnAddGroup);
		btnAddGroup.setOnClickListener(new AddGroupClickListener(this));
		
		final int groupCount = GroupPrefs.getGroupCount(getActivity());
		final Vector<String> groupNames = new Vector<String>();
		// Group ids are fetched by index, so the list follows the order the preferences keep, not
		// the order of the ids.
		for (int i = 0; i < groupCount; i++){
		    final int groupId = GroupPrefs.getGroupIdAt(getActivity(), i);
		    final String groupName = GroupPrefs.getGroupName(getActivity(), groupId);
		    groupNames.add(groupName);
		}
		// toArray fills the given one-element array when the vector fits in it; otherwise it
		// allocates one sized to the vector.
		final String[] groupNamesArray = groupNames.toArray(new String[] { "" });
		final ListView listGroups = (ListView)v.findViewById(R.id.listGroups);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.groups_item, groupNamesArray);
		listGroups.setAdapter(adapter);
		// Row positions line up with the index i used in the loop above.
		listGroups.setOnItemClickListener(new GroupItemClickListener(this));
	}
	return v;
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
