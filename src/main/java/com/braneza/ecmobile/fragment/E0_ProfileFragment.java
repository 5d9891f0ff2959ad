/*
 * Shows the member area. onCreateView wires the buttons and opens the "userInfo" preferences.
 * showMember switches between the stored mobile with a sign-out button and a sign-in prompt with a
 * sign-in button. It runs on resume and whenever the fragment is shown again, so a sign-in done on
 * another screen appears on return; sign-out clears the preferences and redraws at once.
 */
package com.braneza.ecmobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.ecmobile.activity.A0_SigninActivity;
import com.braneza.ecmobile.activity.G2_InfoActivity;
import com.braneza.ecmobile.model.ProtocolConst;
import com.shopmobile.ubestway.R;

/**
 * The mine tab: the signed-in member's mobile and a sign-out, or a button to sign in; and the
 * help list. The "userInfo" preferences are read each time it is shown.
 */
public class E0_ProfileFragment extends BaseFragment implements View.OnClickListener {
	private SharedPreferences shared;
	private TextView name;
	private View signin;
	private View signout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.e0_profile, container, false);
		// The preferences are fetched once and the object is reused, so later commits by the
		// sign-in screen are seen on the next showMember.
		shared = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		((TextView) view.findViewById(R.id.top_view_text)).setText(R.string.tab_mystore);
		// The back button is hidden because this top-level tab has nowhere to go back to.
		view.findViewById(R.id.top_view_back).setVisibility(View.GONE);
		name = (TextView) view.findViewById(R.id.profile_name);
		signin = view.findViewById(R.id.profile_signin);
		signout = view.findViewById(R.id.profile_signout);
		signin.setOnClickListener(this);
		signout.setOnClickListener(this);
		view.findViewById(R.id.profile_help).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_signin:
			startActivity(new Intent(getActivity(), A0_SigninActivity.class));
			break;
		case R.id.profile_signout:
			// clear removes every key in "userInfo", not only uid.
			shared.edit().clear().commit();
			showMember();
			break;
		case R.id.profile_help:
			Intent intent = new Intent(getActivity(), G2_InfoActivity.class);
			intent.putExtra("artlistorpage", "artlist");
			intent.putExtra("artlistorpage_id", ProtocolConst.NEWER_DEV);
			// These extras become G2_InfoFragment's arguments: an article list, the help list's id
			// and its title.
			intent.putExtra("artlist_name", getString(R.string.help));
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		showMember();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing a hidden fragment does not call onResume, so the sign-in state is also refreshed
		// here.
		if (!hidden) {
			showMember();
		}
	}

	private void showMember() {
		// A missing or empty uid counts as signed out, and the stored mobile is shown only when a
		// uid exists.
		boolean signedIn = !"".equals(shared.getString("uid", ""));
		if (signedIn) {
			name.setText(shared.getString("mobile", ""));
		} else {
			name.setText(R.string.signin_to_see);
		}
		signin.setVisibility(signedIn ? View.GONE : View.VISIBLE);
		signout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
	}
}
