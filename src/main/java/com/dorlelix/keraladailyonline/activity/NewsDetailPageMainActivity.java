/*
 * Pages through news detail screens, one fragment per story. onCreate copies three lists
 * (headings, news codes, image addresses) and an int start position from the intent into fields.
 * The inner adapter reads those fields to build each page, so they must be filled before the
 * adapter is constructed.
 */
package com.dorlelix.keraladailyonline.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import com.keraladailyonline.R;

import java.util.List;

public class NewsDetailPageMainActivity extends ActionBarActivity {
	List<String> limageurl;
	List<String> lheading;
	List<String> lnewscode;
	int fragposition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail_page_main);
		lheading = getIntent().getStringArrayListExtra("heading");
		lnewscode = getIntent().getStringArrayListExtra("newscode");
		limageurl = getIntent().getStringArrayListExtra("imageurl");
		fragposition = getIntent().getExtras().getInt("position");
		FragmentPagerAdapter adapter = new NewsDetailPageAdapter(
				getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager_activity_news_detail_main);
		pager.setAdapter(adapter);
		pager.setCurrentItem(fragposition);
	}

	class NewsDetailPageAdapter extends FragmentPagerAdapter {
		/**
		 * Fixed once, at construction, from the heading list size. The code and image lists must
		 * be at least as long, or getItem throws IndexOutOfBoundsException.
		 */
		final int PAGE_COUNT = lheading.size();

		public NewsDetailPageAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Creates a new fragment for the page and passes it the three values at the same index
		 * through its argument bundle.
		 */
		@Override
		public Fragment getItem(int position) {
			FragmentDetailPageNews fragment_newsdetailpage = new FragmentDetailPageNews();
			Bundle bundle = new Bundle();
			bundle.putString("heading", lheading.get(position));
			bundle.putString("newscode", lnewscode.get(position));
			bundle.putString("imageurl", limageurl.get(position));
			fragment_newsdetailpage.setArguments(bundle);
			return fragment_newsdetailpage;
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}
	}

}
