/*
 * Shows a registration or password-recovery web page in a WebView, chosen by the "type" extra, and
 * copies each page title into the header. The page's script calls tishikuang on the object exposed
 * as "jing". That call moves to the UI thread and either closes the activity or opens a dialog
 * through reg_tishikuang, whose info_type decides whether closing the dialog also ends the
 * activity.
 */
package com.zenriria.fandan.fadan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class user_reg extends AppCompatActivity{
    public Context main;
    public TextView Title;
    public WebView user_reg_web;
    public EditText jd_password;
    public EditText jd_user;
    public Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除顶部栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This runs after requestWindowFeature, because Android requires window features to be
        // requested before content is set.
        setContentView(R.layout.user_reg);
        //初始化标题
        Title=findViewById(R.id.user_title);
        //保存上下文
        main = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String type=bundle.getString("type");
        //根据类型选择注册或找回密码页面
        String loadUrl="";
        // Only the exact string "reg" selects the registration page; any other value, such as
        // "Reg" or "find", loads the recovery page.
        if(type.equals("reg")){
            loadUrl="https://user.app.example/user/app_reg";

        }else{
            loadUrl="https://user.app.example/user/app_find";
        }
        //绑定WEB
        user_reg_web=findViewById(R.id.user_reg_web);
        user_reg_web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });
        // This client is built here but attached only after the script interface is added further
        // down.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                // Each title the page reports replaces the header text, so navigating inside the
                // WebView keeps the header in step.
                Title.setText(title);
            }
        };


        // The page reaches this object as "jing", and only methods marked @JavascriptInterface are
        // callable from script.
        user_reg_web.addJavascriptInterface(new Object(){

            @JavascriptInterface
            public void tishikuang(final String temp_info,final String temp_type){
                // Bridge calls do not arrive on the UI thread, so showing dialogs and calling
                // finish are posted here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run () {

                        //弹出提示框
                        if(temp_type.equals("no")){
                            // "no" and "no1" pass 0, which leaves the page open after the dialog
                            // closes. "return" closes at once, and any other value passes 1, so
                            // confirming the dialog also ends the activity.
                            reg_tishikuang("错误",temp_info,"确定","",0);
                        }else if( temp_type.equals("no1")){
                            reg_tishikuang("恭喜",temp_info,"确定","",0);
                        } else if(temp_type.equals("return")){
                            finish();
                        }else{
                            reg_tishikuang("恭喜",temp_info,"确定","",1);
                        }
                    }
                });
            }
            },"jing");

        user_reg_web.setWebChromeClient(wvcc);

        // Without JavaScript the page could not call the "jing" interface.
        user_reg_web.getSettings().setJavaScriptEnabled(true);
        WebSettings websettings = user_reg_web.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, an HTTPS page may not load HTTP resources. Older versions
            // skip this call.
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Loading starts only after the clients, interface and settings are set, so the first page
        // already has them.
        user_reg_web.loadUrl(loadUrl);

        ImageView button=findViewById(R.id.user_fanhui);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon ends the activity without setting a result.
                finish();
            }
        });

    }
    //提示框,info_type为1时关闭后退出页面
    public void reg_tishikuang(String title,String content,String sure_text,String no_text,final int info_type){
        // Any exception while building the dialog is swallowed, so no dialog appears and the
        // activity stays open.
        try {
            //初始化提示框
            final CustomAlertDialog _customAlterDialog = new CustomAlertDialog(main,R.style.random_code_dialog);
            _customAlterDialog.show();
            _customAlterDialog.mTextSure.setVisibility(View.GONE);
            _customAlterDialog.fenggexian.setVisibility(View.GONE);
            //这里面包括标题，内容，确定以及取消文字
            _customAlterDialog.setText(title,content,sure_text,no_text);
            _customAlterDialog.setLeftOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _customAlterDialog.dismiss();
                    //关闭后退出页面
                    if(info_type==1){
                        finish();
                    }
                }
            });
            _customAlterDialog.setRightOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right button only closes the dialog, whatever info_type is.
                    _customAlterDialog.dismiss();
                }
            });
        }catch (Exception ex){

        }
    }

}
