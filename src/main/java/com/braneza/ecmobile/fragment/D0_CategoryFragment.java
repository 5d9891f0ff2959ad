package com.braneza.ecmobile.fragment;

import com.braneza.BeeFramework.fragment.BaseFragment;

/**
 * The earlier category tab, a type the tab bar declares; CategoryFragment is the one it shows.
 */
public class D0_CategoryFragment extends BaseFragment {
}
