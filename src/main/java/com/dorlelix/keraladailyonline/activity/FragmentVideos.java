/*
 * Requests a list of video entries from a REST endpoint when the view is created, fills seven
 * parallel string lists from the JSON "message" array, and shows the entries in a grid of
 * captioned thumbnails. The response handler hides the progress bar and then either sets the grid
 * adapter or shows a toast. The adapter reads the lists by position, so every list must keep the
 * same length and order. Tapping a cell opens YouTubePlayerViewActivity with that row's video URL.
 */
package com.dorlelix.keraladailyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.keraladailyonline.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentVideos extends Fragment{
	// android-async-http 1.4.4 keeps a response handler only weakly once its request has ended, so a
	// garbage collection before the main thread's turn would drop the answer; the field keeps it.
	AsyncHttpResponseHandler responseHandler;

	GridView gridView;

	/**
	 * Parallel lists: index i in each one holds a field of the i-th element of the response array.
	 */
	List<String> lnewsID=null;
	List<String> lheading=null;
	List<String> limageurl=null;
	List<String> lnewsDate=null;
	List<String> lcode=null;
	List<String> lvideourl=null;
	List<String> lvideothumburl=null;

	private ProgressBarCircularIndeterminate pbGallery;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);

		lnewsID=new ArrayList<String>();
		lheading=new ArrayList<String>();
		limageurl=new ArrayList<String>();
		lnewsDate=new ArrayList<String>();
		lcode=new ArrayList<String>();
		lvideourl=new ArrayList<String>();
		lvideothumburl=new ArrayList<String>();

		pbGallery=(ProgressBarCircularIndeterminate)rootView.findViewById(R.id.progressBarCircularIndeterminate_fragment_gallery);

		// The request starts before gridView is assigned below. The handler's callbacks are posted
		// back to the main thread, so they can only run after onCreateView has returned and
		// gridView is set.
		invokeWSGetVideos();

		gridView = (GridView)rootView.findViewById(R.id.gridview_square);
		
		return rootView;
	}

	public void invokeWSGetVideos()
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://news-backend.example:80/restwebservice/selectvideourl/doselectvideourl",null, responseHandler = new AsyncHttpResponseHandler() {
			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(String response) {

				try 
				{
					Log.d("JSon1-------",response);

					JSONObject obj = new JSONObject(response);

					// A missing "status" key throws JSONException, which ends in the catch below
					// with the connection toast.
					boolean status=obj.getBoolean("status");
					if(status)
					{
						JSONArray jresponse = obj.getJSONArray("message");

						// Clearing first means a repeated call replaces the entries instead of
						// appending a second copy.
						lnewsID.clear();
						lheading.clear();
						limageurl.clear();
						lnewsDate.clear();
						lcode.clear();
						lvideourl.clear();
						lvideothumburl.clear();

						for(int i=0;i<jresponse.length();i++)
						{
							// Each field is read with getString, so one element missing any of the
							// seven keys throws, and the grid is not set for that response.
							JSONObject temp=jresponse.getJSONObject(i);

							lnewsID.add(temp.getString("newsid"));
							lheading.add(temp.getString("heading"));
							lnewsDate.add(temp.getString("newsdate"));
							limageurl.add(temp.getString("imageurl"));
							lcode.add(temp.getString("code"));
							lvideourl.add(temp.getString("videourl"));
							lvideothumburl.add(temp.getString("videothumburl"));
						}

						// With an empty array, neither branch runs: the progress bar stays visible
						// and no toast appears.
						if(lnewsID.size()!=0)
						{

							pbGallery.setVisibility(View.GONE);
							// getActivity() is null once the page is gone; the adapter can't be made then.
							try {
								gridView.setAdapter(new GridAdapterImages(getActivity()));
							}
							catch(Exception e) {}
						}
					}
					else
					{
						pbGallery.setVisibility(View.GONE);
						try {
							Toast.makeText(getActivity(), "Can't get details!", Toast.LENGTH_LONG).show();
						}
						catch(Exception e) {}
					}

				} catch (JSONException e) {
					try {
						pbGallery.setVisibility(View.GONE);
						Toast.makeText(getActivity(), "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
					}
					catch(Exception e1) {}
				}
			}

			@Override
			public void onFailure(int statusCode,
					Throwable error, String content) {
				try {
					pbGallery.setVisibility(View.GONE);
					Toast.makeText(getActivity(), "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
				}
				catch(Exception e) {}
			}
		});
	}

	public class GridAdapterImages extends BaseAdapter 
	{
		private LayoutInflater inflater = null;
		Context context;

		public GridAdapterImages(Context c)
		{
			this.context=c;
			inflater = LayoutInflater.from(c);
		}
		/**
		 * The count comes from lnewsID, but getView indexes lheading, lvideothumburl and lvideourl
		 * with the same position, which relies on all the lists having equal length.
		 */
		public int getCount() 
		{
			return lnewsID.size();
		}

		/**
		 * Returns the boxed position rather than row data.
		 */
		public Object getItem(int position) 
		{
			return position;
		}

		public long getItemId(int position) 
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{		    
			// convertView is not reused; each call inflates a fresh cell.
			View rowView = inflater.inflate(R.layout.gridview_item_gallery_single, parent, false);

			Holder holder=new Holder();

			holder.flmain=(FrameLayout)rowView.findViewById(R.id.fl_gallery_single_cantainer);

			holder.tvCaption=(TextView)rowView.findViewById(R.id.tv_gallery_single);
			holder.ivImage=(ImageView)rowView.findViewById(R.id.iv_square_gallery);

			holder.tvCaption.setText(lheading.get(position));

			// Picasso loads the thumbnail asynchronously, showing the same drawable while loading
			// and if the load fails.
			Picasso.with(context).load(lvideothumburl.get(position))
			.placeholder(R.drawable.ic_background_dummy)
			.error(R.drawable.ic_background_dummy)
			.into(holder.ivImage);

			rowView.setTag(holder);

			// position is final, so each listener keeps its own cell's index. For example, tapping
			// cell 2 passes lvideourl.get(2) as the "youtubelink" extra.
			holder.flmain.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent=new Intent(getActivity(),YouTubePlayerViewActivity.class);
					intent.putExtra("youtubelink", lvideourl.get(position));
					startActivity(intent);
				}
			});

			return rowView;
		}

		/**
		 * Holds the three views looked up for one cell; it is stored as the row's tag.
		 */
		public class Holder
		{
			FrameLayout flmain;
			TextView tvCaption;
			ImageView ivImage;
		}
	}
}
