/*
 * Drives the single-item viewer. onCreate reads the item id from the host intent. onCreateView
 * binds each view to a small listener class that calls back into the package-visible members here,
 * then shows the loading screen and queues the load request. Later callbacks fill item and
 * comments and switch between the loading, error and content screens. The loading flag is shared:
 * it is set while the item load or a comment send is in flight, and while it is set send() ignores
 * taps. Every request goes through App's request queue, and the ones that change data carry the
 * account id and access token.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixnonix.android.fizzybeijingnights.adapter.CommentRecyclerAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Comment;
import com.ixnonix.android.fizzybeijingnights.model.Image;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import github.ankushsachdeva.emojicon.EmojiconEditText;
import github.ankushsachdeva.emojicon.EmojiconsPopup;

/**
 * One photo or video item ("itemId" extra of its activity) with its likes and comments: like, likers,
 * full-screen view, comment and reply (with the emoji keyboard), comment removal, and for the owner delete,
 * for others report.
 */
public class ViewImageFragment extends Fragment {

    /**
     * Set from the host intent in onCreate; it is 0 when the "itemId" extra is missing.
     */
    long itemId;
    /**
     * Null until a load response sets it. updateCounters checks for null, but updateItem, report,
     * the likers click and the remove request use it directly, so they may only run after a
     * successful load.
     */
    Image item;
    int itemsCount = 0;
    /**
     * This same list instance is handed to the adapter, so changes made here appear after
     * notifyDataSetChanged. Replacing it with a new list would leave the adapter showing the old
     * one.
     */
    List<Comment> comments = new ArrayList<>();
    CommentRecyclerAdapter commentsAdapter;
    EmojiconEditText commentText;
    long replyToUserId = 0;
    /**
     * Blocks send() while a request is in flight; showContentScreen, showErrorScreen and
     * hideProgress clear it.
     */
    boolean loading = false;
    /**
     * This field and the ones below are package-visible so the listener classes can reach them.
     */
    NestedScrollView scrollView;
    EmojiconsPopup popup;
    View adContainer;

    private View loadingScreen, errorScreen, contentScreen, commentForm;
    private ImageView itemImage, playIcon, likeIcon;
    private TextView authorText, descriptionText, timeText, likesCountText, commentsCountText;
    private View deleteButton, reportButton;

    public ViewImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before the view exists, because onCreateView already starts the load.
        itemId = getActivity().getIntent().getLongExtra("itemId", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_image, container, false);

        loadingScreen = root.findViewById(R.id.view_image_loading);
        errorScreen = root.findViewById(R.id.view_image_error);
        contentScreen = root.findViewById(R.id.view_image_content);
        root.findViewById(R.id.view_image_retry).setOnClickListener(new ViewImageTmpClickListener(this));
        scrollView = (NestedScrollView) root.findViewById(R.id.view_image_scroll);

        authorText = (TextView) root.findViewById(R.id.view_image_author);
        authorText.setOnClickListener(new OpenProfileClickListener(this));
        itemImage = (ImageView) root.findViewById(R.id.view_image_img);
        itemImage.setOnClickListener(new ViewImageOpenListener(this));
        playIcon = (ImageView) root.findViewById(R.id.view_image_play);
        playIcon.setOnClickListener(new ViewVideoClickListener(this));
        root.findViewById(R.id.view_image_fullscreen).setOnClickListener(new ViewImageFullscreenClickListener(this));
        descriptionText = (TextView) root.findViewById(R.id.view_image_description);
        timeText = (TextView) root.findViewById(R.id.view_image_time);
        likeIcon = (ImageView) root.findViewById(R.id.view_image_like);
        likeIcon.setOnClickListener(new ViewImageLikeClickListener(this));
        likesCountText = (TextView) root.findViewById(R.id.view_image_likes_count);
        likesCountText.setOnClickListener(new ViewImageLikersClickListener(this));
        commentsCountText = (TextView) root.findViewById(R.id.view_image_comments_count);
        deleteButton = root.findViewById(R.id.view_image_delete);
        deleteButton.setOnClickListener(new ViewImageDeleteClickListener(this));
        reportButton = root.findViewById(R.id.view_image_report);
        reportButton.setOnClickListener(new ViewImageReportClickListener(this));

        RecyclerView commentsList = (RecyclerView) root.findViewById(R.id.view_image_comments);
        commentsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list moves together with the outer NestedScrollView
        // instead of scrolling on its own.
        commentsList.setNestedScrollingEnabled(false);
        // The adapter gets the comments field itself, so list changes need no copy step.
        commentsAdapter = new CommentRecyclerAdapter(getActivity(), comments);
        commentsAdapter.setListener(new CommentActionListener(this));
        commentsList.setAdapter(commentsAdapter);

        commentForm = root.findViewById(R.id.view_image_comment_form);
        commentText = (EmojiconEditText) root.findViewById(R.id.view_image_comment_text);
        root.findViewById(R.id.view_image_send).setOnClickListener(new ViewImageSendClickListener(this));
        root.findViewById(R.id.view_image_emoji).setOnClickListener(new ViewImageEmojiClickListener(this));

        // The popup is anchored to the root view and sized to the soft keyboard, so it can take
        // the keyboard's place on screen.
        popup = new EmojiconsPopup(root, getActivity());
        popup.setSizeForSoftKeyboard();
        popup.setOnEmojiconClickedListener(new EmojiSelectListener(this));
        popup.setOnEmojiconBackspaceClickedListener(new BackspaceClickListener(this));
        popup.setOnSoftKeyboardOpenCloseListener(new EmojiPopupListener(this));
        popup.setOnDismissListener(new ViewImagePopupDismissListener(this));
        commentText.setOnEditTextImeBackListener(new EmojiconListener(this));

        adContainer = root.findViewById(R.id.view_image_ad_container);
        // The ad container starts hidden, and an ad is requested only when App.getAdmob() returns
        // 1.
        adContainer.setVisibility(View.GONE);
        if (App.getInstance().getAdmob() == 1) {
            AdView adView = (AdView) root.findViewById(R.id.view_image_ad);
            adView.setAdListener(new ViewImageAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
        }

        // The loading screen goes up before the request is queued, so the success or error
        // callback always switches away from it.
        showLoading();
        load();
        return root;
    }

    /** Loads the item and its comments; also the retry from the error screen. */
    void load() {
        // Set before queuing; the error path resets it through showErrorScreen.
        loading = true;
        App.getInstance().addToRequestQueue(new ViewImageRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/images.get.inc.php", null,
                new ViewImageResponseListener(this), new ViewImageLoadErrorListener(this)));
    }

    /**
     * Each screen method sets all three views, so exactly one of loading, error and content is
     * visible at a time.
     */
    void showLoading() {
        loadingScreen.setVisibility(View.VISIBLE);
        errorScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.GONE);
    }

    /**
     * Also refreshes the comment list and counters through updateView, so callers need no extra
     * refresh.
     */
    void showContentScreen() {
        loading = false;
        loadingScreen.setVisibility(View.GONE);
        errorScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.VISIBLE);
        updateView();
    }

    void loadingComplete() {
        showContentScreen();
    }

    void showErrorScreen() {
        loading = false;
        loadingScreen.setVisibility(View.GONE);
        errorScreen.setVisibility(View.VISIBLE);
        contentScreen.setVisibility(View.GONE);
    }

    void onLoadError() {
        showErrorScreen();
    }

    /**
     * Clears loading and closes the progress dialog that send() opened. The instanceof check skips
     * the dialog call under any other host.
     */
    void hideProgress() {
        loading = false;
        if (getActivity() instanceof ViewImageActivity) {
            ((ViewImageActivity) getActivity()).hideProgressDialog();
        }
    }

    /** Shows the loaded item. */
    void updateItem() {
        authorText.setText(item.getFromUserFullname());
        // Each "<br>" becomes a newline, and an empty description hides the text view; for
        // example, "a<br>b" shows as two lines.
        descriptionText.setText(item.getComment().replaceAll("<br>", "\n"));
        descriptionText.setVisibility(item.getComment().length() > 0 ? View.VISIBLE : View.GONE);
        timeText.setText(item.getTimeAgo());
        // The play icon shows only for item type 1.
        playIcon.setVisibility(item.getItemType() == 1 ? View.VISIBLE : View.GONE);
        // An empty image URL leaves the view untouched. Otherwise the placeholder is shown while
        // the image loads and again if loading fails.
        if (item.getImgUrl().length() > 0) {
            ImageLoader imageLoader = App.getInstance().getImageLoader();
            imageLoader.get(item.getImgUrl(), ImageLoader.getImageListener(itemImage, R.drawable.profile_item_placeholder, R.drawable.profile_item_placeholder));
        }
        // Ownership compares the author id with the signed-in account id: the owner sees delete
        // and everyone else sees report, never both.
        boolean own = item.getFromUserId() == App.getInstance().getId();
        deleteButton.setVisibility(own ? View.VISIBLE : View.GONE);
        reportButton.setVisibility(own ? View.GONE : View.VISIBLE);
        // The comment form shows only when the author's allow-comments value is 1.
        commentForm.setVisibility(item.getFromUserAllowPhotosComments() == 1 ? View.VISIBLE : View.GONE);
        updateCounters();
    }

    void updateView() {
        commentsAdapter.notifyDataSetChanged();
        updateCounters();
    }

    void updateCounters() {
        // showContentScreen reaches this through updateView even if item was never set, so a null
        // item just skips the labels.
        if (item == null) {
            return;
        }
        // Each count fills the format argument of its string resource, for example a likes count
        // of 3 into label_likes_count.
        likesCountText.setText(getString(R.string.label_likes_count, item.getLikesCount()));
        commentsCountText.setText(getString(R.string.label_comments_count, item.getCommentsCount()));
        likeIcon.setImageResource(item.isMyLike() ? R.drawable.ic_like_active : R.drawable.ic_like);
    }

    void refreshLikes() {
        updateCounters();
    }

    void updateLayout() {
        // Posting waits until the next layout, after the keyboard or emoji panel has resized the
        // view, before scrolling to the bottom.
        scrollView.post(new ViewImageFormScrollRunnable(this));
    }

    void updateCaratCount() {
        updateLayout();
    }

    void refreshCaption() {
        // The panel is dismissed only when it is showing, so a call while it is closed does
        // nothing.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    void onPopupDismissed() {
        // Gives focus back to the comment field after the emoji panel closes, so typing continues
        // there.
        commentText.requestFocus();
    }

    /** Opens the item full screen: a video in the player, a photo in the zoomable viewer. */
    void onImageClick() {
        // Reuses the image's own click handler with the image view as the clicked view, so the
        // button and a tap on the image behave the same.
        new ViewImageOpenListener(this).onClick(itemImage);
    }

    void send() {
        // The text is trimmed first, so input of only spaces counts as empty and is dropped. A tap
        // while loading is set, such as a second tap before the reply arrives, is ignored.
        String text = commentText.getText().toString().trim();
        if (text.length() == 0 || loading) {
            return;
        }
        // When offline, a short toast is shown and loading stays false, so the user can tap again
        // once connected.
        if (!App.getInstance().isConnected()) {
            Toast.makeText(getActivity(), getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before queuing so that repeated taps are ignored until hideProgress clears it.
        loading = true;
        if (getActivity() instanceof ViewImageActivity) {
            ((ViewImageActivity) getActivity()).showProgressDialog();
        }
        App.getInstance().addToRequestQueue(new ViewImageCommentRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/comments.new.inc.php", null,
                new ViewImageCommentListener(this), new ViewImageActionErrorListener(this)));
    }

    /** Removes the comment at the position (answer of CommentDeleteDialog). */
    void onCommentDelete(int position) {
        // Out-of-range positions are ignored; for example, position 5 with 5 comments does
        // nothing.
        if (position < 0 || position >= comments.size()) {
            return;
        }
        // The Comment object, not the index, goes to the success listener, so the right entry is
        // removed even if the list shifts while the request is in flight.
        Comment comment = comments.get(position);
        Map<String, String> params = baseParams();
        params.put("commentId", Long.toString(comment.getId()));
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/comments.remove.inc.php", params,
                new ViewImageCommentRemoveListener(this, comment), new ViewImageActionErrorListener(this)));
    }

    void onCommentRemoved(Comment comment) {
        // Removes the first equal entry; if the comment is no longer in the list, nothing changes.
        comments.remove(comment);
        // Clamped at 0, so a count already at 0 stays 0 instead of going to -1.
        item.setCommentsCount(Math.max(0, item.getCommentsCount() - 1));
        updateView();
    }

    void deletePhoto() {
        // No params map is passed; ViewImageRemoveRequest builds the body itself from the account
        // and the current item.
        App.getInstance().addToRequestQueue(new ViewImageRemoveRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/images.remove.inc.php", null,
                new ViewImageRemoveListener(this), new ViewImageActionErrorListener(this)));
    }

    /** The owner's photo list changed: the screen that opened the viewer reloads. */
    void updatePhotoCount() {
        // Only sets RESULT_OK. The activity is closed by ViewImageRemoveListener once the server
        // confirms the delete.
        getActivity().setResult(Activity.RESULT_OK);
    }

    void report(int reason) {
        Map<String, String> params = baseParams();
        // item must be loaded, because its id is read without a null check.
        params.put("itemId", Long.toString(item.getId()));
        params.put("abuseId", Integer.toString(reason));
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://api.service.example/api/v2/method/images.report.inc.php", params,
                new ViewImageReportListener(this), new ViewImageActionErrorListener(this)));
    }

    /**
     * Returns a new map on each call, holding the account id and access token, so callers can add
     * their own keys without affecting other requests.
     */
    private Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        return params;
    }
}
