/*
 * Shows a list of help articles or pages loaded through HelpModel. onCreateView reads the list
 * kind, id and name from the fragment arguments, starts the fetch and binds an adapter to the same
 * model. When the model reports the shop-help response, OnMessageResponse redraws the list. The
 * title is the fixed help string for the NEWER_DEV id and the passed name otherwise.
 */
package com.braneza.ecmobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListViewCart;
import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.adapter.G2_InfoAdapter;
import com.braneza.ecmobile.model.HelpModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.shopmobile.ubestway.R;

import org.json.JSONObject;

/**
 * 帮助文档列表 G2_InfoFragment
 */
public class G2_InfoFragment extends BaseFragment implements BusinessResponse, XListViewCart.IXListViewListenerCart
{
	protected Context mContext;
	
	ListView helpListView;
	G2_InfoAdapter listAdapter;
	HelpModel dataModel;
	private ImageView back;
	private TextView title;
	private View view;
	private String flag;
	private String artlistorpage;
	private int artlistorpage_id;
	private String artlist_name;

	
	 @Override
	 public void onCreate(Bundle savedInstanceState)
	 {
	        super.onCreate(savedInstanceState);
	 }

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	 {
		 view = inflater.inflate(R.layout.g2_info, null);

	     helpListView = (ListView)view.findViewById(R.id.help_listview);
	     
		 // Without arguments, artlistorpage and artlist_name stay null and the id stays 0.
		 Bundle bundle = this.getArguments();
		 if(bundle != null){
			 artlistorpage = bundle.getString("artlistorpage");
			 artlistorpage_id = bundle.getInt("artlistorpage_id", 0);
			 artlist_name = bundle.getString("artlist_name");
		 }

		 dataModel = new HelpModel(getActivity(),artlistorpage,artlistorpage_id);
         dataModel.artlistorpage_id = artlistorpage_id;
		 dataModel.artlistorpage = artlistorpage;
		 dataModel.fetchShopHelp( dataModel.artlistorpage_id,dataModel.artlistorpage);
		 // Registers this fragment so that OnMessageResponse receives the fetch result.
		 dataModel.addResponseListener(this);

		 // The adapter reads its rows from dataModel, so it shows new data only after
		 // notifyDataSetChanged.
		 listAdapter = new G2_InfoAdapter(getActivity(), dataModel);
	     helpListView.setAdapter(listAdapter);
	     
	     back = (ImageView)view.findViewById(R.id.top_view_back);
	     title = (TextView)view.findViewById(R.id.top_view_text);
	     
	     if(dataModel.artlistorpage_id == ProtocolConst.NEWER_DEV){
	    	 title.setText(R.string.help);
	     }else{
	    	 title.setText(artlist_name);
	     }
	        
	     return view;
	    }
	 
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
	{
		// Only shop-help responses trigger a redraw; other urls reported by the model are ignored.
		if (url.endsWith(ProtocolConst.SHOPHELP))
		{
			listAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Callback of XListViewCart.IXListViewListenerCart; the fragment takes no action on refresh or
	 * on load more.
	 */
	public void onRefresh(int id)
	{
	}

	public void onLoadMore(int id)
	{

	}
}
