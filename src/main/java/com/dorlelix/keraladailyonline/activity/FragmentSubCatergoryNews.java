/*
 * Shows a paged news list for one subcategory from a single fixed endpoint, using the same layout
 * and adapter as the home list. onCreateView reads subcategoryid and sliderpass from the arguments
 * and requests rows 1 to 15. onScroll notices when the last row is visible, moves the row range
 * forward and calls addMore for the next page. Each reply is appended to five parallel lists, and
 * a new ListAdapterHomePageNews over them is set and scrolled to the first new row. The row range
 * and preLast carry paging state from scroll callbacks to requests.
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

//*************FRAGMENT FOR SUBCATEGORY NEWS***********//
public class FragmentSubCatergoryNews extends Fragment implements AbsListView.OnScrollListener {
	// android-async-http 1.4.4 keeps a response handler only weakly once its request has ended, so a
	// garbage collection before the main thread's turn would drop the answer; the field keeps it.
	AsyncHttpResponseHandler responseHandler;
	 ListView lvmain;
	 /**
	  * 1-based row range for the next request. These fields keep their values across onCreateView
	  * calls on the same fragment instance.
	  */
	 int firstrownum=1,lastrownum=15;
	 ProgressBarCircularIndeterminate pbHome;
		/**
		 * Parallel lists, with index i across all five describing one news item; they grow with
		 * each page and are never cleared.
		 */
		List<String> lnewsID,lheading,lnewsDate,limageUrl,lcode;
		/**
		 * firstrownum of the last page requested from onScroll. Starting at 0, it lets the first
		 * bottom hit through.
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
			//------ Getting data from Bundle----------//
			 Bundle args = getArguments();
			 // Requires an arguments Bundle; subcategoryid and sliderpass are both sent on every
			 // request.
			 subcategoryid = args.getString("subcategoryid");
			 sliderpass = args.getString("sliderpass");
			 categoryname=args.getString("categoryname");
			 try{
			 // The lists were just created, so this always holds here and the first page is always
			 // requested.
			 if(lnewsID.size()==0){
				  RequestParams params = new RequestParams();  
				  params.put("subcategoryid", subcategoryid);
				  params.put("sliderpass", sliderpass);
				  params.put("firstrownum",""+firstrownum);
				  params.put("lastrownum",""+lastrownum);
				  invokeWSGetNewsList(params);
			 }
			 }catch(Exception e){}
	        return rootView;
	    }
	  //-----------Web service to get the news list of the subcategory---------//
	    public void invokeWSGetNewsList(RequestParams params){  
	    	AsyncHttpClient client = new AsyncHttpClient();  
	    	// The endpoint is fixed; from page to page only the row range sent changes.
	    	client.get("http://webservice.example:80/keraladailyrestwebservice/selectnewslistbasedonsubcategory/doselectnewslistbasedonsubcategory", params ,responseHandler = new AsyncHttpResponseHandler() {
	    		@Override  
	    		public void onSuccess(String response) {  
	    			try{
	    				Log.d("JSon1-------",response);
	    				JSONObject obj = new JSONObject(response);
	    				if(obj.getBoolean("status")){ //successful
	    					JSONArray message = obj.getJSONArray("message");
	    					// Entries are appended. A message object missing newsID, heading,
	    					// newsDate, imageUrl or code throws JSONException and shows the
	    					// connection-error toast.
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
									 lvmain.setAdapter(new ListAdapterHomePageNews(getActivity(),lnewsID,lheading,lnewsDate,limageUrl,lcode));
									 // Scrolls to the first row of the page just added: after a
									 // first page of 15, firstrownum is 16 and index 15 is
									 // selected.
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
	    			// Lists and row range stay unchanged, and preLast blocks a repeat of the same
	    			// page until the item count changes.
	    			try{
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
			        // getChildAt indexes attached child views, not adapter positions, so with more
			        // items than children it returns null and offset is taken as 0.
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
			        	// onScroll repeats while the last row stays visible. firstrownum changes
			        	// only after new rows arrive, so one request goes out per page.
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
			   try{
			    	  Log.d("Thread-------","4");
			    			  // Sends the same parameters as onCreateView, but with the advanced
			    			  // range. Any exception is swallowed and no request goes out.
			    			  RequestParams params = new RequestParams();  
							  params.put("subcategoryid", subcategoryid);
							  params.put("sliderpass", sliderpass);
							  params.put("firstrownum",""+firstrownum);
							  params.put("lastrownum",""+lastrownum);
							  invokeWSGetNewsList(params);
			    }catch(Exception e){}
			  }
}
