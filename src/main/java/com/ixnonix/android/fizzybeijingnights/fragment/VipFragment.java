/*
 * Shows the VIP screen: a four-page image pager with a title, body text and indicator dots, plus
 * option buttons that start subscription purchases through IabHelper. onCreate reads the SKU
 * strings and starts billing setup, and the setup listener sets billingReady, which the click
 * listeners check. Purchases report to purchaseListener, and the query methods run inventory
 * queries whose listeners can consume a SKU's purchase and report to consumeListener. Billing
 * activity results reach the helper through onActivityResult.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends Fragment
                         implements ViewPager.OnPageChangeListener{

    private ViewPager pager;
    private LinearLayout dotContainer;
    /**
     * Image views for the pages, built once in initPages; their count also fixes the number of
     * dots.
     */
    private List<View> pageViews;

    /**
     * dotView only ever holds the last dot created, while dots keeps every dot by page index.
     */
    private ImageView dotView;
    private ImageView[] dots;
    private TextView titleView;
    private TextView contentView;

    /**
     * These arrays are indexed by pager position, so they must stay the same length as pageViews.
     */
    private int[] titleResIds;
    private int[] contentResIds;
    private int[] vipImages;

    LinearLayout layout1m;
    LinearLayout layout6m;
    LinearLayout layout12m;
    /**
     * The 12-month button's original left margin, saved in onCreateView and used to restore
     * buttons that are not selected.
     */
    int defaultMargin;

    /**
     * Set by VipSetupFinishedListener; while it is false, the option listeners only show a toast.
     */
    boolean billingReady = false;

    String sku12Month;
    String sku6Month;
    String sku1Month;
    String skuFree;

    IabHelper iabHelper;

    /**
     * Listener objects hold this fragment so that the helper's asynchronous callbacks can reach
     * its fields.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new VipPurchaseFinishedListener(this);

    IabHelper.QueryInventoryFinishedListener inventory12mListener = new VipFirstSkuConsumeListener(this);

    IabHelper.QueryInventoryFinishedListener inventory6mListener = new VipSecondSkuConsumeListener(this);

    IabHelper.QueryInventoryFinishedListener inventory1mListener = new VipFragmentOneMonthInventoryListener(this);

    IabHelper.QueryInventoryFinishedListener inventoryFreeListener = new VipFragmentFreeInventoryListener(this);

    IabHelper.OnConsumeFinishedListener consumeListener = new VipConsumeFinishedListener(this);

    /**
     * The views are created once and reused: each page's view is added to the container when
     * needed and removed on destroy.
     */
    class VipPagerAdapter extends PagerAdapter {
        private List<View> views;

        public VipPagerAdapter(List<View> views){
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
        @Override
        public int getCount() {
            return this.views.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the very view it added.
            return arg0 == arg1;
        }

    }
    /**
     * Request code 1234 is kept here and never forwarded, even when data is present. Other codes
     * go to the helper first, and the superclass sees only results the helper does not claim.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234) {
            if (data == null) {
                return;
            }
        } else if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SKU strings must be set before any click or inventory listener compares or launches
        // them.
        sku12Month = getString(R.string.itemsku12);
        sku6Month = getString(R.string.itemsku6);
        sku1Month = getString(R.string.itemsku1);
        skuFree = getString(R.string.itemsku1);

        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        iabHelper = new IabHelper(getContext(), base64EncodedPublicKey);



        // Setup runs asynchronously, so clicks made before VipSetupFinishedListener runs see
        // billingReady as false.
        iabHelper.startSetup(new VipSetupFinishedListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_vip, container, false);

        pager = (ViewPager)fragView.findViewById(R.id.vp_show);
        dotContainer = (LinearLayout)fragView.findViewById(R.id.guide_ll_point);

        layout1m = (LinearLayout)fragView.findViewById(R.id.layout_1m);
        layout6m = (LinearLayout)fragView.findViewById(R.id.layout_6m);
        layout12m = (LinearLayout)fragView.findViewById(R.id.layout_12m);

        titleView = (TextView)fragView.findViewById(R.id.tv_vipTitle);
        contentView = (TextView)fragView.findViewById(R.id.tv_vipContent);

        // The 12-month button starts out selected. Its layout margin is saved before being
        // narrowed: an XML margin of 30 becomes 10, while defaultMargin keeps 30 for later resets.
        LinearLayout.LayoutParams params12m = (LinearLayout.LayoutParams) layout12m.getLayoutParams();
        defaultMargin = params12m.leftMargin;
        params12m.leftMargin = 10;
        params12m.rightMargin = 10;
        layout12m.setLayoutParams(params12m);
        layout12m.setBackgroundResource(R.drawable.vipbtnclickback);

        layout1m.setOnClickListener(new VipFragmentOneMonthClickListener(this));
        layout6m.setOnClickListener(new VipFragmentSixMonthClickListener(this));
        layout12m.setOnClickListener(new VipPurchaseClickListener(this));

        View layoutFree = fragView.findViewById(R.id.layout_free);
        layoutFree.setOnClickListener(new VipAltPurchaseClickListener(this));

        View layoutHuifu = fragView.findViewById(R.id.layout_huifu);
        layoutHuifu.setOnClickListener(new VipFragmentRestoreClickListener(this));

        // initPages must run before createDots, because createDots sizes the dot array from
        // pageViews.
        initPages();
        createDots();

        return fragView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        // With position 2 of 4, the title and text come from index 2, dot 2 gets yuanqiu_ziicon,
        // and dots 0, 1 and 3 get yuanqiu_huiicon.
        int length = vipImages.length;
        titleView.setText(titleResIds[position]);
        contentView.setText(contentResIds[position]);
        // 设置底部小点选中状态
        for(int i = 0; i < length; i++){
            dots[position].setBackgroundResource(R.drawable.yuanqiu_ziicon);
            if(position != i){
                dots[i].setBackgroundResource(R.drawable.yuanqiu_huiicon);
            }
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    private void createDots() {
        // Creates one 20-by-20-pixel dot per page with a 10-pixel left margin. Dot 0 starts
        // highlighted to match the pager's first page.
        dots = new ImageView[pageViews.size()];
        int count = pageViews.size();
        // 循环取得小点图片
        for (int i = 0; i < count; i++) {
            dotView = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20,
                    20);
            lp.leftMargin = 10;
            dotView.setLayoutParams(lp);

            dotView.setPadding(30, 0, 30, 0);
            dots[i] = dotView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.yuanqiu_ziicon);
            } else {
                dots[i].setBackgroundResource(R.drawable.yuanqiu_huiicon);
            }
            dotContainer.addView(dots[i]);
        }
    }

    /**
     * The queries run asynchronously; the 1-month and free listeners look up their SKU's purchase
     * and consume it.
     */
    public void queryTwelveMonthInventory() {
        iabHelper.queryInventoryAsync(inventory12mListener);
    }

    public void querySixMonthInventory() {
        iabHelper.queryInventoryAsync(inventory6mListener);
    }

    public void queryOneMonthInventory() {
        iabHelper.queryInventoryAsync(inventory1mListener);
    }

    public void queryFreeInventory() {
        iabHelper.queryInventoryAsync(inventoryFreeListener);
    }

    /**
     * Builds one CENTER_CROP image view per vipImages entry, all sharing one match-parent params
     * object, then attaches the adapter and registers this fragment for page changes.
     */
    public void initPages() {
        titleResIds = new int[]{
                R.string.viptitle1,
                R.string.viptitle2,
                R.string.viptitle3,
                R.string.viptitle4
        };
        contentResIds = new int[]{
                R.string.vipcontent1,
                R.string.vipcontent2,
                R.string.vipcontent3,
                R.string.vipcontent4
        };
        vipImages = new int[] {
                R.drawable.vip1,
                R.drawable.vip2,
                R.drawable.vip3,
                R.drawable.vip4
        };
        pageViews=new ArrayList<View>();
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        int length = vipImages.length;
        for(int i=0;i<length;i++)
        {
            ImageView iv=new ImageView(getContext());
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundResource(vipImages[i]);
            pageViews.add(iv);
        }
        pager.setAdapter(new VipPagerAdapter(pageViews));
        pager.setOnPageChangeListener(this);
    }

}
