/*
 * Binds each score item to a list row holding a WebView chart and a title. getView inflates the
 * row layout once and caches its two views in a ViewHolder kept as the view's tag. On every bind
 * it enables JavaScript and loads a bundled chart page from the app assets. Once that page
 * finishes loading, it calls the page's createBarLineChart function with the item's title/score
 * pairs serialized by GsonUtils.toJson. The row's title text is set to the item's name.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;
import com.galravel.learningapp.support.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoveralldataItemAdapter extends ArrayAdapter<ScoreBean.ScoreitemBean> {


    private     int  resourceId;    // 子项的布局资源
    private     int[]  viewIds;     // 子项布局中组件的id
    private     android.content.Context mContext;

    /**
     * viewIds must list the WebView id first and the title TextView id second, because getView
     * reads them by those indexes.
     */
    public SoveralldataItemAdapter(android.content.Context context, int resId,
                               int[] viewIds, List<ScoreBean.ScoreitemBean> objects){
        super(context, resId, objects);
        mContext = context;
        resourceId = resId;
        this.viewIds=viewIds;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final   ViewHolder     holder;

        // A null convertView means there is no row to recycle, so the layout is inflated and the
        // looked-up views are stored in the tag. Later binds of that row skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.webView = convertView.findViewById(viewIds[0]);
            holder. title = convertView.findViewById(viewIds[1]);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScoreBean.ScoreitemBean item = getItem(position);
        if(item==null){
            return null;
        }

        //设置是否允许在WebView中使用文件协议。
        holder.webView.getSettings().setAllowFileAccess(true);
        //启用WebView 中的js脚本
        holder.webView.getSettings().setJavaScriptEnabled(true);
        //允许自动弹JS框
        holder.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Alerts raised by the page are cancelled and reported as handled by returning true, so no
        // alert dialog appears.
        holder.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }
        });


        Map map=new HashMap<>();
        map.clear();
        // One slice per title with the score at the same index; an item without titles has none.
        List<Map<String, Object>> slices = new ArrayList<>();
        // getScore() needs at least as many entries as getTitle(). For example, titles ["A","B"]
        // with scores [80] would fail at index 1.
        for (int i = 0; item.getTitle() != null && i < item.getTitle().size(); i++) {
            Map<String, Object> slice = new HashMap<>();
            slice.put("name", item.getTitle().get(i));
            slice.put("value", item.getScore().get(i));
            slices.add(slice);
        }
        map.put("values", slices);
        holder.webView.loadUrl("file:///android_asset/echart/achievements_piechart.html");
        //native 传值JS

        holder.webView.setWebViewClient(new WebViewClient(){

            // The chart call waits for onPageFinished so that the page's script has loaded before
            // createBarLineChart is invoked. Each bind installs a new client that captures that
            // bind's map, so a recycled row draws the data of the item it was most recently bound
            // to.
            @Override
            public void onPageFinished(WebView view, String url) {
                holder. webView.loadUrl("javascript:createBarLineChart("+ GsonUtils.toJson(map)+");");
            }
        });
        holder.title.setText(item.getName());
        return convertView;
    }


    /**
     * Caches the row's WebView and title TextView so that recycled rows skip findViewById.
     */
    static class ViewHolder{

        public WebView webView;
        public TextView title;
    }

}
