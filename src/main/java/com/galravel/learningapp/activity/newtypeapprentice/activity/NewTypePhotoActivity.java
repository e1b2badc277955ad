/*
 * Full-screen pager for previewing a list of images, with a button to delete the current one and
 * return the remaining list. onCreate reads the image strings from GlobalApplication.getSfzList
 * and wraps each in an ImageView through initListViews. It then starts on the page given by the
 * "ID" extra. The "type" extra decides how each string is read: 0 means base64 image data,
 * anything else a server path. drr and listViews stay aligned by index, and count, the selected
 * page, is the index both lose on delete.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.ab.global.AbAppConfig;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;

import java.util.ArrayList;

public class NewTypePhotoActivity extends Activity {
	private SharedPreferences abSharePreference;
	RelativeLayout photo_relativeLayout;  
    private ViewPager pager;
    /**
     * count is the index of the selected page; onPageSelected updates it, and it starts at 0.
     */
    private int count;
    /**
     * type is 0 for new images held as base64; any other value means images referenced by a server
     * path.
     */
    private int type;
    //所有的图片资源  
    //放图片地址  
    private ArrayList<View> listViews = null;
    /**
     * Entry i is the source string for page i of listViews.
     */
    public ArrayList<String> drr = new ArrayList<String>();
    private MyPageAdapter adapter;  
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setContentView(R.layout.activity_photo_new);  
        abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, MODE_PRIVATE);
        photo_relativeLayout =(RelativeLayout)findViewById(R.id.photo_relativeLayout);
        // 0x70000000 is black with alpha 0x70, about 44% opaque.
        photo_relativeLayout.setBackgroundColor(0x70000000);  
        type = getIntent().getIntExtra("type", 0);
        // Replaces the empty initial list with the list the application returns.
        drr = GlobalApplication.getSfzList();
        
        ((Button)findViewById(R.id.photo_bt_exit)).setOnClickListener(new OnClickListener() {  
            public void onClick(View v) {  
                finish();  
            }  
        });
        ((Button)findViewById(R.id.photo_bt_del)).setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		// Deleting the only remaining page returns the shortened list with RESULT_OK and
        		// closes; otherwise the page is dropped and the pager refreshed.
        		if(listViews.size() == 1) {  
                    drr.remove(count);  
                    Intent it = new Intent();  
                    // The caller reads the remaining strings under the "list" key.
                    it.putStringArrayListExtra("list", drr);  
                    setResult(RESULT_OK,it);  
                    finish();  
                }else {   
                	drr.remove(count);  
                	// All pages are detached first, and after notifyDataSetChanged the pager adds
                	// pages back from the shortened list.
                	pager.removeAllViews();
                	listViews.remove(count);
                	// The same list object is passed back so the adapter recomputes its cached
                	// size, now one smaller.
                	adapter.setListViews(listViews);
                	adapter.notifyDataSetChanged();
                }  
        	}          	
        });
        
        ((Button)findViewById(R.id.photo_bt_enter)).setOnClickListener(new OnClickListener() {  
            // Confirm closes without calling setResult here, unlike the delete-last path.
            public void onClick(View v) {  
                finish();  
            }  
        });
        pager = (ViewPager) findViewById(R.id.image_select_look_viewpager);
        // pageChangeListener is a field initializer, so it is already set when onCreate runs.
        pager.setOnPageChangeListener(pageChangeListener);  
        for(int i = 0;i<drr.size();i++){
        	initListViews(drr.get(i));
        }
        adapter = new MyPageAdapter(listViews);  
        pager.setAdapter(adapter); 
        int id = getIntent().getIntExtra("ID", 0);  
        // The "ID" extra picks the starting page and defaults to 0.
        pager.setCurrentItem(id);  
    }  
    
      
    /**
     * Builds one full-size ImageView per source string and appends it, so the call order must
     * match drr's order.
     */
    private void initListViews(String imageSource) {  
        if(listViews == null)  
            listViews = new ArrayList<View>();  
          
        ImageView img = new ImageView(this);    
        img.setBackgroundColor(0xff000000);   
        img.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,  
                LayoutParams.FILL_PARENT)); 
        if(type == 0) {//新图片
        	// The string is prefixed with a jpg data URI header so Glide decodes the image from
        	// the string itself.
        	Glide.with(this).load("data:image/jpg;base64,"+imageSource).into(img);
        }else {//已上传图片
        	// The path is appended to the host and the stored JSESSIONID value is sent as the
        	// token parameter; for a path "/a.jpg" the URL ends in "/a.jpg?token=" plus that
        	// value, or "null" if none is stored.
        	String imgUrl = "http://training-host.example:18650"+imageSource+"?token="+abSharePreference.getString("JSESSIONID", null);	
            Glide.with(this).load(imgUrl).into(img);
        }  
        listViews.add(img);  
    }  
    
    //页面滑动事件  
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {  
  
        public void onPageSelected(int arg0) {  
        	 
        	// Follows the selection so that delete removes the image on screen.
        	count = arg0;  

             // Tapping the selected image closes the screen; the listener is set again each time a
             // page is selected.
             listViews.get(arg0).setOnClickListener(new OnClickListener() {

               @Override
               public void onClick(View v) {
                  NewTypePhotoActivity.this.finish();
               }
            });

        }  
        @Override  
        public void onPageScrolled(int arg0, float arg1, int arg2) {  
        }  
        @Override  
        public void onPageScrollStateChanged(int arg0) {  
        }  
    };  
      
    //适配类  
    class MyPageAdapter extends PagerAdapter {  
          
        private ArrayList<View> listViews;  
          
        /**
         * Cached in the constructor and in setListViews, so getCount reflects list changes only
         * after setListViews.
         */
        private int size;  
          
        public MyPageAdapter(ArrayList<View> listViews) {  
            this.listViews = listViews;  
            size = listViews == null ? 0 : listViews.size();  
        }  
          
        public void setListViews(ArrayList<View> listViews) {  
            this.listViews = listViews;  
            size = listViews == null ? 0 : listViews.size();  
        }  
  
        public int getCount() {  
            return size;  
        }  
        
        @Override  
        public void destroyItem(View container, int position, Object object) {  
              
            ((ViewPager) container).removeView(listViews.get(position % size));  
        }  
  
        @Override  
        public Object instantiateItem(View container, int position) {  
            // Pages are added at index 0; any exception from addView is caught and the view is
            // still returned.
            try  
            {  
                ((ViewPager) container).addView(listViews.get(position % size), 0);  
            }  
            catch (Exception e)  
            {  
            }  
          
            // getCount returns size, so positions stay below size and position % size equals
            // position; for example 2 % 3 = 2.
            return listViews.get(position % size);  
        }  
  
        @Override  
        public void finishUpdate(View arg0) {  
        }  

        // POSITION_NONE, so pages are rebuilt after a delete
        @Override  
        public int getItemPosition(Object object) {  
            return POSITION_NONE;  
        }  

        @Override  
        public boolean isViewFromObject(View arg0, Object arg1) {  
            // Each page object is the view itself, so identity comparison is enough.
            return arg0 == arg1;  
        }  
          
    }  
}
