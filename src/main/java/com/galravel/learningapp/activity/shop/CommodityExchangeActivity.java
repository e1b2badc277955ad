/*
 * Shows the exchange form for one shop item and hands the order on to the result screen. onCreate
 * fills the item picture, name, count and score from the launching intent's extras, and takes the
 * recipient name from the user kept in GlobalApplication. It then asks the server for the user's
 * available score; once that reply is parsed, it sets last_score and makes the exchange button
 * visible. Tapping the button checks the phone number and address, then fetches the item detail by
 * id. The success callback starts CommodityExchangeResultActivity with the parsed Commodity,
 * count, phone, address, name and last_score. Both requests share one lazily created AbHttpUtil
 * with a 20-second timeout.
 */
package com.galravel.learningapp.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.shop.Commodity;
import com.galravel.learningapp.bean.shop.UserScore;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.MobileUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

/**
 * 兑换
 */
public class CommodityExchangeActivity extends Activity implements View.OnClickListener{
    // 申明组件
    private ImageView shopgoback;
    private ImageView commodity_exchange_img;
    private TextView commodity_exchange_name;
    private TextView commodity_exchange_nums;
    private TextView commodity_exchange_rewards;
    /**
     * getUserScore makes this button visible once a score reply is parsed, and its click leads to
     * getCommodity.
     */
    private Button commodity_exchange_now;
    private TextView commdity_exchange_username;
    private EditText commodity_exchange_cell;
    private EditText commodity_exchange_address;
    // 申明实体类
    private Commodity commodity = new Commodity();//商品类
    private User userBean = new User();//用户类
    /**
     * initData replaces this with the launching intent, and onClick later reads commodity_nums and
     * commodity_id from it.
     */
    private Intent exchangeIntent = new Intent();
    private UserScore userScore;
    /**
     * Set from the global user in initData and forwarded to the result screen. It stays null when
     * no user is stored.
     */
    private String username;
    private String nums;
    private String cell;
    private String address;
    // 当前积分
    private int last_score;
    /**
     * Both requests share this object, and whichever of them runs first creates it.
     */
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉上面的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//设定无标题
        // Registers this screen with ActivityCollector, whose finishAll the result screen calls
        // from its home button.
        ActivityCollector.addActivity(this);
        // 显示布局
        setContentView(R.layout.shop_exchange);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }
    // 屏蔽系统字体大小与APP不等的情况
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // applyOverrideConfiguration is only allowed before resources are first used, which is why
        // the override runs here rather than in onCreate.
        overrideFontScale(newBase);
    }

    // 修改字体
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration so that only fontScale changes. For example, a system
        // scale of 1.3 becomes 1.0, while locale and density stay as they were.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    /**
     * 加载布局文件
     */
    private void initView() {
        // 获取组件
        shopgoback = (ImageView) this.findViewById(R.id.shopgoback);
        shopgoback.setOnClickListener(this);// 返回
        commodity_exchange_img = (ImageView) this.findViewById(R.id.commodity_exchange_img);//兑换商品图片
        commodity_exchange_name = (TextView) this.findViewById(R.id.commodity_exchange_name);//兑换商品名称
        commodity_exchange_nums = (TextView) this.findViewById(R.id.commodity_exchange_nums);//兑换商品数量
        commodity_exchange_rewards = (TextView) this.findViewById(R.id.commodity_exchange_rewards);//兑换商品分数 
        commodity_exchange_now = (Button) this.findViewById(R.id.commodity_exchange_now);//立即兑换
        commodity_exchange_now.setOnClickListener(this);
        commdity_exchange_username = (TextView) this.findViewById(R.id.commdity_exchange_username);//收件人姓名
        commodity_exchange_cell = (EditText) this.findViewById(R.id.commodity_exchange_cell);//收件人手机号
        commodity_exchange_address = (EditText) this.findViewById(R.id.commodity_exchange_address);//收件人地址
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 全局application
        userBean = ((GlobalApplication) this.getApplication()).getUserBean();
        // When no user is stored, the recipient name view stays blank and username stays null.
        if (userBean != null) {
            // 获取用户姓名
            username = userBean.getName();
            commdity_exchange_username.setText(username);
        }
        // 获取用户可用分数
        getUserScore(userBean.getId());
        // 获取接收信息
        exchangeIntent = this.getIntent();
        // 兑换商品图片
        FibrlinkImageLoaderUtils.getImageLoaderUtils(this).loadImageByAbImageLoader(commodity_exchange_img, exchangeIntent.getStringExtra("commodity_img"));
        // 兑换商品名称
        commodity_exchange_name.setText(!StringHelper.toTrim(exchangeIntent.getStringExtra("commodity_name")).equals("") ? exchangeIntent.getStringExtra("commodity_name") : "暂无");
        // 兑换商品数量
        commodity_exchange_nums.setText("x" + exchangeIntent.getStringExtra("commodity_nums"));
        // 兑换商品分数
        commodity_exchange_rewards.setText(exchangeIntent.getStringExtra("commodity_rewards"));
    }

    /*
    @功能:重写OnClick方法
    @方法名:onClick
    @参数及返回: 无
    */
    @Override
    public void onClick(View view) {
        // The checks run in order, phone first and then address, so only the first failing check
        // shows a toast. For example, a bad number with an empty address shows only the phone
        // message.
        switch (view.getId()) {
            // 立即兑换
            case R.id.commodity_exchange_now:
                // With no stored user, a click on the exchange button does nothing.
                if (userBean != null) {
                    // isMobileNO rejects null or empty text before deferring to MobileUtils for
                    // the format check.
                    if (!isMobileNO(commodity_exchange_cell.getText().toString())) {
                        Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    }else if (commodity_exchange_address.getText().toString().equals("")) {
                        Toast.makeText(this, "请填写办公地址", Toast.LENGTH_SHORT).show();
                    }else {
                        //商品数量
                        nums = exchangeIntent.getStringExtra("commodity_nums");
                        //商品手机号
                        cell = commodity_exchange_cell.getText().toString();
                        //商品地址
                        address = commodity_exchange_address.getText().toString();
                        // Addresses longer than 500 characters are cut to their first 500 before
                        // being sent on. For example, a 620-character address keeps indices 0
                        // through 499.
                        if(address.length()>500){
                        	address=address.substring(0, 500);
                        }
                        // 获取商品详情
                        getCommodity(exchangeIntent.getStringExtra("commodity_id"),nums,cell,address);
                        
                    }
                }
                break;
            // 返回
            case R.id.shopgoback:
                // The back arrow closes only this screen.
                this.finish();
                break;
        }
    }
    
    /**
     * 功能:验证手机号
     * @param mobile 手机号
     * @return 是否为有效手机号
     */
    public static boolean isMobileNO(String mobile) {
        // TextUtils.isEmpty covers both null and zero-length input, so MobileUtils only ever
        // receives non-empty text.
        if(TextUtils.isEmpty(mobile)){
        	return false;
        }
        return MobileUtils.checkMobile(mobile);
    } 

    /**
     * 功能:用商品id获取商品详情
     * @方法名:getCommodity
     *@参数及返回:
    *@param id 商品id
    *@param nums 商品数量
    *@param cell 收件人手机号
    *@param address 收件人地址
     */
    private void getCommodity(String id, String nums, String cell,String address) {
        // 获取访问服务对象
        if (mAbHttpUtil == null)
            // 获取工具类实例的一个内部方法
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        // 设置连接超时时间
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("id", id);
        // Requests the item detail by id. The reply is used only to build the Commodity passed on,
        // while the count, phone and address come from this form.
        mAbHttpUtil.get("https://app.shop-server.example:17000/v3/shop/shop_commodityDetail", params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                    }

                    // OnSucessParamTool decides from the body whether the server reported success.
                    // When it does not, nothing is started and the user stays on the form.
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // 成功获取网络数据
                        // 判断服务器返回操作是否成功
                        if (OnSucessParamTool.onSucessResult(CommodityExchangeActivity.this, content)) {
                            // 解析商品详情
                            commodity = GsonUtils.fromJson(content, Commodity.class);
                            // 进入兑换结果页面
                            Intent intent = new Intent(CommodityExchangeActivity.this, CommodityExchangeResultActivity.class);
                            // 传递商品实体类
                            intent.putExtra("commodity", commodity);
                            intent.putExtra("commodity_nums",nums);
                            intent.putExtra("cell",cell);
                            intent.putExtra("address",address);
                            intent.putExtra("username",username);
                            // last_score is the value known at this moment, or 0 if the score
                            // reply has not yet arrived. The result screen checks it against
                            // rewards times count.
                            intent.putExtra("last_score",last_score);
                            startActivity(intent);
                            }
                    }

                    // Shows the exception message from the HTTP library as a toast, and the form
                    // stays open for another try.
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // 获取数据失败
                        // 显示错误信息
                        AbToastUtil.showToast(CommodityExchangeActivity.this, error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    /**
     * 功能:用用户id获取用户可用分数
     * @方法名:getUserScore
     *@参数及返回:
     */
    private void getUserScore(String userBeanId) {
        // 获取访问服务对象
        if (mAbHttpUtil == null)
            // 获取工具类实例的一个内部方法
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        // 设置连接超时时间
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", userBeanId);
        // Requests the available score for this user id; its reply is what reveals the exchange
        // button.
        mAbHttpUtil.get("https://app.shop-server.example:17000/v3/shop/shop_userScore", params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // 成功获取网络数据
                        // 判断服务器返回操作是否成功
                        if (OnSucessParamTool.onSucessResult(CommodityExchangeActivity.this, content)) {
                            // 获取用户可用分数
                            userScore = GsonUtils.fromJson(content, UserScore.class);
                            // A null parse leaves last_score at its previous value and the
                            // button's visibility unchanged.
                            if (userScore != null) {
                                // 可用分数
                                last_score = userScore.getLast_score();
                                commodity_exchange_now.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // 获取数据失败
                        // 显示错误信息
                        AbToastUtil.showToast(CommodityExchangeActivity.this, error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

}
