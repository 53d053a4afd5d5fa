/*
 * Shows nearby users as a swipeable card stack. Swipes come from gestures, buttons or a card's
 * detail screen, and each one is handled through CardSwipeCallback. Which panel is visible depends
 * on location permission and on whether the App holds nonzero coordinates: a permission prompt, a
 * location prompt, or the card controls. Cards are loaded from the server through request and
 * listener helper classes that are each handed this fragment. Those classes share the fragment's
 * filter fields, itemId and isLoading. CardAdapter renders the same profiles list the fragment
 * edits, and button actions treat the last element as the card being acted on. The fragment also
 * shows the match, VIP, super-like limit and share dialogs, and posts WeChat share requests.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySettingsDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySexDialog;
import com.ixnonix.android.fizzybeijingnights.dialogs.PeopleNearbySexOrientationDialog;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogAddProfile;
import com.ixnonix.android.fizzybeijingnights.fragment.FirstLikeNolikeDialog;
import com.ixnonix.android.fizzybeijingnights.fragment.FreeVipDialogFragment;
import com.ixnonix.android.fizzybeijingnights.fragment.SuperLikeDialogFragment;
import com.ixnonix.android.fizzybeijingnights.fragment.SuperLikeLimitDialog;
import com.ixnonix.android.fizzybeijingnights.fragment.VipDialogFragment;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.tantan.CardAdapter;
import com.ixnonix.android.fizzybeijingnights.tantan.CardSwipeCallback;
import com.ixnonix.android.fizzybeijingnights.tantan.OverLayCardLayoutManager;
import com.ixnonix.android.fizzybeijingnights.util.HeartBeatAnimationUtil;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;
import com.skyfishjy.library.RippleBackground;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PeopleNearbyFragment extends Fragment implements
        FragmentCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SuperLikeDialogFragment.SuperLikeCallback{

    /**
     * The profile restored to the stack by undo, and the source of the name and photos in the
     * match and first-like dialogs. Those dialogs dereference it, so it must be non-null when they
     * are called. It is also saved across recreation.
     */
    Profile currentProfile;
    /**
     * Created in onCreateView. onClick and onActivityResult call swipeLike and swipeNoLike on it,
     * so they rely on the view having been built.
     */
    private CardSwipeCallback swipeCallback;
    RecyclerView recyclerView;
    CardAdapter cardAdapter;
    private RelativeLayout animationLayout;
    private CircularImageView profilePhoto;
    private RelativeLayout noFoundLayout;
    SharedPreferences searchPrefs;
    /**
     * An editor for firstSuperLikePrefs, not for searchPrefs. Every value this fragment writes
     * (spcount, cansuperliketime, showFreeVipCount, firstLike) lands in the "firstsuperlike" file,
     * while searchPrefs is only read.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences firstSuperLikePrefs;
    OverLayCardLayoutManager layoutManager;
    private IWXAPI wxApi;
    private Dialog shareDialog;
    /**
     * Holds the mapped value from setSexFilter, not the menu index. Index 0 stores 2, index 1
     * stores 1, anything else stores 0.
     */
    int sexFilter = 2;
    int sexOrientationFilter = 0;
    /**
     * Reset to 0 before every fresh load (refresh, filter change, relocation) and saved across
     * recreation.
     */
    int itemId = 0;
    /**
     * finishLoading compares it with 20 to decide whether another page may exist.
     */
    int loadCount = 0;
    String unit;
    private String distanceText;
    String sexOrientationText;
    SaveUserUtils userUtils;
    private FusedLocationProviderClient locationClient;
    Location lastLocation;
    ImageLoader imageLoader;
    private RippleBackground rippleBackground;
    Menu menu;
    TextView messageText;
    private ProgressDialog progressDialog;
    Button openSettingsButton;
    ImageView splashImage, noLikeIcon, likeIcon, backIcon, superLikeIcon;
    LinearLayout spotlightLayout, permissionSpotlightLayout, selectLayout;
    Button grantPermissionButton;
    /**
     * The same list instance is given to CardAdapter. Adding to or removing from it, followed by
     * notifyDataSetChanged, changes the visible stack.
     */
    ArrayList<Profile> profiles;
    /**
     * Cleared at the end of finishLoading.
     */
    Boolean isLoading = false;
    private Boolean viewMore = false;
    /**
     * Stays false for a new instance. onSaveInstanceState always writes true, so a recreated
     * fragment skips the automatic load in onCreateView and keeps its restored cards.
     */
    private Boolean restore = false;
    private Boolean spotlight = true;
    /**
     * One of 50, 100, 250, 500 or 1000, as chosen by setDistanceFilter. It is handed to the
     * settings dialog as its current value.
     */
    int distanceFilter = 50;
    int spareCounter = 0;
    int spareIndex = 0;
    int spareOffset = 0;
    private String lastProfileId = "-1";
    /**
     * Both age bounds are overwritten by loadSearchParams, with string resources as defaults.
     * These literals only hold until the first call.
     */
    String ageFrom = "18";
    String ageTo = "100";
    /**
     * Mirrors the "firstLike" preference. While it is true, the super like button opens a
     * confirmation dialog instead of applying the daily limit.
     */
    boolean firstLike = true;

    /**
     * Once it is true, showFreeVipDialog only counts clicks and never shows the dialog again.
     */
    boolean freeVipShown  = true;
    /**
     * Tells the like path whether the next like swipe is a super like. It is set just before
     * swipeLike, and cleared by a plain like, a refused confirmation or the limit dialog.
     */
    boolean superLikePending=false;
    private String pendingMatchId="";
    /**
     * Loaded from SaveUserUtils. showFirstLikeDialog clears the matching flag in memory and in
     * storage, so each hint appears at most once.
     */
    Boolean firstLikeFlag = false, firstNoLikeFlag = false;
    /**
     * Read by checkAddProfile, which shows its dialog only at the values 2, 8 and 20 and wraps to
     * 0 once the value passes 20.
     */
    int addProfileCount = 0;

    /**
     * Reads the last profile, so profiles must not be empty, or get(size - 1) throws
     * IndexOutOfBoundsException. The super like button returns early on an empty list before
     * reaching here.
     */
    public void showSuperLikeLimitDialog(){
        new SuperLikeLimitDialog(profiles.get(profiles.size()-1).getFullname(), profiles.get(profiles.size()-1).getDpLarge(),
                profiles.get(profiles.size()-1).getSex()).show(getFragmentManager(), "spl");
    }

    /**
     * Only shows the dialog if it is not already showing, so repeated calls do not stack.
     * setContentView after show swaps the dialog's body for a bare ProgressBar. Any exception is
     * printed and ignored, and the dialog may then stay hidden.
     */
    protected void showLoading() {
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
                progressDialog.setContentView(
                        new ProgressBar(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 根据定位权限和位置切换提示界面
    public void checkLocationPermission() {
        // Either fine or coarse permission counts as granted. The permission panel appears only
        // when both are missing, whichever way the rationale check goes.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionSpotlight();
                hideSpotlight();
                hideSelectLayout();
            } else {
                showPermissionSpotlight();
                hideSpotlight();
                hideSelectLayout();
            }
        } else {
            hidePermissionSpotlight();
            // A latitude or longitude of exactly 0 is treated as no known location. In that case
            // the location prompt replaces the card controls.
            if (App.getInstance().getLat() != 0 && App.getInstance().getLng() != 0) {
                hidePermissionSpotlight();
                hideSpotlight();
                showSelectLayout();
            } else {
                showSpotlight();
                hideSelectLayout();
            }
        }
        // Rebuilds the options menu so it matches the panel that is now visible.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==101)
        {
            // Rechecks the panels and reloads only when the result is OK.
            if(resultCode== getActivity().RESULT_OK)
            {
                checkLocationPermission();
                reloadIfLocated();
            }
        }
        if (requestCode == 10001) {
            // RESULT_CANCELED is accepted as well as OK. This is the code opened by
            // openAppSettings, so returning from the system settings screen always rechecks
            // permission and reloads when coordinates exist.
            if (resultCode == getActivity().RESULT_OK || resultCode == getActivity().RESULT_CANCELED) {
                checkLocationPermission();
                reloadIfLocated();
            }
        }

        // Result from a card detail screen. The "type" extra decides the swipe. "like" clears the
        // super like flag, "slike" sets it, and "nolike" leaves it unchanged. data is read without
        // a null check.
        // A new search city was saved: reread the parameters and reload.
        if (requestCode == ChangeLocationClickListener.REQUEST_CODE && resultCode == 1001) {
            refreshData();
        }

        if(requestCode ==1000 && resultCode==1002 )
        {
            if (data.getStringExtra("type").equals("like")){
                superLikePending=false;
                swipeCallback.swipeLike(recyclerView);

                // Checked after each forced swipe, so the empty-result layout appears when the
                // last card has left the stack.
                if (cardAdapter.getItemCount() == 0) {
                    showNoFound();
                }
            }else if (data.getStringExtra("type").equals("nolike")){
                swipeCallback.swipeNoLike(recyclerView);

                if (cardAdapter.getItemCount() == 0) {
                    showNoFound();
                }
            }else if (data.getStringExtra("type").equals("slike")){
                superLikePending=true;
                swipeCallback.swipeLike(recyclerView);

                if (cardAdapter.getItemCount() == 0) {
                    showNoFound();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nolike:
                // With no cards there is nothing to swipe, so the tap is ignored before
                // swipeCallback is involved.
                if (profiles.size() == 0) {
                    return;
                }
                swipeCallback.swipeNoLike(recyclerView);
                cardAdapter.getItemCount();
                break;
            case R.id.iv_backone:
                // Undo is for VIPs only, and non-VIPs get the VIP dialog instead. For VIPs,
                // currentProfile is appended at the end of the list, where the acting card is
                // read, and then cleared so a second tap cannot add it twice.
                if (App.getInstance().getVip() == 0) {
                    new VipDialogFragment().show(getFragmentManager(), "vip");

                }else {
                    if (currentProfile != null) {
                        profiles.add(currentProfile);
                        currentProfile = null;
                        cardAdapter.notifyDataSetChanged();
                    }
                }
                // Runs on every undo tap whatever the VIP state, so these taps count toward the
                // free VIP click threshold.
                showFreeVipDialog();
                break;
            case R.id.iv_superlike:
                if (profiles.size() == 0) {
                    return;
                }

                showFreeVipDialog();
                // Set before any dialog or swipe, so whichever path performs the like sees a super
                // like. onResult(false) and the limit branch below reset it.
                superLikePending=true;

                // The first super like ever goes through SuperLikeDialogFragment. Its onResult
                // callback performs the swipe and turns firstLike off permanently.
                if (firstLike){
                    SuperLikeDialogFragment slikeDialog = new SuperLikeDialogFragment
                            (profiles.get(profiles.size() - 1).getFullname());
                    slikeDialog.setListener(this);
                    slikeDialog.show(getFragmentManager(), "superlike");

                }else {
                    // Reopens super likes once the lock has expired. For example, spcount 2 with a
                    // cansuperliketime already in the past resets both to 0, and the check below
                    // then passes because 0 < 2.
                    if (firstSuperLikePrefs.getInt("spcount", 0)  >= 2
                            &&  System.currentTimeMillis() > firstSuperLikePrefs.getLong("cansuperliketime", 0) ) {
                        prefsEditor.putLong("cansuperliketime", 0);
                        prefsEditor.putInt("spcount", 0);
                        prefsEditor.apply();
                    }

                    // Allowed for VIPs, when fewer than 2 have been used, or when no lock time is
                    // stored. A non-VIP with spcount 2 or more and a lock time still in the future
                    // gets the limit dialog.
                    if (App.getInstance().getVip()  != 0||
                            firstSuperLikePrefs.getInt("spcount", 0) < 2
                            ||  firstSuperLikePrefs.getLong("cansuperliketime", 0) == 0) {
                          swipeCallback.swipeLike(recyclerView);
                    }
                    else {   // limit superlike
                        superLikePending=false;
                        showSuperLikeLimitDialog();
                    }
                }

                break;
            case R.id.iv_like:
                if (profiles.size() == 0) {
                    return;
                }
                superLikePending=false;
                swipeCallback.swipeLike(recyclerView);
                cardAdapter.getItemCount();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers with the WeChat Open SDK. This must happen before shareToWxSession or
        // shareToWxTimeline calls sendReq on wxApi.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        setHasOptionsMenu(true);
        searchPrefs = getContext().getSharedPreferences("searchparams",
                getContext().MODE_PRIVATE);
        firstSuperLikePrefs = getContext().getSharedPreferences("firstsuperlike",
                getContext().MODE_PRIVATE);
        prefsEditor = firstSuperLikePrefs.edit();
        userUtils = new SaveUserUtils(getContext());
        firstLikeFlag = userUtils.getFirsLike();
        firstNoLikeFlag = userUtils.getFirsNoLike();

        imageLoader = App.getInstance().getImageLoader();

        // A stored count above 15 means the free VIP dialog has already been shown 16 or more
        // times. showFreeVipDialog sets the flag itself when it stores 16, so both paths agree.
        if (firstSuperLikePrefs.getInt("showFreeVipCount", 0) > 15) {
            freeVipShown = true;
        }else {
            freeVipShown = false;
        }

        firstLike = firstSuperLikePrefs.getBoolean("firstLike", true);

        // Recreation restores the card list and a new adapter is built over that same list, so
        // CardAdapter and profiles stay in sync.
        if (savedInstanceState != null) {
            profiles = savedInstanceState.getParcelableArrayList("State Adapter Data");
            cardAdapter = new CardAdapter(getContext(), profiles);
            viewMore = savedInstanceState.getBoolean("viewMore");
            restore = savedInstanceState.getBoolean("restore");
            spotlight = savedInstanceState.getBoolean("spotlight");
            itemId = savedInstanceState.getInt("itemId");
            sexFilter = savedInstanceState.getInt("sex");
            sexOrientationFilter = savedInstanceState.getInt("sexOrientation");
            // The swiped card and the first like hint's undo, which puts it back, outlive rotation.
            currentProfile = savedInstanceState.getParcelable("currentProfile");
            // A first-like dialog still showing after recreation gets a listener bound to this new
            // instance, so its callbacks reach the live fragment.
            FirstLikeNolikeDialog firstDialog = (FirstLikeNolikeDialog) getFragmentManager().findFragmentByTag("first");
            if (firstDialog != null) {
                firstDialog.setListener(new PeopleNearbyLikeListener(this));
            }
        } else {
            // A new instance starts with an empty list and the same defaults as the field
            // initializers.
            profiles = new ArrayList<>();
            cardAdapter = new CardAdapter(getContext(), profiles);
            restore = false;
            spotlight = true;
            itemId = 0;
            sexOrientationFilter = 0;
            sexFilter = 2;
        }

        // Reads the search parameters on every create. onStart reads them again, so changes saved
        // while the fragment was stopped are picked up.
        loadSearchParams(searchPrefs);
        // Creates progressDialog. showLoading and hideLoading depend on this having run.
        initProgressDialog();
        Log.i("Nearby", "nearby oncreat页面执行");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        // Cleared first so only menu_nearby's items remain, whatever was inflated before.
        menu.clear();
        inflater.inflate(R.menu.menu_nearby,menu);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View i = inflater.inflate(R.layout.fragment_people_nearby, container, false);

        messageText = (TextView) i.findViewById(R.id.message);
        splashImage = (ImageView) i.findViewById(R.id.splash);
        spotlightLayout = (LinearLayout) i.findViewById(R.id.spotlight);
        openSettingsButton = (Button) i.findViewById(R.id.openSettings);
        permissionSpotlightLayout = (LinearLayout) i.findViewById(R.id.permission_spotlight);
        grantPermissionButton = (Button) i.findViewById(R.id.grantPermissionBtn);//允许访问位置

        animationLayout = i.findViewById(R.id.layout_donghua);
        profilePhoto = (CircularImageView) i.findViewById(R.id.profilePhoto);//显示自己的头像

        // A user whose sex is "0" gets usericon_nan as both the placeholder and the error image.
        // Everyone else gets usericon_nv for both.
        imageLoader.get(App.getInstance().getPhotoUrl(),
                ImageLoader.getImageListener(profilePhoto,
                        App.getInstance().getSex().equals("0") ? R.drawable.usericon_nan :
                                R.drawable.usericon_nv, !App.getInstance().getSex().equals("0") ? R.drawable.usericon_nv :
                        R.drawable.usericon_nan));

        recyclerView = i.findViewById(R.id.recycler_view);
        selectLayout = (LinearLayout) i.findViewById(R.id.layout_select);

        backIcon = (ImageView) i.findViewById(R.id.iv_backone);
        likeIcon = (ImageView) i.findViewById(R.id.iv_like);
        noLikeIcon = (ImageView) i.findViewById(R.id.iv_nolike);
        superLikeIcon = (ImageView) i.findViewById(R.id.iv_superlike);
        noFoundLayout = (RelativeLayout) i.findViewById(R.id.layout_nofound);

        backIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        noLikeIcon.setOnClickListener(this);
        superLikeIcon.setOnClickListener(this);

        rippleBackground = (RippleBackground) i.findViewById(R.id.ripple);
        // The ripple starts here, but the cards stay visible until showRipple hides recyclerView.
        rippleBackground.startRippleAnimation();
        //重新选择地点
        i.findViewById(R.id.layout_changeLocation).setOnClickListener(new ChangeLocationClickListener(this));

        // The same callback serves both finger swipes, attached through ItemTouchHelper, and the
        // button-driven swipes in onClick and onActivityResult.
        swipeCallback = new CardSwipeCallback();
        layoutManager = new OverLayCardLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);

        swipeCallback.setSwipeListener(new PeopleNearbySwipeListener(this));
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);


        cardAdapter.setDetailsListener(new PeopleNearbyDetailsListener(this));
        openSettingsButton.setOnClickListener(new LocationSettingsClickListener(this));
        grantPermissionButton.setOnClickListener(new LocationPermissionClickListener(this));

        // Sets the panels before any load, so a user without permission never sees the card
        // controls.
        checkLocationPermission();

        // Loads automatically only for a new instance (restore false) that has coordinates, and
        // only when fine or coarse permission is granted. Otherwise the panel check simply runs
        // again.
        if (!restore && App.getInstance().getLat() != 0 && App.getInstance().getLng() != 0) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED)
            {
                checkLocationPermission();
            }
            else
            {
                showRipple();
                loadProfiles();
            }
        }
        Log.i("Nearby", "nearby oncreatview页面执行");
        return i;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Each filter dialog lives in the activity's framework FragmentManager and receives
            // the current filter value as its argument.
            case R.id.action_nearby_settings:
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                DialogFragment dialog = new PeopleNearbySettingsDialog();

                Bundle bundle = new Bundle();
                bundle.putInt("distance", distanceFilter);
                dialog.setArguments(bundle);

                dialog.show(fragmentManager, "alert_dialog_nearby_settings");
                return (true);

            case R.id.action_nearby_sex:
                FragmentManager fragmentManager1 = getActivity().getFragmentManager();
                DialogFragment dialogs = new PeopleNearbySexDialog();

                Bundle bundles = new Bundle();
                bundles.putInt("sex", sexFilter);
                dialogs.setArguments(bundles);

                dialogs.show(fragmentManager1, "alert_dialog_nearby_sex_settings");
                return (true);

            case R.id.action_nearby_sex_orientation_settings:

                FragmentManager fragmentManager2 = getActivity().getFragmentManager();
                DialogFragment dialogos = new PeopleNearbySexOrientationDialog();

                Bundle bundles1 = new Bundle();
                bundles1.putInt("sexOrientation", this.sexOrientationFilter);
                dialogos.setArguments(bundles1);

                dialogos.show(fragmentManager2, "alert_dialog_nearby_sex_orientation_settings");
                return (true);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        // Does nothing when offline. Otherwise itemId resets to 0 so the first page is fetched
        // again.
        if (App.getInstance().isConnected()) {
            itemId = 0;
            loadProfiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            default:
                break;
            // Only grantResults[0] is inspected. On a grant, the last location is fetched only
            // when the GPS provider is enabled and fine permission is granted, and the result goes
            // to PeopleNearbyLastLocationListener. checkLocationPermission runs immediately,
            // before that asynchronous result arrives.
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationManager locationManager = (LocationManager) getActivity()
                            .getSystemService(Context.LOCATION_SERVICE);
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)
                        {
                            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                            locationClient.getLastLocation().addOnCompleteListener(getActivity(), new PeopleNearbyLastLocationListener(this));
                        }
                    }
                    checkLocationPermission();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, a false rationale flag means the system will not ask again.
                    // The snackbar then offers the app settings screen instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                            !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                        showPermissionSnackbar();
                }
                break;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.i("Nearby", "nearby onresume页面执行");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("viewMore", viewMore);
        // Always true, which tells the recreated instance to keep the saved cards rather than
        // reload.
        outState.putBoolean("restore", true);
        outState.putBoolean("spotlight", spotlight);
        outState.putInt("itemId", itemId);
        outState.putInt("sex", sexFilter);
        outState.putInt("sexOrientation", sexOrientationFilter);
        outState.putParcelableArrayList("State Adapter Data", profiles);
        outState.putParcelable("currentProfile", currentProfile);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("Nearby", "nearby onstart页面执行");
        // Rereads the parameters and panels each time the fragment becomes visible, for example
        // after returning from another screen.
        loadSearchParams(searchPrefs);
        checkLocationPermission();
    }

    public void checkAddProfile() {
        // Users who already have a photo URL never see the add-profile prompt.
        if (!App.getInstance().getPhotoUrl().isEmpty() && !App.getInstance().getPhotoUrl().equals(""))
            return;

        // The counter is not incremented here. The dialog appears when it equals 2, 8 or 20, and
        // any value above 20 wraps back to 0.
        if (addProfileCount == 2 || addProfileCount == 8 || addProfileCount == 20)
            new DialogAddProfile().show(getFragmentManager(), "addp");

        if (addProfileCount > 20)  addProfileCount = 0;
    }

    public void showFreeVipDialog() {
        // The click is counted before the early return, so taps keep counting even after the
        // dialog has been retired.
        App.getInstance().addClickCount();

        if (freeVipShown) {
            return;
        }

        // Shown to non-VIPs once the click count passes 18, so the 19th counted click shows it.
        // The counter then resets, and showFreeVipCount grows by one per display.
        if (App.getInstance().getVip() == 0 && App.getInstance().getClickCount() > 18) {
            new FreeVipDialogFragment().show(getFragmentManager(), "freeVip");
            App.getInstance().resetClickCount();

            int count = firstSuperLikePrefs.getInt("showFreeVipCount", 0);

            if (count == 15) {
                freeVipShown = true;
            }

            prefsEditor.putInt("showFreeVipCount", (count+1));
            prefsEditor.apply();
        }
    }

    public void showSelectLayout() {
        selectLayout.setVisibility(View.VISIBLE);
    }

    /**
     * showRipple and hideRipple switch between the search animation and the card list. Only one of
     * the two is visible at a time.
     */
    public void showRipple() {

        animationLayout.setVisibility(View.VISIBLE);
        rippleBackground.startRippleAnimation();
        recyclerView.setVisibility(View.GONE);
    }

    public void showPermissionSnackbar() {
        Snackbar snackbar = Snackbar.make(getView(), getString(R.string.label_no_location_permission),
                Snackbar.LENGTH_LONG);
        snackbar.setAction(getString(R.string.action_settings),
                new LocationPermissionSettingsClickListener(this));
        snackbar.show();
    }

    public void showSpotlight() {
        spotlightLayout.setVisibility(View.VISIBLE);
    }

    public void showNoFound() {
        noFoundLayout.setVisibility(View.VISIBLE);
    }

    public void showMatchDialog() {
        // Reads currentProfile's photo, sex and name, so currentProfile must be non-null when this
        // is called.
        View view = View.inflate(getActivity(), R.layout.layout_paridialog, null);

        final ImageView myPhoto = (ImageView) view.findViewById(R.id.myprofilePhoto);

        final ImageView otherPhoto = (ImageView) view.findViewById(R.id.othersprofilePhoto);

        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.Dialog_Fullscreen);

        HeartBeatAnimationUtil.with(view.findViewById(R.id.iv_heart1)).start();

        HeartBeatAnimationUtil.with(view.findViewById(R.id.iv_heart2)).start();

        // The centre heart uses its own scale range and timing, while the two side hearts use the
        // utility's defaults.
        HeartBeatAnimationUtil.with(view.findViewById(R.id.iv_xin)).
                scaleFrom(1).scaleTo(0.5f).in(100).after(1000).start();

        imageLoader.get(App.getInstance().getPhotoUrl(),
                ImageLoader.getImageListener(myPhoto,
                        App.getInstance().getSex().equals("0") ? R.drawable.usericon_nan :
                                R.drawable.usericon_nv, App.getInstance().getSex().equals("0") ? R.drawable.usericon_nan :
                        R.drawable.usericon_nv));

        // The matched user's sex is an int, unlike the App's String sex: 0 picks usericon_nan, any
        // other value picks usericon_nv.
        imageLoader.get(currentProfile.getDpLarge(),
                ImageLoader.getImageListener(otherPhoto,
                        currentProfile.getSex() == 0 ? R.drawable.usericon_nan :
                                R.drawable.usericon_nv, currentProfile.getSex() == 0 ? R.drawable.usericon_nan :
                        R.drawable.usericon_nv));

        TextView tipMessage = (TextView) view.findViewById(R.id.tv_matchok);

        tipMessage.setText(String.format(getString(R.string.matchok), currentProfile.getFullname()));

        AlertDialog builder = dialog.create();
        // Each button listener receives the dialog so it can dismiss it. Because of
        // setCancelable(false), these buttons are the only way to close it.
        view.findViewById(R.id.tv_sendMsg).setOnClickListener(new StartChatClickListener(this, builder));
        view.findViewById(R.id.tv_keepPy).setOnClickListener(new DismissClickListener(this, builder));
        view.findViewById(R.id.tv_share).setOnClickListener(new PeopleNearbyDialogConfirmListener(this, builder));

        builder.setCancelable(false);
        builder.show();
        // The content view and full-screen window attributes are applied after show, once the
        // dialog's window exists. This replaces the AlertDialog's own layout.
        builder.setContentView(view);

        WindowManager.LayoutParams p = builder.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        builder.getWindow().setAttributes(p);

        builder.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void showPermissionSpotlight() {
        permissionSpotlightLayout.setVisibility(View.VISIBLE);
    }
    // 好友推介
    public void showShareDialog() {
        // Builds a bottom sheet whose width is set to the screen width. Both share methods dismiss
        // shareDialog when they finish.
        shareDialog = new Dialog(getContext(), R.style.shaerBottomDialog);
        View contentview = getLayoutInflater().inflate(R.layout.fragement_share, null);

        contentview.findViewById(R.id.iv_wx).setOnClickListener(new PeopleNearbyRefreshClickListener(this));
        contentview.findViewById(R.id.iv_wxquan).setOnClickListener(new PeopleNearbyClickListener(this));

        shareDialog.setContentView(contentview);

        ViewGroup.LayoutParams layoutParams = contentview.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentview.setLayoutParams(layoutParams);

        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        shareDialog.show();

    }
    // 性别筛选
    public void setSexFilter(int index) {
        // Maps the menu index to the stored value. Index 0 gives 2, index 1 gives 1, and any other
        // index gives 0. Every case restarts paging and reloads.
        switch (index) {
            default:
                sexFilter = 0;
                itemId = 0;
                loadProfiles();
                break;
            case 1:
                sexFilter = 1;
                itemId = 0;
                loadProfiles();
                break;
            case 0:
                sexFilter = 2;
                itemId = 0;
                loadProfiles();
                break;
        }
    }
    // 取向筛选
    public void setSexOrientationFilter(int index) {
        // Unlike the sex filter, the orientation index is stored as given.
        sexOrientationFilter = index;
        itemId = 0;
        loadProfiles();
    }

    public void hideSelectLayout() {
        selectLayout.setVisibility(View.GONE);
    }

    public void hideRipple() {
        animationLayout.setVisibility(View.GONE);
        rippleBackground.stopRippleAnimation();
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void hideSpotlight() {
        spotlightLayout.setVisibility(View.GONE);
    }

    public void hideNoFound() {
        noFoundLayout.setVisibility(View.GONE);
    }

    public void hidePermissionSpotlight() {
        permissionSpotlightLayout.setVisibility(View.GONE);
    }

    protected void hideLoading() {
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initProgressDialog() {
        // Not cancelable, so only hideLoading closes it.
        progressDialog = new ProgressDialog(getContext(), R.style.CustomDialog);
        progressDialog.setCancelable(false);
    }

    public void finishLoading() {
        // A full page of exactly 20 means more may exist. For example, loadCount 20 sets viewMore,
        // while 13 clears it.
        if (loadCount == 20) {
            viewMore = true;
        } else {
            viewMore = false;
        }

        cardAdapter.notifyDataSetChanged();

        // On an empty result the ripple keeps running behind the no-found layout. Otherwise both
        // are hidden and the cards appear.
        if (cardAdapter.getItemCount() == 0) {
            showNoFound();
        } else {
            hideNoFound();
            hideRipple();
        }
        // Cleared last, after the adapter and layouts are updated.
        isLoading = false;
    }
   // 打开权限页面
    public void openAppSettings() {
        // Opens this app's system details page with request code 10001, which onActivityResult
        // handles for any result.
        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                , Uri.parse("package:" + getActivity().getPackageName())), 10001);
    }

    public void refreshData() {
        Log.i("pe", "刷新了");
        loadSearchParams(searchPrefs);
        reloadIfLocated();
    }

    public void reloadIfLocated() {
        // Does nothing without coordinates. Otherwise it shows the ripple, hides the empty layout
        // and fetches the first page.
        if (App.getInstance().getLat() != 0 && App.getInstance().getLng() != 0) {
            showRipple();
            hideNoFound();
            itemId = 0;
            loadProfiles();
        }
    }
    // 分享好友
    public void shareToWxSession() {
        // Uses a screenshot, or the bundled wxshare image when the capture returns null. The image
        // is scaled to 300 by 300 without keeping its aspect ratio, the source is recycled, and
        // the thumbnail is sent as a JPEG at quality 50.
        Bitmap b = captureScreen(getActivity());
        if (b == null) {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.wxshare);
        }


        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        msg.description = getString(R.string.app_name);

        Bitmap thumbBmp = Bitmap.createScaledBitmap(b, 300, 300, true);
        b.recycle();
        msg.thumbData = compressBitmap(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time is used as the transaction id, so each request carries a distinct id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The session scene sends to a single WeChat chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);

        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    public void shareToWxTimeline() {
        Bitmap b = captureScreen(getActivity());
        if (b == null) {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.wxshare);
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        msg.description = getString(R.string.app_name);

        Bitmap thumbBmp = Bitmap.createScaledBitmap(b, 300, 300, true);
        b.recycle();
        msg.thumbData = compressBitmap(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Identical to shareToWxSession except for this scene, which posts to the WeChat timeline.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);

        if (shareDialog != null) {
            shareDialog.dismiss();
        }

    }
    // 距离筛选
    public void setDistanceFilter(int index) {
        // Maps the index to a radius: 1 gives 100, 2 gives 250, 3 gives 500, 4 gives 1000, and any
        // other index (0 included) gives 50. Each case resets itemId and reloads.
        switch (index) {
            case 1:
                distanceFilter = 100;
                itemId = 0;
                loadProfiles();
                break;
            default:
                distanceFilter = 50;
                itemId = 0;
                loadProfiles();
                break;
            case 2:
                distanceFilter = 250;
                itemId = 0;
                loadProfiles();
                break;
            case 3:
                distanceFilter = 500;
                itemId = 0;
                loadProfiles();
                break;
            case 4:
                distanceFilter = 1000;
                itemId = 0;
                loadProfiles();
                break;
        }
    }

    /**
     * Returns the start of the next day in the device's default time zone. For example, a call at
     * 15:30 returns 00:00:00.000 of the following day, and a call at 00:00:01 returns the midnight
     * almost 24 hours later.
     */
    public long nextMidnightMillis() {
        Calendar date = Calendar.getInstance();

        date.add(Calendar.DATE, 1);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }
    // 得到搜索参数
    public void loadSearchParams(SharedPreferences sharedPreferences) {
        ageFrom = sharedPreferences.getString("ageFrom", getString(R.string.mixage));
        ageTo = sharedPreferences.getString("ageTo", getString(R.string.maxage));
        unit = sharedPreferences.getString("unit", "0");
        distanceText = sharedPreferences.getString("distance", "200");

        // Builds whose package name contains one of these substrings force the orientation text to
        // a fixed value. All others read sex_orientation, which defaults to "2".
        if (getActivity().getPackageName().contains("fizzyshedates")) {
            sexOrientationText = "1";
        }else if (getActivity().getPackageName().contains("fizzyhedates")) {
            sexOrientationText = "0";
        }else {
            sexOrientationText = sharedPreferences.getString("sex_orientation", "2");
        }
    }
    // 加载附近的人
    public void loadProfiles() {
        // Does nothing until both coordinates are nonzero.
        if (App.getInstance().getLat() == 0 || App.getInstance().getLng() == 0) {
            return;
        }

        // Both the request and its listeners receive this fragment, and the request is posted with
        // a null body.
        Request<JSONObject> request = new PeopleNearbyRequest(this, Request.Method.POST,
                "https://api.nearbyapp.example/api/v2/method/app.findUser.inc.php",
                null,
                new PeopleNearbyResponseListener(this),
                new PeopleNearbyLoadErrorListener(this));
        // Allows 50 seconds with no retries, so a slow or failed call goes straight to the error
        // listener.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50),
                0, 1.0f));
        App.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onResult(boolean response) {
        Log.i("TAG", "点击了" +response);

        // A refused confirmation cancels the pending super like. An accepted one records that the
        // first super like has happened, in memory and in preferences, and then swipes.
        if (!response) {
            superLikePending = false;
            return;
        }
        prefsEditor.putBoolean("firstLike", false);
        prefsEditor.apply();

        firstLike = false;

        swipeCallback.swipeLike(recyclerView);
    }

    private static Bitmap captureScreen(Activity activity) {
        // Copies the decor view's drawing cache from below the status bar, then destroys the
        // cache. For example, a frame top of 72 on a 1080 by 1920 display yields a 1080 by 1848
        // bitmap starting at y 72.
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;
        Log.i("TAG", "" + statusBarHeight);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        Bitmap b = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height - statusBarHeight);
        view.destroyDrawingCache();
        return b;

    }   // 分享好友压缩

    public byte[] compressBitmap(Bitmap src, boolean fill) {
        ByteArrayOutputStream byteArrayOutputStream;
        byteArrayOutputStream = new ByteArrayOutputStream();
        // Encodes the bitmap as JPEG at quality 50 into a byte array, which the share methods use
        // as the message thumbnail.
        src.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public void sendMatchRequest(long matchUserId, String matchType) {
        // The loading dialog is shown before the match request is queued. The request has a
        // 5-second timeout and no retries.
        showLoading();
        Request<JSONObject> request = new PeopleNearbyMatchRequest(this, Request.Method.POST,
                "https://api.nearbyapp.example/api/v2/method/app.matchUser.inc.php"
                , null
                , new PeopleNearbyMatchListener(this)
                , new PeopleNearbyMatchErrorListener(this)
                , matchUserId, matchType);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        App.getInstance().addToRequestQueue(request);
    }
    // 初次点击 显示对话框
    public void showFirstLikeDialog(final Boolean isLike) {
         // The hint is marked as seen, in storage and in memory, before the dialog opens, so
         // closing the dialog early still counts as seen.
         if (isLike) {
             userUtils.setFirstLike();

             firstLikeFlag = false;
         }
         else {
             userUtils.setFirstNoLike();
             firstNoLikeFlag = false;
         }

         FirstLikeNolikeDialog firstDialog = new FirstLikeNolikeDialog(isLike, currentProfile.getFullname());

         firstDialog.setListener(new PeopleNearbyLikeListener(this));
         // The "first" tag is the one onCreate looks up to reattach the listener after recreation.
         firstDialog.show(getFragmentManager(), "first");
    }
}
