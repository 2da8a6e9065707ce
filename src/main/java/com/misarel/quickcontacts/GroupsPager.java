/*
 * Main screen: one ViewPager shared by a groups tab and a settings tab, swapped by the two tab
 * buttons. In the groups tab, page 0 lists the groups, each middle page shows one group's
 * contacts, and the last page creates a group. The pager and both adapters are static, so
 * listeners and other classes can move pages or refresh data through the static helpers. The
 * options menu offers deleting all contacts of the group on screen, after a confirm dialog.
 */
package com.misarel.quickcontacts;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class GroupsPager extends FragmentActivity 
{

	static GroupsPagerAdapter groupsAdapter;

	private static SettingsPagerAdapter settingsAdapter;

	static ViewPager pager;

	/**
	 * Package name of the paid edition, opened in the store by onClickGetPRO.
	 */
	private static String proPackageName = "com.example.quickcontactspro";
	
	public static void removeGroup(int groupIndex){
		// The argument becomes the new page count. If the pager is on page groupIndex - 1, it
		// steps back one page to groupIndex - 2; for example, an argument of 4 moves page 3 to
		// page 2.
		groupsAdapter.setPageCount(groupIndex);
		groupsAdapter.notifyDataSetChanged();

		if (pager.getCurrentItem() == groupIndex - 1)
			pager.setCurrentItem(groupIndex - 2);
	}
	
	public static void showNextPage(){
		int currentItem = pager.getCurrentItem();
		pager.setCurrentItem(currentItem + 1, true);
	}

	public static void showPage(int position){
		// List positions count groups from 0, while the group pages start at 1. So list row 0
		// opens page 1.
		pager.setCurrentItem(position + 1, false);
	}
	
	public static void showPreviousPage(){
		int currentItem = pager.getCurrentItem();
		pager.setCurrentItem(currentItem - 1, true);
	}

	public static void showLastPage(){
		// In the groups tab, the last page is the create-group page.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
	}

	public final void showSettingsTab(){
		// Swapping adapters rebuilds the pager's pages, and the bold label marks the active tab.
		pager.setAdapter(settingsAdapter);
		((TextView)this.findViewById(R.id.btnGroups)).setTypeface(null, Typeface.NORMAL);
		((TextView)this.findViewById(R.id.btnSettings)).setTypeface(null, Typeface.BOLD);
	}

	public final void showGroupsTab(){
		pager.setAdapter(groupsAdapter);
		((TextView)this.findViewById(R.id.btnGroups)).setTypeface(null, Typeface.BOLD);
		((TextView)this.findViewById(R.id.btnSettings)).setTypeface(null, Typeface.NORMAL);
	}
	
	public void onClickGetPRO(View view){
		Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + proPackageName));
		startActivity(viewIntent);
	}
	
	public void onClickHideSMSButton(View view){
	}
	
	public void onClickSubmitRating(View view){
		// Opens this app's own store page, using the package name read at runtime.
		Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
		startActivity(viewIntent);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		int groupCount = GroupPrefs.getGroupCount(this);

		// A first launch with no groups gets a default group, so page 1 has a group to show.
		if (groupCount == 0)
			GroupPrefs.addGroup(this, this.getString(R.string.quick_contacts));
		
		// If group 0 has no contacts, the picker opens in add mode so the user can
		// fill it.
		if (GroupPrefs.getGroupContacts(this, 0) == null)
		{
			Bundle args = new Bundle();
			// Widget id 0 with add mode makes the picker leave out phones that are already in any
			// group.
			args.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			args.putInt(Constants.GROUP_ID, 0);
			args.putInt(Constants.BUTTON_TYPE, Constants.BTN_TYPE_ADD);
			Intent intent = new Intent(this, ContactSelectActivity.class);
			intent.putExtras(args);
			startActivity(intent);
		}


		super.onCreate(savedInstanceState);

		setContentView(R.layout.groups_pager);

		// For example, 3 groups give 5 pages: the list, three group pages and the create page.
		int pages = GroupPrefs.getGroupCount(this) + 2;
		groupsAdapter= new GroupsPagerAdapter(this, getSupportFragmentManager());
		groupsAdapter.setPageCount(pages);
		pager = (ViewPager)findViewById(R.id.groupsPager);
		pager.setAdapter(groupsAdapter);
		pager.setOnPageChangeListener(new GroupsPageChangeListener(this));
		// Opens on the first group instead of the groups list.
		pager.setCurrentItem(1);

		// Built now, but attached only when showSettingsTab is called.
		settingsAdapter = new SettingsPagerAdapter(this, getSupportFragmentManager());

		View groupsView = this.findViewById(R.id.btnGroups);
		View settingsView = this.findViewById(R.id.btnSettings);

		groupsView.setOnClickListener(new GroupsButtonClickListener(this));
		settingsView.setOnClickListener(new SettingsButtonClickListener(this));

		((TextView)this.findViewById(R.id.btnGroups)).setTypeface(null, Typeface.BOLD);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.quick_contacts_options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int currentGroup = pager.getCurrentItem();

		// If we are on the groups list (or the settings tab), or on the last page
		if (currentGroup == 0 || currentGroup == groupsAdapter.getCount() - 1){
			return false;
		}

		// Handle menu clicks
		switch (item.getItemId()) {
		case R.id.delete_all:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.delete_all));
			builder.setMessage(getString(R.string.confirm_delete_all));
			// Confirming clears every contact of the group shown on the current page.
			builder.setPositiveButton(R.string.yes, new DeleteAllConfirmListener(this));
			builder.setNegativeButton(R.string.no, new DeleteAllCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();

			return true;

		default:
			// Other menu items go to the default handling.
			return super.onOptionsItemSelected(item);
		}

	}
	
	public void onResume()
	{
		super.onResume();
	}
	
}
