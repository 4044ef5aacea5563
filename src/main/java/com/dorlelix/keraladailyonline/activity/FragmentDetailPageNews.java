/*
 * Shows one news item in a fragment with a header that collapses as the page scrolls. The heading
 * and banner URL come from the fragment arguments. Picasso loads the banner into a Target whose
 * callback sizes the header views from the bitmap's height. An HTTP GET keyed by the news code
 * fills in the description, date and video link. Each scroll calls updateFlexibleSpaceText, which
 * moves the header, heading and comment button and fades in the toolbar colour; until the bitmap
 * arrives, the heights it uses are still zero.
 */
package com.dorlelix.keraladailyonline.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonFloat;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.keraladailyonline.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the scroll view's callbacks, so each scroll position change reaches
 * onScrollChanged and from there the header layout.
 */
public class FragmentDetailPageNews extends BaseFragment implements ObservableScrollViewCallbacks{
	// android-async-http 1.4.4 keeps a response handler only weakly once its request has ended, so a
	// garbage collection before the main thread's turn would drop the answer; the field keeps it.
	AsyncHttpResponseHandler responseHandler;
    private View mFlexibleSpaceView;
    private View mToolbarView;
    private View mFlexibleViewBelowActionView;
    private View mFlexibleViewBelowActionViewTwo;
    private ButtonFloat buttonFloatComment;
    ProgressBarCircularIndeterminate pbNewsLoading;
    private int mFlexibleSpaceHeight;
    private int mFlexibleImageViewHeight;
    private int scrollTouchSetBackgroundHeight;
    private int flexibleSpaceAndToolbarHeight;
    String newscode;
    String newsID;
    String heading;
    String news;
    String newsDate;
    String imageUrl;
    String videoUrl;
    String slider;
    String owner;
    String viewcount;
    TextView tvHeading;
    TextView tvDescription;
    TextView tvDate;
    RelativeLayout rlVideo;
    ImageView ivBanner;
    // Picasso holds a target only weakly; the field keeps the banner's until its image is in.
    Target target;
    String code;
    /**
     * Expects arguments holding "heading", "newscode" and "imageurl"; getArguments() must not be
     * null, or the args.getString calls throw.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_detail_page, container, false);
        mToolbarView = rootView.findViewById(R.id.toolbar);
        mFlexibleViewBelowActionView = rootView.findViewById(R.id.view_below_action_view);
        mFlexibleViewBelowActionViewTwo = rootView.findViewById(R.id.view_below_action_view_two);
        buttonFloatComment = (ButtonFloat)rootView.findViewById(R.id.buttonFloat_comment_flexiblespacetoolbar);
        buttonFloatComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"No comment yet!",Toast.LENGTH_SHORT).show();
            }
        });
        pbNewsLoading = (ProgressBarCircularIndeterminate)rootView.findViewById(R.id.progressbar_detail_page);
        ImageView ivback = (ImageView)rootView.findViewById(R.id.iv_back_heading_detail_page);
        ivback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        final ObservableScrollView scrollView = (ObservableScrollView)rootView. findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);
        Bundle args = getArguments();
		heading = args.getString("heading");
		newscode = args.getString("newscode");
		String imageurl = args.getString("imageurl");
        ivBanner = (ImageView)rootView.findViewById(R.id.iv_detail_page_cover_pic);
        tvHeading = (TextView)rootView.findViewById(R.id.tv_vp_heading_detail_page);
        tvDescription = (TextView)rootView.findViewById(R.id.tv_vp_description_detail_page);
        tvDate = (TextView)rootView.findViewById(R.id.tv_date_activity_detail_page);
        rlVideo = (RelativeLayout)rootView.findViewById(R.id.rl_watch_video_detail_page);
        // Both video controls pass the videoUrl field, which stays null until the details response
        // has been parsed.
        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(getActivity(),YouTubePlayerViewActivity.class);
                intent.putExtra("youtubelink", videoUrl);
                startActivity(intent);
            }
        });
        ButtonFloat btVideo = (ButtonFloat)rootView.findViewById(R.id.buttonFloat_watch_video_detail_page);
        btVideo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),YouTubePlayerViewActivity.class);
                intent.putExtra("youtubelink", videoUrl);
                startActivity(intent);
			}
		});
        // Only the heading from the arguments reaches the title; the response later stores its own
        // heading in the field but never sets it on this view.
        tvHeading.setText(heading);
        mFlexibleSpaceView = rootView. findViewById(R.id.flexible_space_detail_page);
        // All header heights derive from the bitmap's pixel height. Example: a 600px banner with a
        // 100px action bar gives a body top padding and header height of 600, and 500 for both
        // views below the action view and for the scroll distance at which the toolbar turns
        // opaque.
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mFlexibleImageViewHeight = bitmap.getHeight();
                mFlexibleSpaceHeight = bitmap.getHeight();
                scrollTouchSetBackgroundHeight = mFlexibleImageViewHeight-getActionBarSize();
                flexibleSpaceAndToolbarHeight = mFlexibleImageViewHeight + getActionBarSize();
                rootView.findViewById(R.id.body).setPadding(0,flexibleSpaceAndToolbarHeight-getActionBarSize(), 0, 0);
                rootView.findViewById(R.id.tv_vp_heading_detail_page).setPadding(0, 0, 0, 16);
                mFlexibleSpaceView.getLayoutParams().height = flexibleSpaceAndToolbarHeight-getActionBarSize();
                mFlexibleViewBelowActionView.getLayoutParams().height = mFlexibleImageViewHeight-getActionBarSize();
                mFlexibleViewBelowActionViewTwo.getLayoutParams().height = mFlexibleImageViewHeight-getActionBarSize();
                ivBanner.setImageBitmap(bitmap);
                // Runs after the next layout pass, so the new heights and the heading's measured
                // height are in place before the first header update.
                ScrollUtils.addOnGlobalLayoutListener(tvHeading, new Runnable() {
                    @Override
                    public void run() {
                        updateFlexibleSpaceText(scrollView.getCurrentScrollY());
                    }
                });
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }


            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

        };
        Picasso.with(getActivity())
                .load(imageurl)
                .placeholder(R.drawable.ic_background_dummy)
                .error(R.drawable.ic_background_dummy)
                .into(target);
        try {
            RequestParams params = new RequestParams();
            params.put("newscode", newscode);
            invokeWSGetNewsDetails(params);
        } catch (Exception e) {
        }
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Its callback needs the activity, which may be gone before the banner arrives.
        Picasso.with(getActivity()).cancelRequest(target);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateFlexibleSpaceText(scrollY);

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    private void updateFlexibleSpaceText(final int scrollY) {
        // Resets the heading to its expanded form on every call; it collapses again below only
        // while the condition there still holds.
        tvHeading.setMaxLines(20);
        tvHeading.setPadding(16, 0, 0, 16);
        // Moves the header space up by exactly the scroll distance.
        ViewHelper.setTranslationY(mFlexibleSpaceView, -scrollY);
        // Clamps scrollY to the range 0 to the header height, so scaling stops once the header is
        // fully scrolled away.
        int adjustedScrollY = (int) ScrollUtils.getFloat(scrollY, 0, mFlexibleSpaceHeight);
        // Example: a 600px header and a 100px toolbar give maxScale (600-100)/100 = 5; at scrollY
        // 300, scale = 5*300/600 = 2.5. The scale only feeds the title translation.
        float maxScale = (float) (mFlexibleSpaceHeight - mToolbarView.getHeight()) / mToolbarView.getHeight();
        float scale = maxScale * ((float) mFlexibleSpaceHeight - adjustedScrollY) / mFlexibleSpaceHeight;
        ViewHelper.setPivotX(tvHeading, 0);
        ViewHelper.setPivotY(tvHeading, 0);
        ViewHelper.setPivotX(buttonFloatComment, 0);
        ViewHelper.setPivotY(buttonFloatComment, 0);
        // Continuing the example with a 50px heading: 200 + 600 - (int)(50*3.5) = 625. Then
        // titleTranslationY = 625*300/600 = 312, and the button gets (600-100)*300/600 = 250. With
        // a zero header height, as before the bitmap loads, the float division yields NaN and the
        // int casts give 0.
        int maxTitleTranslationY = (mToolbarView.getHeight()+mToolbarView.getHeight()) + mFlexibleSpaceHeight - (int) (tvHeading.getHeight() * (1 + scale));
        int titleTranslationY = (int) (maxTitleTranslationY * ((float) mFlexibleSpaceHeight - adjustedScrollY) / mFlexibleSpaceHeight);
        int maxFabTranslationY = mFlexibleSpaceHeight-(mToolbarView.getHeight());
        int fabTranslationY = (int) (maxFabTranslationY * ((float) mFlexibleSpaceHeight - adjustedScrollY) / mFlexibleSpaceHeight);
        int baseColor = getResources().getColor(R.color.myPrimaryColor);
        // Opacity grows linearly until scrollY reaches scrollTouchSetBackgroundHeight; for
        // example, 300/500 gives 0.6, and it is capped at 1 beyond that.
        float alpha = Math.min(1, (float) scrollY /scrollTouchSetBackgroundHeight);
        mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        ViewHelper.setTranslationY(tvHeading, titleTranslationY);
        ViewHelper.setTranslationY(buttonFloatComment, fabTranslationY);
        float positionHeight = ViewHelper.getPivotY(tvHeading);
        // Pivot Y was set to 0 above, so this holds only when the title translation is 0, i.e.
        // when the header is scrolled fully away. The heading then shrinks to one ellipsized line,
        // indented past the toolbar's icons.
        if (positionHeight==titleTranslationY) {
            tvHeading.setEllipsize(TextUtils.TruncateAt.END);
            tvHeading.setMaxLines(1);
            tvHeading.setPadding(80, 0, 0, 0);
        }
        
    }
    /**
     * Sends a GET with the given params and handles the reply on the main thread through the
     * handler kept in responseHandler.
     */
    public void invokeWSGetNewsDetails(RequestParams params){
		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://news-backend.example:80/keraladailyrestwebservice/getsinglenewsdetails/dogetsinglenewsdetails",params, responseHandler = new AsyncHttpResponseHandler() {
			public void onSuccess(String response) {
				try {
					Log.d("JSon1-------",response);
					JSONObject obj = new JSONObject(response);
					// Expects a boolean "status" and, when it is true, a "message" array whose
					// first object holds the fields. A missing key or an empty array throws
					// JSONException and ends in the connection-error toast.
					if(obj.getBoolean("status")){
						JSONArray arr= obj.getJSONArray("message");
						JSONObject feedObj = arr.getJSONObject(0);
						newsID = feedObj.getString("newsid");
						heading = feedObj.getString("heading");
						news = feedObj.getString("news");
						newsDate = feedObj.getString("newsdate");
						imageUrl = feedObj.getString("imageurl");
						videoUrl = feedObj.getString("videourl");
						slider = feedObj.getString("slider");
						owner = feedObj.getString("owner");
						viewcount = feedObj.getString("viewcount");
						// The news body is HTML, so it is converted to styled text before display.
						tvDescription.setText(Html.fromHtml(news));
						tvDate.setText(newsDate);
						Log.d("videoUrl-----------", videoUrl);
						// The video row is shown only for a non-empty link; it stays in its
						// layout-defined state otherwise.
						if(!videoUrl.equals("")){
                        	rlVideo.setVisibility(View.VISIBLE);
                        }
						pbNewsLoading.setVisibility(View.GONE);
						
					}else{
						pbNewsLoading.setVisibility(View.GONE);
						// Toasts are wrapped in try blocks because the fragment may be detached by
						// the time the reply arrives, leaving getActivity() null.
						try{
							Toast.makeText(getActivity(), "Can't get details!", Toast.LENGTH_LONG).show();
						}catch(Exception e){
						}
					}
					
				} catch (JSONException e) {
					try{
						pbNewsLoading.setVisibility(View.GONE);
						Toast.makeText(getActivity(), "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
					}catch(Exception e1){
					}
				}

			}

			// Network errors and non-success HTTP statuses end here; the spinner is hidden so the
			// page does not keep loading forever.
			@Override
			public void onFailure(int statusCode, Throwable error,
					String content) {
				try{
					pbNewsLoading.setVisibility(View.GONE);
					Toast.makeText(getActivity(), "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
					
				}catch(Exception e){
					
				}
			}

		});
	}
	
}
