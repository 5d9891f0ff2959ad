package com.braneza.ecmobile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.ecmobile.activity.WebPageActivity;
import com.shopmobile.ubestway.R;

/**
 * A tab that shows one page of the mobile site (pageUrl()) under its title, set up as the web
 * screens are.
 */
public abstract class WebPageFragment extends BaseFragment {

	protected abstract String pageUrl();

	protected abstract int titleId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.web_page, container, false);
		WebPageActivity.showPage(view, pageUrl(), getString(titleId()));
		view.findViewById(R.id.top_view_back).setVisibility(View.GONE);
		return view;
	}
}
