/*
 * Entry screen of account opening: onCreate wires the back and sign-up buttons to onClick, which
 * returns to the previous screen or opens AtyUserKnow to begin the flow.
 */
package com.quarilia.mit_atrade.open;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarilia.mit_atrade.commons.base.activity.AtyBase;
import com.quarilia.mit_atrade.commons.base.log.LogUtils;
import com.quarilia.mit_atrade.xs.E316.R;

/**
 * 会员开户页
 */
public class AtySign extends AtyBase implements OnClickListener {

    private static final String logTag = LogUtils.makeTag(AtySign.class);
    // 回退按钮
    private ImageButton backButton;
    // 标题
    private TextView titleView;
    // 注册按钮
    private Button signUpButton = null;

    @Override
    public void onClick(View view) {
        // The view id decides the action; any other id is ignored.
        if (view.getId() == R.id.trade_ibtn_back) {
            this.onBackPressed();
        } else if (view.getId() == R.id.trade_btn_sign_up) {
            // Opens the notice screen with a plain explicit intent; this screen is not finished,
            // so it stays on the back stack beneath.
            startActivity(new Intent(AtySign.this, AtyUserKnow.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 构造主界面
        setContentView(R.layout.sign);
        // 调整返回按钮
        backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
        backButton.setOnClickListener(AtySign.this);

        // 调整标题文字
        titleView = (TextView) findViewById(R.id.trade_tv_title);
        titleView.setText("会员开户");

        // 调整注册按钮
        signUpButton = (Button) findViewById(R.id.trade_btn_sign_up);
        signUpButton.setOnClickListener(this);




    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
