/*
 * Formats call log rows as they are bound. For the date view, the millisecond call time becomes a
 * relative span measured from now. The same call also sets the row's call-type icon from the
 * current cursor row. For the duration view, a seconds count becomes a seconds label or a
 * whole-minutes label. Text for every other view passes through unchanged to SimpleCursorAdapter.
 */
package com.misarel.quickcontacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class CallLogAdapter extends SimpleCursorAdapter {

	public CallLogAdapter(Context context, Cursor c, String[] from, int[] to) {
		super(context, R.layout.call_item, c, from, to);
	}


	public final void setViewText(TextView v, String text) 
	{

		if (v.getId() == R.id.textDate){
			// The bound text is the raw timestamp column in milliseconds, so it must parse as a
			// long.
			long callTime = Long.parseLong(text);
			text = DateUtils.getRelativeTimeSpanString(callTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
			ViewGroup parent = (ViewGroup)v.getParent();
			// The icon is a sibling of the date view, so it is found through the shared parent
			// rather than bound from a column.
			ImageView imgType = (ImageView)parent.findViewById(R.id.imageCallType);

			Cursor cursor = this.getCursor();
			// CursorAdapter moves the cursor to the row being bound before binding, so TYPE here
			// belongs to the same call as the date text.
			int callType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
			if (callType == CallLog.Calls.INCOMING_TYPE)
				imgType.setImageResource(R.drawable.call_incoming);
			else
				if (callType == CallLog.Calls.OUTGOING_TYPE)
					imgType.setImageResource(R.drawable.call_outgoing);
			// A call type that is none of the three leaves the icon as it was.
			if (callType == CallLog.Calls.MISSED_TYPE)
				imgType.setImageResource(R.drawable.call_missed);
		}else
			if (v.getId() == R.id.textDuration){
				int totalSeconds = Integer.parseInt(text);
				if (totalSeconds < 60)
					text = totalSeconds + " " + v.getContext().getString(R.string.seconds);
				else{
					// Integer division drops the remainder, so 125 seconds shows as 2 minutes and
					// 59 seconds still shows in seconds.
					int minutes = totalSeconds / 60;
					text = minutes + " " + v.getContext().getString(R.string.minutes);
				}
			}		

		super.setViewText(v, text);
	}

}
