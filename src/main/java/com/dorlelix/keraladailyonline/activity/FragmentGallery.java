/*
 * Shows a grid of gallery images for one subcategory. onCreateView reads the subcategory id from
 * the fragment arguments and starts an asynchronous GET. The response handler fills three parallel
 * lists (id, image URL, caption) that share one index per image, hides the progress bar and
 * installs GridAdapterImages. The adapter keeps no copy of these lists: it reads them at call
 * time, loads each image with Picasso and, on a tap, opens NewSingleItemImage with both full lists
 * and the tapped position.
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
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGallery extends Fragment {
	// android-async-http 1.4.4 keeps a response handler only weakly once its request has ended, so a
	// garbage collection before the main thread's turn would drop the answer; the field keeps it.
	AsyncHttpResponseHandler responseHandler;
	GridView gridView;
	/**
	 * Parallel lists where index i in each describes the same image. They are created as ArrayList
	 * in onCreateView, and the casts in the click handler depend on that.
	 */
	List<String> lgid,limageurl,lcaption;
	 private ProgressBarCircularIndeterminate pbGallery;
	 String gallerysubcategoryid;
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
	        lgid=new ArrayList<String>();
	        limageurl=new ArrayList<String>();
	        lcaption=new ArrayList<String>();
	        pbGallery=(ProgressBarCircularIndeterminate)rootView.findViewById(R.id.progressBarCircularIndeterminate_fragment_gallery);
	        //-------- Getting subcategoryid of the selected subcategory from the arguments.-------//
			  Bundle args = getArguments();
			  // Requires the fragment to have been given an arguments Bundle; the id is sent as
			  // the gallerysubcategoryid query parameter.
			  gallerysubcategoryid = args.getString("gallerysubcategoryid");
	        //--------- Calling Web service with above collected parameter.---------//
	        RequestParams params = new RequestParams();
			 params.put("gallerysubcategoryid", gallerysubcategoryid);
			 // The request starts before gridView is assigned below. This works because the
			 // handler, created on the main thread, posts its callbacks to that thread's queue, so
			 // they run only after this method has returned.
			 invokeWSGetGalleryImages(params);
	        //--------End of calling web service-------------//
	        gridView=(GridView)rootView.findViewById(R.id.gridview_square);
	        return rootView;	        
	    }
	 //-----------Web service to get the gallery images---------//
	    public void invokeWSGetGalleryImages(RequestParams params){  
	    	AsyncHttpClient client = new AsyncHttpClient();  
	    	client.get("http://webservice.example:80/keraladailyrestwebservice/selectgalleryimages/dosselectgalleryimages", params ,responseHandler = new AsyncHttpResponseHandler() {
	    		@Override  
	    		public void onSuccess(String response) {  
	    			try{
	    				Log.d("JSon1-------",response);
	    				JSONObject obj = new JSONObject(response);
	    				// The reply must be an object with a boolean status and, when true, a
	    				// message array whose objects each hold gid, imageurl and caption. A
	    				// missing key or malformed text throws JSONException and ends in the
	    				// connection-error toast below.
	    				if(obj.getBoolean("status")){ //successful
	    					JSONArray message = obj.getJSONArray("message");
	    					// Clearing first makes each reply replace the grid contents rather
	    					// than add to them.
	    					lgid.clear();
	    					limageurl.clear();
	    					lcaption.clear();
	    					for (int i = 0; i < message.length(); i++) {
	    						JSONObject c = message.getJSONObject(i);
	    						lgid.add(c.getString("gid"));
	    						limageurl.add(c.getString("imageurl"));
	    						lcaption.add(c.getString("caption"));
	    					}
	    					// With an empty message array no adapter is set and the progress bar
	    					// stays visible.
	    					if(lgid.size()!=0){
								pbGallery.setVisibility(View.GONE);
								try{
									// getActivity() returns null once the fragment is detached,
									// which can happen before the reply arrives; the catch
									// swallows any failure here, as the toast blocks below do.
									gridView.setAdapter(new GridAdapterImages(getActivity()));
								}catch(Exception e){};
							}
	    				}
	    				else{
	    					pbGallery.setVisibility(View.GONE);
	    					try{
	    						Toast.makeText(getActivity(), "Can't get details!", Toast.LENGTH_LONG).show();
	    					}catch(Exception e2){
	    					}
	    				} 
	    			}catch (JSONException e) {
	    				try{
	    					pbGallery.setVisibility(View.GONE);
	    					Toast.makeText(getActivity(), "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
	    				}catch(Exception e2){			
	    				}
	    			}  
	    		}  
	    		@Override  
	    		public void onFailure(int statusCode, Throwable error, String content) {  
	    			// Runs for HTTP error statuses and network failures; the lists and grid are
	    			// left as they were.
	    			try{
	    				pbGallery.setVisibility(View.GONE);
	    				Toast.makeText(getActivity(), "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
	    			}catch(Exception e2){			
	    			}
	    		}  
	    	});  
	    }
	    public class GridAdapterImages extends BaseAdapter{
			Context context;
			private LayoutInflater inflater=null;
			public GridAdapterImages(Context c)
			{
				context = c;
				inflater = LayoutInflater.from(context);	
			}
			//---returns the number of images---
			public int getCount() {
				// The count comes from lgid, while rows read lcaption and limageurl at the same
				// index, so the three lists must stay the same length.
				return lgid.size();
			}

			//---returns the item---
			public Object getItem(int position) {
				// Returns the boxed position itself, not an element of the lists.
				return position;
			}

			//---returns the ID of an item---
			public long getItemId(int position) {
				return position;
			}
			public class Holder{
		    	   TextView tvCaption;
		    	   ImageView ivImage;
		    	   FrameLayout flmain;
		    	   }
			//---returns the row view with caption and image---
			public View getView(final int position, View convertView,ViewGroup parent) {
				View rowView;
		        // A fresh row is inflated on every call.
		        rowView = inflater.inflate(R.layout.gridview_item_gallery_single, parent, false);
		        Holder holder;
		        holder=new Holder();
		        holder.flmain=(FrameLayout)rowView.findViewById(R.id.fl_gallery_single_cantainer);
		        holder.tvCaption=(TextView)rowView.findViewById(R.id.tv_gallery_single);
		        holder.ivImage=(ImageView)rowView.findViewById(R.id.iv_square_gallery);
		        holder.tvCaption.setText(lcaption.get(position));
		        // Picasso loads the URL asynchronously into the ImageView; the dummy background
		        // shows while loading and stays if the load fails.
		        Picasso.with(context).load(limageurl.get(position)).placeholder(R.drawable.ic_background_dummy).error(R.drawable.ic_background_dummy).into(holder.ivImage);
		        rowView.setTag(holder);
		        holder.flmain.setOnClickListener(new View.OnClickListener() {
		   		 @Override
		   		 public void onClick(View v) {
		   			 Intent i = new Intent(getActivity(), NewSingleItemImage.class);
		   			// The casts succeed because onCreateView created these lists as ArrayList. The
		   			// position travels as text, so position 3 arrives as the string "3".
		   			i.putStringArrayListExtra("imageurl", (ArrayList<String>) limageurl);
		   			i.putStringArrayListExtra("caption", (ArrayList<String>) lcaption);
		   			i.putExtra("position", ""+position);
					startActivity(i);
		   		 }
		   	 });
		        return rowView;
			}
		}
}
