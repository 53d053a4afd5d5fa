/*
 * Shows a four-page swipeable introduction made from inflated layouts, each carrying the same
 * terms text with three phrases in bold. onCreate sets the layout, stores the inflater and calls
 * initPages. initPages builds the page views, wires their buttons and sets an adapter that hands
 * those fixed views to the ViewPager. Each page's login control, and the last page's go control,
 * marks the app as needing an update, records that the guide has been seen, opens the main app
 * activity and finishes this one. The page-change callbacks are left empty.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.AppActivity;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  引导页
 */
public class GuideActivity extends ActivityBase implements ViewPager.OnPageChangeListener{
    private ViewPager viewPager;
    /**
     * Holds the four page views in display order. The adapter reads its size and indexes it by
     * pager position, so it must be filled before setAdapter is called.
     */
    private List<View> pageViews;
    private LayoutInflater inflater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // initPages inflates through this field, so it has to be set before that call.
        inflater = getLayoutInflater();
        initPages();
    }
    public void openAppActivity(){
        // Recorded under the name SplashActivity reads, so the guide shows on the first run only.
        getSharedPreferences("lljc", MODE_PRIVATE).edit().putBoolean("fristRun", false).apply();
        startActivity(new Intent(this,AppActivity.class));
        // Finishing removes the guide from the back stack, so Back from the main activity does not
        // return to it.
        this.finish();
    }

    public void initPages(){
        viewPager = (ViewPager) findViewById(R.id.guide_vp);

        pageViews = new ArrayList<View>();

        // Inflated without a parent; each view is attached to the pager later, in instantiateItem.
        View view1 = inflater.inflate(R.layout.fragment_guide1, null);
        View view2 = inflater.inflate(R.layout.fragment_guide2, null);
        View view3 = inflater.inflate(R.layout.fragment_guide3, null);
        View view4 = inflater.inflate(R.layout.fragment_guide4, null);
        TextView txTiao1 = (TextView)view1.findViewById(R.id.tv_tiaokuan);
        TextView txTiao2 = (TextView)view2.findViewById(R.id.tv_tiaokuan);
        TextView txTiao3 = (TextView)view3.findViewById(R.id.tv_tiaokuan);
        TextView txTiao4 = (TextView)view4.findViewById(R.id.tv_tiaokuan);

        // One builder is styled and then passed to all four terms text views.
        SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.tiaokuan));

        // Each call bolds every occurrence of the given phrase in the terms text. A phrase that
        // does not occur leaves the text as it was.
        sb = applyBoldSpans(sb, getString(R.string.termsofservice));
        sb = applyBoldSpans(sb, getString(R.string.subscriptionrules));
        sb = applyBoldSpans(sb, getString(R.string.privacypolicy));

        txTiao1.setText(sb);
        txTiao2.setText(sb);
        txTiao3.setText(sb);
        txTiao4.setText(sb);


        // The four login handlers and the go handler below repeat the same two steps, so any
        // change to the exit path must be made in each of them.
        view1.findViewById(R.id.layout_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().setNeedUpdate(true);
                openAppActivity();
            }
        });
        view2.findViewById(R.id.layout_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().setNeedUpdate(true);
                openAppActivity();
            }
        });
        view3.findViewById(R.id.layout_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().setNeedUpdate(true);
                openAppActivity();
            }
        });
        view4.findViewById(R.id.layout_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().setNeedUpdate(true);
                openAppActivity();
            }
        });
        view4.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().setNeedUpdate(true);
                openAppActivity();
            }
        });

        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);

        GuidePagerAdapter mPagerAdapter = new GuidePagerAdapter();
        //绑定适配器
        viewPager.setAdapter(mPagerAdapter);
    }
    /**
     * Compiles the phrase as a regular expression and bolds every match in the builder in place,
     * returning that same builder. Characters with regex meaning in the phrase, such as a period
     * or a parenthesis, are read as pattern syntax, not as literal text. For example, if the
     * phrase occurs twice, two bold spans are set. Exclusive-exclusive spans do not grow when text
     * is inserted at their edges.
     */
    public SpannableStringBuilder applyBoldSpans(SpannableStringBuilder stringBuilder, String src) {

        Matcher matcher = Pattern.compile(src).matcher(stringBuilder);
        while (matcher.find()){
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            stringBuilder.setSpan(bold, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    // 指引页面Adapter
    class GuidePagerAdapter extends PagerAdapter {


        /**
         * The page count follows the list, which initPages fills with four views.
         */
        public int getCount() {
            return pageViews.size();
        }

        /**
         * instantiateItem returns the page view itself as its key, so a page matches only its own
         * view.
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The view is removed from the container but stays in pageViews, so the same instance
            // is added back when its page is shown again.
            container.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Each position has one fixed view instance, which is both attached to the container
            // and returned as its key.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageSelected(int arg0) {

    }
}
