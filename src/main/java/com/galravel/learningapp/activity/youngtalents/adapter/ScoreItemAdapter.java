/*
 * Renders each ScoreBean.ScoreitemBean as a row with a title and a bar chart drawn by a bundled
 * HTML page in a WebView. Each bind loads the page, and once loading finishes it calls
 * createBarLineChart with the item's titles, scores and title count as JSON. Items without titles
 * show their no-data text instead of the chart.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述:个人三级档案成绩适配器
 */
public class ScoreItemAdapter extends ArrayAdapter<ScoreBean.ScoreitemBean> {

    private int resourceId;
    private int[] viewIds;

    private Context mContext;

    /**
     * ids must hold three view ids, in the order web view, title, no-data text.
     */
    public ScoreItemAdapter(Context context, int textViewResourceId, int[] ids, List<ScoreBean.ScoreitemBean> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        resourceId = textViewResourceId;
        this.viewIds = ids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();

            holder.webView = (WebView) convertView.findViewById(viewIds[0]);
            holder.title = (TextView) convertView.findViewById(viewIds[1]);
            holder.nodata = (TextView) convertView.findViewById(viewIds[2]);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScoreBean.ScoreitemBean itemBean = getItem(position);

        if (itemBean == null) {
            return null;
        }
        holder.webView.getSettings().setAllowFileAccess(true);
        //启用javascript
        holder.webView.getSettings().setJavaScriptEnabled(true);
        holder.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Alerts raised by the page's script are cancelled and reported as handled, so no alert
        // dialog appears.
        holder.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

        });

        // Built fresh on each bind and captured by the page-finished callback below, so the chart
        // receives this item's data.
        Map map = new HashMap();

        //重点 : 加载Echart
        map.clear();
        map.put("xtypes", itemBean.getTitle());
        map.put("values", itemBean.getScore());
        // size is 0 when the title list is null, and otherwise the list's length.
        map.put("size", itemBean.getTitle() == null ? 0 : itemBean.getTitle().size());
        holder.webView.loadUrl("file:///android_asset/echart/achievements_columnarscore.html");
        // The chart call is made from onPageFinished, so it runs against the loaded page rather
        // than straight after loadUrl is issued.
        holder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                holder.webView.loadUrl("javascript:createBarLineChart(" + GsonUtils.toJson(map) + ");");
            }
        });
        // Only a null title list selects the no-data state. An empty list still shows the chart.
        if (itemBean.getTitle() != null) {
            holder.webView.setVisibility(View.VISIBLE);
            holder.nodata.setVisibility(View.GONE);
        } else {
            holder.webView.setVisibility(View.GONE);
            holder.nodata.setVisibility(View.VISIBLE);
            holder.nodata.setText(itemBean.getNoData());
        }
        holder.title.setText(itemBean.getName());

        return convertView;
    }

    static class ViewHolder {
        WebView webView;
        TextView title;
        TextView nodata;
    }
}
