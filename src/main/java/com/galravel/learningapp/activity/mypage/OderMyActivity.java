/*
 * Shows the orders of the user held by GlobalApplication. loadOrders fetches page 1, then calls
 * itself for each further page until pageCount is reached. Every page is appended to one shared
 * orders list that OrderAdapter reads directly, and the list and the empty hint are refreshed
 * after each successful response. A tap opens the detail screen by class name for a result.
 */
package com.galravel.learningapp.activity.mypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.personal.order.bean.Orders;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders, newest first, with their state. Tapping one opens its detail, where an unpaid order
 * can be paid or cancelled; the list is read again on return.
 */
public class OderMyActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Request code that ties onActivityResult's reload to the detail screen; any result code from
     * that screen triggers the reload.
     */
    private static final int REQUEST_DETAIL = 90020;

    /** One page of the answer: ordersList and pageCount. */
    public static class OrdersList {
        /**
         * Filled by GsonUtils.fromJson from the response; with no setters, parsing is the only
         * thing that sets these fields.
         */
        private List<Orders> ordersList;
        private int pageCount;

        public List<Orders> getOrdersList() {
            return ordersList;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    private final List<Orders> orders = new ArrayList<>();
    private OrderAdapter adapter;
    private TextView emptyView;
    private User userBean;
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order);
        userBean = ((GlobalApplication) getApplication()).getUserBean();
        findViewById(R.id.goback).setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.order_empty);
        ListView listView = (ListView) findViewById(R.id.order_list);
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadOrders(1);
    }

    /** Reads the page and, while more pages remain, the next one. */
    private void loadOrders(final int pageNow) {
        // Without a signed-in user nothing is requested and the list is left as it was, so the
        // empty hint is never shown.
        if (userBean == null) {
            return;
        }
        // Only page 1 clears, so later pages append. For example, with pageCount 3 the calls for
        // pages 1, 2 and 3 each add their orders to the same list.
        if (pageNow == 1) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        // The client is fetched and its 20-second timeout set again on every page request.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", userBean.getId());
        params.put("pageNow", "" + pageNow);
        mAbHttpUtil.get("https://app.learning.example:17000/v3/orders/orders_queryUserOrders", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool decides whether content is a usable answer. If it is not, the
                // refresh below still runs, so the empty hint reflects whatever was loaded before.
                if (OnSucessParamTool.onSucessResult(OderMyActivity.this, content)) {
                    OrdersList page = GsonUtils.fromJson(content, OrdersList.class);
                    if (page != null && page.getOrdersList() != null) {
                        orders.addAll(page.getOrdersList());
                        // The next page is requested from inside this callback, so pages arrive
                        // one after another in order. A pageCount of 0 or 1 stops after the first
                        // page.
                        if (pageNow < page.getPageCount()) {
                            loadOrders(pageNow + 1);
                        }
                    }
                }
                // Runs after every successful response, whether or not parsing produced orders.
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Only shows a toast: the list and the empty hint stay as they were, and no
                // further pages are requested.
                AbToastUtil.showToast(OderMyActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // OrderDetailActivity comes into the build with the main screens it returns to; it is
        // named here, not linked.
        Intent intent = new Intent();
        intent.setClassName(this, "com.galravel.personal.order.activity.OrderDetailActivity");
        // position indexes the shared orders list directly, because the adapter shows that list
        // unfiltered.
        intent.putExtra("order_id", orders.get(position).getId());
        // From this screen orderPayType is always the string 0.
        intent.putExtra("orderPayType", "0");
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL) {
            // The reload starts at page 1, which clears the list first, so changes made on the
            // detail screen appear without duplicates from the old list.
            loadOrders(1);
        }
    }

    private class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through convertView, and every text field is set on each call, so a
            // recycled row never keeps old values.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.my_order_item, parent, false);
            }
            Orders order = orders.get(position);
            ((TextView) convertView.findViewById(R.id.order_body)).setText(StringHelper.toTrim(order.getBody()));
            ((TextView) convertView.findViewById(R.id.order_trade_no)).setText(StringHelper.toTrim(order.getOut_trade_no()));
            // The status is trimmed before comparing. Any value other than WAIT_BUYER_PAY or
            // TRADE_CLOSED, including an empty one, shows as 已支付.
            String status = StringHelper.toTrim(order.getTrade_status());
            ((TextView) convertView.findViewById(R.id.order_status)).setText(
                    status.equals("WAIT_BUYER_PAY") ? "等待支付" : status.equals("TRADE_CLOSED") ? "已取消" : "已支付");
            ((TextView) convertView.findViewById(R.id.order_amount)).setText("￥" + order.getTotal_amount());
            return convertView;
        }
    }
}
