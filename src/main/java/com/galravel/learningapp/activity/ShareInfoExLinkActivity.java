/*
 * Takes a link typed by the user, fetches that address, and pulls the page title out of the
 * returned HTML. When a title results, the link, the title and a link type of "2" go to
 * ShareInfoExLinkNextActivity, started for result. Its outcome is then passed back to this
 * screen's caller and this screen finishes: the next screen's data on RESULT_OK, RESULT_CANCELED
 * otherwise. Font scale is pinned to 1.0 as the context attaches, so the system font size does not
 * change the layout.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.learningapp.global.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareInfoExLinkActivity extends Activity implements View.OnClickListener{
    private EditText shareView;
    private String linkContent;
    private String analyseContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.send_link);
        initView();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context){
        if(context==null){
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale=1.0f;    //1.0为默认字体大小，此处可以按需稍作修改
        applyOverrideConfiguration(configuration);
    }

    private void initView(){
        // go back.
        TextView goBack = (TextView) findViewById(R.id.goback);
        goBack.setOnClickListener(this);
        TextView gonext = (TextView) findViewById(R.id.gonext);
        gonext.setOnClickListener(this);

        shareView = (EditText) findViewById(R.id.share_link_txt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                this.finish();
                break;
            case R.id.gonext: // 解析内部、外部链接。

                // The raw text is used as the address; trimming is applied only to the emptiness
                // check, not to the request.
                linkContent = shareView.getText().toString();
                if(!StringHelper.toTrim(linkContent).equals("")){

                    AbToastUtil.showToast(this, "开始解析地址……");
                    AbHttpUtil httpUtil = AbHttpUtil.getInstance(this);

                    httpUtil.setTimeout(20000);

                    AbRequestParams abRequestParams = new AbRequestParams();
                    // Plain GET to the user's link with no parameters and a 20,000 ms timeout.
                    httpUtil.get(linkContent, abRequestParams, new AbStringHttpResponseListener(){
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int statusCode, String content) {
                            // The page body is parsed only if onSucessResult accepts the response.
                            if(OnSucessParamTool.onSucessResult(ShareInfoExLinkActivity.this, content)){
                                // getTitle turns a page with no usable title into a default label,
                                // so such a page still moves on to the next screen with that
                                // label.
                                analyseContent = getTitle(content);
                                if(StringHelper.toTrim(analyseContent).equals("")){
                                    AbToastUtil.showToast(ShareInfoExLinkActivity.this , "地址解析错误");
                                }else{
                                    Intent intent = new Intent(ShareInfoExLinkActivity.this, ShareInfoExLinkNextActivity.class);
                                    intent.putExtra("linkContent",linkContent);
                                    intent.putExtra("analyseContent",analyseContent);
                                    // The same link type "2" is sent whatever address was entered.
                                    intent.putExtra("linkType","2"); //不区分内部或外部链接。
                                    startActivityForResult(intent,Constant.ShareExLinkOneRquestCode);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String content,
                                              Throwable error) {
                            // Any network or HTTP failure shows the same parse-error message.
                            AbToastUtil.showToast(ShareInfoExLinkActivity.this , "地址解析错误");
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }else{
                    AbToastUtil.showToast(this, "链接内容不可为空");
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case Constant.ShareExLinkOneRquestCode:
                // On RESULT_OK the next screen's data is passed back unchanged. Any other result is
                // reported to the caller as RESULT_CANCELED.
                if(resultCode == RESULT_OK){
                    this.setResult(RESULT_OK, data);
                    this.finish();
                }else{
                    this.setResult(RESULT_CANCELED);
                    this.finish();
                }
                break ;
        }

    }
    /**
     * Get title label text.
     *
     * @param htmlStr html string.
     *
     * */
    public  String getTitle(String htmlStr) {
        // The non-greedy, case-sensitive pattern finds each lowercase title element on a single
        // line, since '.' does not match line breaks; every match is collected in order.
        List<String> list = new ArrayList<String>();
        String regex = "<title>.*?</title>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(htmlStr);

        while (matcher.find()) {
            list.add(matcher.group());
        }

        String title = "";
        // Matches are joined without a separator, e.g. "<title>A</title>" and "<title>B</title>"
        // become "<title>A</title><title>B</title>", which outTag reduces to "AB".
        for (int i = 0; i < list.size(); i++) {
            title += list.get(i);
        }
        title = outTag(title);

        return title;
    }

    /***
     * 删除<>标签.
     *
     * @param str  html content.
     *
     */
    public String outTag(String str){
        // The non-greedy match removes each tag separately, e.g. "<title>Home</title>" becomes
        // "Home" and not an empty string.
        String regEx="<.*?>"; // 表示标签
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        str = m.replaceAll("");

        // A blank result, including the empty string from a page with no title, becomes the
        // default label; a non-blank result is returned untrimmed.
        return StringHelper.toTrim(str).equals("") ? "外部分享": str ;
    }
}
