/*
 * Robolectric tests of paging in news lists: twenty seeded items should show as a first window of
 * fifteen, with the rest appended once the last row is selected. One test covers a main-category
 * page and another a regional sub-category page, and both compare the final list with all twenty
 * headings in order.
 */
package com.dorlelix.keraladailyonline.activity;

import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.headings;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.listOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.news;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.keraladailyonline.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreNewsTest {

    @Rule
    public NewsServiceRule service = new NewsServiceRule();

    /** Twenty news items of the category and subcategory, newest first as "News 1" to "News 20". */
    private List<String> startWithTwentyItems(int categoryId, int subcategoryId) throws Exception {
        String[] rows = new String[20];
        List<String> headings = new ArrayList<String>();
        for (int i = 1; i <= 20; i++) {
            // The hour 24-i goes from 23:00 for i=1 down to 04:00 for i=20, so News 1 is the
            // newest and the expected order is News 1 to News 20.
            rows[i - 1] = news(i, categoryId, subcategoryId, "0 0", "News " + i, String.format("2026-12-01 %02d:00", 24 - i));
            headings.add("News " + i);
        }
        service.start(rows);
        return headings;
    }

    private static void scrollToTheBottom(ListView list) {
        // The first window is expected to hold exactly 15 rows, and selecting row 14 reaches the
        // bottom.
        waitFor(() -> list.getCount() == 15);
        list.setSelection(14);
        // Selecting the last row should fetch the next window, which grows the count past 15.
        waitFor(() -> list.getCount() > 15);
    }

    @Test
    public void aMainCategoryListLoadsTheNextWindowAtTheBottom() throws Exception {
        // Category 1 with subcategory 0 is expected on main pager page 2.
        List<String> all = startWithTwentyItems(1, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager_activity_home);
        // Moving to page 2 makes sure that page exists before its list is looked up.
        pager.setCurrentItem(2);
        ListView kerala = listOnPage(pager, 2);

        scrollToTheBottom(kerala);
        assertEquals(all, headings(kerala));
    }

    @Test
    public void aSubCategoryListLoadsTheNextWindowAtTheBottom() throws Exception {
        // Category 93 with subcategory 56 is expected on the first tab of the regional pager.
        List<String> all = startWithTwentyItems(93, 56);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setViewPagerForRegionalClickInDrawer(0);
        ListView trivandrum = listOnPage((ViewPager) main.findViewById(R.id.pager_activity_home), 0);

        scrollToTheBottom(trivandrum);
        assertEquals(all, headings(trivandrum));
    }
}
