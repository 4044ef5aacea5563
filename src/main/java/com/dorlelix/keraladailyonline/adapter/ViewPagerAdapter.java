/*
 * Supplies one inflated page per image URL, loading the image with Picasso and setting the
 * matching caption. Each page's own view serves as the key object that ViewPager tracks.
 */
package com.dorlelix.keraladailyonline.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.keraladailyonline.R;
import com.squareup.picasso.Picasso;

/**
 * One page per image: the image over its caption. imageurls and captions are index-aligned.
 */
public class ViewPagerAdapter extends PagerAdapter {
	Context context;
	String[] imageurls;
	String[] captions;

	public ViewPagerAdapter(Context context, String[] imageurls, String[] captions) {
		this.context = context;
		this.imageurls = imageurls;
		this.captions = captions;
	}

	@Override
	public int getCount() {
		// The page count comes from imageurls alone, so captions must be at least as long or
		// instantiateItem throws ArrayIndexOutOfBoundsException.
		return imageurls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so a reference comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is inflated with attachToRoot set to false so it can be added explicitly below
		// and returned as the page key.
		View itemView = LayoutInflater.from(context).inflate(R.layout.viewpager_item, container, false);
		ImageView ivImage = (ImageView) itemView.findViewById(R.id.iv_viewpager_item);
		TextView tvCaption = (TextView) itemView.findViewById(R.id.tv_viewpager_item);
		// Picasso loads asynchronously; the same dummy drawable is shown while loading and again
		// if the load fails.
		Picasso.with(context).load(imageurls[position])
				.placeholder(R.drawable.ic_background_dummy)
				.error(R.drawable.ic_background_dummy).into(ivImage);
		tvCaption.setText(captions[position]);
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the view that instantiateItem returned for this position.
		container.removeView((View) object);
	}
}
