/*
 * Drives a profile page from a single Profile model. Its id comes from the activity's "profileId"
 * extra, or from the signed-in account when the extra is missing. onCreateView wires every view to
 * a small listener class and calls loadProfile. Each server call is a Volley request whose
 * listener classes write results into this fragment's fields and then call the update and screen
 * methods here. The loading, error, disabled and content views are mutually exclusive, and image
 * uploads go through OkHttp with ProfileUpdateCallback instead of Volley.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.ixnonix.android.fizzybeijingnights.activity.ProfileSettingActivity;
import com.ixnonix.android.fizzybeijingnights.activity.UserDetailsActicity;
import com.ixnonix.android.fizzybeijingnights.adapter.FriendAdapter;
import com.ixnonix.android.fizzybeijingnights.adapter.GalleryAdapter;
import com.ixnonix.android.fizzybeijingnights.adapter.GiftSpotlightAdapter;
import com.ixnonix.android.fizzybeijingnights.adapter.ProfileSpotlightAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Friend;
import com.ixnonix.android.fizzybeijingnights.model.Gift;
import com.ixnonix.android.fizzybeijingnights.model.Image;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A profile page: one's own (edit, add photo, change photo and cover) or another user's (follow, unfriend,
 * message, like, block, report), with the photo grid and the friends, likes and gifts strips. It reads the
 * "profileId" extra of its activity; without one it shows the signed-in user's own profile.
 */
public class ProfileFragment extends Fragment {

    /**
     * Request codes for startActivityForResult: 20 and 22 pick from the gallery, 21 and 23 take a
     * camera photo. onActivityResult maps each back to kind 0 (photo) or kind 1 (cover).
     */
    static final int SELECT_PHOTO_IMG = 20;
    static final int CREATE_PHOTO_IMG = 21;
    static final int SELECT_COVER_IMG = 22;
    static final int CREATE_COVER_IMG = 23;

    /**
     * Created in onCreate with only its id set, so it holds nothing else until a load response
     * fills it.
     */
    Profile profile;
    long profileId;
    /**
     * Photo paging position: getPhotos resets it to 0 for a fresh first page, and updatePhotoGrid
     * sets it from lastPhotoId after each page.
     */
    int photoId = 0;
    int lastPhotoId = 0;
    List<Image> photos = new ArrayList<>();
    /**
     * Compared with 20 in updatePhotoGrid to decide viewMore.
     */
    int photoCount = 0;
    /**
     * loadImages copies loadingMore into it when a request starts, so the append-or-replace choice
     * stays fixed for that request.
     */
    boolean loadMore = false;
    boolean loadingMore = false;
    boolean viewMore = false;
    /**
     * Set before the like, unfriend and upload requests; performProfileAction starts nothing while
     * it is true.
     */
    boolean loading = false;
    SwipeRefreshLayout refreshLayout;
    List<Gift> gifts = new ArrayList<>();
    int giftsCount = 0;
    List<Friend> friends = new ArrayList<>();
    List<Profile> likes = new ArrayList<>();

    private NestedScrollView scrollView;
    private View loadingScreen, errorScreen, disabledScreen, contentScreen;
    private ImageView photoView, coverView;
    private TextView fullnameText, usernameText, aboutMeText, friendsCountText, likesCountText, photosCountText;
    private Button actionButton, chatButton, addPhotoButton, likeButton, giftButton, photosButton, reportButton, detailsButton;
    private Button changePhotoButton, changeCoverButton, permissionButton;
    private View friendsBlock, likesBlock, giftsBlock;
    private GalleryAdapter photosAdapter;
    private FriendAdapter friendAdapter;
    private ProfileSpotlightAdapter likesAdapter;
    private GiftSpotlightAdapter giftsAdapter;
    /**
     * The camera output file. It is kept as a field because a capture with EXTRA_OUTPUT returns no
     * image in its result intent, so onActivityResult needs this path. It is not saved in any
     * bundle.
     */
    private File newImageFile;

    public ProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id comes from the host activity's intent, not from fragment arguments, so every
        // ProfileFragment in one activity shows the same profile.
        Intent intent = getActivity().getIntent();
        profileId = intent.getLongExtra("profileId", 0);
        // getLongExtra returns its default of 0 when the extra is absent, which selects the
        // signed-in account.
        if (profileId == 0) {
            profileId = App.getInstance().getId();
        }
        profile = new Profile();
        profile.setId(profileId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);

        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.profile_refresh);
        refreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
        scrollView = (NestedScrollView) root.findViewById(R.id.profile_scroll);
        scrollView.setOnScrollChangeListener(new ProfileScrollListener(this));

        loadingScreen = root.findViewById(R.id.profile_loading);
        errorScreen = root.findViewById(R.id.profile_error);
        disabledScreen = root.findViewById(R.id.profile_disabled);
        contentScreen = root.findViewById(R.id.profile_content);
        root.findViewById(R.id.profile_retry).setOnClickListener(new ProfileRetryClickListener(this));

        photoView = (ImageView) root.findViewById(R.id.profile_photo);
        photoView.setOnClickListener(new ProfilePhotoClickListener(this));
        coverView = (ImageView) root.findViewById(R.id.profile_cover);
        fullnameText = (TextView) root.findViewById(R.id.profile_fullname);
        usernameText = (TextView) root.findViewById(R.id.profile_username);
        aboutMeText = (TextView) root.findViewById(R.id.profile_about_me);
        friendsCountText = (TextView) root.findViewById(R.id.profile_friends_count);
        likesCountText = (TextView) root.findViewById(R.id.profile_likes_count);
        photosCountText = (TextView) root.findViewById(R.id.profile_photos_count);

        actionButton = (Button) root.findViewById(R.id.profile_action);
        actionButton.setOnClickListener(new ProfileButtonClickListener(this));
        chatButton = (Button) root.findViewById(R.id.profile_chat);
        chatButton.setOnClickListener(new ProfileChatClickListener(this));
        addPhotoButton = (Button) root.findViewById(R.id.profile_add_photo);
        addPhotoButton.setOnClickListener(new ProfileAddPhotoClickListener(this));
        likeButton = (Button) root.findViewById(R.id.profile_like);
        likeButton.setOnClickListener(new ProfileLikeClickListener(this));
        giftButton = (Button) root.findViewById(R.id.profile_gift);
        // The lambda reads profile when it is clicked, so it always sends the id of the model as
        // it is at that moment.
        giftButton.setOnClickListener(v -> sendGift(profile.getId()));
        photosButton = (Button) root.findViewById(R.id.profile_photos);
        photosButton.setOnClickListener(new ProfilePhotosClickListener(this));
        reportButton = (Button) root.findViewById(R.id.profile_report);
        reportButton.setOnClickListener(new ProfileReportClickListener(this));
        detailsButton = (Button) root.findViewById(R.id.profile_details);
        detailsButton.setOnClickListener(new ProfileClickListener(this));
        changePhotoButton = (Button) root.findViewById(R.id.profile_change_photo);
        // The same listener class serves both buttons; only the bound kind differs, 0 for the
        // photo and 1 for the cover.
        changePhotoButton.setOnClickListener(new ProfileChooseImageListener(this, 0));
        changeCoverButton = (Button) root.findViewById(R.id.profile_change_cover);
        changeCoverButton.setOnClickListener(new ProfileChooseImageListener(this, 1));
        permissionButton = (Button) root.findViewById(R.id.profile_permission);
        permissionButton.setOnClickListener(new ProfileStoragePermissionListener(this));

        RecyclerView photosGrid = (RecyclerView) root.findViewById(R.id.profile_photos_grid);
        // Three columns. Nested scrolling is off so the grid scrolls as part of the outer
        // NestedScrollView, whose scroll listener was set above.
        photosGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        photosGrid.setNestedScrollingEnabled(false);
        photosAdapter = new GalleryAdapter(getActivity(), photos);
        photosGrid.setAdapter(photosAdapter);
        photosGrid.addOnItemTouchListener(new GalleryAdapter.GalleryTouchListener(getActivity(), photosGrid, new ProfileImageClickListener(this)));

        friendsBlock = root.findViewById(R.id.profile_friends_block);
        RecyclerView friendsList = (RecyclerView) root.findViewById(R.id.profile_friends_list);
        friendsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        friendAdapter = new FriendAdapter(getActivity(), friends);
        friendAdapter.setOnFriendClickListener(new ProfileFriendClickListener(this));
        friendsList.setAdapter(friendAdapter);

        likesBlock = root.findViewById(R.id.profile_likes_block);
        RecyclerView likesList = (RecyclerView) root.findViewById(R.id.profile_likes_list);
        likesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        likesAdapter = new ProfileSpotlightAdapter(getActivity(), likes);
        likesAdapter.setListener(new ProfileItemClickListener(this));
        likesList.setAdapter(likesAdapter);

        giftsBlock = root.findViewById(R.id.profile_gifts_block);
        RecyclerView giftsList = (RecyclerView) root.findViewById(R.id.profile_gifts_list);
        giftsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        giftsAdapter = new GiftSpotlightAdapter(getActivity(), gifts);
        giftsAdapter.setListener(new GiftClickListener(this));
        giftsList.setAdapter(giftsAdapter);

        // The first load starts here rather than in onCreate, because loadProfile uses
        // refreshLayout and the screen views, which exist only after inflation.
        loadProfile(profileId);
        return root;
    }

    void loadProfile() {
        loadProfile(profileId);
    }

    /**
     * The full-screen loader is shown only when no swipe refresh is running; during a refresh the
     * spinner already shows and the old content stays visible.
     */
    void loadProfile(long id) {
        profileId = id;
        if (!refreshLayout.isRefreshing()) {
            showLoadingScreen();
        }
        ProfileLoadRequest request = new ProfileLoadRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/profile.get.inc.php", null,
                new ProfileLoadListener(this), new ProfileLoadErrorListener(this));
        // A 15-second timeout, no retries and a backoff multiplier of 1.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(15), 0, 1.0F));
        App.getInstance().addToRequestQueue(request);
    }

    /** Reloads after an upload; called on OkHttp's thread, so the reload goes to the UI thread. */
    void refreshProfile() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ProfileReloadRunnable(this));
        }
    }

    /**
     * Example: a missing extra made profileId the signed-in id in onCreate, so this returns true
     * and the page shows its own-profile controls.
     */
    boolean isOwnProfile() {
        return profile.getId() == App.getInstance().getId();
    }

    void updateProfile() {
        fullnameText.setText(profile.getFullname());
        usernameText.setText("@" + profile.getUsername());
        aboutMeText.setText(profile.getAboutMe());
        // The about-me line is hidden when it is empty, so it leaves no blank gap.
        aboutMeText.setVisibility(profile.getAboutMe().length() > 0 ? View.VISIBLE : View.GONE);
        photosCountText.setText(getString(R.string.label_profile_photos_count, profile.getPhotosCount()));
        ImageLoader imageLoader = App.getInstance().getImageLoader();
        // An empty URL sets the default drawable directly; a failed download shows the same
        // drawable through the ImageListener's error resource.
        if (profile.getNormalPhotoUrl().length() > 0) {
            imageLoader.get(profile.getNormalPhotoUrl(), ImageLoader.getImageListener(photoView, R.drawable.profile_default_photo, R.drawable.profile_default_photo));
        } else {
            photoView.setImageResource(R.drawable.profile_default_photo);
        }
        if (profile.getNormalCoverUrl().length() > 0) {
            imageLoader.get(profile.getNormalCoverUrl(), ImageLoader.getImageListener(coverView, R.drawable.profile_default_cover, R.drawable.profile_default_cover));
        } else {
            coverView.setImageResource(R.drawable.profile_default_cover);
        }
        updateProfileViews();
        updateLikesCount();
    }

    void updateProfileViews() {
        friendsCountText.setText(getString(R.string.label_profile_friends_count, profile.getFriendsCount()));
        boolean own = isOwnProfile();
        chatButton.setVisibility(own ? View.GONE : View.VISIBLE);
        likeButton.setVisibility(own ? View.GONE : View.VISIBLE);
        giftButton.setVisibility(own ? View.GONE : View.VISIBLE);
        reportButton.setVisibility(own ? View.GONE : View.VISIBLE);
        // One button serves as add photo on one's own profile and as block on anyone else's.
        addPhotoButton.setText(own ? R.string.action_add_photo : R.string.action_block);
        // Uploads require the ProfileActivity host, because that activity implements the chooser
        // dialogs' callbacks that lead back to imageFromGallery and imageFromCamera.
        boolean canUpload = own && getActivity() instanceof ProfileActivity;
        changePhotoButton.setVisibility(canUpload ? View.VISIBLE : View.GONE);
        changeCoverButton.setVisibility(canUpload ? View.VISIBLE : View.GONE);
        // The permission button appears only where uploads are possible and storage permission is
        // missing.
        permissionButton.setVisibility(canUpload && !hasStoragePermission() ? View.VISIBLE : View.GONE);
        updateFollowView();
    }

    /**
     * The checks run in order: own profile first, then friendship before following, so a friend
     * who is also followed shows unfriend.
     */
    void updateFollowView() {
        if (isOwnProfile()) {
            actionButton.setText(R.string.action_edit_profile);
        } else if (profile.isFriend()) {
            actionButton.setText(R.string.action_unfriend);
        } else if (profile.isFollow()) {
            actionButton.setText(R.string.action_following);
        } else {
            actionButton.setText(R.string.action_follow);
        }
    }

    void updateLikesCount() {
        likesCountText.setText(getString(R.string.label_likes_count, profile.getLikesCount()));
    }

    void updatePhotoGrid() {
        loadingMore = false;
        // A full page (20) means there may be more to load on scroll.
        viewMore = photoCount >= 20;
        // Moves the paging position to the last id recorded for the page that just arrived.
        photoId = lastPhotoId;
        photosAdapter.notifyDataSetChanged();
        // Stops the spinner, which ends a swipe refresh that reloaded the photos.
        refreshLayout.setRefreshing(false);
    }

    /** Called after the gifts strip is filled (showGifts has set its visibility). */
    void updateView() {
        giftsAdapter.notifyDataSetChanged();
    }

    /**
     * Each show method sets all four views, so exactly one is visible afterwards; the three
     * non-loading methods also stop the refresh spinner.
     */
    void showLoadingScreen() {
        loadingScreen.setVisibility(View.VISIBLE);
        errorScreen.setVisibility(View.GONE);
        disabledScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.GONE);
    }

    void showContentScreen() {
        loadingScreen.setVisibility(View.GONE);
        errorScreen.setVisibility(View.GONE);
        disabledScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }

    void showDisabledScreen() {
        loadingScreen.setVisibility(View.GONE);
        errorScreen.setVisibility(View.GONE);
        disabledScreen.setVisibility(View.VISIBLE);
        contentScreen.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    void showErrorScreen() {
        loadingScreen.setVisibility(View.GONE);
        errorScreen.setVisibility(View.VISIBLE);
        disabledScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Clears both indicators, the swipe spinner and the host's progress dialog.
     */
    void hideLoading() {
        refreshLayout.setRefreshing(false);
        hideProgress();
    }

    /**
     * Progress dialogs belong to ProfileActivity; in any other host this method and showProgress
     * do nothing, so callers need not check the host.
     */
    void hideProgress() {
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).hideProgressDialog();
        }
    }

    void showProgress() {
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).showProgressDialog();
        }
    }

    void loadingComplete() {
        hideLoading();
    }

    /**
     * Starts again from the first page: photoId 0 and loadingMore false make loadImages replace
     * the list instead of appending to it.
     */
    void getPhotos() {
        loadingMore = false;
        photoId = 0;
        loadImages();
    }

    /** loadingMore (set by ProfileScrollListener) appends the next page; otherwise the list is replaced. */
    void loadImages() {
        loadMore = loadingMore;
        // No retry policy is set here, so Volley's default applies, unlike in loadProfile.
        ProfilePhotoRequest request = new ProfilePhotoRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/photos.get.inc.php", null,
                new ProfilePhotosListener(this), new ProfilePhotosFollowErrorListener(this));
        App.getInstance().addToRequestQueue(request);
    }

    /**
     * Friends and likes share one error listener; gifts have their own.
     */
    void getFriends() {
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/friends.get.inc.php", profileParams(),
                new ProfileFriendsListener(this), new ProfileFriendsLikesErrorListener(this)));
    }

    void getGifts() {
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/gifts.get.inc.php", profileParams(),
                new ProfileGiftsResponseListener(this), new ProfileGiftsErrorListener(this)));
    }

    void getLikes() {
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/profile.getFans.inc.php", profileParams(),
                new ProfileLikesListener(this), new ProfileFriendsLikesErrorListener(this)));
    }

    /**
     * Body shared by the friends, gifts and likes requests. It is built fresh on each call from
     * the current session and the loaded profile's id, with itemId "0" and language "en".
     */
    private Map<String, String> profileParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(profile.getId()));
        params.put("itemId", "0");
        params.put("language", "en");
        return params;
    }

    /**
     * Each strip is hidden when its list is empty: for example, 0 friends hides friendsBlock and 3
     * friends shows it.
     */
    void updateFriends() {
        friendAdapter.notifyDataSetChanged();
        friendsBlock.setVisibility(friends.size() > 0 ? View.VISIBLE : View.GONE);
    }

    void updateLikes() {
        likesAdapter.notifyDataSetChanged();
        likesBlock.setVisibility(likes.size() > 0 ? View.VISIBLE : View.GONE);
    }

    void editProfile() {
        startActivity(new Intent(getActivity(), ProfileSettingActivity.class));
    }

    void removeFriend() {
        // Setting loading also blocks performProfileAction until the flag is cleared.
        loading = true;
        showProgress();
        App.getInstance().addToRequestQueue(new ProfileFriendRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/friends.remove.inc.php", null,
                new ProfileUnfriendListener(this), new ProfileUnfriendErrorListener(this)));
    }

    void followUser() {
        // Unlike removeFriend, following does not set loading; its failure goes to the same error
        // listener as the photo requests.
        showProgress();
        App.getInstance().addToRequestQueue(new ProfileFollowRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/profile.follow.inc.php", null,
                new ProfileFollowListener(this), new ProfilePhotosFollowErrorListener(this), profile.getId()));
    }

    void addToBlacklist(long id) {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(id));
        // The reason sent is always this fixed string.
        params.put("reason", "example");
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/blacklist.add.inc.php", params,
                new ProfileBlockListener(this), new ProfileBlockReportErrorListener(this)));
    }

    /** Likes (or unlikes) the shown profile. */
    void performProfileAction(long id) {
        // Taps are dropped while a like, unfriend or upload is pending, so no second like request
        // can start on top of one.
        if (loading) {
            return;
        }
        loading = true;
        App.getInstance().addToRequestQueue(new ProfileLikeRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/profile.like.inc.php", null,
                new ProfileLikeResponseListener(this), new ProfileLikeErrorListener(this)));
    }

    void openPhotos(long id) {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        intent.putExtra("profileId", id);
        startActivity(intent);
    }

    /** Reports the shown profile. */
    void requestAction(long id) {
        App.getInstance().addToRequestQueue(new ProfileReportRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/profile.report.inc.php", null,
                new ProfileReportListener(this), new ProfileBlockReportErrorListener(this)));
    }

    /** Opens the details screen (about me, interests) of the shown profile. */
    void openItem(long id) {
        Intent intent = new Intent(getActivity(), UserDetailsActicity.class);
        intent.putExtra("profileId", id);
        startActivity(intent);
    }

    /** Opens the received gifts of the given profile. */
    void showGifts(long id) {
        Intent intent = new Intent(getActivity(), GiftsActivity.class);
        intent.putExtra("profileId", id);
        startActivity(intent);
    }

    /** Opens the gift catalogue for the given profile. */
    void sendGift(long id) {
        Intent intent = new Intent(getActivity(), SelectGiftActivity.class);
        intent.putExtra("profileId", id);
        startActivity(intent);
    }

    /**
     * The gift strip appears only when gifts were loaded; updateView then refreshes its adapter.
     */
    void showGifts() {
        giftsBlock.setVisibility(gifts.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE against the host activity.
     */
    boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    void requestStoragePermission() {
        // Requested through ActivityCompat with the activity, so the result goes to the activity's
        // onRequestPermissionsResult, not to this fragment's.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /** kind 0 = profile photo, 1 = cover. */
    void chooseImage(int kind) {
        if (kind == 0) {
            // Both choosers are shown on the activity's platform FragmentManager, not on this
            // fragment's support manager.
            new com.ixnonix.android.fizzybeijingnights.dialogs.ImageChooseDialog().show(getActivity().getFragmentManager(), "alert_dialog_image_choose");
        } else {
            new com.ixnonix.android.fizzybeijingnights.dialogs.CoverChooseDialog().show(getActivity().getFragmentManager(), "alert_dialog_cover_choose");
        }
    }

    void imageFromGallery(int kind) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The request code keeps the kind through the picker: SELECT_PHOTO_IMG for 0,
        // SELECT_COVER_IMG for any other value.
        startActivityForResult(intent, kind == 0 ? SELECT_PHOTO_IMG : SELECT_COVER_IMG);
    }

    void imageFromCamera(int kind) {
        // The file is named after the current time in milliseconds plus ".jpg" and placed in the
        // app's external Pictures directory, so each capture gets its own file.
        newImageFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app receives a FileProvider URI with a read grant; getUriForFile throws if
        // this authority does not match a provider the app declares.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.ixnonix.fizzybeijingnights.android.provider", newImageFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, kind == 0 ? CREATE_PHOTO_IMG : CREATE_COVER_IMG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // A photo was published: the count and the grid change.
            loadProfile();
        } else if (requestCode == 7) {
            Log.d("Profile", "chat closed");
        } else if ((requestCode == SELECT_PHOTO_IMG || requestCode == SELECT_COVER_IMG) && resultCode == Activity.RESULT_OK && data != null) {
            File file = fileFromUri(getActivity(), data.getData());
            if (file != null) {
                uploadImage(requestCode == SELECT_PHOTO_IMG ? 0 : 1, file);
            }
        } else if ((requestCode == CREATE_PHOTO_IMG || requestCode == CREATE_COVER_IMG) && resultCode == Activity.RESULT_OK && newImageFile != null) {
            uploadImage(requestCode == CREATE_PHOTO_IMG ? 0 : 1, newImageFile);
        }
    }

    /** The file behind a picked content (or file) URI, or null. */
    static File fileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file URIs map straight to their path; other URIs are looked up in the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read: an empty cursor or a null path gives null, and the
            // finally block closes the cursor on every path.
            if (cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? null : new File(path);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** kind 0 uploads the profile photo, any other kind the cover; ProfileUpdateCallback reads the answer. */
    void uploadImage(int kind, File file) {
        // loading and the progress dialog are set before the call; clearing them is left to
        // ProfileUpdateCallback.
        loading = true;
        showProgress();
        // A new OkHttpClient is made for each upload, with a 60-second connect timeout.
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        com.squareup.okhttp.MultipartBuilder builder = new com.squareup.okhttp.MultipartBuilder();
        builder.type(com.squareup.okhttp.MultipartBuilder.FORM);
        // Multipart form: the file part is named uploaded_file and typed image/jpeg whatever the
        // picked file's format, followed by the account id and token.
        builder.addFormDataPart("uploaded_file", file.getName(),
                com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("image/jpeg"), file));
        builder.addFormDataPart("accountId", Long.toString(App.getInstance().getId()));
        builder.addFormDataPart("accessToken", App.getInstance().getAccessToken());
        // kind 0 posts to the photo upload method; any other kind posts to the cover upload
        // method.
        String url = kind == 0 ? "https://api.service.example/api/v2/method/profile.uploadPhoto.inc.php"
                : "https://api.service.example/api/v2/method/profile.uploadCover.inc.php";
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                .url(App.backend(url))
                .addHeader("Accept", "application/json;")
                .post(builder.build())
                .build();
        // enqueue returns at once and runs the call off the UI thread; the callback receives kind
        // so it can tell a photo answer from a cover answer.
        client.newCall(request).enqueue(new ProfileUpdateCallback(this, kind));
    }

    void showToast(int resId) {
        // Uses getActivity directly, so it is only meant for callers that have checked the
        // fragment is attached.
        Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT).show();
    }
}
