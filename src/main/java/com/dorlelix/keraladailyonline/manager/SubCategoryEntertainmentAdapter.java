/*
 * Runs a six-tab entertainment sub-pager in which each tab is a FragmentSubCatergoryNews
 * configured by "subcategoryid", "sliderpass" and "categoryname". The constructor swaps in
 * resource labels, getCount and getPageTitle read them by position, and getItem builds a matching
 * fragment for the same position. Because of that, SUBTITLES order and switch order must move
 * together.
 */
package com.dorlelix.keraladailyonline.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.dorlelix.keraladailyonline.activity.FragmentSubCatergoryNews;
import com.keraladailyonline.R;

public class SubCategoryEntertainmentAdapter extends FragmentStatePagerAdapter {

    Context context;
    /**
     * The literals fix six slots, which getCount returns. Every slot is overwritten in the
     * constructor, so the English text never reaches the tabs.
     */
    private final String[] SUBTITLES = {"Cinema", "Music", "Trailers", "Reviews", "New Releases", "Others"};


    public SubCategoryEntertainmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // R.string.cinema is also the gallery pager's second label, so changing that resource
        // renames both tabs.
        SUBTITLES[0] = context.getResources().getString(R.string.cinema);
        SUBTITLES[1] = context.getResources().getString(R.string.music);
        SUBTITLES[2] = context.getResources().getString(R.string.trailer);
        SUBTITLES[3] = context.getResources().getString(R.string.reviews);
        SUBTITLES[4] = context.getResources().getString(R.string.newrelease);
        SUBTITLES[5] = context.getResources().getString(R.string.others);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 5 throw ArrayIndexOutOfBoundsException.
        return SUBTITLES[position];
    }

    @Override
    public int getCount() {
        return SUBTITLES.length;
    }

    /**
     * Builds a new fragment per call. The id is 20 plus the position, so position 4 yields
     * subcategoryid "24", sliderpass "0" and categoryname "New Releases". Any position outside 0
     * to 5 returns null through default.
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle bundle;
        // Logs each request, showing when the pager creates or recreates a page.
        Log.d("position--------", position + "");

        switch (position) {

            case 0:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                // As in the other pagers, categoryname is a fixed English literal and does not
                // follow the localized tab label.
                bundle.putString("subcategoryid", "20");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Cinema");
                fragment.setArguments(bundle);

                break;
            case 1:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "21");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Music");
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "22");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Trailers");
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "23");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Reviews");
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "24");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "New Releases");
                fragment.setArguments(bundle);
                break;
            case 5:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "25");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Others");
                fragment.setArguments(bundle);
                break;
            default:
                break;
        }

        return fragment;
    }
    /**
     * Returning POSITION_NONE makes notifyDataSetChanged remove and rebuild every page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
