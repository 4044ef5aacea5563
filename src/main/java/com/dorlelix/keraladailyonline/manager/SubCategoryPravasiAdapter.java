/*
 * Feeds a FragmentStatePagerAdapter-backed pager with one tab, whose page is a
 * FragmentSubCatergoryNews configured entirely through Bundle string arguments. getCount and
 * getPageTitle both read SUBTITLES, so the tab count and titles stay in step with the cases that
 * getItem handles.
 */
package com.dorlelix.keraladailyonline.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.dorlelix.keraladailyonline.activity.FragmentSubCatergoryNews;

public class SubCategoryPravasiAdapter extends FragmentStatePagerAdapter {



    Context context;


    private final String[] SUBTITLES  = new String[] { "US/Gulf/Europe" };


    public SubCategoryPravasiAdapter(FragmentManager fm,Context context)
    {
        super(fm);
this.context=context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SUBTITLES[position];
    }

    @Override
    public int getCount() {
        return SUBTITLES.length;
    }

    @Override
    public Fragment getItem(int position) {

        FragmentSubCatergoryNews fragment= null;
        Log.d("position--------",""+position);
        // Only position 0 builds a fragment, passing subcategory id "50". The count of one keeps
        // the pager from asking for any other position.
        switch (position) {
            case 0:
                fragment = new FragmentSubCatergoryNews();
                Bundle ag = new Bundle();
                ag.putString("subcategoryid", "50");
                ag.putString("sliderpass","0");
                ag.putString("categoryname","US/Gulf/Europe");
                fragment.setArguments(ag);


                break;
        }
        return fragment;

    }


    /**
     * invoked in case categories datasource changes
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every existing page as stale on notifyDataSetChanged, so
        // the pager rebuilds each one from getItem.
        return POSITION_NONE;
    }



}
