/*
 * Exercises the home-screen widget. The picker, opened with ACTION_APPWIDGET_CONFIGURE, picks one
 * contact for the widget, QuickCallWidgetProvider fills the widget's views, the contact screen
 * refreshes the widget when it stops, and onDeleted drops the widget's contact. Robolectric's
 * ShadowAppWidgetManager creates the widgets and renders their views.
 */
package com.misarel.quickcontacts;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends AppTest {
	/**
	 * Creates widgets for the provider and renders them into views that can be read and clicked.
	 */
	final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/** The picker as the home screen opens it to configure a new widget. */
	ContactSelectActivity configure(int widgetId) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
		intent.setClass(app, ContactSelectActivity.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		return start(ContactSelectActivity.class, intent);
	}

	@Test
	public void configuredWidgetShowsThePickedContactAndCallsTextsAndOpensIt() {
		groups("Quick Contacts");
		GroupPrefs.addContactToGroup(app, 0, 1);
		// createWidget gives a new widget id for the provider's layout.
		int widgetId = widgets.createWidget(QuickCallWidgetProvider.class, R.layout.quick_call_widget);
		ContactSelectActivity picker = configure(widgetId);
		ListView list = picker.findViewById(R.id.listContacts);
		// Position 1 is Bob, contact 2, so picking a contact is a single click with no button.
		list.performItemClick(list.getChildAt(1), 1, 0);
		// Picking stores Bob as the widget's contact and also adds him to group 0 after Alice.
		assertEquals(2, GroupPrefs.getWidgetContact(app, widgetId));
		assertEquals("1, 2", GroupPrefs.getGroupContacts(app, 0));
		// The picker returns RESULT_OK with the widget id, as the home screen requires to keep the
		// widget.
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(widgetId, shadowOf(picker).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

		// The rendered widget's clicks fire its intents, so the tests can check the call, the SMS
		// and the open action.
		View widget = widgets.getViewFor(widgetId);
		assertEquals("Bob Baker", text(widget, R.id.quickCallContact));
		assertEquals("5550100002", text(widget, R.id.quickCallNumber));
		widget.findViewById(R.id.quickCallDial).performClick();
		assertEquals("tel:5550100002", shadowOf(app).getNextStartedActivity().getDataString());
		widget.findViewById(R.id.quickCallChat).performClick();
		assertEquals("smsto:5550100002", shadowOf(app).getNextStartedActivity().getDataString());
		// Opening from the widget passes the widget id, not a group id.
		widget.findViewById(R.id.lineWContact).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ContactViewPager.class.getName(), open.getComponent().getClassName());
		assertEquals(widgetId, open.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void widgetSetUpBeforeTheAppEverRanFiltersByName() {
		// Works with nothing stored yet: no group exists when the widget is configured, and the
		// name filter still applies.
		ContactSelectActivity picker = configure(widgets.createWidget(QuickCallWidgetProvider.class, R.layout.quick_call_widget));
		((EditText) picker.findViewById(R.id.editFilter)).setText("Ca");
		idle();
		ListView list = picker.findViewById(R.id.listContacts);
		assertEquals(1, list.getChildCount());
		assertEquals("Carol Cooper", text(list.getChildAt(0), R.id.textContact));
	}

	@Test
	public void closingTheContactScreenRefreshesTheWidgetAndRemovingItDropsItsContact() {
		groups("Quick Contacts");
		GroupPrefs.addContactToGroup(app, 0, 1);
		int widgetId = widgets.createWidget(QuickCallWidgetProvider.class, R.layout.quick_call_widget);
		// A widget that has no contact yet shows an empty name.
		assertEquals("", text(widgets.getViewFor(widgetId), R.id.quickCallContact));
		GroupPrefs.setWidgetContact(app, widgetId, 3);
		GroupPrefs.addContactToGroup(app, 0, 3);
		Intent intent = new Intent(app, ContactViewPager.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// Opened with only the widget id; pausing and stopping the screen is enough to redraw the
		// widget with Carol.
		Robolectric.buildActivity(ContactViewPager.class, intent).setup().pause().stop();
		assertEquals("Carol Cooper", text(widgets.getViewFor(widgetId), R.id.quickCallContact));

		// Deleting the widget takes its contact, 3, out of group 0, leaving only 1.
		new QuickCallWidgetProvider().onDeleted(app, new int[]{widgetId});
		assertEquals("1", GroupPrefs.getGroupContacts(app, 0));
	}
}
