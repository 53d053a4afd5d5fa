package com.ixnonix.android.fizzybeijingnights.activity;

/**
 * a() and b() both return a fixed 50000, and the error passed in is ignored.
 */
class UserDetailsRetryPolicy implements c.a.a.u {
    final UserDetailsActicity activity;
    UserDetailsRetryPolicy(UserDetailsActicity activity) {
        this.activity=activity;
    }
    @Override
    public int a() {
        return 50000;
    }

    @Override
    public int b() {
        return 50000;
    }

    @Override
    public void a(c.a.a.x error) {

    }
}
