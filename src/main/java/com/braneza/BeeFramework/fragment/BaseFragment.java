package com.braneza.BeeFramework.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments, which the tab bar swaps in R.id.fragment_container.
 */
public class BaseFragment extends Fragment {
}
