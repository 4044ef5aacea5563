/*
 * Runs a three-tab career sub-pager in which each tab is a FragmentSubCatergoryNews that receives
 * the same three string arguments as the top-level pages. Labels come from resources set in the
 * constructor, and position links each label to its case in getItem.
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

public class SubCategoryCareerAdapter extends FragmentStatePagerAdapter {

    Context context;
    /**
     * The literals only fix the length at three. The constructor replaces each slot with a
     * resource string.
     */
    private final String[] SUBTITLES = {"Education", "Jobs", "Career Guidance"};


    public SubCategoryCareerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        SUBTITLES[0] = context.getResources().getString(R.string.education);
        SUBTITLES[1] = context.getResources().getString(R.string.job);
        SUBTITLES[2] = context.getResources().getString(R.string.careerguidance);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SUBTITLES[position];
    }

    @Override
    public int getCount() {
        return SUBTITLES.length;
    }

    /**
     * The id is 32 plus the position: 0 gives "32", 1 gives "33" and 2 gives "34". sliderpass is
     * "0" on every tab. A position outside 0 to 2 returns null.
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle bundle;
        // Logs each fragment request, including rebuilds.
        Log.d("position--------", position + "");

        switch (position) {

            case 0:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "32");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Education");
                fragment.setArguments(bundle);

                break;
            case 1:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "33");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Jobs");
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new FragmentSubCatergoryNews();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "34");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Career Guidance");
                fragment.setArguments(bundle);
                break;

            default:
                break;
        }

        return fragment;
    }
    /**
     * POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
