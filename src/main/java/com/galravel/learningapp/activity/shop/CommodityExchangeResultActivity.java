/*
 * Decides whether an exchange may proceed and, if so, records it on the server and shows the
 * outcome. onCreate first runs initJudgement, which reads the Commodity, count, phone, address,
 * name and last_score extras. It computes the total cost as count times the item's rewards and
 * returns 0 to proceed, 1 for too few points, or 2 for an expired or withdrawn item. In case 0, a
 * save request is sent with a fresh id; on success the success layout is shown and filled, and on
 * failure the fail layout is shown. Cases 1 and 2 show static layouts whose back arrow closes the
 * screen.
 */
package com.galravel.learningapp.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.shop.Commodity;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.UUID;

/**
 * 兑换结果
 */
public class CommodityExchangeResultActivity extends Activity implements View.OnClickListener{
    // 申明组件
    private ImageView shopgoback;
    private ImageView exchange_result_img;
    private TextView exchange_result_name;
    private TextView exchange_result_nums;  
    private TextView exchange_result_username;
    private TextView exchange_result_cell;  
    private TextView exchange_result_address; 
    private Button goback_shopindex;
    // 申明实体类
    private Commodity commodity = new Commodity();//商品类
    private User userBean;//用户类
    private String user_id="";
    private String username;
    private String nums;
    private String cell;
    private String address;
    // 当前积分
    private int last_score=0;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Filled by initJudgement and sent as change_rewards. For example, count "3" at 50 rewards
     * each gives 150.
     */
    int total=0;//用户参与兑换花费总分数
    private Intent commodityIntent = new Intent();
    private int flag=0;//0表示可以兑换，1表示积分不足，2表示商品过期或下架
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 去掉上面的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//设定无标题
        // Registered so that the home button's ActivityCollector.finishAll call can reach this
        // screen as well.
        ActivityCollector.addActivity(this);
        //判断是否可以兑换
        flag=initJudgement();
        switch(flag){
        // No layout is set in this branch; content appears only when the save request returns.
        case 0:
            userBean = ((GlobalApplication) CommodityExchangeResultActivity.this.getApplication()).getUserBean();
            // Without a stored user, user_id stays the empty string and is sent as it is.
            if(userBean!=null){
            	user_id=userBean.getId();
            }
            updateData();
            break;
        case 1://积分不足，兑换失败
        	setContentView(R.layout.shop_failure);
        	// 获取组件
            shopgoback = (ImageView) this.findViewById(R.id.shopgoback_failure);
            shopgoback.setOnClickListener(this);// 返回
        	break;
        case 2://商品过期，无法兑换
        	setContentView(R.layout.shop_off);
        	// 获取组件
            shopgoback = (ImageView) this.findViewById(R.id.shopgoback_off);
            shopgoback.setOnClickListener(this);// 返回
        	break;
        }
        
        
    }
    // 屏蔽系统字体大小与APP不等的情况
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    // 修改字体
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }
    
    /**
     * 加载布局文件
     */
    private void initView() {
        // 获取组件
        shopgoback = (ImageView) this.findViewById(R.id.shopgoback_success);
        shopgoback.setOnClickListener(this);// 返回
        exchange_result_img = (ImageView) this.findViewById(R.id.exchange_result_img);//兑换商品图片
        exchange_result_name = (TextView) this.findViewById(R.id.exchange_result_name);//兑换商品名称
        exchange_result_nums = (TextView) this.findViewById(R.id.exchange_result_nums);//兑换商品数量
        exchange_result_username = (TextView) this.findViewById(R.id.exchange_result_username);//收件人姓名
        exchange_result_cell = (TextView) this.findViewById(R.id.exchange_result_cell);//收件人手机号
        exchange_result_address = (TextView) this.findViewById(R.id.exchange_result_address);  //收件人地址
        goback_shopindex = (Button) this.findViewById(R.id.goback_shopindex);
        goback_shopindex.setOnClickListener(this);// 回到首页
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 兑换商品图片
        FibrlinkImageLoaderUtils.getImageLoaderUtils(CommodityExchangeResultActivity.this).loadImageByAbImageLoader(exchange_result_img, commodity.getImg_small());
        // 兑换商品名称
        exchange_result_name.setText(!StringHelper.toTrim(commodity.getName()).equals("") ? commodity.getName() : "暂无");
        // 兑换商品数量
        exchange_result_nums.setText("x" + nums);
        //用户姓名
        exchange_result_username.setText(username);
        //收件人手机号
        exchange_result_cell.setText(cell);
        //收件人地址
        exchange_result_address.setText(address);
        
    }
    /**
     * 功能:保存数据
     *@方法名:updateData
     *@参数及返回: 
     */
    private void updateData() {       
        // 获取访问服务对象
        if (mAbHttpUtil == null)
            // 获取工具类实例的一个内部方法
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        // 设置连接超时时间
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();       
        // A random UUID with its four hyphens removed gives a 32-character hex id for this
        // exchange record.
        String id = UUID.randomUUID().toString().replace("-","");
        params.put("id", id);//流水id
        params.put("user_id", user_id);//用户id
        params.put("commodity_id", commodity.getId());//商品id
        params.put("cell", cell);//收件人手机号
        params.put("address", address);//收件人地址
        params.put("nums", nums);//兑换数量
        // The int total is turned into text so that it can be sent as a request parameter.
        params.put("change_rewards", ""+total);//兑换花费所有积分
        mAbHttpUtil.get("https://app.shop-server.example:17000/v3/shop/shop_saveChange", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // 成功获取网络数据
                        // 判断服务器返回操作是否成功
                        if (OnSucessParamTool.onSucessResult(
                                CommodityExchangeResultActivity.this, content)) {
                            // The layout is set only at this point, so the views are looked up
                            // after a successful response, and initView has to come before
                            // initData.
                            setContentView(R.layout.shop_success);
                            initView();
                            initData();                                                        
                        }
                        
                    }

                    @Override
                    public void onFailure(int statusCode, String content,Throwable error) {
                        // 获取数据失败
                    	setContentView(R.layout.shop_fail);
                    	// 获取组件
                        shopgoback = (ImageView) findViewById(R.id.shopgoback_fail);
                        shopgoback.setOnClickListener(CommodityExchangeResultActivity.this);// 返回
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    
    /**
     * 功能:判断是否可以兑换
     * @return 0可以兑换，1积分不足，2商品过期或下架
     */
    private int initJudgement() {    	
    	int result=0;
    	// 获取接收数据
        commodityIntent = this.getIntent();
        // 获取商品实体类
        commodity = (Commodity) commodityIntent.getSerializableExtra("commodity");
        // 兑换商品数量
        nums = commodityIntent.getStringExtra("commodity_nums");
        // 兑换商品手机号
        cell = commodityIntent.getStringExtra("cell");
        // 兑换商品地址
        address = commodityIntent.getStringExtra("address");
        // 兑换商品用户名
        username = commodityIntent.getStringExtra("username");
        // 当前积分
        last_score = commodityIntent.getIntExtra("last_score", 0);
        //用户参与兑换花费总分数
        total=NumberHelper.stringToInt(nums)*commodity.getRewards();
        // The status check takes priority over the score check, so an expired item reports 2 even
        // when points are short. For example, with status 1 and a total of 150, a last_score of
        // 120 gives 1, while 150 gives 0 because an equal score is enough.
        if(commodity.getPub_status()==0 || commodity.getPub_status()==2){
        	//商品上架状态为“过期”或“下架”
        	result=2;
        }else if(last_score<total){
        	//所需积分不足
        	result=1;        	
        }        
		return result;
	}

	@Override
    public void onClick(View view) {
        switch (view.getId()) {
	        // 回到首页
	        case R.id.goback_shopindex:            
	            // Closes every screen registered with ActivityCollector, including the exchange
	            // form, instead of just this one.
	            ActivityCollector.finishAll();
	            break;
	        // Each back arrow id comes from a different layout, and all of them just close this
	        // screen.
	        case R.id.shopgoback_failure:
	            this.finish();
	            break;
	        case R.id.shopgoback_success:
	            this.finish();
	            break;
	        case R.id.shopgoback_fail:
	            this.finish();
	            break;
	        case R.id.shopgoback_off:
	            this.finish();
	            break;
        }
    }
}
