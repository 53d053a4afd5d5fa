/*
 * Presents the VIP subscription offer as a dialog. It shows four swipeable image pages whose title
 * and text follow the page, a row of dot indicators, three price plans, and views for a free trial
 * and for restoring purchases. onCreate creates the IabHelper and starts its setup, and the setup
 * callback sets billingReady. The plan click listeners, which are separate classes in this
 * package, read the package-private views, sideMargin, SKU strings and listener fields directly.
 * onCreateView wires the views and builds the pages before the dots, because the dot count comes
 * from pages. The query methods start asynchronous inventory queries whose results go to the
 * listener fields.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.util.IabHelper;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.List;

public class VipDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener {
    // 标题和内容
    private TextView titleView, contentView;
    private LinearLayout pointContainer;
    private ViewPager viewPager;
    // 显示的点
    private ImageView pointView;
    private ImageView[] pointViews;
    // 底部恢复购买和邀请好友
    private LinearLayout restoreLayout;
    // 三种价格方案
    LinearLayout layout1m, layout6m, layout12m;
    /**
     * Default side margin of a plan, read from layout12m before it is changed. The plan listeners
     * reset unselected plans to this value.
     */
    int sideMargin;
    // 图片标题，图片内容
    private int[] titileIds, contentIds, pageImages;
    private List<View> pages;
    String sku12Month, sku6Month, sku1Month, sku1MonthAlt;
    IabHelper billingHelper;
    /**
     * Stays false until VipSetupListener reports a successful setup. Plan clicks check it before
     * they start a purchase.
     */
    boolean billingReady = false;

    /**
     * Built during construction with this fragment, so each listener can reach the fields above.
     * The purchase launchers and the query methods below pass them to billingHelper.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener  = new VipDialogPurchaseFinishedListener(this);
    IabHelper.QueryInventoryFinishedListener inventoryListener  = new VipDialogInventoryListener(this);
    IabHelper.QueryInventoryFinishedListener consumeFirstListener  = new ConsumeFirstVipListener(this);
    IabHelper.QueryInventoryFinishedListener consumeSecondListener  = new ConsumeSecondVipListener(this);
    IabHelper.QueryInventoryFinishedListener consumeThirdListener  = new ConsumeThirdVipListener(this);
    IabHelper.OnConsumeFinishedListener consumeListener = new ConsumeResultListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 对话框样式
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // 购买商品的id
        sku12Month = getString(R.string.itemsku12);
        sku6Month = getString(R.string.itemsku6);
        sku1Month = getString(R.string.itemsku1);
        sku1MonthAlt = getString(R.string.itemsku1);
        // Setup runs asynchronously, and its result goes to VipSetupListener, which sets
        // billingReady.
        billingHelper = new IabHelper(getContext(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingHelper.startSetup(new VipSetupListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_vip_dialog, container, false);
        //关闭按钮
        rootview.findViewById(R.id.iv_close)
                .setOnClickListener(new VipCloseListener(this));
        // ViewPager显示的内容
        viewPager = (ViewPager) rootview.findViewById(R.id.vp_show);
        pointContainer = (LinearLayout) rootview.findViewById(R.id.guide_ll_point);
        restoreLayout = (LinearLayout) rootview.findViewById(R.id.layout_huifu);
        restoreLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.layoutmove));
        restoreLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.layoutmove));
        // 三种价格方案
        layout1m = (LinearLayout) rootview.findViewById(R.id.layout_1m);
        layout6m = (LinearLayout) rootview.findViewById(R.id.layout_6m);
        layout12m = (LinearLayout) rootview.findViewById(R.id.layout_12m);
        // ViewPager的标题和内容
        titleView = (TextView) rootview.findViewById(R.id.tv_vipTitle);
        contentView = (TextView) rootview.findViewById(R.id.tv_vipContent);
        // margin的长度
        sideMargin = ((LinearLayout.LayoutParams) layout12m.getLayoutParams()).leftMargin;
        // 缺省12个月的有效期
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) layout12m.getLayoutParams();
        // This runs after sideMargin has been read from the same layout params; in the reverse
        // order sideMargin would hold 10 and not the layout's own margin. The 12-month plan
        // therefore starts selected, with the same 10 px margins and clicked background that the
        // plan listeners give a chosen plan.
        layout.leftMargin = 10;
        layout.rightMargin = 10;
        layout12m.setLayoutParams(layout);
        layout12m.setBackgroundResource(R.drawable.vipbtnclickback);
        // 每一个价格方案增加监听器
        layout1m.setOnClickListener(new Vip1MonthClickListener(this));
        layout6m.setOnClickListener(new Vip6MonthClickListener(this));
        layout12m.setOnClickListener(new VipDialogTwelveMonthClickListener(this));
        // 试用
        rootview.findViewById(R.id.layout_free).setOnClickListener(new VipDialogFreePurchaseClickListener(this));
        restoreLayout.setOnClickListener(new FragmentHolder(this));
        // 初始化ViewPager
        initPageData();
        // 初始化小点点
        addPointIndicators();
        // These attributes place the dialog at the bottom, full width with wrapped height, and use
        // TopDialogAnimation for entering and leaving. onStart runs later and applies its own size
        // and gravity to the same window.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.TopDialogAnimation;
        window.setAttributes(params);
        return rootview;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // pageImages, titileIds and contentIds each hold four entries, one per page, so position
        // indexes all three.
        int size = pageImages.length;
        titleView.setText(titileIds[position]);
        contentView.setText(contentIds[position]);
        for (int i = 0; i < size; i++) {
            // When the loop ends, the dot at position is highlighted and every other dot is grey.
            pointViews[position].setBackgroundResource(R.drawable.yuanqiu_ziicon);
            if (position != i) pointViews[i].setBackgroundResource(R.drawable.yuanqiu_huiicon);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after onCreateView, so the window ends up 90% of the screen width and height
        // and centred: a 1080 × 1920 px screen gives 972 × 1728 px.
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout((int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.9));
        window.setGravity(Gravity.CENTER);
    }

    //ViewPager一些小点点的使用及初始化
    private void addPointIndicators() {
        // 动态生成指示标志
        pointViews = new ImageView[pages.size()];
        // pages must already be filled by initPageData, since there is one dot per page.
        int size = pages.size();
        for (int i = 0; i < size; i++) {
            // 创建一个ImageView，并设置宽高。将该对象赋给一个ImageView数组
            pointView = new ImageView(getContext());
            // Each dot is 20 × 20 px with a 10 px left gap. The first dot is highlighted to match
            // the pager's starting page 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 10;
            pointView.setLayoutParams(layoutParams);
            pointView.setPadding(30, 0, 30, 0);
            // 将生成的ImageView数组保存到全局变量中
            pointViews[i] = pointView;
            // 设置显示的图片，第一个为选中状态，其余为灰色
            if (i == 0) {
                pointView.setBackgroundResource(R.drawable.yuanqiu_ziicon);
            } else {
                pointView.setBackgroundResource(R.drawable.yuanqiu_huiicon);
            }
            // 将ImageView数组中的ImageView一次添加到pointContainer中
            pointContainer.addView(pointViews[i]);
        }
    }

    /**
     * The four query methods differ only in which listener field receives the inventory result.
     */
    public void queryInventory() {
        billingHelper.queryInventoryAsync(inventoryListener);
    }

    public void queryConsumeFirst() {
        billingHelper.queryInventoryAsync(consumeFirstListener);
    }

    public void queryConsumeSecond() {
        billingHelper.queryInventoryAsync(consumeSecondListener);
    }

    public void queryConsumeThird() {
        billingHelper.queryInventoryAsync(consumeThirdListener);
    }

    /**
     * Creates one ImageView per entry of pageImages, all sharing one MATCH_PARENT layout params
     * object, then installs the adapter and registers this fragment for page changes.
     */
    public void initPageData() {
        titileIds = new int[] {R.string.viptitle1, R.string.viptitle2, R.string.viptitle3, R.string.viptitle4};
        contentIds = new int[] {R.string.vipcontent1, R.string.vipcontent2, R.string.vipcontent3, R.string.vipcontent4};
        pageImages = new int[] {R.drawable.vip1, R.drawable.vip2, R.drawable.vip3, R.drawable.vip4};
        pages = new ArrayList<View>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //超过21版本使用圆角需要切除
        for (int i = 0, size = pageImages.length; i < size; i++) {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(lp);
            // setOutlineProvider and setClipToOutline exist only from API 21, which is why there
            // is a version check; older devices show the image unclipped.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setOutlineProvider(new RoundOutlineProvider());
                view.setClipToOutline(true);
            }
            view.setBackgroundResource(R.drawable.shape_top_yuan);
            //设置每一页中对应的图片
            view.setBackgroundResource(pageImages[i]);
            pages.add(view);
        }
        //加载适配器
        viewPager.setAdapter(new ImagePagerAdapter(pages));
        // Sends onPageSelected here, which keeps the title, text and dots in step with the visible
        // page.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Clips a view to the oval that fills its measured bounds: a 600 × 400 px page becomes an
     * ellipse 600 px wide and 400 px high.
     */
    class RoundOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            outline.setOval(rect);
        }
    }

    /**
     * Serves the prebuilt page views and never creates new ones. instantiateItem adds the stored
     * view and returns it as the key, destroyItem removes it, and isViewFromObject compares by
     * identity because the key and the view are the same object.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<View> pages;

        public ImagePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
