/*
 * Adapts HelpModel's articleList to a ListView. Each row is the platform's one-line text item
 * showing an article title, and tapping it opens HelpWebActivity in article mode with that
 * article's id and title. The list is read live from the model on every call, so notifying the
 * adapter after the model changes is enough to refresh it.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.ecmobile.activity.HelpWebActivity;
import com.braneza.ecmobile.model.HelpModel;
import com.braneza.ecmobile.protocol.ARTICLE;

/**
 * The help list: one row a document, showing its title; a row opens the document.
 */
public class G2_InfoAdapter extends BaseAdapter {
	private Context mContext;
	private HelpModel dataModel;

	public G2_InfoAdapter(Context context, HelpModel dataModel) {
		mContext = context;
		this.dataModel = dataModel;
	}

	@Override
	public int getCount() {
		return dataModel.articleList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataModel.articleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. The cast holds because simple_list_item_1 is a
		// single TextView.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
		final ARTICLE article = dataModel.articleList.get(position);
		view.setText(article.title);
		// The listener is set again on every bind, so a recycled row opens the article it now
		// shows, not the one it first held.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, HelpWebActivity.class);
				intent.putExtra("id", article.article_id);
				intent.putExtra("title", article.title);
				intent.putExtra("pageorarticle", "article");
				mContext.startActivity(intent);
			}
		});
		return view;
	}
}
