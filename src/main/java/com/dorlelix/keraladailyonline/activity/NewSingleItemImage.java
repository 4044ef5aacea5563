/*
 * Shows a swipeable set of captioned images that opens on a chosen page. onCreate reads an image
 * address list, a caption list and a starting position from the launching intent, turns both lists
 * into arrays for ViewPagerAdapter, and moves the pager to that page. On destroy it walks the view
 * tree under RootView, detaching background drawables and emptying groups, then asks for garbage
 * collection.
 */
package com.dorlelix.keraladailyonline.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dorlelix.keraladailyonline.adapter.ViewPagerAdapter;
import com.keraladailyonline.R;

import java.util.List;

public class NewSingleItemImage extends ActionBarActivity {

	SharedPreferences shared;
	SharedPreferences.Editor edt;

	ViewPager viewPager;
	PagerAdapter adaptervp;
	AlertDialog alertDialog;
	Boolean isInternetPresent = false;
	boolean isDialogDismiss = false;

	String imageurl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main);
		shared = getSharedPreferences("Checking", Context.MODE_PRIVATE);
		edt = shared.edit();
		Intent intent = getIntent();
		// Both extras must be present, because size() is called on each list just below.
		List<String> images = intent.getStringArrayListExtra("imageurl");
		List<String> captions = intent.getStringArrayListExtra("caption");
		// The position arrives as a String extra, not an int, so it is parsed later; text that is
		// not a number makes Integer.parseInt throw NumberFormatException.
		String position = intent.getExtras().getString("position");

		String[] arrayimagurl = images.toArray(new String[images.size()]);
		String[] arraycaption = captions.toArray(new String[captions.size()]);

		viewPager = (ViewPager) findViewById(R.id.pager_single);
		adaptervp = new ViewPagerAdapter(NewSingleItemImage.this,
				arrayimagurl, arraycaption);
		viewPager.setAdapter(adaptervp);
		// For example, a position of "3" opens the fourth page.
		viewPager.setCurrentItem(Integer.parseInt(position));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		/// Clear Background images
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();

	}

	/**
	 * Works depth first: it clears the background callback so the drawable no longer points back
	 * at its view, and visits every child before removing them. Removal comes after the loop,
	 * because removing inside it would shift the indices the loop relies on.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

}
