// Stand-in for XListView's cart variant: only the listener interface that the app implements.
package com.external.maxwin.view;

public class XListViewCart {
	public interface IXListViewListenerCart {
		public void onRefresh(int id);

		public void onLoadMore(int id);
	}
}
