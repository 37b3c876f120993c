/*
 * Inflates a fixed dialog layout and caches its left button, right button and divider views.
 * Callers then fill in the title, content and both button labels, and attach a click handler to
 * each button. Every method relies on the views that the constructor looks up.
 */
package com.zenriria.fandan.fadan;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

//自定义提示框：标题、内容，左右两个按钮，中间一条分隔线
public class CustomAlertDialog extends Dialog {
    public TextView mTextSure;
    public View fenggexian;
    private TextView mTextLeft;

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be set before the findViewById calls below, or those lookups would find
        // no views.
        setContentView(R.layout.custom_alert_dialog);
        mTextLeft = findViewById(R.id.dialog_left);
        mTextSure = findViewById(R.id.dialog_right);
        fenggexian = findViewById(R.id.fenggexian);
    }

    //标题，内容，左按钮(确定)文字，右按钮(取消)文字
    public void setText(String title, String content, String sure_text, String no_text) {
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        // The third argument labels the left button and the fourth labels the right one, which is
        // held in mTextSure, so the argument names do not match the field names.
        mTextLeft.setText(sure_text);
        mTextSure.setText(no_text);
    }

    public void setLeftOnclick(View.OnClickListener listener) {
        mTextLeft.setOnClickListener(listener);
    }

    public void setRightOnclick(View.OnClickListener listener) {
        mTextSure.setOnClickListener(listener);
    }
}
