/*
 * Hosts the message list fragment inside mMessageContent and gives the screen a back control.
 * onCreate adds the fragment. onInit only wires mMessageBack to onBack, which finishes the
 * activity.
 */
package com.drametro.qppbox.uui;

import android.os.Bundle;
import android.view.View;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.qppbox.R;
import com.drametro.qppbox.fragment.PushMessageFragment;

/**
 * 我的消息：承载 PushMessageFragment（本机保存的推送消息）。点推送通知打开时带 "is_jpush" = true，
 * 此时与从首页打开一样：列表每次创建都从本机数据库重新读取。
 */
public class MyMessageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_my_message);
        // A recreated activity gets its fragment back from the manager, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mMessageContent, new PushMessageFragment())
                    .commit();
        }
    }

    @Override
    protected void onInit() {
        // mMessageBack must exist in scr_my_message, or findViewById returns null and this call
        // throws.
        findViewById(R.id.mMessageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
    }

    public void onBack(View view) {
        finish();
    }
}
