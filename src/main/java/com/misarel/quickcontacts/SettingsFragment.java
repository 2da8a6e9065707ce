/*
 * Settings page holding a single checkbox that shows and saves whether group pages hide the SMS
 * button.
 */
package com.misarel.quickcontacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class SettingsFragment extends Fragment {
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View out = null;
		if (root != null) {
			out = inflater.inflate(R.layout.settings, null);
			CheckBox checkHideSmsButton = (CheckBox)out.findViewById(R.id.checkHideSMSButton);
			// The saved value is applied before the listener is attached, so restoring it does not
			// trigger a redundant write.
			checkHideSmsButton.setChecked(
					GroupPrefs.getBooleanSetting(getActivity(), "hide_sms_button"));
			checkHideSmsButton.setOnCheckedChangeListener(new HideSmsCheckListener(this));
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
