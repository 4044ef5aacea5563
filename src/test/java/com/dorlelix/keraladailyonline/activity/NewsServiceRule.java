package com.dorlelix.keraladailyonline.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.keraladailyonline.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsservice.NewsService;

import org.junit.rules.ExternalResource;

/**
 * Runs the news service stand-in on rows a test writes, and drives the main looper while the app
 * waits for its answers.
 */
public class NewsServiceRule extends ExternalResource {

    private NewsService service;

    /** Starts the service on these rows, in place of the one it runs already. */
    public void start(String... rows) throws IOException {
        after();
        Path data = Files.createTempFile("news", ".txt");
        Files.write(data, Arrays.asList(rows));
        service = new NewsService(data);
        service.start();
    }

    @Override
    protected void after() {
        if (service != null) {
            service.stop();
        }
    }

    /** A news row of the data file; flags are "top breaking", each 1 or 0. */
    public static String news(int id, int categoryId, int subcategoryId, String flags, String heading, String date) {
        return "news|" + id + "|C" + id + "|" + categoryId + "|" + subcategoryId + "|" + flags.replace(' ', '|') + "|"
                + heading + "|" + date + "|http://webservice.example/images/" + id + ".png|||<p>" + heading + " body</p>|Desk|1|0";
    }

    /** The news row with a video and its thumbnail. */
    public static String withVideo(String newsRow, String videoUrl) {
        return newsRow.replace(".png|||<p>", ".png|" + videoUrl + "|http://news-backend.example/images/thumb.png|<p>");
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The news list of the pager's page at that position. */
    public static ListView listOnPage(ViewPager pager, int position) {
        return (ListView) viewOnPage(pager, position, R.id.listview_fragment_home);
    }

    public static View viewOnPage(ViewPager pager, int position, int id) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem((ViewGroup) pager, position);
        return page.getView().findViewById(id);
    }

    /** The headings (or captions) a list or grid shows, in order; empty while it has no rows. */
    public static List<String> headings(AbsListView list) {
        List<String> headings = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            headings.add(firstText(adapter.getView(i, null, list)));
        }
        return headings;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
