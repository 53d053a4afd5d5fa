/*
 * Opens the terms and policies page in the in-app web view screen from the registration pager. The
 * page address and a localized title are passed as extras.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class TermsClickListener implements View.OnClickListener {
    final RegisterActivity.MyViewPagerAdapter adapter;

    TermsClickListener(RegisterActivity.MyViewPagerAdapter myViewPagerAdapter) {
        adapter = myViewPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.registerActivity, WebViewActivity.class);
        intent.putExtra("url", "https://api.appserver.example/api/v2/method/app.terms.inc.php");
        // getText returns a CharSequence, which keeps any styling of the string resource.
        intent.putExtra("title", adapter.registerActivity.getText(R.string.signup_label_terms_and_policies));
        adapter.registerActivity.startActivity(intent);
    }
}
