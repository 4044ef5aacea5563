/*
 * Supplies a pager with fourteen regional tabs, each showing a FragmentSubCatergoryNews told which
 * subcategory to load through Bundle arguments. The constructor replaces the default English tab
 * titles with localized string resources, so a valid Context is needed at construction time. After
 * that, getPageTitle and getCount read the same SUBTITLES array. getItem maps each position to a
 * fixed subcategory id and name. Position order in SUBTITLES, the resource assignments and the
 * switch cases must line up, or a tab would show one region's title over another region's news.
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

public class SubCategoryRegionalAdapter extends FragmentStatePagerAdapter {



    Context context;


    /**
     * The literals only size the array at 14 and act as defaults. The constructor overwrites every
     * slot, so the titles actually shown come from resources. The final modifier fixes the array
     * reference, not its contents, which is why the slots can be reassigned.
     */
    private final String[] SUBTITLES  = new String[] { "Trivandrum", "Kollam", "Pathanamthitta", "Alappuzha", "Kottayam" , "Idukki", "Ernakulam" ,  "Thrissur" ,
            "Palakkad" , "Malappuram" , "Kozhikode" , "Wayanad" , "Kannur" , "Kasargod" };


    /**
     * The context is used immediately to read resources, so a null context fails here rather than
     * later.
     */
    public SubCategoryRegionalAdapter(FragmentManager fm,Context context)
    {
        super(fm);
this.context=context;

        // Index i must match switch case i in getItem. For example, index 6 holds the Ernakulam
        // resource string and case 6 requests subcategory "62" for Ernakulam.
        SUBTITLES[0]= context.getResources().getString(R.string.trivandrum);
        SUBTITLES[1]= context.getResources().getString(R.string.kollam);
        SUBTITLES[2]= context.getResources().getString(R.string.pathanamthitta);
        SUBTITLES[3]= context.getResources().getString(R.string.alappuzha);
        SUBTITLES[4]= context.getResources().getString(R.string.kottayam);
        SUBTITLES[5]= context.getResources().getString(R.string.idukki);
        SUBTITLES[6]= context.getResources().getString(R.string.ernakulam);
        SUBTITLES[7]= context.getResources().getString(R.string.thrissur);
        SUBTITLES[8]= context.getResources().getString(R.string.palakkad);
        SUBTITLES[9]= context.getResources().getString(R.string.malappuram);
        SUBTITLES[10]= context.getResources().getString(R.string.kozhikode);
        SUBTITLES[11]= context.getResources().getString(R.string.wayanad);
        SUBTITLES[12]= context.getResources().getString(R.string.kannur);
        SUBTITLES[13]= context.getResources().getString(R.string.kasargod);


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This returns the localized resource text, while the fragment's "categoryname" argument
        // carries the English literal from getItem, so the two can differ in wording.
        return SUBTITLES[position];
    }

    @Override
    public int getCount() {
        // Because the length is fixed at 14, the pager only requests positions 0 to 13, which is
        // exactly the range the switch in getItem covers.
        return SUBTITLES.length;
    }

    @Override
    public Fragment getItem(int position) {

        FragmentSubCatergoryNews fragment= null;
Log.d("position--------",position+"");
        // Each case i sends subcategory id 56 + i, so position 0 gives "56" and position 13 gives
        // "69". Position 7, for example, gives "63" with the name "Thrissur". Every case passes
        // "sliderpass" as "0". Each case creates its own fresh fragment and Bundle, so no
        // arguments are shared between pages.
        switch (position) {
            case 0:
                fragment = new FragmentSubCatergoryNews();
                Bundle ag = new Bundle();
                ag.putString("subcategoryid", "56");
                ag.putString("sliderpass","0");
                ag.putString("categoryname","Trivandrum");
                fragment.setArguments(ag);


                break;
            case 1:
                fragment = new FragmentSubCatergoryNews();
                Bundle args1 = new Bundle();
                args1.putString("subcategoryid","57");
                args1.putString("sliderpass","0");
                args1.putString("categoryname","Kollam");
                fragment.setArguments(args1);
                break;
            case 2:
                fragment = new FragmentSubCatergoryNews();
                Bundle args2 = new Bundle();
                args2.putString("subcategoryid","58");
                args2.putString("sliderpass","0");
                args2.putString("categoryname","Pathanamthitta");
                fragment.setArguments(args2);
                break;
            case 3:
                fragment = new FragmentSubCatergoryNews();
                Bundle args3 = new Bundle();
                args3.putString("subcategoryid","59");
                args3.putString("sliderpass","0");
                args3.putString("categoryname","Alappuzha");
                fragment.setArguments(args3);
                break;
            case 4:
                fragment = new FragmentSubCatergoryNews();
                Bundle args4 = new Bundle();
                args4.putString("subcategoryid","60");
                args4.putString("sliderpass","0");
                args4.putString("categoryname","Kottayam");
                fragment.setArguments(args4);
                break;
            case 5:
                fragment = new FragmentSubCatergoryNews();
                Bundle args5 = new Bundle();
                args5.putString("subcategoryid","61");
                args5.putString("sliderpass","0");
                args5.putString("categoryname","Idukki");
                fragment.setArguments(args5);
                break;
            case 6:
                fragment = new FragmentSubCatergoryNews();
                Bundle args6 = new Bundle();
                args6.putString("subcategoryid","62");
                args6.putString("sliderpass","0");
                args6.putString("categoryname","Ernakulam");
                fragment.setArguments(args6);
                break;
            case 7:
                fragment = new FragmentSubCatergoryNews();
                Bundle args7 = new Bundle();
                args7.putString("subcategoryid","63");
                args7.putString("sliderpass","0");
                args7.putString("categoryname","Thrissur");
                fragment.setArguments(args7);
                break;
            case 8:
                fragment = new FragmentSubCatergoryNews();
                Bundle args8 = new Bundle();
                args8.putString("subcategoryid","64");
                args8.putString("sliderpass","0");
                args8.putString("categoryname","Palakkad");
                fragment.setArguments(args8);
                break;
            case 9:
                fragment = new FragmentSubCatergoryNews();
                Bundle args9 = new Bundle();
                args9.putString("subcategoryid","65");
                args9.putString("sliderpass","0");
                args9.putString("categoryname","Malappuram");
                fragment.setArguments(args9);
                break;
            case 10:
                fragment = new FragmentSubCatergoryNews();
                Bundle args10 = new Bundle();
                args10.putString("subcategoryid","66");
                args10.putString("sliderpass","0");
                args10.putString("categoryname","Kozhikode");
                fragment.setArguments(args10);
                break;
            case 11:
                fragment = new FragmentSubCatergoryNews();
                Bundle args11 = new Bundle();
                args11.putString("subcategoryid","67");
                args11.putString("sliderpass","0");
                args11.putString("categoryname","Wayanad");
                fragment.setArguments(args11);
                break;
            case 12:
                fragment = new FragmentSubCatergoryNews();
                Bundle args12 = new Bundle();
                args12.putString("subcategoryid","68");
                args12.putString("sliderpass","0");
                args12.putString("categoryname","Kannur");
                fragment.setArguments(args12);
                break;
            case 13:
                fragment = new FragmentSubCatergoryNews();
                Bundle args13 = new Bundle();
                args13.putString("subcategoryid","69");
                args13.putString("sliderpass","0");
                args13.putString("categoryname","Kasargod");
                fragment.setArguments(args13);
                break;
        }
        // A position outside 0 to 13 would fall through the switch and return null. getCount keeps
        // the pager from asking for such a position.
        return fragment;

    }


    /**
     * invoked in case categories datasource changes
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged discard all current pages and
        // rebuild them through getItem, rather than keeping any existing fragment in place.
        return POSITION_NONE;
    }



}
