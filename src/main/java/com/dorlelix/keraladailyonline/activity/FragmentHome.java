/*
 * Shows a paged news list whose source depends on the sliderpass argument: "1" and "2" both use
 * the selecttoplatestbreakingnews endpoint and differ only in the sliderpass value sent, while "0"
 * uses the category endpoint with a categoryid. onCreateView requests rows 1 to 15. onScroll
 * detects when the last row is on screen, moves the row range forward and calls addMore, which
 * sends the next request. Each reply is appended to five parallel lists, and a new
 * ListAdapterHomePageNews over them is set and scrolled to the first new row. pathname and doname
 * are shared state that invokeWSGetNewsList reads to build its URL, so each caller sets them
 * first.
 */
package com.dorlelix.keraladailyonline.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.dorlelix.keraladailyonline.adapter.ListAdapterHomePageNews;
import com.keraladailyonline.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//*************FRAGMENT FOR HOMEPAGE***********//
public class FragmentHome extends Fragment implements AbsListView.OnScrollListener {
	// android-async-http 1.4.4 keeps a response handler only weakly once its request has ended, so a
	// garbage collection before the main thread's turn would drop the answer; the field keeps it.
	AsyncHttpResponseHandler responseHandler;
	 ListView lvmain;
	 /**
	  * 1-based row range for the next request. onScroll advances it, and onCreateView does not
	  * reset it, so it keeps its values for the life of the fragment instance.
	  */
	 int firstrownum=1,lastrownum=15;
	 ProgressBarCircularIndeterminate pbHome;
	 ProgressBarCircularIndeterminate pbLoadingbelow;
		/**
		 * Parallel lists, with index i across all five describing one news item. Replies are
		 * appended and never cleared, so the lists grow page by page.
		 */
		List<String> lnewsID,lheading,lnewsDate,limageUrl,lcode;
		String pathname,doname;
		/**
		 * firstrownum of the last page requested from onScroll. It starts at 0, and firstrownum is
		 * then at least 1, so the first bottom hit always passes.
		 */
		private int preLast;
		private Handler mHandler;
		private String subcategoryid,categoryname,sliderpass;
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
	        lnewsID=new ArrayList<String>();
			lheading=new ArrayList<String>();
			lnewsDate=new ArrayList<String>();
			limageUrl=new ArrayList<String>();
			lcode=new ArrayList<String>();
			lvmain=(ListView)rootView.findViewById(R.id.listview_fragment_home);
			lvmain.setOnScrollListener(this);
			mHandler = new Handler();
			pbHome=(ProgressBarCircularIndeterminate)rootView.findViewById(R.id.progressBarCircularIndeterminate_fragment_home);
			 Bundle args = getArguments();
			 subcategoryid = args.getString("subcategoryid");
			 sliderpass = args.getString("sliderpass");
			 categoryname=args.getString("categoryname");
			//----Check for the pass 2 if Top Latest Selection(by clicking topnews),else 1(Latest Selection of HomeFragment) ,else 0 ( Category Selection)----//
			 try{
			 // A freshly inflated list has no adapter, so this holds each time the view is
			 // created.
			 if(lvmain.getAdapter()==null){
				 // A null sliderpass throws here, and the catch below ends the method with no
				 // request. Any value other than "0", "1" or "2" also sends nothing and leaves the
				 // progress bar showing.
				 if(sliderpass.equals("2")){
				  RequestParams params = new RequestParams();  
				  params.put("sliderpass", sliderpass);
				  params.put("firstrownum",""+firstrownum);
				  params.put("lastrownum",""+lastrownum);
				  pathname="selecttoplatestbreakingnews";
				  doname="doselecttoplatestbreakingnews";
				  invokeWSGetNewsList(params);}
				  else if(sliderpass.equals("1")){
					  RequestParams params = new RequestParams();  
					  params.put("sliderpass", sliderpass);
					  params.put("firstrownum",""+firstrownum);
					  params.put("lastrownum",""+lastrownum);
					  pathname="selecttoplatestbreakingnews";
					  doname="doselecttoplatestbreakingnews";
					  invokeWSGetNewsList(params);
				  }else if(sliderpass.equals("0")){
					  RequestParams params = new RequestParams();  
					  // Only this branch sends categoryid, and its value comes from the
					  // subcategoryid argument.
					  params.put("categoryid", subcategoryid);
					  params.put("sliderpass", sliderpass);
					  params.put("firstrownum",""+firstrownum);
					  params.put("lastrownum",""+lastrownum);
					  pathname="selectnewslistbasedoncategory";
					  doname="doselectnewslistbasedoncategory";
					  invokeWSGetNewsList(params);
				  }
			 }
			 }catch(Exception e){}
	        return rootView;
	    }
		//-----------Web service to get the news list---------//
	    public void invokeWSGetNewsList(RequestParams params){  
	    	AsyncHttpClient client = new AsyncHttpClient();  
	    	// The URL is built from pathname and doname at call time, so they must be assigned
	    	// before every call, as onCreateView and addMore do.
	    	client.get("http://webservice.example:80/keraladailyrestwebservice/" +pathname+"/"+ doname, params ,responseHandler = new AsyncHttpResponseHandler() {
	    		@Override  
	    		public void onSuccess(String response) {  
	    			try{
	    				Log.d("JSon1-------",response);
	    				JSONObject obj = new JSONObject(response);
	    				// A missing key or malformed reply throws JSONException and ends in the
	    				// connection-error toast.
	    				if(obj.getBoolean("status")){ //successful
	    					JSONArray message = obj.getJSONArray("message");
	    					// Rows are appended without clearing, so after the second page the
	    					// lists hold the first and second pages in reply order.
	    					for (int i = 0; i < message.length(); i++) {
	    						JSONObject c = message.getJSONObject(i);
	    						lnewsID.add(c.getString("newsID"));
	    						lheading.add(c.getString("heading"));
	    						lnewsDate.add(c.getString("newsDate"));
	    						limageUrl.add(c.getString("imageUrl"));
	    						lcode.add(c.getString("code"));
	    					}
	    					//----- Calling Updation of listdata with gained data webservice to ListAdapterHomePageNews-----//
	    					if(lnewsID.size()!=0){
								pbHome.setVisibility(View.GONE);
								try{
									 // A new adapter over the whole lists is set for every page.
									 // setSelection then jumps to the first new row: after the
									 // second request firstrownum is 16, so the list shows index
									 // 15.
									 lvmain.setAdapter(new ListAdapterHomePageNews(getActivity(),lnewsID,lheading,lnewsDate,limageUrl,lcode));
									 lvmain.setSelection(firstrownum-1);
									 }catch(Exception e){};	
							}
						 }
	    				else{
	    					pbHome.setVisibility(View.GONE);
	    					try{
	    						Toast.makeText(getActivity(), "Can't get details!", Toast.LENGTH_LONG).show();
	    					}catch(Exception e2){
	    					}
	    				} 
	    			}catch (JSONException e) {
	    				try{
	    					pbHome.setVisibility(View.GONE);
	    					Toast.makeText(getActivity(), "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
	    				}catch(Exception e2){			
	    				}
	    			}  
	    		}  
	    		@Override  
	    		public void onFailure(int statusCode, Throwable error, String content) {  
	    			try{
	    				// Lists and row range stay unchanged. Because preLast already equals
	    				// firstrownum, reaching the bottom again does not resend the same page.
	    				pbHome.setVisibility(View.GONE);
	    				Toast.makeText(getActivity(), "Unable to connect to Server. Please try again later", Toast.LENGTH_SHORT).show();
	    			}catch(Exception e2){			
	    			}
	    		}  
	    	});  
	    }
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			Log.d("Last--------", "OnScroll");
			 // If the user has scrolled to the top of the list
			if(firstVisibleItem==0){
			        View v = lvmain.getChildAt(0);
			        int offset = (v == null) ? 0 : v.getTop();
			        if (offset == 0) {
			             Log.d("Last--------", "Reached Top");
			        }
			    } 
			// If the user has scrolled to the bottom of the list
			else if((totalItemCount - visibleItemCount) == firstVisibleItem){
			        // getChildAt takes an index among the attached child views, not an adapter
			        // position. With 15 items and 5 children, index 14 gives null, so offset
			        // counts as 0.
			        View v = lvmain.getChildAt(totalItemCount-1);
			        int offset = (v == null) ? 0 : v.getTop();
			        if (offset == 0) {  
			        	 Log.d("Last--------", "Reached Bottom");
			        	Log.d("Last--------", "totalItemCount"+totalItemCount);
			        	Log.d("Last--------", "visibleItemCount"+visibleItemCount);
			        	Log.d("Last--------", "firstVisibleItem"+firstVisibleItem);
			        	//----Updating the row number---//
			        	firstrownum=totalItemCount+1;
			        	lastrownum=lastrownum+totalItemCount;
			        	// onScroll fires many times while the last row stays visible. firstrownum
			        	// changes only after new rows arrive, so this lets one request out per
			        	// page.
			        	if (preLast!=firstrownum) //to avoid multiple calls for last item
			        	{
			        		Log.d("Last--------", "Last1");
			        		preLast = firstrownum;
			        		//*Calls addMore() which will call Web service to add data to the list*//
			                  addMore();
			              }
			        }
			    } 
		}
		//--------function to get more data with web service of the item size of - firstrowmnum and last num of number.-------//
		  public void addMore() {   
			   // Makes the same branch choice as onCreateView, but with the advanced row range. A
			   // null sliderpass or any other exception is swallowed and no request is sent.
			   try{
			    	  Log.d("Thread-------","4");
			    	  if(sliderpass.equals("2")){
			    		  RequestParams params = new RequestParams();  
						  params.put("sliderpass", sliderpass);
						  params.put("firstrownum",""+firstrownum);
						  params.put("lastrownum",""+lastrownum);
						  pathname="selecttoplatestbreakingnews";
						  doname="doselecttoplatestbreakingnews";
						  invokeWSGetNewsList(params);
			    	  }else if(sliderpass.equals("1")){
						  RequestParams params = new RequestParams();  
						  params.put("sliderpass", sliderpass);
						  params.put("firstrownum",""+firstrownum);
						  params.put("lastrownum",""+lastrownum);
						  pathname="selecttoplatestbreakingnews";
						  doname="doselecttoplatestbreakingnews";
						  invokeWSGetNewsList(params);
					  }else if(sliderpass.equals("0")){
						  RequestParams params = new RequestParams();  
						  params.put("categoryid", subcategoryid);
						  params.put("sliderpass", sliderpass);
						  params.put("firstrownum",""+firstrownum);
						  params.put("lastrownum",""+lastrownum);
						  pathname="selectnewslistbasedoncategory";
						  doname="doselectnewslistbasedoncategory";
						  invokeWSGetNewsList(params);
					  }
			    }catch(Exception e){}
			  }

}
