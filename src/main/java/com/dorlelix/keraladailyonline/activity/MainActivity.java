/*
 * Runs the app's home screen: a toolbar with today's date, a navigation drawer, and a ViewPager
 * bound to a tab strip. The drawer, the logo and the category methods each replace the pager's
 * adapter to show a different set of pages. On start it requests breaking news over HTTP and shows
 * up to six headings in a strip. Clicking the taluk bar reveals a panel and loads the taluk list
 * into a spinner, and each spinner selection loads that entry's news into a list view. The
 * breaking-news and taluk-news answers write into the same five news lists: the first appends, the
 * second clears them first. onCreate assigns the views every other method uses, except the taluk
 * panel view, which is looked up only on the first taluk bar click.
 */
package com.dorlelix.keraladailyonline.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.dorlelix.keraladailyonline.adapter.ListAdapterHomePageNews;
import com.dorlelix.keraladailyonline.manager.GalleryDrawerAdapter;
import com.dorlelix.keraladailyonline.manager.MainCategoryAdapter;
import com.dorlelix.keraladailyonline.manager.SubCategoryCareerAdapter;
import com.dorlelix.keraladailyonline.manager.SubCategoryEntertainmentAdapter;
import com.dorlelix.keraladailyonline.manager.SubCategoryPravasiAdapter;
import com.dorlelix.keraladailyonline.manager.SubCategoryRegionalAdapter;
import com.dorlelix.keraladailyonline.manager.VideoDrawerAdapter;
import com.keraladailyonline.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NavigationDrawerCallbacks, whose one method sends a drawer position to the main
 * category pages.
 */
public class MainActivity extends ActionBarActivity implements AdapterView.OnItemSelectedListener, NavigationDrawerCallbacks{

    /**
     * Looked up in onCreate by its fragment id; onBackPressed asks it whether the drawer is open
     * before any default back handling.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private Toolbar mToolbar;

    private PagerSlidingTabStrip tabs;
    /**
     * tabs and pagermain stay the same views for the activity's life, while the setViewPagerFor
     * methods swap the adapter behind them.
     */
    private ViewPager pagermain;
    /**
     * Each adapter field holds the latest adapter of its kind; every swap builds a new one instead
     * of reusing the field.
     */
    private MainCategoryAdapter adapter;
    private SubCategoryEntertainmentAdapter subCatEnterAdapter;
    private SubCategoryRegionalAdapter subCatRegionAdapter;
    private SubCategoryCareerAdapter subCatCareerAdapter;
    private SubCategoryPravasiAdapter subCatPravasiAdapter;
    private GalleryDrawerAdapter galeAdapter;
    private VideoDrawerAdapter videoAdapter;

    /**
     * Clickable containers that scroll the tab strip forward or backward by scrollViewWidth
     * pixels.
     */
    private RelativeLayout ivTabForward,ivTabBackward;

    /**
     * Width of the tab strip in pixels, read in onWindowFocusChanged; it stays 0 until the
     * window's focus first changes, so arrow clicks before then move nothing.
     */
    private int scrollViewWidth;

    ListView lvmain;
    ProgressBarCircularIndeterminate pbTaluk;
    Spinner spTaluk;
    /**
     * Parallel lists from the taluk list answer: index i in each belongs to the same entry, and
     * lsubcategory backs the spinner, so a spinner position indexes lsubcatID directly.
     */
    List<String> lsubcatID,lsubcategory,lcatID;

    /**
     * Null until the taluk bar is first clicked; before then the hiding calls elsewhere throw, and
     * their empty catch blocks swallow the exception.
     */
    RelativeLayout rlTalukContainer;

    /**
     * Six fixed breaking-news slots, each heading text paired with the arrow image of the same
     * number; a slot and its arrow are always hidden together.
     */
    TextView tvbreaking1,tvbreaking2,tvbreaking3,tvbreaking4,tvbreaking5,tvbreaking6;
    ImageView ivbreakingarrow1,ivbreakingarrow2,ivbreakingarrow3,ivbreakingarrow4,ivbreakingarrow5,ivbreakingarrow6;
    /**
     * Five parallel news lists shared by two handlers: breaking news appends to them, while taluk
     * news clears, refills and passes them to the list adapter.
     */
    List<String> lnewsID,lheading,lnewsDate,limageUrl,lcode;

    /**
     * llBreakingContainer is shown only when breaking news returns at least one item whose first
     * heading is non-empty.
     */
    LinearLayout llBreakingContainer,llContainer;

    // android-async-http 1.4.4 keeps a response handler only weakly once its request has ended, so a
    // garbage collection before the main thread's turn would drop the answer; these fields keep them.
    AsyncHttpResponseHandler breakingNewsHandler, talukListHandler, talukNewsHandler;

    /**
     * Steps run in order: the news lists exist before the breaking-news request so its handler can
     * append, the spinner listener is set before any adapter reaches the spinner, and tabs and
     * pagermain are assigned before onCreate returns and any click can reach the swap methods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        lnewsID = new ArrayList<>();
        lheading = new ArrayList<>();
        lnewsDate = new ArrayList<>();
        limageUrl = new ArrayList<>();
        lcode = new ArrayList<>();

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_expand_taluk_toolbar_logo);
        TextView tvDateTime = (TextView) findViewById(R.id.tv_time_value_toolbar_default);

        // Formats today's date in the device locale's default date style and frames it with bars
        // on both sides.
        String currentDateTimeString = DateFormat.getDateInstance().format(new Date());
        tvDateTime.setText(" | " + currentDateTimeString + " | ");

        // A logo click returns to the main category pages at tab 0, the same steps as
        // setViewPagerForParentClickInDrawer with position 0.
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    rlTalukContainer.setVisibility(View.GONE);
                }catch(Exception e){}

                adapter = new MainCategoryAdapter(getSupportFragmentManager(),MainActivity.this);
                // Removing the child views first keeps pages built by the previous adapter out of
                // the pager once the new adapter is set.
                pagermain.removeAllViews();
                pagermain.setAdapter(adapter);

                tabs.setViewPager(pagermain);
                pagermain.setCurrentItem(0);
            }
        });

        lvmain = (ListView) findViewById(R.id.listview_fragment_taluk);
        pbTaluk = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBarCircularIndeterminate_fragment_taluk);
        spTaluk = (Spinner) findViewById(R.id.spinner_fragment_taluk);
        // Because the listener is already set, the adapter the taluk list handler later puts on
        // spTaluk leads to onItemSelected for the selected entry, which starts a news request.
        spTaluk.setOnItemSelectedListener(this);
        lsubcatID = new ArrayList<>();
        lsubcategory = new ArrayList<>();
        lcatID = new ArrayList<>();

        //breaking

        tvbreaking1 = (TextView) findViewById(R.id.breaking_news_1);
        tvbreaking2 = (TextView) findViewById(R.id.breaking_news_2);
        tvbreaking3 = (TextView) findViewById(R.id.breaking_news_3);
        tvbreaking4 = (TextView) findViewById(R.id.breaking_news_4);
        tvbreaking5 = (TextView) findViewById(R.id.breaking_news_5);
        tvbreaking6 = (TextView) findViewById(R.id.breaking_news_6);

        ivbreakingarrow1 = (ImageView) findViewById(R.id.iv_arror_breaking_news_1);
        ivbreakingarrow2 = (ImageView) findViewById(R.id.iv_arror_breaking_news_2);
        ivbreakingarrow3 = (ImageView) findViewById(R.id.iv_arror_breaking_news_3);
        ivbreakingarrow4 = (ImageView) findViewById(R.id.iv_arror_breaking_news_4);
        ivbreakingarrow5 = (ImageView) findViewById(R.id.iv_arror_breaking_news_5);
        ivbreakingarrow6 = (ImageView) findViewById(R.id.iv_arror_breaking_news_6);

        llBreakingContainer = (LinearLayout) findViewById(R.id.ll_breaking_news_container);
        // Kept hidden until breaking news arrives, so no empty strip shows while the request is
        // pending or after it fails.
        llBreakingContainer.setVisibility(View.GONE);

        LinearLayout llTaluk = (LinearLayout) findViewById(R.id.container_expand_taluk_toolbar_default);
        llTaluk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is looked up on click rather than in onCreate, so rlTalukContainer
                // stays null until this first click.
                rlTalukContainer = (RelativeLayout) findViewById(R.id.container_taluk_invisible_xml);
                rlTalukContainer.setVisibility(View.VISIBLE);
                // Each click requests the taluk list again; its handler clears the old entries
                // before refilling them.
                invokeWSGetTalukList();
            }
        });

        // Sent once per onCreate; the answer appends to the news lists created just above, which
        // are still empty at this point.
        invokeWSGetBreakingNewsList();

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);

        // Navigation Drawer
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_drawer);
        mNavigationDrawerFragment.setup(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), mToolbar);

        // default viewpager tab on start
        tabs = ( PagerSlidingTabStrip) findViewById(R.id.tabs_activity_home);
        pagermain = (ViewPager) findViewById(R.id.pager_activity_home);

        // Starts on the main category pages; the other adapters appear only after a drawer or swap
        // method replaces this one.
        adapter = new MainCategoryAdapter(getSupportFragmentManager(), MainActivity.this);
        pagermain.setAdapter(adapter);
        tabs.setViewPager(pagermain);

        ivTabForward = (RelativeLayout) findViewById(R.id.container_iv_tab_swipe_forward);
        ivTabBackward = (RelativeLayout) findViewById(R.id.container_iv_tab_swipe_backward);

        ivTabForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the strip by one full strip width: with width 720 and scrollX 0 it scrolls
                // to 720, and the backward arrow from there returns it to 0.
                tabs.scrollTo(tabs.getScrollX() + scrollViewWidth, tabs.getScrollY());
            }
        });

        ivTabBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabs.scrollTo(tabs.getScrollX() - scrollViewWidth, tabs.getScrollY());
            }
        });
    }

    /**
     * Sends a GET with no parameters. The answer must be a JSON object with a boolean status and,
     * when true, a message array whose items carry newsID, heading, newsDate, imageUrl and code
     * strings.
     */
    public void invokeWSGetBreakingNewsList(){
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get("http://newsapi.example:80/keraladailyrestwebservice/selectbreakingnews/doselectbreakingnews", null,
                breakingNewsHandler = new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.d("JSon1-------", response);
                            JSONObject obj = new JSONObject(response);
                            if(obj.getBoolean("status")){
                                JSONArray message = obj.getJSONArray("message");
                                // Items are appended without clearing the lists first; if an item
                                // lacks a key, getString throws, values already added stay in the
                                // lists, and the catch below shows the connection toast.
                                for(int i=0; i<message.length(); i++) {
                                    JSONObject c = message.getJSONObject(i);
                                    lnewsID.add(c.getString("newsID"));
                                    lheading.add(c.getString("heading"));
                                    lnewsDate.add(c.getString("newsDate"));
                                    limageUrl.add(c.getString("imageUrl"));
                                    lcode.add(c.getString("code"));
                                }
                                // Within this loop all five lists grow in step, so a non-zero
                                // lnewsID size also means lheading has an entry at index 0.
                                if(lnewsID.size() == 0) {
                                    try {
                                        llBreakingContainer.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                    }
                                }else {
                                    try{
                                        llBreakingContainer.setVisibility(View.VISIBLE);
                                    }catch (Exception e){}

                                    // Up to six headings fill six fixed slots. When a heading is
                                    // empty or missing, its slot and every later slot are hidden
                                    // together with their arrows. Slots are filled only while each
                                    // earlier heading is non-empty.
                                    try {
                                        // For headings "A", "B", "" slots 1 and 2 get A and B; the
                                        // test for index 2 fails, and the matching else hides
                                        // slots 3 to 6 with their arrows. With only two headings
                                        // the size check fails the same way.
                                        if(lheading.get(0).length() > 0) {
                                            tvbreaking1.setText(lheading.get(0));
                                            if(lheading.size() > 1 && lheading.get(1).length() > 0) {
                                                tvbreaking2.setText(lheading.get(1));
                                                if (lheading.size() > 2 && lheading.get(2).length() > 0) {
                                                    tvbreaking3.setText(lheading.get(2));
                                                    if(lheading.size() > 3 && lheading.get(3).length() > 0) {
                                                        tvbreaking4.setText(lheading.get(3));
                                                        if (lheading.size() > 4 && lheading.get(4).length()> 0) {
                                                            tvbreaking5.setText(lheading.get(4));
                                                            if (lheading.size() > 5 && lheading.get(5).length() > 0) {
                                                                tvbreaking6.setText(lheading.get(5));
                                                            } else {
                                                                tvbreaking6.setVisibility(View.GONE);
                                                                ivbreakingarrow6.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            tvbreaking5.setVisibility(View.GONE);
                                                            tvbreaking6.setVisibility(View.GONE);
                                                            ivbreakingarrow5.setVisibility(View.GONE);
                                                            ivbreakingarrow6.setVisibility(View.GONE);
                                                        }
                                                    }else{
                                                        tvbreaking4.setVisibility(View.GONE);
                                                        tvbreaking5.setVisibility(View.GONE);
                                                        tvbreaking6.setVisibility(View.GONE);
                                                        ivbreakingarrow4.setVisibility(View.GONE);
                                                        ivbreakingarrow5.setVisibility(View.GONE);
                                                        ivbreakingarrow6.setVisibility(View.GONE);
                                                    }
                                            }else{
                                                tvbreaking3.setVisibility(View.GONE);
                                                tvbreaking4.setVisibility(View.GONE);
                                                tvbreaking5.setVisibility(View.GONE);
                                                tvbreaking6.setVisibility(View.GONE);
                                                ivbreakingarrow3.setVisibility(View.GONE);
                                                ivbreakingarrow4.setVisibility(View.GONE);
                                                ivbreakingarrow5.setVisibility(View.GONE);
                                                ivbreakingarrow6.setVisibility(View.GONE);
                                            }
                                        }else {
                                            tvbreaking2.setVisibility(View.GONE);
                                            tvbreaking3.setVisibility(View.GONE);
                                            tvbreaking4.setVisibility(View.GONE);
                                            tvbreaking5.setVisibility(View.GONE);
                                            tvbreaking6.setVisibility(View.GONE);
                                            ivbreakingarrow2.setVisibility(View.GONE);
                                            ivbreakingarrow3.setVisibility(View.GONE);
                                            ivbreakingarrow4.setVisibility(View.GONE);
                                            ivbreakingarrow5.setVisibility(View.GONE);
                                            ivbreakingarrow6.setVisibility(View.GONE);
                                        }
                                    }else{
                                        // An empty first heading hides the whole strip, even when
                                        // later headings have text.
                                        llBreakingContainer.setVisibility(View.GONE);
                                    }
                                    } catch (Exception e) {
                                        // Any exception while filling slots hides the whole strip
                                        // instead of leaving it half filled.
                                        llBreakingContainer.setVisibility(View.GONE);
                                    }
                                }
                            }else {
                                // A false status leaves the lists and the strip as they were and
                                // only shows a toast.
                                Toast.makeText(MainActivity.this, "Can't get details!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not valid JSON, lacks status or message, or
                            // an item lacks a key; the toast call has its own guard.
                            try{
                                Toast.makeText(MainActivity.this, "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
                            }catch(Exception e1){}
                        }
                    }

                    // Network or HTTP errors only show a toast; the strip keeps the hidden state
                    // set in onCreate.
                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        try {
                            Toast.makeText(MainActivity.this, "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }
        );
    }

    /**
     * Replaces the pager's adapter with a fresh main category adapter and jumps to position;
     * ViewPager clamps a position outside the new adapter's range to its first or last page.
     */
    public void setViewPagerForParentClickInDrawer(int position) {
        try{
            rlTalukContainer.setVisibility(View.GONE);
        }catch(Exception e){}

        // A new adapter is built on every call, so no page state from the previous adapter is
        // carried over.
        adapter = new MainCategoryAdapter(getSupportFragmentManager(),MainActivity.this);
        pagermain.removeAllViews();
        pagermain.setAdapter(adapter);

        // tabs must be rebound after setAdapter so the strip reads the new adapter's page count
        // and titles.
        tabs.setViewPager(pagermain);
        pagermain.setCurrentItem(position);
    }

    /**
     * Drawer selections go to the main category pages, and the drawer position is used as the tab
     * index.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        setViewPagerForParentClickInDrawer(position);
    }

    /**
     * Same steps as setViewPagerForParentClickInDrawer, but with the entertainment subcategory
     * adapter; position is a tab index within that adapter.
     */
    public void setViewPagerForEntertainmentClickInDrawer(int position){
        try{
            rlTalukContainer.setVisibility(View.GONE);
        }catch(Exception e){}

        subCatEnterAdapter = new SubCategoryEntertainmentAdapter(getSupportFragmentManager(), MainActivity.this);
        pagermain.removeAllViews();
        pagermain.setAdapter(subCatEnterAdapter);

        tabs.setViewPager(pagermain);
        pagermain.setCurrentItem(position);
    }

    /**
     * Same swap steps, with the regional subcategory adapter.
     */
    public void setViewPagerForRegionalClickInDrawer(int position){
        try{
            rlTalukContainer.setVisibility(View.GONE);
        }catch(Exception e){}

        subCatRegionAdapter = new SubCategoryRegionalAdapter(getSupportFragmentManager(), MainActivity.this);
        pagermain.removeAllViews();
        pagermain.setAdapter(subCatRegionAdapter);

        tabs.setViewPager(pagermain);
        pagermain.setCurrentItem(position);
    }

    /**
     * Same swap steps, with the career subcategory adapter.
     */
    public void setViewPagerForCareerClickInDrawer(int position){
        try{
            rlTalukContainer.setVisibility(View.GONE);
        }catch(Exception e){}

        subCatCareerAdapter = new SubCategoryCareerAdapter(getSupportFragmentManager(), MainActivity.this);
        pagermain.removeAllViews();
        pagermain.setAdapter(subCatCareerAdapter);

        tabs.setViewPager(pagermain);
        pagermain.setCurrentItem(position);
    }

    /**
     * Same swap steps, with the pravasi subcategory adapter.
     */
    public void setViewPagerForPravasiClickInDrawer(int position){
        try{
            rlTalukContainer.setVisibility(View.GONE);
        }catch(Exception e){}

        subCatPravasiAdapter = new SubCategoryPravasiAdapter(getSupportFragmentManager(), MainActivity.this);
        pagermain.removeAllViews();
        pagermain.setAdapter(subCatPravasiAdapter);

        tabs.setViewPager(pagermain);
        pagermain.setCurrentItem(position);
    }

    /**
     * Same swap steps, with the gallery adapter.
     */
    public void setViewPagerForGalleryClickInDrawer(int position){
        try{
            rlTalukContainer.setVisibility(View.GONE);
        }catch(Exception e){}

        galeAdapter = new GalleryDrawerAdapter(getSupportFragmentManager(), MainActivity.this);
        pagermain.removeAllViews();
        pagermain.setAdapter(galeAdapter);

        tabs.setViewPager(pagermain);
        pagermain.setCurrentItem(position);
    }

    public void setViewPagerForVideoClickInDrawer(int position){
        try{
            rlTalukContainer.setVisibility(View.GONE);
        }catch(Exception e){}

        // Unlike the other adapters, this one is built with only the fragment manager.
        videoAdapter = new VideoDrawerAdapter(getSupportFragmentManager());
        pagermain.removeAllViews();
        pagermain.setAdapter(videoAdapter);

        tabs.setViewPager(pagermain);
        pagermain.setCurrentItem(position);
    }

    /**
     * Requests the full taluk list with no parameters and loads its subcategory names into
     * spTaluk. The three lists are cleared only once status is true, so invalid JSON or a false
     * status keeps the previous entries.
     */
    public void invokeWSGetTalukList(){
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get("http://newsapi.example:80/keraladailyrestwebservice/selecttalukwithcatidandsubid/doselecttalukwithcatidandsubid", null,
                talukListHandler = new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.d("JSon1-------", response);
                            JSONObject obj = new JSONObject(response);
                            if(obj.getBoolean("status")){
                                JSONArray message = obj.getJSONArray("message");
                                lsubcatID.clear();
                                lsubcategory.clear();
                                lcatID.clear();
                                // A missing key in an item throws after the lists were cleared, so
                                // they keep only the items read before it.
                                for(int i=0; i<message.length(); i++) {
                                    JSONObject c = message.getJSONObject(i);
                                    lsubcatID.add(c.getString("subcatID"));
                                    lsubcategory.add(c.getString("subcategory"));
                                    lcatID.add(c.getString("catID"));
                                }
                                // An empty result also takes the spinner's adapter away, as the
                                // lists behind it are now empty.
                                if(lsubcatID.size() != 0) {
                                    try {
                                        ArrayAdapter<String> arrayAdapterCat = new ArrayAdapter<String>(
                                                MainActivity.this, android.R.layout.simple_list_item_1,
                                                lsubcategory);
                                        arrayAdapterCat
                                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        // The adapter wraps lsubcategory itself, so spinner
                                        // position i names the entry whose id is lsubcatID.get(i).
                                        spTaluk.setAdapter(arrayAdapterCat);
                                    } catch (Exception e) {
                                    }
                                }else {
                                    spTaluk.setAdapter(null);
                                }
                            }else {
                                Toast.makeText(MainActivity.this, "Can't get details!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(MainActivity.this, "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        try {
                            Toast.makeText(MainActivity.this, "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }
        );
    }

    /**
     * Requests news for one taluk entry with the caller's parameters and shows it in lvmain. The
     * caller shows pbTaluk first, and the success, false-status, JSON-error and failure paths all
     * hide it again.
     */
    public void invokeWSGetTalukNewsList(RequestParams params){
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get("http://newsapi.example:80/keraladailyrestwebservice/selectnewslistbasedonsubcategory/doselectnewslistbasedonsubcategory", params,
                talukNewsHandler = new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.d("JSon1-------", response);
                            JSONObject obj = new JSONObject(response);
                            if(obj.getBoolean("status")){
                                JSONArray message = obj.getJSONArray("message");
                                // Clearing here also removes any breaking-news entries held in the
                                // same lists; the strip's text views keep the text already set on
                                // them.
                                lnewsID.clear();
                                lheading.clear();
                                lnewsDate.clear();
                                limageUrl.clear();
                                lcode.clear();
                                for(int i=0; i<message.length(); i++) {
                                    JSONObject c = message.getJSONObject(i);
                                    lnewsID.add(c.getString("newsID"));
                                    lheading.add(c.getString("heading"));
                                    lnewsDate.add(c.getString("newsDate"));
                                    limageUrl.add(c.getString("imageUrl"));
                                    lcode.add(c.getString("code"));
                                }
                                Log.d("JSon1-------",lnewsID.size()+"");
                                // The progress bar is hidden once the answer is in, with or
                                // without items.
                                pbTaluk.setVisibility(View.GONE);
                                if(lnewsID.size() > 0) {

                                    // News listview
                                    try {
                                        // A new adapter is set for each answer, given the five
                                        // lists in their parallel order.
                                        lvmain.setAdapter(new ListAdapterHomePageNews(MainActivity.this, lnewsID, lheading, lnewsDate, limageUrl, lcode));
                                    } catch (Exception e) {
                                    }
                                }else {
                                    // An empty answer removes the list's adapter, so news from a
                                    // previous selection no longer shows.
                                    lvmain.setAdapter(null);
                                }

                            }else {
                                pbTaluk.setVisibility(View.GONE);
                                Toast.makeText(MainActivity.this, "Can't get details!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            pbTaluk.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.this, "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        try {
                            pbTaluk.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.this, "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }
        );
    }

    /**
     * position indexes lsubcatID because the spinner's adapter wraps the parallel lsubcategory
     * list. The request sends that id with sliderpass 0, firstrownum 0 and lastrownum 15.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        Log.d("lsubcatID.get(position)----------",lsubcatID.get(position));
        RequestParams params = new RequestParams();
        params.put("subcategoryid", lsubcatID.get(position));
        params.put("sliderpass","0");
        params.put("firstrownum","0");
        params.put("lastrownum","15");
        // The progress bar is shown before the request and stays until the handler hides it on one
        // of its answer paths.
        pbTaluk.setVisibility(View.VISIBLE);
        invokeWSGetTalukNewsList(params);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does the default back
     * handling run.
     */
    @Override
    public void onBackPressed() {
        if (mNavigationDrawerFragment.isDrawerOpen())
            mNavigationDrawerFragment.closeDrawer();
        else
            super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Read here because the strip has been laid out by the time the window gains focus; in
        // onCreate getWidth would still return 0.
        scrollViewWidth = tabs.getWidth();
    }
}
