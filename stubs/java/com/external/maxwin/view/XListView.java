// Stand-in for XListView: only the pull-to-refresh listener interface that the app implements.
package com.external.maxwin.view;

public class XListView {
	public interface IXListViewListener {
		public void onRefresh(int id);

		public void onLoadMore(int id);
	}
}
