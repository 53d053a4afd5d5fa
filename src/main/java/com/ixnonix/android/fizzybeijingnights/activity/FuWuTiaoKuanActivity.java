/*
 * Page of legal and help links. It finishes on back, or opens LoadWebViewActivity with a type code
 * that selects the page to show.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

public class FuWuTiaoKuanActivity extends ActivityBase {


    /**
     * Dispatches on the clicked view's id. tv_tiaokuan, tv_guize, tv_yinsi and tv_shouze pass
     * types "2" to "5" in that order. Any other id does nothing.
     */
    public void jump(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tiaokuan:
                intent = new Intent(this, LoadWebViewActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_guize:
                intent = new Intent(this, LoadWebViewActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.tv_yinsi:
                intent = new Intent(this, LoadWebViewActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case R.id.tv_shouze:
                intent = new Intent(this, LoadWebViewActivity.class);
                intent.putExtra("type", "5");
                startActivity(intent);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwutiaokuan);
    }
}
