/*
 * Handles a tap on a contact in the picker when one contact is chosen for a widget. It swaps the
 * widget's contact within the group, saves the new choice, redraws the widget and closes the
 * picker.
 */
package com.misarel.quickcontacts;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactSelectActivity activity;
    
    ContactItemClickListener(final ContactSelectActivity activity){
	this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
        final ListView listView = (ListView) parent;
        final Cursor c = (Cursor) listView.getAdapter().getItem(position);
                
        int contactId = -1;
        // A null cursor leaves the picker open and changes nothing.
        if( c != null) {
            
            // For a valid widget id, the contact the widget showed before is taken out of the
            // group first, so the group does not keep the replaced contact; -1 means the widget
            // had none.
            if (activity.widgetId != AppWidgetManager.INVALID_APPWIDGET_ID){
        	final int oldContactId = GroupPrefs.getWidgetContact(activity, activity.widgetId);
        	if(oldContactId != -1){
        	    GroupPrefs.removeContactFromGroup(activity, activity.groupId, oldContactId);
        	}
            }
            
            final int contactIdColumn = c.getColumnIndex("_id");
                
            contactId = c.getInt(contactIdColumn);
            // Both the widget mapping and the group membership are saved before the widget is
            // redrawn below.
            GroupPrefs.setWidgetContact(activity, activity.widgetId, contactId);
            GroupPrefs.addContactToGroup(activity, activity.groupId, contactId);
            
            // Only positive ids name a placed widget. For them the widget is redrawn and RESULT_OK
            // is returned with the widget id, which a widget configuration screen must return for
            // the widget to be kept.
            if(activity.widgetId > 0){
        	// Push widget update with the newly selected contact
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                QuickCallWidgetProvider.updateWidget(activity, appWidgetManager, activity.widgetId);
                final Intent result = new Intent();
                result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
                activity.setResult(Activity.RESULT_OK, result);
            }
            
            activity.finish();
        }
    }

}
