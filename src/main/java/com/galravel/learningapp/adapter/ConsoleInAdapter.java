/*
 * Binds each console menu entry to a row: the name goes into a text view, and the icon path is
 * downloaded as an SVG on a background thread. A view tag keeps a recycled row from showing
 * another item's icon. Each row gets a click listener that routes on the entry's type and href.
 * Type 2 opens a web page and type 3 opens one of many native screens. Some hrefs need work first:
 * a stored permission list picks among young-talent screens, the two QR codes and the talent page
 * call the server before launching, scanning needs runtime permissions, and customer service goes
 * through the WeChat API held in a static field set by the constructor.
 */
package com.galravel.learningapp.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.bumptech.glide.load.model.GlideUrl;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.exam.questionnaireactivity.QuestionnaireActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ShareIndexActivity;
import com.galravel.learningapp.activity.WebViewNotitleActivity;
import com.galravel.learningapp.activity.baike.BaiKeIndexActivity;
import com.galravel.learningapp.activity.chengdu.CDMainActivity;
import com.galravel.learningapp.activity.dtw.DtwActivity;
import com.galravel.learningapp.activity.feel.aitivity.TrainClassSmjfActivity;
import com.galravel.learningapp.activity.index.GoodPersonBean;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;
import com.galravel.learningapp.activity.newtypeapprentice.activity.MaintainGradeActivity;
import com.galravel.learningapp.activity.newtypeapprentice.activity.NewTypeHomeActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainIndexActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainRoomQrActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassOverActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainStatisticsActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainStatisticsDataActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.EatQrActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignApprovalActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignGrenQrcodeActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignInRecordActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignSelectTypeActivity;
import com.galravel.learningapp.activity.trainclass.sign.bean.GrenBean;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsAdminActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsNoActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementbenchmarkingActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementdevelopmentActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsExamineActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsoveralldataActivity;
import com.galravel.learningapp.bean.ConsoleBean;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.usesr.UserBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.activity.index.MainContentFragment;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.rxbus.Entity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.webrtc.ali.ThreadUtils;

/**
 * Items are the children of one console data group. The id passed to the constructor is only sent
 * by the room and food QR lookups in inQr.
 */
public class ConsoleInAdapter extends BaseQuickAdapter<ConsoleBean.DataDTO.ChildrenDTO, BaseViewHolder> {
    /**
     * Used for resources, toasts and every startActivity call. The separate activity field exists
     * because ActivityCompat.requestPermissions needs an activity, not a plain context.
     */
    private Context mContext;
    /**
     * Opened on the shared path in the constructor. Only its JSESSIONID entry is read here, and it
     * is appended as the token on each icon URL.
     */
    private SharedPreferences abSharePreference;
    /**
     * Not set in the constructor; it is fetched again at the start of each inQr or inityxrc call.
     */
    private AbHttpUtil mAbHttpUtil;
    private FragmentActivity activity;
    private String id;

    public ConsoleInAdapter(int layoutResId, @Nullable List<ConsoleBean.DataDTO.ChildrenDTO> data,
                            Context context, FragmentActivity fragmentActivity, String id) {
        super(layoutResId, data);
        this.mContext = context;
        // Field initializers run after super returns and before this line, so appId already holds
        // its value. The API object is stored in a static field, so the newest adapter's instance
        // replaces it for all adapters.
        api = WXAPIFactory.createWXAPI(context, appId);
        abSharePreference = context.getSharedPreferences(AbAppConfig.SHARED_PATH,
                Context.MODE_PRIVATE);
        this.activity = fragmentActivity;
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsoleBean.DataDTO.ChildrenDTO item) {
        helper.setText(R.id.tv_name, item.getName());
        Entity entity = new Entity();
        entity.setCode(1);
        entity.setMsg(JackJson.fromObjectToJson(item));
        SVGImageView svgImageView = helper.getView(R.id.image);


        // With no icon path, the tag is cleared first, so a download still running for this row's
        // earlier item fails the tag check on the UI thread and cannot cover the error drawable.
        if (TextUtils.isEmpty(item.getIcon())) {
            svgImageView.setTag(R.id.image, null);
            svgImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.svg_errer));
        } else {
            // The URL is the fixed host, then the item's icon path, then a token query taken from
            // the stored session. For example, an icon "/img/a.svg" becomes host +
            // "/img/a.svg?token=" + the JSESSIONID value.
            String svgImageUrl = "https://static.example:18501" + item.getIcon() + "?token="
                    + abSharePreference.getString("JSESSIONID",null);
            // The download runs off the main thread, since Android rejects network calls there.
            // Only setSVG is posted back, because views must be touched on the UI thread, and only
            // while the row still shows this item.
            svgImageView.setTag(R.id.image, svgImageUrl);
            // A new thread starts on every bind, with no cache, so a row that scrolls back into
            // view downloads its icon again.
            new Thread(() -> {
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(svgImageUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
                    // The try-with-resources closes the stream before the finally block
                    // disconnects the connection.
                    try (InputStream svgIs = urlConnection.getInputStream()) {
                        SVG svg = SVG.getFromInputStream(svgIs);
                        ThreadUtils.runOnUiThread(() -> {
                            if (svgImageUrl.equals(svgImageView.getTag(R.id.image))) {
                                svgImageView.setSVG(svg);
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any failure is only printed: a bad URL, an HTTP error that makes
                    // getInputStream throw, or unparsable SVG. The view keeps whatever drawable it
                    // showed before.
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }).start();
        }

        LinearLayout linearLayout = helper.getView(R.id.lin_all);
        // A new listener replaces the old one on each bind, and it captures this bind's item, so a
        // tap always acts on the entry the row shows now.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //2为公共网页点击跳转 3为原生
                int type = item.getType();
                String href = item.getHref();
                String name = item.getName();
                // Any type other than 2 or 3 does nothing. Under type 3, an href that matches none
                // of the strings below also does nothing.
                if (type == 2) {
                    Intent intent = new Intent(mContext, PublicWeb1ViewActivity.class);
                    intent.putExtra("title", name);
                    intent.putExtra("xml_url", href);
                    mContext.startActivity(intent);
                } else if (type == 3) {
                    // Matching is exact and case-sensitive, so "Share" would fall through to no
                    // action.
                    if (href.equals("share")) {
                        // The loading message lives in a static field of MainContentFragment and
                        // can be null, so it is hidden only when present.
                        if (MainContentFragment.mainMessageLoading != null) {
                            MainContentFragment.mainMessageLoading.hideMessage();
                        }
                        Intent intent = new Intent(mContext, ShareIndexActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("trainclass")) {
                        Intent intent = new Intent(mContext, TrainIndexActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("trainclassMgr")) {
                        Intent intent = new Intent(mContext, TrainClassMangerActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("youngtalent")) {

                        // The permission list is JSON saved under "youngTalentPermission". If it
                        // is missing or does not parse, ur is null and the user goes to the
                        // no-permission screen.
                        UserReturn ur = GsonUtils.fromJson(AbSharedUtil.getString(mContext.getApplicationContext(), "youngTalentPermission"), UserReturn.class);

                        List<UserBean> list = new ArrayList<>();
                        Intent intent = new Intent();
                        if (ur != null) {
                            if (ur.getData() != null) {
                                if (ur.getData().getYoungTalentPermission_() != null) {
                                    list.clear();
                                    list.addAll(ur.getData().getYoungTalentPermission_());
                                    // One entry opens that entry's own screen, more than one opens
                                    // the admin screen, and an empty list opens the no-permission
                                    // screen.
                                    if (list.size() == 1) {
                                        intent.putExtra("title", list.get(0).getName());
                                        // Type 2 opens the entry's URL in a web view. Type 1 is
                                        // routed by the permission string. Any other type leaves
                                        // the intent without a component.
                                        if (list.get(0).getType() == 2) {
                                            intent.setClass(mContext, WebViewNotitleActivity.class);
                                            intent.putExtra("xml_url", list.get(0).getUrl());

                                        } else if (list.get(0).getType() == 1) {
                                            // Codes 4/5, 6/7 and 9/10 share a screen and differ
                                            // only in the "type" extra, "1" or "2". For example,
                                            // "5" opens AchievementsGrowthActivity with type "2".
                                            // A code not listed, such as "3", sets no class.
                                            if (list.get(0).getPermission().equals("1")) {
                                                intent.setClass(mContext, YoungTalentsActivity.class);

                                            } else if (list.get(0).getPermission().equals("2")) {
                                                intent.setClass(mContext, AchievementsExamineActivity.class);

                                            } else if (list.get(0).getPermission().equals("4")) {
                                                intent.setClass(mContext, AchievementsGrowthActivity.class);
                                                intent.putExtra("type", "1");

                                            } else if (list.get(0).getPermission().equals("5")) {
                                                intent.setClass(mContext, AchievementsGrowthActivity.class);
                                                intent.putExtra("type", "2");

                                            } else if (list.get(0).getPermission().equals("6")) {
                                                intent.setClass(mContext, AchievementdevelopmentActivity.class);
                                                intent.putExtra("type", "1");

                                            } else if (list.get(0).getPermission().equals("7")) {
                                                intent.setClass(mContext, AchievementdevelopmentActivity.class);
                                                intent.putExtra("type", "2");

                                            } else if (list.get(0).getPermission().equals("8")) {
                                                intent.setClass(mContext, AchievementbenchmarkingActivity.class);

                                            } else if (list.get(0).getPermission().equals("9")) {
                                                intent.setClass(mContext, AchievementsoveralldataActivity.class);
                                                intent.putExtra("type", "1");

                                            } else if (list.get(0).getPermission().equals("10")) {
                                                intent.setClass(mContext, AchievementsoveralldataActivity.class);
                                                intent.putExtra("type", "2");

                                            }
                                        }


                                    } else if (list.size() > 1) {
                                        intent.setClass(mContext, YoungTalentsAdminActivity.class);
                                    } else {
                                        intent.setClass(mContext, YoungTalentsNoActivity.class);

                                    }

                                } else {
                                    intent.setClass(mContext, YoungTalentsNoActivity.class);
                                }
                            } else {
                                intent.setClass(mContext, YoungTalentsNoActivity.class);
                            }
                        } else {
                            intent.setClass(mContext, YoungTalentsNoActivity.class);
                        }


                        // Skips the launch when a single type-1 entry carried an unlisted
                        // permission code or the entry type was neither 1 nor 2, since no
                        // component was set.
                        if (intent.getComponent() != null) {
                            mContext.startActivity(intent);
                        }
                    } else if (href.equals("baike")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, BaiKeIndexActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("chengdu")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, CDMainActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("xuetu")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, NewTypeHomeActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("XTscore")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MaintainGradeActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("datiwang")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, DtwActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("TJ_TrainDevelopSituation")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, TrainStatisticsActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("TJ_TrainDevelopRecord")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, TrainStatisticsDataActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("TJ_TrainCompletion")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, TrainClassOverActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("questionnaire")) {
                        Intent intent = new Intent(mContext, QuestionnaireActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("scanCodePayment")) {
                        // All three permissions must already be granted. If any one is missing,
                        // all three are requested together.
                        if (ContextCompat.checkSelfPermission(
                                mContext, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                        mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                        mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            Intent intent = new Intent();
                            intent.setClass(mContext, TrainClassSmjfActivity.class);
                            // The "name" extra here is the string "1", not an int.
                            intent.putExtra("name", "1");
                            mContext.startActivity(intent);

                        } else {

                            // Request code 100 comes back through the activity's permission
                            // callback. This click itself does not open the payment screen after
                            // asking.
                            ActivityCompat.requestPermissions(
                                    activity,
                                    new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA},
                                    100);

                        }
                    } else if (href.equals("paymentRecord")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SignInRecordActivity.class);
                        mContext.startActivity(intent);
                    } else if (href.equals("checkingIn")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SignSelectTypeActivity.class);
                        // Opens the type chooser in sign-in mode through the "name" extra "sign".
                        intent.putExtra("name","sign");
                        mContext.startActivity(intent);
                    } else if (href.equals("signinedApproval")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SignApprovalActivity.class);
                        mContext.startActivity(intent);
                    }else if (href.equals("roomQRCode")) {
                        // Room and food QR screens share one server lookup; the argument picks the
                        // screen, 1 for room here and 2 for food below.
                        inQr(1);
                    }else if (href.equals("foodQRCode")) {
                        inQr(2);
                    } else if (href.equals("personQRCode")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SignGrenQrcodeActivity.class);
                        mContext.startActivity(intent);

                    }else if (href.equals("topTalent")) {
                        // Fetches the talent version file before opening the talent web page.
                        inityxrc();
                    }else if (href.equals("wxService")) {

                        // Returns early with a toast if the WeChat package is absent, so the API
                        // is never called without the app.
                        if (isWeixinAvilible(mContext) == false) {
                            AbToastUtil.showToast(mContext, "请先安装微信,才可联系客服");
                            return;
                        }
                        // The request is sent only when the reported support level is at least
                        // 671090490. Below that, the tap does nothing and shows no message.
                        int wxSdkVersion = api.getWXAppSupportAPI();
                        if (wxSdkVersion >= 671090490) {
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            // The corp id and the customer-service URL travel together in one
                            // request through the shared static api.
                            req.corpId = "YOUR_CORP_ID";    // 企业ID
                            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";  //客服URL
                            api.sendReq(req);
                        }
                    }
                }
            }
        });
    }



    /**
     * Equality and hash depend only on the URL's string form, so two instances built from the same
     * text compare equal. Because equals needs the exact same class, a plain GlideUrl is never
     * equal to one of these.
     */
    private static class SvgGlideUrl extends GlideUrl {

        public SvgGlideUrl(String url) {
            super(url);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o == null || getClass() != o.getClass()) {
                return false;
            } else {
                SvgGlideUrl url = (SvgGlideUrl) o;
                return this.toString().equals(url.toString());
            }
        }

        @Override
        public int hashCode() {
            // Hashes the same string that equals compares, which keeps equal instances in the same
            // hash bucket.
            return Objects.hash(toString());
        }
    }


    /**
     * Static and shared by every adapter instance. The constructor writes it and the wxService
     * click reads it.
     */
    private static IWXAPI api;
    String appId = "YOUR_WECHAT_APP_ID"; // 填移动应用(App)的 AppId，非企业被服的corpid

    /**
     * Scans every installed package for an exact match on the WeChat package name. It returns
     * false when the list is null or no entry matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * i picks the destination screen and is also forwarded to it as an int extra.
     */
    private void inQr(int i){
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // The constructor's id is sent as userId.
        params.put("userId",id);
        mAbHttpUtil.post(
                "https://api.example:17300/scTrainApiV3/trainclass/getClassuserQrcodeInfo", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The response must pass OnSucessParamTool, parse to a GrenBean, report
                        // success, and carry data with a non-empty trainclassId. If any check
                        // fails, nothing opens and no message is shown.
                        if (OnSucessParamTool.onSucessResult(mContext,content)){
                            Log.e("trainclassid","trainclassidcontent:"+content);
                            GrenBean grenBean = GsonUtils.fromJson(content,GrenBean.class);
                            if (grenBean!=null){
                                if (grenBean.isSuccess()){
                                    if (grenBean.getData()!=null){
                                        if (!TextUtils.isEmpty(grenBean.getData().getTrainclassId())){
                                            Intent intent = new Intent();
                                            // 1 opens the room QR screen and any other value opens
                                            // the meal QR screen. For example, inQr(2) opens
                                            // EatQrActivity with name=2.
                                            if (i == 1){
                                                intent.setClass(mContext, TrainRoomQrActivity.class);
                                            }else {
                                                intent.setClass(mContext, EatQrActivity.class);
                                            }
                                            // "name" is put as an int here, unlike the string
                                            // "name" extras used elsewhere in this adapter.
                                            intent.putExtra("name",i);
                                            intent.putExtra("trainclassId",grenBean.getData().getTrainclassId());
                                            mContext.startActivity(intent);

                                        }
                                    }

                                }
                            }

                        }

                    }
                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // Only failures show a toast; an unsuccessful payload on the success path
                        // is silent.
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                    @Override
                    public void onFinish() {
                    }

                });
    }
    /**
     * Public, but called here only from the topTalent click. It makes a GET request with empty
     * parameters.
     */
    public  void inityxrc(){
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        mAbHttpUtil.get(
                "https://api.example:19220/cache/static/updateversion/talentcacheversion.json", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(mContext,content)){
                            GoodPersonBean bean = GsonUtils.fromJson(content, GoodPersonBean.class);
                            // Continues only when the payload reports success and has a non-null
                            // version.
                            if (bean.isSuccess()) {
                                if (bean.getData() != null) {
                                    if (bean.getData().getVersion() != null) {
                                        //存储的版本
                                        Integer version = AbSharedUtil.getInt(mContext, "youxiuversion");
                                        Intent intent = new Intent(mContext, PublicWeb1ViewActivity.class);
                                        if (version != null) {
                                            if (bean.getData().getVersion() > version) {
                                                intent.putExtra("name", 1);
                                            } else {
                                                intent.putExtra("name", 0);
                                            }
                                        } else {
                                            intent.putExtra("name", 0);
                                        }
                                        intent.putExtra("title", "优秀人才");
                                        intent.putExtra("xml_url", "https://api.example:19220/sc_talent_mobile/");

                                        // The server version is saved after the comparison, so
                                        // only the first open after a version increase gets name
                                        // 1.
                                        AbSharedUtil.putInt(mContext, "youxiuversion", bean.getData().getVersion());

                                        mContext.startActivity(intent);
                                    }

                                }
                            }
                        }

                    }
                    // Failures are ignored here, so the tap simply produces nothing.
                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                    }
                    @Override
                    public void onFinish() {
                    }

                });


    }

}
