package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;
import android.view.Menu;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The password change form (ChangePasswordFragment). The save item of the toolbar comes from this
 * activity's menu; the fragment handles it.
 */
public class ChangePasswordActivity extends HostActivity {

    @Override
    protected int titleId() {
        return R.string.settings_change_password;
    }

    @Override
    protected Fragment newFragment() {
        return new ChangePasswordFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_change_password, menu);
        return true;
    }
}
