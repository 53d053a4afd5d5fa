/*
 * Runs a five-page intro pager whose first page is the signup layout, followed by four welcome
 * screens. onCreate fills layoutIds before anything reads it, because updateMarkers, the adapter's
 * count and page inflation all index into it. It then draws the page markers and the status bar
 * color for page 0, attaches the adapter and the page-change listener, and wires the skip and next
 * buttons to their listeners.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnonix.fizzybeijingnights.android.R;

public class WelcomeActivity extends AppCompatActivity {


    /**
     * One marker per page, rebuilt from scratch on every updateMarkers call.
     */
    private TextView[] markerViews;
    private LinearLayout markersLayout;

    ViewPager viewPager;

    private MyViewPagerAdapter pagerAdapter;

    /**
     * Page layouts in display order; its length is the page count for both the adapter and the
     * markers.
     */
    int[] layoutIds;

    Button skipButton, nextButton;

    void updateMarkers(int currentPage) {

        // All markers are recreated and re-added on every call, so the strip holds exactly
        // layoutIds.length markers.
        markerViews = new TextView[layoutIds.length];
        markersLayout.removeAllViews();

        for (int i = 0; i < markerViews.length; i++) {
            markerViews[i] = new TextView(this);
            markerViews[i].setText(Html.fromHtml("&#8226;"));
            markerViews[i].setTextSize(35);
            markerViews[i].setTextColor(getResources().getColor(R.color.overlay_dark_2));
            markersLayout.addView(markerViews[i]);
        }

        // Highlights the current page in white; currentPage must lie between 0 and length - 1 (0
        // to 4 here), or the array access throws.
        if (markerViews.length > 0)
            markerViews[currentPage].setTextColor(getResources().getColor(R.color.overlay_white));
    }

    int getPageOffset(int offset) {
        // Returns the pager's current page shifted by offset; for example, page 2 with offset 1
        // gives 3. The result is not bounds-checked.
        int currentPage = viewPager.getCurrentItem() + offset;
        return currentPage;
    }

    /**
     * Created during construction, before onCreate runs, with this activity as its target.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager);
        markersLayout = findViewById(R.id.layout_markers);

        skipButton = findViewById(R.id.button_skip);
        nextButton = findViewById(R.id.button_next);

        // Five pages: index 0 inflates the signup layout and indexes 1 to 4 the welcome screens.
        layoutIds = new int[]{ R.layout.fragment_signup, R.layout.welcome_screen_1,
                R.layout.welcome_screen_2, R.layout.welcome_screen_3, R.layout.welcome_screen_4};

        // Must come after the layoutIds assignment, because updateMarkers sizes the marker array
        // from it.
        updateMarkers(0);

        updateStatusBarColor(this,  0);

        pagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A fake drag is started and not ended here; while it lasts, ViewPager consumes touch
        // events, so swiping does not change pages.
        viewPager.beginFakeDrag();

        skipButton.setOnClickListener(new WelcomeFinishClickListener(this));
        nextButton.setOnClickListener(new WelcomeNextClickListener(this));
    }

    /**
     * Adapter that inflates each page from layoutIds on demand and uses the inflated view itself
     * as the page key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Fetched again on every call; position indexes layoutIds directly.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layoutIds[position], container, false);

            // A PagerAdapter must add the page view to the container itself; returning the view
            // without adding it would leave the page empty.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes the view that instantiateItem added.
            container.removeView(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 1 and 3 are matched; each returns after inspecting the first grant
        // result, and any other code gets only the superclass handling.
        switch (requestCode) {

            case 1: {
                // If the user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    } else {

                    }
                }

                return;
            }

            case 3: {
                // If the user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    } else {

                    }
                }

                return;
            }

        }
    }

    @SuppressWarnings("deprecation")
    public int getColorCompat(Context context, int id) {
        // On M and later, colors are read through Context.getColor, which applies the theme; older
        // versions fall back to the deprecated Resources.getColor.
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public void updateStatusBarColor(Activity activity, int currentPage) {
        // Window status bar coloring exists only from Lollipop on; on older versions the method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only when the window draws system bar backgrounds, so
            // this flag is set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Pages 0 to 3 map to welcome colors 1 to 4; page 4, the last page, and any other
            // index get a transparent bar.
            switch (currentPage) {
                case 0:
                    window.setStatusBarColor(getColorCompat(activity, R.color.bg_welcome_screen_1));
                    break;

                case 1:
                    window.setStatusBarColor(getColorCompat(activity, R.color.bg_welcome_screen_2));
                    break;

                case 2:
                    window.setStatusBarColor(getColorCompat(activity, R.color.bg_welcome_screen_3));
                    break;

                case 3:
                    window.setStatusBarColor(getColorCompat(activity, R.color.bg_welcome_screen_4));
                    break;

                default:
                    window.setStatusBarColor(Color.TRANSPARENT);
                    break;
            }
        }
    }
}
