/*
 * Bottom tab bar that switches the main screen between the home, category and profile content
 * fragments and opens the shopping cart as a separate activity. A click on any of the four tab
 * layouts goes to OnTabSelected. That method calls initDefaultNavigationBar to mark the tab
 * selected and begin a transaction, hides every content fragment it holds, then shows or lazily
 * adds the chosen one in R.id.fragment_container. onActivityResult swaps the container for request
 * codes LOGOUT and 2, and onResume refreshes the static cart badge from ShoppingCartModel.
 */
package com.braneza.ecmobile.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.ecmobile.activity.C0_ShoppingCartActivity;
import com.braneza.ecmobile.model.ShoppingCartModel;
import com.shopmobile.ubestway.R;

import java.util.ArrayList;

public class TabsFragment extends Fragment
{
	LinearLayout 	 	tab_home;
	LinearLayout		tab_category;
	LinearLayout        tab_cart;
	LinearLayout        tab_mystore;

	ImageView     		tab_homebg;
	ImageView			tab_categorybg;
    ImageView          	tab_cartbg;
    ImageView          	tab_mystorebg;
    
	/**
	 * Content fragments are built on first selection and then kept, so a tab keeps its state while
	 * hidden; a null reference makes the next selection build a new instance.
	 */
	B0_IndexFragment    homeFragment;
	D0_CategoryFragment   searchFragment;
	CategoryFragment   searchFragmentNew;
	C0_ShoppingCartFragment shoppingCartFragment;
	C0_ShoppingCartFragment shoppingCartFragment_single;
	E0_ProfileFragment profileFragment;

	/**
	 * Begun in initDefaultNavigationBar and then filled and committed by OnTabSelected, so it must
	 * be set before any show, add or commit there.
	 */
	private FragmentTransaction fragmentTransaction;
	
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	
	/**
	 * Static so setShoppingcartNum can work without an instance; it points at the badge found by
	 * the latest init call.
	 */
	private static TextView shopping_cart_num;
	private static LinearLayout shopping_cart_num_bg;
	
	View bottomView;
	/**
	 * Last tab other than the cart that was shown, used to restore the selection after the cart
	 * activity starts.
	 */
	private String shownTab;

	public static final int LOGOUT = 1;     // request code that brings the profile tab back in onActivityResult
	@Override
	 public void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	    }
	 
	 //重写
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	View tabview = inflater.inflate(R.layout.toolbar, container, false);
        	init(tabview);
        	
        	// Opens the private "userInfo" preferences and keeps an editor for them; init has
        	// already selected the home tab by this point.
        	shared = getActivity().getSharedPreferences("userInfo", getActivity().MODE_PRIVATE);
        	editor = shared.edit();
        	
        	return tabview;
    }
	

	public void initDefaultNavigationBar(String tab_name)
	{
		fragmentTransaction = getFragmentManager().beginTransaction();
		
		ArrayList<String> tabTags = new ArrayList<String>();
		tabTags.add("tab_home");
		tabTags.add("tab_cart");
		tabTags.add("tab_category");		
		tabTags.add("tab_mystore");
		for (int i = 0; i < tabTags.size(); i++) {
			String tabTag = tabTags.get(i);
			// 不是当前点击的tab则需要取消选中状态
			int compareResult = tabTag.compareTo(tab_name);
			if (compareResult != 0)
			{
				View tabView = bottomView.findViewWithTag("yhd://"
								+ tabTag);
				if (tabView != null) 
				{
					tabView.setSelected(false);  //把所有的tab系select为false
				}
			}
		}
		//设置当前点击的Tabname选中状态
		View view = bottomView.findViewWithTag("yhd://" + tab_name);     //tab的tag形式为yhd://tab名称
		if(view != null)
		view.setSelected(true);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Keeps this fragment instance across configuration changes, so the held fragment
		// references and shownTab survive a rotation.
		setRetainInstance(true);
		
	}
	
	/**
	 * Stores the root, finds the badge, wires each tab layout to OnTabSelected with its own name,
	 * and selects home last so the container is never left empty.
	 */
	void init(View bottomView)
	{
		this.bottomView = bottomView;
		shopping_cart_num = (TextView)bottomView.findViewById(R.id.tips);
		
		tab_home = (LinearLayout) bottomView.findViewById(R.id.tab_home);
		tab_home.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				OnTabSelected("tab_home");
				
			}
			
		});//tab_home

		tab_category = (LinearLayout) bottomView.findViewById(R.id.tab_category);
		tab_category.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				OnTabSelected("tab_category");
			}
		});//tabcategory

        tab_cart = (LinearLayout) bottomView.findViewById(R.id.tab_cart);
        tab_cart.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
				OnTabSelected("tab_cart");
            }
        });//tab_cart

		tab_mystore = (LinearLayout) bottomView.findViewById(R.id.tab_mystore);
		tab_mystore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnTabSelected("tab_mystore");
			}

		});//tab_mystore
		OnTabSelected("tab_home");

		
	}
	
	/**
	 * initDefaultNavigationBar must run first because it creates the transaction used below.
	 * Hiding every held fragment before showing one leaves only the chosen one visible after
	 * commit. For "tab_category" with an existing CategoryFragment, the transaction hides all
	 * present fragments, shows category, then commits.
	 */
	void OnTabSelected(String tabName)
	{
		initDefaultNavigationBar(tabName);
		hideFragments(fragmentTransaction);
		// The cart opens an activity, so it is not recorded as the shown tab.
		if (tabName != "tab_cart") {
			shownTab = tabName;
		}
		
		if(tabName == "tab_home")
		{
			if(homeFragment != null)
			{
				fragmentTransaction.show(homeFragment);
			}
			else
			{
				homeFragment = new B0_IndexFragment(); 
				fragmentTransaction.add(R.id.fragment_container, homeFragment);
			}
			fragmentTransaction.commit();
		}
		else if (tabName == "tab_category")
		{
			if (searchFragmentNew != null) {
				fragmentTransaction.show(searchFragmentNew);
			} else {
				searchFragmentNew = new CategoryFragment();
				fragmentTransaction.add(R.id.fragment_container,searchFragmentNew);
			}
			fragmentTransaction.commit();
		}
		else if(tabName == "tab_cart")
		{
			// This branch never commits, so the hides queued above are dropped and the current
			// fragment stays under the cart activity; its tab is selected again.
			Intent intent = new Intent(getActivity(), C0_ShoppingCartActivity.class);
			startActivity(intent);
			initDefaultNavigationBar(shownTab);
		}
		else if (tabName  == "tab_mystore") {
			if (profileFragment != null) {
				fragmentTransaction.show(profileFragment);
			} else {
				profileFragment = new E0_ProfileFragment();
				fragmentTransaction.add(R.id.fragment_container, profileFragment);
			}
			fragmentTransaction.commit();
		}

	}
	
	/**
	 * Only queues a hide for each fragment that exists, skipping nulls; nothing changes until the
	 * caller commits ft.
	 */
	public void hideFragments(FragmentTransaction ft)
	{
		if (homeFragment != null) {
			ft.hide(homeFragment);
		}
		if (searchFragmentNew  != null) {
			ft.hide(searchFragmentNew);
		}
		if (shoppingCartFragment != null) {
			ft.hide(shoppingCartFragment);
		}
		if (profileFragment != null) {
			ft.hide(profileFragment);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// A null data intent leaves the screen unchanged in both branches.
		if (requestCode == LOGOUT)
		{
			if(data != null)
			{
				if(profileFragment == null)
					profileFragment = new E0_ProfileFragment();
				
				FragmentTransaction localFragmentTransaction = getFragmentManager().beginTransaction();
				// replace removes whatever fragments are in the container before adding this one, so
				// the removed tabs are made anew when next shown.
				localFragmentTransaction.replace(R.id.fragment_container, profileFragment, "tab_mystore");
				localFragmentTransaction.commit();
				// replace removed the home and category fragments, so dropping their references
				// makes OnTabSelected add new ones.
				homeFragment = null;
				searchFragmentNew = null;
			}
		}
		else if (requestCode == 2) {
			if (data != null) {
				if (shoppingCartFragment == null)
					shoppingCartFragment = new C0_ShoppingCartFragment();

				FragmentTransaction localFragmentTransaction = getFragmentManager().beginTransaction();
				// Once shoppingCartFragment is set, hideFragments hides it on the next tab change.
				localFragmentTransaction.replace(R.id.fragment_container, shoppingCartFragment, "tab_cart");
				localFragmentTransaction.commit();
				homeFragment = null;
				searchFragmentNew = null;
				profileFragment = null;
			}
		}
	}
	
	//实现tips的功能
	@Override
    public void onResume() {
	super.onResume();  // Always call the superclass method first
	
	// Refreshes the badge on every resume, such as a return from the cart activity.
	setShoppingcartNum();
	
	
    }
	
	/**
	 * Hides the badge when goods_num is 0, otherwise shows the count as text, so 3 goods display
	 * "3". init must have set shopping_cart_num first.
	 */
	public static void setShoppingcartNum(){
        if (ShoppingCartModel.getInstance().goods_num == 0) {
        	shopping_cart_num.setVisibility(View.GONE);
        } else {
        	shopping_cart_num.setVisibility(View.VISIBLE);
        	shopping_cart_num.setText(ShoppingCartModel.getInstance().goods_num+"");
        }
    }
	
	

}
