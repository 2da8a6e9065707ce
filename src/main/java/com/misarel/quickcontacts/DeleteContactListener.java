/*
 * Opens ContactSelectActivity for the owning fragment's group in delete mode. The extras carry
 * widget id 0, the fragment's groupId and the delete button type. AddContactListener and
 * SendSmsListener build the same intent with their own button types.
 */
package com.misarel.quickcontacts;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class DeleteContactListener implements View.OnClickListener {
	
	final GroupContactsFragment fragment;
	
	DeleteContactListener(GroupContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View currView) {
		Intent intent = new Intent(fragment.getView().getContext(), ContactSelectActivity.class);
		Bundle widgetArgs = new Bundle();
		widgetArgs.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		widgetArgs.putInt(Constants.GROUP_ID, fragment.groupId);
		widgetArgs.putInt(Constants.BUTTON_TYPE, Constants.BTN_TYPE_DEL);
		intent.putExtras(widgetArgs);
		fragment.startActivity(intent);
	}
	
}
