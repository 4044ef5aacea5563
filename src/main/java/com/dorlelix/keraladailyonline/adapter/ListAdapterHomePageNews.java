/*
 * Feeds the home page news list. Row 0 uses a large top-story layout with a resizable image, and
 * every later row uses a compact layout. Both kinds show the heading, load the thumbnail with
 * Picasso using a dummy placeholder and error image, and on tap open NewsDetailPageMainActivity.
 * That activity receives the complete heading, code and image lists plus the tapped index, so its
 * pager starts on the same story. The row count comes from the ID list, but rows read the heading
 * and image lists, so those must be at least as long.
 */
package com.dorlelix.keraladailyonline.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlelix.keraladailyonline.activity.NewsDetailPageMainActivity;
import com.dorlelix.keraladailyonline.activity.ResizableImageView;
import com.keraladailyonline.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ListAdapterHomePageNews extends ArrayAdapter<String> {
	List<String> listnewsID;
	List<String> listheading;
	List<String> listnewsDate;
	List<String> listimageUrl;
	List<String> listcode;

	Context context;

	public ListAdapterHomePageNews(Context context, List<String> listnewsID,
			List<String> listheading, List<String> listnewsDate,
			List<String> listimageUrl, List<String> listcode) {
		// The superclass gets no backing data. The row count comes from the getCount override
		// instead.
		super(context, R.layout.latest_news_label_single);

		this.listnewsID = listnewsID;
		this.listheading = listheading;
		this.listnewsDate = listnewsDate;
		this.listimageUrl = listimageUrl;
		this.listcode = listcode;
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored. A recycled compact row
		// therefore can never appear at position 0, and the large layout never appears below it.
		if (position == 0) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					R.layout.home_top_news_list_single, null);

			TextView txttitle = (TextView) convertView
					.findViewById(R.id.tv_news_home_top_sngle);
			ResizableImageView ivthumbnail = (ResizableImageView) convertView
					.findViewById(R.id.iv_news_home_top_sngle);

			// The top row always shows index 0, the same value position holds in this branch.
			txttitle.setText(listheading.get(0));
			Picasso.with(context).load(listimageUrl.get(0))
					.placeholder(R.drawable.ic_background_dummy)
					.error(R.drawable.ic_background_dummy).into(ivthumbnail);

			RelativeLayout rlcontainer = (RelativeLayout) convertView
					.findViewById(R.id.rl_news_home_top_single_container);

			rlcontainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							NewsDetailPageMainActivity.class);
					// These casts need the lists to be ArrayList instances. Any other List type
					// throws ClassCastException on tap.
					intent.putStringArrayListExtra("heading",
							(ArrayList<String>) listheading);
					intent.putStringArrayListExtra("newscode",
							(ArrayList<String>) listcode);
					intent.putStringArrayListExtra("imageurl",
							(ArrayList<String>) listimageUrl);
					// Stored as an int, which matches getInt("position") in the detail activity.
					// Tapping the top row opens detail page 0, so the top story is part of the
					// detail pager.
					intent.putExtra("position", position);
					context.startActivity(intent);

				}
			});

		} else {
			// The rest of the rows follow the same steps as the top row, with the compact layout
			// and a plain ImageView.
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.home_latest_news_list_single, null);

			TextView txttitle = (TextView) convertView
					.findViewById(R.id.tv_news_home_latest_sngle);
			ImageView ivthumbnail = (ImageView) convertView
					.findViewById(R.id.iv_news_home_latest_sngle);

			txttitle.setText(listheading.get(position));

			// For example, the row at position 4 shows heading 4 and image 4.
			Picasso.with(context).load(listimageUrl.get(position))
					.placeholder(R.drawable.ic_background_dummy)
					.error(R.drawable.ic_background_dummy).into(ivthumbnail);



			RelativeLayout rlcontainer = (RelativeLayout) convertView
					.findViewById(R.id.rl_news_home_latest_sngle_container);

			rlcontainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							NewsDetailPageMainActivity.class);
					intent.putStringArrayListExtra("heading",
							(ArrayList<String>) listheading);
					intent.putStringArrayListExtra("newscode",
							(ArrayList<String>) listcode);
					intent.putStringArrayListExtra("imageurl",
							(ArrayList<String>) listimageUrl);
					// The index is the same in both lists, so tapping row 5 opens detail page 5.
					intent.putExtra("position", position);
					context.startActivity(intent);

				}
			});
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// For example, 10 IDs give rows 0 to 9, so the heading and image lists each need at least
		// 10 entries.
		return listnewsID.size();
	}

}
