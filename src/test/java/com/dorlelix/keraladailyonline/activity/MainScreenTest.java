/*
 * Robolectric tests of MainActivity's home screen against the stubbed news service. They cover the
 * Top Story list, the breaking-news strip with its six slots, the taluk panel opened from the
 * toolbar, and how the screen behaves when the service is not started. Each test seeds rows,
 * builds the activity, and polls with waitFor until asynchronous loading has filled or cleared a
 * view.
 */
package com.dorlelix.keraladailyonline.activity;

import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.headings;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.listOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.news;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.viewOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.keraladailyonline.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public NewsServiceRule service = new NewsServiceRule();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void topStoryTabListsTheTopStoriesNewestFirst() throws Exception {
        // The tests treat rows whose fourth field is "1 0" as top stories and "0 1" as breaking
        // news.
        service.start(
                news(1, 1, 0, "1 0", "Older top", "2026-12-01 08:00"),
                news(2, 1, 0, "0 0", "Not a top story", "2026-12-03 08:00"),
                news(3, 2, 0, "1 0", "Newest top", "2026-12-02 08:00"));
        ViewPager pager = (ViewPager) start().findViewById(R.id.pager_activity_home);
        final ListView topStories = listOnPage(pager, 0);
        waitFor(() -> topStories.getAdapter() != null);

        // Row 3 (12-02) comes before row 1 (12-01); row 2 is missing even though it is the newest,
        // because it is not a top story.
        assertEquals(Arrays.asList("Newest top", "Older top"), headings(topStories));
    }

    /**
     * These are the strip's slot ids, in display order.
     */
    private static final int[] SLOTS = { R.id.breaking_news_1, R.id.breaking_news_2, R.id.breaking_news_3,
            R.id.breaking_news_4, R.id.breaking_news_5, R.id.breaking_news_6 };

    /** Starts the main screen with that many breaking news items, "Breaking 1" the newest, once its strip is filled. */
    private MainActivity startWithBreaking(int count) throws Exception {
        // Day "0"+(8-i) gives 12-07 for i=1 down to 12-01 for i=7, so Breaking 1 is the newest;
        // this only forms valid dates for count up to 7, which also keeps ids clear of 9.
        String[] rows = new String[count + 1];
        for (int i = 1; i <= count; i++) {
            rows[i - 1] = news(i, 1, 0, "0 1", "Breaking " + i, "2026-12-0" + (8 - i) + " 08:00");
        }
        // The quiet row is the newest of all but not breaking, so it must not take a slot.
        rows[count] = news(9, 1, 0, "0 0", "Quiet news", "2026-12-09 08:00");
        service.start(rows);
        MainActivity main = start();
        TextView first = (TextView) main.findViewById(SLOTS[0]);
        // Text in the first slot means the strip has been filled from the service's answer.
        waitFor(() -> first.getText().length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_breaking_news_container).getVisibility());
        return main;
    }

    @Test
    public void breakingStripShowsTheFirstSixBreakingHeadings() throws Exception {
        // Seven breaking rows for six slots: Breaking 7, the oldest, is expected to be left out.
        MainActivity main = startWithBreaking(7);

        for (int i = 0; i < 6; i++) {
            assertEquals("Breaking " + (i + 1), ((TextView) main.findViewById(SLOTS[i])).getText().toString());
        }
    }

    @Test
    public void breakingStripWithThreeHeadingsHidesTheOtherSlots() throws Exception {
        // With three items, the fourth slot and its arrow are expected to be hidden rather than
        // left empty.
        MainActivity main = startWithBreaking(3);

        assertEquals("Breaking 3", ((TextView) main.findViewById(SLOTS[2])).getText().toString());
        assertEquals(View.GONE, main.findViewById(SLOTS[3]).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_arror_breaking_news_4).getVisibility());
    }

    @Test
    public void tappingTheTalukAreaListsTheTaluksAndTheFirstTaluksNews() throws Exception {
        // The news rows' third field holds the taluk ids 101 and 102, so each taluk has exactly
        // one story.
        service.start("taluk|101|Neyyattinkara|93", "taluk|102|Nedumangad|93",
                news(1, 93, 101, "0 0", "Neyyattinkara news", "2026-12-01 08:00"),
                news(2, 93, 102, "0 0", "Nedumangad news", "2026-12-02 08:00"));
        MainActivity main = start();
        // Tapping the toolbar's taluk area is expected to show the panel and start loading the
        // taluks.
        main.findViewById(R.id.container_expand_taluk_toolbar_default).performClick();

        assertEquals(View.VISIBLE, main.findViewById(R.id.container_taluk_invisible_xml).getVisibility());
        Spinner taluks = (Spinner) main.findViewById(R.id.spinner_fragment_taluk);
        ListView talukNews = (ListView) main.findViewById(R.id.listview_fragment_taluk);
        waitFor(() -> talukNews.getAdapter() != null);
        // The spinner lists the taluks in the order they were seeded, and the list shows the first
        // taluk's news.
        assertEquals(2, taluks.getAdapter().getCount());
        assertEquals("Nedumangad", taluks.getAdapter().getItem(1));
        assertEquals(Arrays.asList("Neyyattinkara news"), headings(talukNews));
    }

    @Test
    public void choosingATalukWithoutNewsEmptiesThePanelsList() throws Exception {
        // Taluk 109 has no news row.
        service.start("taluk|101|Neyyattinkara|93", "taluk|109|Taluk without news|93",
                news(1, 93, 101, "0 0", "Neyyattinkara news", "2026-12-01 08:00"));
        MainActivity main = start();
        main.findViewById(R.id.container_expand_taluk_toolbar_default).performClick();
        ListView talukNews = (ListView) main.findViewById(R.id.listview_fragment_taluk);
        waitFor(() -> talukNews.getAdapter() != null);

        ((Spinner) main.findViewById(R.id.spinner_fragment_taluk)).setSelection(1);
        // Choosing the empty taluk must clear the list's adapter rather than keep the old rows,
        // and must show no toast.
        waitFor(() -> talukNews.getAdapter() == null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTalukListThatComesBackEmptyLeavesNoStaleTalukToPick() throws Exception {
        service.start("taluk|101|Neyyattinkara|93", "taluk|102|Nedumangad|93");
        MainActivity main = start();
        View talukArea = main.findViewById(R.id.container_expand_taluk_toolbar_default);
        talukArea.performClick();
        Spinner taluks = (Spinner) main.findViewById(R.id.spinner_fragment_taluk);
        waitFor(() -> taluks.getAdapter() != null);

        // Calling start again with no rows reseeds the service empty, so the second tap's taluk
        // request returns nothing.
        service.start();
        talukArea.performClick();
        waitFor(() -> taluks.getAdapter() == null);
        // Idling afterwards runs any remaining posted work, such as a selection callback that
        // would otherwise reach for a taluk that is gone.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withTheServiceDownASubCategoryPageStopsItsProgressBar() {
        // service.start is never called here, so the page's request gets no answer from seeded
        // rows.
        MainActivity main = start();
        main.setViewPagerForRegionalClickInDrawer(0);

        View progress = viewOnPage((ViewPager) main.findViewById(R.id.pager_activity_home), 0,
                R.id.progressBarCircularIndeterminate_fragment_home);
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void withTheServiceDownTheScreenSaysItCannotConnect() {
        start();

        // The exact toast text is matched, so a change to that string must be made here too.
        waitFor(() -> "Unable to connect to Server. Please try again later".equals(ShadowToast.getTextOfLatestToast()));
    }
}
