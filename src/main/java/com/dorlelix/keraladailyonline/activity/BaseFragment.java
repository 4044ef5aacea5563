package com.dorlelix.keraladailyonline.activity;

import android.support.v4.app.Fragment;
import android.util.TypedValue;

import com.keraladailyonline.R;

/**
 * A fragment that knows the height of the theme's action bar.
 */
public class BaseFragment extends Fragment {

    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
        return TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
    }
}
