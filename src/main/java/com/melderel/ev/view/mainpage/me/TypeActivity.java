/*
 * Lets the user choose between two QoS types shown as text rows and returns the choice to the
 * caller. onCreate takes the current type from the "call_qostype" extra, and initView highlights
 * the row whose text matches it. Picking a row saves its text under "qosType" in the "qos_setup"
 * preferences and returns it as the "call_qostype" result. Leaving by the back icon or the back
 * key returns the incoming value unchanged, and every exit uses RESULT_OK.
 */
package com.melderel.ev.view.mainpage.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.view.activity.BaseActivity;

public class TypeActivity extends BaseActivity implements View.OnClickListener {
    private TextView typePrecedence;
    private TextView typeDiffserv;
    private RelativeLayout reTypePrecedence;
    private RelativeLayout reTypeDiffserv;
    private LinearLayout backIcon;
    private RelativeLayout title;
    private ImageView backBtn;
    private SharedPreferences sp;
    private String callType;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        Bundle bundle  = getIntent().getExtras();
        // callType stays null when the activity starts without extras, as through actionStart, and
        // then no row is highlighted.
        callType = bundle != null ? bundle.getString("call_qostype") : null;
        initView();
    }

    private void initView() {
        sp = getSharedPreferences("qos_setup",MODE_PRIVATE);

        title = ((RelativeLayout) findViewById(R.id.title));

        backIcon = ((LinearLayout) findViewById(R.id.type_icon));
        backBtn=findViewById(R.id.back_btn);
        reTypePrecedence = findViewById(R.id.re_type_precedence);
        typePrecedence = findViewById(R.id.type_precedence);


        reTypeDiffserv = findViewById(R.id.re_type_diffserv);
        typeDiffserv = findViewById(R.id.type_diffserv);

        backIcon.setOnClickListener(this);
        reTypePrecedence.setOnClickListener(this);
        reTypeDiffserv.setOnClickListener(this);

        // 高亮当前选中的QoS类型
        if (typePrecedence.getText().toString().equalsIgnoreCase(callType)){
            typePrecedence.setTextColor(Color.parseColor("#f04848"));
        }
        else if (typeDiffserv.getText().toString().equalsIgnoreCase(callType)){
            typeDiffserv.setTextColor(Color.parseColor("#f04848"));
        }



    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        Intent intent=new Intent();
        switch (v.getId()) {
            case R.id.type_icon://返回键
                // Echoes the incoming type back so the caller keeps its value; when no extra was
                // given, the result extra is null.
                bundle  = getIntent().getExtras();
                String qostype = getIntent().getStringExtra("call_qostype");
                intent  = new Intent();
                intent.putExtra("call_qostype", qostype);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.re_type_precedence:// Precedence
                // commit writes synchronously before finish, so the new type is already stored
                // when the caller receives the result.
                sp.edit().putString("qosType",typePrecedence.getText().toString()).commit();
                intent.putExtra("call_qostype", typePrecedence.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.re_type_diffserv:// DiffServ
                sp.edit().putString("qosType",typeDiffserv.getText().toString()).commit();
                intent.putExtra("call_qostype", typeDiffserv.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    //监视手机硬件按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Bundle bundle = null;
        Intent intent = null;
        // Hardware back does the same as the back icon and returns true to consume the key, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bundle  = getIntent().getExtras();
            String qostype = getIntent().getStringExtra("call_qostype");
            intent  = new Intent();
            intent.putExtra("call_qostype", qostype);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
