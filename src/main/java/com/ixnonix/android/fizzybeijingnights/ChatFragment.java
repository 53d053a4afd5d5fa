/*
 * Runs a one-to-one chat screen. It reads the partner and chat details from the host activity's
 * intent and loads messages with Volley requests queued on the App singleton. The user can send
 * text, a sticker or one photo. A photo from the gallery or camera is written to chat/msg.jpg on
 * external storage, downsampled in place and previewed, then uploaded with OkHttp when the user
 * sends. A sent message is appended to chatItems at once. Broadcast receivers registered with each
 * view react to typing, seen and new-message events. The instance is retained and a few flags are
 * saved, so a recreated view restores its panels, spinner and screen.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixnonix.android.fizzybeijingnights.adapter.ChatMessagesAdapter;
import com.ixnonix.android.fizzybeijingnights.adapter.StickerAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.dialogs.MsgImageChooseDialog;
import com.ixnonix.android.fizzybeijingnights.model.ChatItem;
import com.ixnonix.android.fizzybeijingnights.model.Sticker;
import com.ixnonix.android.fizzybeijingnights.util.Helper;
import com.ixnonix.android.fizzybeijingnights.view.MenuDialog;
import com.ixnonix.fizzybeijingnights.android.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.RequestBody;

import github.ankushsachdeva.emojicon.EmojiconEditText;
import github.ankushsachdeva.emojicon.EmojiconsPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class ChatFragment extends Fragment implements FragmentCallback
{

    final String logTag = "myLogs";

    TextView sendMessageText;
    TextView userNameText;
    ImageView sendButton;
    ImageView backImage;
    ImageView menuImage;
     EmojiconEditText messageEditText;
     ListView messageList;
    EmojiconsPopup emojiconsPopup;
    private TextView matchText1;
    private TextView matchText2;
    private CircularImageView chatUserImage;
    private CircularImageView onNotifyError;
   /**
    * Partner name shown in the title bar; taken from the "withProfile" extra without a null
    * default.
    */
   String withProfileName = "";
    /**
     * Path of the attached photo. An empty string means no photo is attached, and that is what
     * onSendClick tests to choose between uploading and a plain send.
     */
    String imagePath = "";
    Uri imageUri;
    private Uri cameraImageUri;
    ChatMessagesAdapter chatAdapter;
    /**
     * Content of the message being composed; sendMessage copies it into the saved fields below and
     * then resets the pending ones.
     */
    String pendingMessage = "";
    String pendingImageUrl = "";
    String pendingStickerUrl = "";
     MenuDialog chatOptionsDialog;
   /**
    * Read from the "chatId" extra; onCreateView uses it to clear that chat's notifications on a
    * fresh start.
    */
   int chatId = 0;
    RelativeLayout loadingScreen;
     RelativeLayout errorScreen;
    LinearLayout contentScreen;
    private ProgressDialog progressDialog;
    BroadcastReceiver seenReceiver2;

    BroadcastReceiver chatReceiver2;
    int offset = 0;
    int sentCount = 0;
    int position = 0;
    long profileId = 0;
    long stickerId = 0;
    long pendingStickerId = 0;
    /**
     * Snapshot of the last sent content; these keep their values after sendMessage clears the
     * pending fields, until the next send.
     */
    String savedMessage = "";
    String savedImageUrl = "";
    String savedStickerUrl = "";
    Boolean blocked = false;

     Boolean stickersVisible = false;
     Boolean actionsVisible = false;

     View headerView;
    LinearLayout neverChatLayout;
     LinearLayout headerContainer;
     LinearLayout imgContainer;
     LinearLayout stickersContainer;

    Boolean imgVisible = false;
    ArrayList<Sticker> stickers;
     StickerAdapter stickerAdapter;
     RecyclerView stickersRecycler;
    BroadcastReceiver typingEndReceiver;
    BroadcastReceiver typingStartReceiver;
     LinearLayout typingContainer;
    long fromUserId = 0;
    long toUserId = 0;

     int counter = 0;
    Boolean sendingImage = false;
    Boolean sendingSticker = false;
    /**
     * Set while an upload or a load of older messages is in progress; it is saved in the Bundle so
     * a recreated view shows the spinner again.
     */
    Boolean isLoading = false;
    /**
     * True only when the view is rebuilt from a Bundle written by onSaveInstanceState, which
     * always stores true under "restore".
     */
    private Boolean restored = false;
    /**
     * True from loadChat until showContent runs; a restored view checks it to choose between the
     * loading screen and the content.
     */
    Boolean preloading = false;
    Boolean resumed = true;
    Boolean typingVisible = false;
    ArrayList<ChatItem> chatItems;
    /**
     * When true, onDetach asks the backend to notify the partner; sendMessage sets it back to
     * false.
     */
    Boolean notifyOnDetach = false;
    String androidFcmRegId = "";
    String iosFcmRegId = "";

    private ImageLoader imageLoader;

    String withUsername = "";
    String withFullname = "";
    String withPhotoUrl = "";
    ImageView previewImage;
    ImageView addFilesImage;
    ImageView addStickerImage;
    ImageView deleteImage;
    ImageView emojiButton;
    ImageView actionImage;
    int withState = 0;
    int withVerified = 0;
    /**
     * "0" selects one placeholder avatar and any other value selects the other; the adapter
     * receives it as well.
     */
    public String gender = "0";

     LinearLayout actionsContainer;


    /**
     * Scrolls to the newest message and queues a runnable on the list's message queue, so it runs
     * after the current layout pass.
     */
    final void scrollToBottom() {

        // List positions are shifted by the header view at position 0, so the adapter's item count
        // is also the position of the last message. With 5 messages, positions 1 to 5 hold them
        // and 5 is passed.
        messageList.smoothScrollToPosition(chatAdapter.getCount());
        messageList.post(new ScrollToBottomRunnable(this));
    }


    /**
     * Shown when storage permission was denied and no rationale is due; its action opens this
     * app's system settings page.
     */
    public void showStoragePermissionSnackbar() {

        Snackbar snackbar = Snackbar.make(getView(), getString(R.string.label_no_storage_permission), Snackbar.LENGTH_LONG);

        snackbar.setAction(getString(R.string.action_settings), new StoragePermissionClickListener(this));
        snackbar.show();
    }


    /**
     * The sticker grid replaces the text input row. Actions and the emoji popup are closed, and
     * the input, emoji and send controls are hidden until hideStickers brings them back.
     */
    public void showStickersPanel() {

        stickersVisible = true;

        // Stickers are fetched only while the adapter is empty, so reopening the panel, or
        // restoring it with the parcelled list, makes no new request.
        if (stickerAdapter.getItemCount() == 0) {

            loadStickers();
        }

        stickersContainer.setVisibility(View.VISIBLE);


        hideActions();
        actionImage.setBackgroundResource(R.drawable.qubiezhen);


        dismissEmojiPopup();

        emojiButton.setVisibility(View.GONE);
        messageEditText.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);

    }

    /**
     * Guarded by isShowing so repeated calls do not stack. Errors from showing, such as a dialog
     * whose activity has gone, are only printed.
     */
    protected void showProgress() {


        if (! progressDialog.isShowing()) {
            try {
                progressDialog.show();
                // Set after show, because the dialog builds its own layout when first shown; this
                // call replaces that layout with a bare spinner.
                progressDialog.setContentView(new ProgressBar(getContext()));

            } catch (Exception e) {e.printStackTrace();}
        }

    }

    public void hideTyping() {

        typingContainer.setVisibility(View.GONE);
        typingVisible = false;
    }

    public void showTyping() {

        typingVisible = true;
        typingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a chat update with a 50-second timeout and no retries; onDetach calls it each time the
     * fragment detaches.
     */
    public void sendChatUpdate() {

        ChatUpdateRequest postRequest = new ChatUpdateRequest(this, Request.Method.POST, "https://api.chat-backend.example/api/v2/method/chat.update.inc.php", null,

                new ChatUpdateResponseListener(this),

                new ChatUpdateErrorListener(this)

        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                (int) TimeUnit.SECONDS.toMillis(50),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        );

        App.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Handles both photo sources: request 6 comes from openGallery and request 7 from openCamera.
     * Both end with a resized chat/msg.jpg in the preview, or with the attachment cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 6 && resultCode == Activity.RESULT_OK && data != null) {

            imageUri = data.getData();

            // Decodes the picked image and writes it at full JPEG quality to chat/msg.jpg. It
            // returns null when the URI has no authority, cannot be opened or does not decode.
            imagePath = saveImageFromUri(getActivity(), imageUri, "msg.jpg");

            try {

                // Downsamples the file just written and overwrites it. A false result, for example
                // from a file that no longer decodes, clears the attachment in the else branch.
                if (imagePath != null && saveResizedImage(imagePath, "msg.jpg")) {

                    // Rebuilt from the same parts saveBitmapToChatFolder uses, so it names the
                    // file saveResizedImage just wrote.
                    imagePath = Environment.getExternalStorageDirectory() + File.separator + "chat" +  File.separator + "msg.jpg";

                    // Clearing first makes the view drop its current URI, so the unchanged file
                    // URI is loaded again instead of being skipped as already set.
                    previewImage.setImageURI(null);
                    previewImage.setImageURI(FileProvider.getUriForFile(getActivity(), "com.ixnonix.fizzybeijingnights.android.provider", new File(imagePath)));

                    showImagePreview();

                } else {

                    // Resetting imagePath to an empty string makes onSendClick treat the next send
                    // as text only.
                    imageUri = null;
                    imagePath = "";

                    hideImagePreview();
                }

            } catch (Exception e) {

                imageUri = null;
                imagePath = "";

                hideImagePreview();

                Log.e("OnSelectPostImage", e.getMessage());
            }

        }  else if (requestCode == 7) {

            // Any other result, such as a cancelled capture, leaves the current attachment and
            // preview as they were.
            if (resultCode == Activity.RESULT_OK) {

                try {

                    // The camera wrote to the file behind cameraImageUri, which openCamera pointed
                    // at chat/msg.jpg, so this path names the captured photo.
                    imagePath = Environment.getExternalStorageDirectory() + File.separator + "chat" +  File.separator + "msg.jpg";

                    // Resizes the captured photo in place; its Boolean result is not checked here.
                    saveResizedImage(imagePath, "msg.jpg");

                    previewImage.setImageURI(null);
                    previewImage.setImageURI(FileProvider.getUriForFile(getActivity(), "com.ixnonix.fizzybeijingnights.android.provider", new File(imagePath)));

                    showImagePreview();

                } catch (Exception e) {

                    imageUri = null;
                    imagePath = "";

                    hideImagePreview();

                    Log.v("OnCameraCallBack", e.getMessage());
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, such as imagePath, chatItems and the adapters,
        // across configuration changes; only the views are rebuilt in onCreateView.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        initProgressDialog();

        imageLoader = App.getInstance().getImageLoader();

        Intent intent = getActivity().getIntent();

        // Missing int and long extras become 0 and missing booleans become false.
        position = intent.getIntExtra("position", 0);
        chatId = intent.getIntExtra("chatId", 0);
        profileId = intent.getLongExtra("profileId", 0);

        withProfileName = intent.getStringExtra("withProfile");
        androidFcmRegId = intent.getStringExtra("with_android_fcm_regId");
        iosFcmRegId = intent.getStringExtra("with_ios_fcm_regId");

        withUsername = intent.getStringExtra("with_user_username");
        withFullname = intent.getStringExtra("with_user_fullname");
        withPhotoUrl = intent.getStringExtra("with_user_photo_url");
        withState = intent.getIntExtra("with_user_state", 0);
        withVerified = intent.getIntExtra("with_user_verified", 0);

        blocked = intent.getBooleanExtra("blocked", false);

        fromUserId = intent.getLongExtra("fromUserId", 0);
        toUserId = intent.getLongExtra("toUserId", 0);

        // A missing "sex" extra falls back to "0" before the adapter and the avatar placeholders
        // use it.
        this.gender = intent.getStringExtra("sex");
        if (this.gender == null)
            this.gender = "0";

        // chatAdapter is built on chatItems, so adding to that list and calling
        // notifyDataSetChanged is how messages reach the screen.
        chatItems = new ArrayList<ChatItem>();
        chatAdapter = new ChatMessagesAdapter(getActivity(), chatItems, gender);

        // The push registration ids may be absent from the intent; empty strings replace null.
        if (androidFcmRegId == null) {

            androidFcmRegId = "";
        }

        if (iosFcmRegId == null) {

            iosFcmRegId = "";
        }
    }

    /**
     * Builds the view, wires the emoji popup, receivers and listeners, then restores the saved
     * panels. Finally it picks the loading, error or content screen from the restored, preloading
     * and connectivity state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);

        emojiconsPopup = new EmojiconsPopup(view, getActivity());
        emojiconsPopup.setSizeForSoftKeyboard();

        emojiconsPopup.setOnEmojiconClickedListener(new ChatEmojiconInputListener(this));
        emojiconsPopup.setOnEmojiconBackspaceClickedListener(new ChatBackspaceListener(this));
        emojiconsPopup.setOnDismissListener(new ChatPopupDismissListener(this));
        emojiconsPopup.setOnSoftKeyboardOpenCloseListener(new ChatKeyboardCloseListener(this));

        emojiconsPopup.setOnEmojiconSpaceClickedListener(new ChatEmojiconSpaceListener(this));

        emojiconsPopup.setOnEmojiconCloseClickedListener(new ChatEmojiconCloseListener(this));

        // With a Bundle, the panel flags and the sticker list come back from onSaveInstanceState.
        // Without one, everything starts hidden and empty.
        if (savedInstanceState != null) {

            restored = savedInstanceState.getBoolean("restore");

            isLoading = savedInstanceState.getBoolean("loading");
            preloading = savedInstanceState.getBoolean("preload");
            stickersVisible = savedInstanceState.getBoolean("stickers_container_visible");
            actionsVisible = savedInstanceState.getBoolean("actions_container_visible");
            imgVisible = savedInstanceState.getBoolean("img_container_visible");
            stickers = savedInstanceState.getParcelableArrayList("State Adapter Data");
            stickerAdapter = new StickerAdapter(getActivity(), stickers);

        }  else {

            stickers = new ArrayList<Sticker>();
            stickerAdapter = new StickerAdapter(getActivity(), stickers);

            // Only on a fresh start are pending notifications for this chat cleared.
            App.getInstance().clearChatNotifications(chatId);

            this.restored = false;
            isLoading = false;
            preloading = false;
            stickersVisible = false;
            actionsVisible = false;
            imgVisible = false;
        }

        // Four receivers are registered for each created view; onDestroyView unregisters the same
        // four, which keeps registration and removal paired.
        typingStartReceiver = new TypingStartReceiver(this);
        IntentFilter intentFilter = new IntentFilter("ru.ifsoft.chat.typing_start");
        registerChatReceiver(typingStartReceiver, intentFilter);

        typingEndReceiver = new ChatStatusReceiver(this);
        intentFilter = new IntentFilter("ru.ifsoft.chat.typing_end");
        registerChatReceiver(typingEndReceiver, intentFilter);

        seenReceiver2 = new ChatRefreshReceiver(this);
        intentFilter = new IntentFilter("ru.ifsoft.chat.seen");
        registerChatReceiver(seenReceiver2, intentFilter);

        chatReceiver2 = new ChatReceiver(this);
        intentFilter = new IntentFilter("ru.ifsoft.chat.chat");
        registerChatReceiver(chatReceiver2, intentFilter);

        // A load that was in flight before recreation gets its spinner back, in a dialog tied to
        // the current activity.
        initProgressDialog();
        if (isLoading) {

            showProgress();
        }

        this.loadingScreen = (RelativeLayout) view.findViewById(R.id.loadingScreen);
        this.errorScreen = (RelativeLayout) view.findViewById(R.id.errorScreen);
        this.contentScreen = (LinearLayout) view.findViewById(R.id.contentScreen);
        this.sendButton = (ImageView) view.findViewById(R.id.sendMessage);
        this.sendMessageText = (TextView)  view.findViewById(R.id.tv_sendMsg);
        this.messageEditText = (EmojiconEditText) view.findViewById(R.id.messageText);

        this.neverChatLayout = (LinearLayout) view.findViewById(R.id.layout_neverchat);
        this.matchText1 = (TextView) view.findViewById(R.id.tv_mactchtext1);
        this.matchText2 = (TextView) view.findViewById(R.id.tv_mactchtext2);
        this.chatUserImage = (CircularImageView) view.findViewById(R.id.withchatUserImg);
        this.onNotifyError = (CircularImageView) view.findViewById(R.id.topuserimg);

        this.matchText1.setText(String.format(getString(R.string.matchtext1),withFullname));
        this.matchText2.setText(String.format(getString(R.string.matchtext2),withFullname));
        // The same placeholder drawable is used while loading and on error, chosen by gender. Both
        // avatar views load the partner's photo URL.
        this.imageLoader.get(this.withPhotoUrl, ImageLoader.getImageListener(this.chatUserImage, this.gender.equals("0") ? R.drawable.usericon_nan:R.drawable.usericon_nv, this.gender.equals("0") ? R.drawable.usericon_nan:R.drawable.usericon_nv));
        this.imageLoader.get(this.withPhotoUrl, ImageLoader.getImageListener(this.onNotifyError, this.gender.equals("0") ? R.drawable.usericon_nan:R.drawable.usericon_nv, !this.gender.equals("0") ? R.drawable.usericon_nv:R.drawable.usericon_nan));

        // The text label and the send icon share one click behaviour.
        sendMessageText.setOnClickListener(new ChatProClickListener(this));
        sendButton.setOnClickListener(new ChatProClickListener(this));



        messageList = (ListView) view.findViewById(R.id.listView);
        // Normal transcript mode keeps the list at the bottom when new items arrive, but only if
        // it is already scrolled to the bottom.
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);

        headerView = getActivity().getLayoutInflater().inflate(R.layout.chat_listview_header, null);



         headerContainer = (LinearLayout) headerView.findViewById(R.id.chatListViewHeaderContainer);

        // The header is added before setAdapter, which older ListView versions require. From here
        // on the list's own adapter wraps chatAdapter and counts the header too.
        messageList.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);

        messageList.setAdapter(chatAdapter);

        messageList.setOnItemClickListener(new ChatItemClickListener(this));

        stickersRecycler = (RecyclerView) view.findViewById(R.id.recycler_view);

        // The span count comes from Helper, so the grid width can adapt to the device.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), Helper.getStickersGridSpanCount(getActivity()));

        stickersRecycler.setLayoutManager(manager);
        stickersRecycler.setHasFixedSize(true);
        stickersRecycler.setItemAnimator(new DefaultItemAnimator());
        stickersRecycler.setAdapter(stickerAdapter);


        stickerAdapter.setClickListener(new ChatStickerClickListener(this));

        actionImage = (ImageView) view.findViewById(R.id.actionContainerImg);

        typingContainer = (LinearLayout) view.findViewById(R.id.container_typing);
        typingContainer.setVisibility(View.GONE);

        addFilesImage  = (ImageView) view.findViewById(R.id.addFilesImg);
        addStickerImage = (ImageView) view.findViewById(R.id.addStickerImg);

        emojiButton = (ImageView) view.findViewById(R.id.emojiBtn);

        deleteImage = (ImageView) view.findViewById(R.id.deleteImg);
        previewImage = (ImageView) view.findViewById(R.id.previewImg);
        imgContainer = (LinearLayout) view.findViewById(R.id.container_img);
        imgContainer.setVisibility(View.GONE);

        stickersContainer = (LinearLayout) view.findViewById(R.id.container_stickers);
        stickersContainer.setVisibility(View.GONE);

        actionsContainer = (LinearLayout) view.findViewById(R.id.container_actions);
        actionsContainer.setVisibility(View.GONE);

        deleteImage.setOnClickListener(new ChatClearClickListener(this));

        actionImage.setOnClickListener(new ChatRefreshClickListener(this));

        addStickerImage.setOnClickListener(new ChatButtonListener(this));

        addFilesImage.setOnClickListener(new ChatStoragePermissionListener((this)));

        // Because the instance is retained, imagePath survives recreation, and a photo chosen
        // before a rotation is shown again in the preview.
        if (imagePath != null && imagePath.length() > 0) {

            previewImage.setImageURI(FileProvider.getUriForFile(getActivity(), "com.ixnonix.fizzybeijingnights.android.provider", new File(imagePath)));
            showImagePreview();
        }

        // Panels are reopened from the flags read above, after all the views they touch have been
        // found.
        if (this.actionsVisible) {

            showActions();
        }

        if (this.stickersVisible) {

            showStickersPanel();
        }

        if (!FragmentCallback.EMOJI_ENABLED) {

            emojiButton.setVisibility(View.GONE);
        }

        emojiButton.setOnClickListener(new ChatInputToggleListener(this));

        ChatEmojiconSelectListener listener = new ChatEmojiconSelectListener(this);

        messageEditText.setOnEditTextImeBackListener(listener);
        messageEditText.addTextChangedListener(new ChatInputWatcher(this));

        // typingVisible is a retained field, so a typing indicator that was on before recreation
        // stays on.
        if (typingVisible) {

            this.typingContainer.setVisibility(View.VISIBLE);

        } else {

            this.typingContainer.setVisibility(View.GONE);
        }

        // A fresh start loads the chat when online. A restored view keeps its retained messages
        // and shows the loading screen only if its earlier load had not reached showContent.
        if (!this.restored) {

            if (App.getInstance().isConnected()) {

                showLoadingScreen();

                loadChat();

            } else {

                showErrorScreen();
            }

        } else {

            if (App.getInstance().isConnected()) {

                if (!preloading) {

                    showContent();

                } else {

                    showLoadingScreen();
                }

            } else {

                showErrorScreen();
            }
        }

        this.userNameText = (TextView) view.findViewById(R.id.tv_userName);
        this.backImage = (ImageView) view.findViewById(R.id.iv_back);
        this.menuImage = (ImageView) view.findViewById(R.id.iv_menu);
        this.userNameText.setText(withProfileName);

        this.backImage.setOnClickListener(new ChatFragmentBackListener(this));
        this.menuImage.setOnClickListener(new ChatFragmentMenuListener(this));

        return view;
    }

    /**
     * The chat broadcasts come from this app (its push handler). From Android 13 a receiver registered in code
     * must say whether other apps may reach it, or registering throws at targetSdk 34.
     */
    private void registerChatReceiver(BroadcastReceiver receiver, IntentFilter filter) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        } else {

            getActivity().registerReceiver(receiver, filter);
        }
    }

    /**
     * Unregisters the four receivers from onCreateView. The progress dialog is dismissed so it is
     * not left attached to an activity that is going away.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

        getActivity().unregisterReceiver(this.chatReceiver2);
        getActivity().unregisterReceiver(this.seenReceiver2);
        getActivity().unregisterReceiver(this.typingStartReceiver);
        getActivity().unregisterReceiver(this.typingEndReceiver);


        hideProgress();
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Runs on every detach. The partner notification of type 28 follows only when
        // notifyOnDetach is still set.
        sendChatUpdate();

        if (notifyOnDetach) {

            notifyUser(28);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // resumed goes false here and true in onResume, tracking whether the screen is in the
        // foreground.
        this.resumed = false;
    }

    /**
     * Request code 1 is the storage permission request. An empty result array, as when the request
     * is cancelled, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 1: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    showImageChooser();

                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // A denial with no rationale to show means the system will not prompt again,
                    // so the user is sent toward settings instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        showStoragePermissionSnackbar();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        this.resumed = true;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

         // Always true, so any recreation from this Bundle takes the restored branch in
         // onCreateView.
         outState.putBoolean("restore",true);
        outState.putBoolean("loading", isLoading);
        outState.putBoolean("preload", preloading);
        outState.putBoolean("stickers_container_visible", stickersVisible);
        outState.putBoolean("actions_container_visible", actionsVisible);
        outState.putBoolean("img_container_visible", imgVisible);
        // The fetched sticker list is parcelled so a recreated panel does not need to load it
        // again.
        outState.putParcelableArrayList("State Adapter Data", stickers);

    }

    /**
     * Opens this app's details page in system settings, where storage permission can be granted by
     * hand.
     */
    public void openAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));

        startActivityForResult(intent, 10001);

    }

    /**
     * Marks every message sent by the current user as seen. It indexes chatItems by the adapter
     * count, which relies on the adapter being backed by that same list.
     */
    public void markMessagesSeen() {

        if (chatAdapter.getCount() > 0) {

            for (int i = 0; i < chatAdapter.getCount(); i++) {

                if (chatItems.get(i).getFromUserId() == App.getInstance().getId()) {

                    chatItems.get(i).setSeenAt(1);
                }
            }
        }

        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the message to the list at once as a local item with id 0, queues the send request,
     * then clears the composer, attachment and sticker state.
     */
    public void sendMessage() {

        ChatNewMessageRequest postRequest = new ChatNewMessageRequest(this, Request.Method.POST,  "https://api.chat-backend.example/api/v2/method/msg.new.inc.php", null,

                new ChatNewMessageResponseListener(this),

                new ChatNewMessageErrorListener(this)

        );

        savedMessage = pendingMessage;
        savedImageUrl = pendingImageUrl;
        savedStickerUrl = pendingStickerUrl;

         // stickerId is reset to 0 at the end, so its value is kept here for whatever runs after
         // this send.
         pendingStickerId = stickerId;

        // A sticker message carries no text and shows the sticker image instead
        if (stickerId != 0) {

            savedMessage = "";
            savedImageUrl = "";

            // The local item shows a sticker through its image URL; for example, a sticker with
            // URL s gives a blank message whose image URL is s.
            pendingImageUrl = savedStickerUrl;
            pendingMessage = "";
        }

        ChatItem messageItem = new ChatItem();

        // messageList.getAdapter() returns the header-wrapping adapter, so its count includes the
        // header: with 5 messages shown, the new item gets list id 6.
        messageItem.setListId(messageList.getAdapter().getCount());
        // Id 0 and the current-user fields mark an item made on the device, not one loaded from
        // the server.
        messageItem.setId(0);
        messageItem.setFromUserId(App.getInstance().getId());
        messageItem.setFromUserState(0);
        messageItem.setFromUserUsername(App.getInstance().getUsername());
        messageItem.setFromUserFullname(App.getInstance().getFullname());
        messageItem.setFromUserPhotoUrl(App.getInstance().getPhotoUrl());
        messageItem.setDpLarge(App.getInstance().getDpLarge());
        messageItem.setMessage( pendingMessage);
        messageItem.setStickerId(stickerId);
        messageItem.setStickerImgUrl(pendingStickerUrl);
        messageItem.setImgUrl(pendingImageUrl);

        messageItem.setTimeAgo(getActivity().getString(R.string.label_just_now));
        // Creation time is in seconds, not milliseconds.
        messageItem.setCreateAt(System.currentTimeMillis() / 1000);

        chatItems.add(messageItem);
        chatAdapter.notifyDataSetChanged();

        if (chatAdapter.getCount() == 0) {
            this.messageList.setVisibility(View.GONE);
            this.neverChatLayout.setVisibility(View.VISIBLE);
        } else {
            this.messageList.setVisibility(View.VISIBLE);
            this.neverChatLayout.setVisibility(View.GONE);
        }

        scrollToBottom();

        // Zero timeout and zero retries, unlike the 50-second timeout the other requests here use.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        );

        App.getInstance().addToRequestQueue(postRequest);

        notifyOnDetach = false;

        imgContainer.setVisibility(View.GONE);

        imagePath = "";
        imageUri = null;

        pendingImageUrl = "";

        // Clearing the text runs ChatInputWatcher like any other edit.
        this.messageEditText.setText("");
        sentCount = sentCount + 1;

        pendingStickerUrl = "";
        stickerId = 0;
        hideImagePreview();
    }

    public void showEmojiIcon() {

        emojiButton.setBackgroundResource(R.drawable.ic_emoji);
    }

    public void showKeyboardIcon() {

        emojiButton.setBackgroundResource(R.drawable.ic_keyboard);
    }

    /**
     * actionsVisible is what onSaveInstanceState stores, so the panel reopens after recreation.
     */
    public void showActions() {

        actionsVisible = true;

        actionsContainer.setVisibility(View.VISIBLE);
        actionImage.setBackgroundResource(R.drawable.qubiezhen);

    }

    public void hideActions() {

        actionsVisible = false;

        actionsContainer.setVisibility(View.GONE);
        actionImage.setBackgroundResource(R.drawable.qubiezhen);
    }

    /**
     * Clearing preloading here is what lets a later recreated view show content instead of the
     * loading screen. The options menu is rebuilt for the loaded state.
     */
    public void showContent() {

        this.loadingScreen.setVisibility(View.GONE);
        this.errorScreen.setVisibility(View.GONE);
        this.contentScreen.setVisibility(View.VISIBLE);

        preloading = false;

        getActivity().invalidateOptionsMenu();

    }

    public void showErrorScreen() {

        this.contentScreen.setVisibility(View.GONE);
        this.loadingScreen.setVisibility(View.GONE);
        this.errorScreen.setVisibility(View.VISIBLE);
    }

    /**
     * While a photo is attached, the action button is hidden; hideImagePreview shows it again.
     */
    public void showImagePreview() {

        imgVisible = true;
        imgContainer.setVisibility(View.VISIBLE);
        actionImage.setVisibility(View.GONE);
    }

    public void showLoadingScreen() {

        this.contentScreen.setVisibility(View.GONE);
        this.errorScreen.setVisibility(View.GONE);
        this.loadingScreen.setVisibility(View.VISIBLE);

    }

    /**
     * Marks the first load as in progress; the flag stays set until showContent runs.
     */
    public void loadChat() {

        preloading = true;

        ChatMessagesRequest postRequest = new ChatMessagesRequest(this, Request.Method.POST, "https://api.chat-backend.example/api/v2/method/chat.get.inc.php", null,

                new ChatLoadListener(this),

                new ChatLoadErrorListener(this)

        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                (int) TimeUnit.SECONDS.toMillis(50),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        );

        App.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Sets isLoading and shows the spinner before queuing, so a recreation while the request is
     * running brings the spinner back.
     */
    public void loadPreviousMessages() {

        isLoading = true;

        showProgress();

        ChatMessagesRequest postRequest = new ChatMessagesRequest(this, Request.Method.POST, "https://api.chat-backend.example/api/v2/method/chat.getPrevious.inc.php", null,

                new ChatResponseListener(this),

                new PreviousMessagesErrorListener(this)

        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                (int) TimeUnit.SECONDS.toMillis(50),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        );

        App.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Each of the four labels is a format string filled with the given user name. The chosen
     * action goes to ChatMenuActionListener.
     */
    void showOptionsDialog(String user) {

        chatOptionsDialog = new MenuDialog(getActivity());
        chatOptionsDialog.setOneText(String.format(getResources().getString(R.string.quxiaopeidui),user));
        chatOptionsDialog.setTwoText(String.format(getResources().getString(R.string.xianshi),user));
        chatOptionsDialog.setThreeText(String.format(getResources().getString(R.string.jubao),user));
        chatOptionsDialog.setFourText(String.format(getResources().getString(R.string.pingbi),user));

        chatOptionsDialog.setListener(new ChatMenuActionListener(this));
    }

    public void dismissEmojiPopup() {

        emojiconsPopup.dismiss();
    }

    public void hideImagePreview() {

        imgVisible = false;
        imgContainer.setVisibility(View.GONE);
        actionImage.setVisibility(View.VISIBLE);
        actionImage.setBackgroundResource(R.drawable.qubiezhen);

    }

    /**
     * Restores the input row hidden by showStickersPanel. The emoji button comes back only when
     * EMOJI_ENABLED allows it.
     */
    public void hideStickers() {

        stickersVisible = false;

        stickersContainer.setVisibility(View.GONE);
        actionImage.setBackgroundResource(R.drawable.qubiezhen);

        emojiButton.setVisibility(FragmentCallback.EMOJI_ENABLED ? View.VISIBLE : View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
    }

    /**
     * Dismiss errors, such as a window that is already gone, are only printed.
     */
    protected void hideProgress() {

        if (progressDialog.isShowing()) {

            try {
                progressDialog.dismiss();

            } catch (Exception e) {e.printStackTrace();}
        }
    }

    /**
     * Points the camera at chat/msg.jpg through the FileProvider, so the full-size photo lands
     * where onActivityResult request 7 reads it.
     */
    public void openCamera() {

        try {

            File path = new File(Environment.getExternalStorageDirectory(), "chat");

            if (!path.exists()) {

                // The chat folder may not exist yet; without it, the camera would have no target
                // file.
                path.mkdirs();
            }

            File file = new File(path, "msg.jpg");

            cameraImageUri = FileProvider.getUriForFile(getActivity(), "com.ixnonix.fizzybeijingnights.android.provider", file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 7);

        } catch (Exception e) {

            // Any failure, for example no activity able to take a picture, is reported with a
            // toast and nothing else changes.
            Toast.makeText(getActivity(), "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    public void openGallery() {


        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Results come back to onActivityResult under request code 6.
        startActivityForResult(Intent.createChooser(intent, getText(R.string.label_select_img)), 6);

    }

    /**
     * Built from the current context, which is why onCreateView calls this again so the dialog
     * belongs to the new activity. Back cannot cancel it.
     */
    protected void initProgressDialog() {

        progressDialog = new ProgressDialog(getContext(), R.style.CustomDialog);
        progressDialog.setCancelable(false);

    }

    /**
     * Uses ChatRetryPolicy, unlike the fixed DefaultRetryPolicy of the other requests here.
     */
    public void loadStickers() {

        ChatStickersRequest postRequest = new ChatStickersRequest(this, Request.Method.POST, "https://api.chat-backend.example/api/v2/method/stickers.get.inc.php", null,

                new ChatStickersResponseListener(this),

                new ChatStickersErrorListener(this)

        );

        postRequest.setRetryPolicy(new ChatRetryPolicy(this));

        App.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Offline sends only show a toast. Otherwise an attached photo goes to upload first, and plain
     * text is sent when it is non-empty after trimming.
     */
    public void onSendClick() {

        if (App.getInstance().isConnected()) {

            // Filled before either branch, so pendingMessage holds the trimmed text on the photo
            // path too.
            pendingMessage = messageEditText.getText().toString();
            pendingMessage = pendingMessage.trim();

            if (imagePath.length() != 0) {

                isLoading = true;
                showProgress();

                uploadFile("https://api.chat-backend.example/api/v2/method/msg.uploadImg.inc.php", new File(Environment.getExternalStorageDirectory() + File.separator + "chat", "msg.jpg"));

            } else {

                // Whitespace-only input, such as three spaces, trims to an empty string and gets
                // the "enter a message" toast.
                if (pendingMessage.length() > 0) {

                    isLoading = true;
                    sendMessage();

                } else {

                    Toast toast = Toast.makeText(getActivity(), getText(R.string.msg_enter_msg), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

        } else {

            Toast toast = Toast.makeText(getActivity(), getText(R.string.msg_network_error), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Shows the spinner, then posts the blacklist request with a 50-second timeout and no retries.
     */
    public void blockUser() {

        showProgress();

        ChatBlockRequest postRequest = new ChatBlockRequest(this, Request.Method.POST, "https://api.chat-backend.example/api/v2/method/blacklist.add.inc.php", null,

                new BlacklistResponseListener(this),

                new ChatBlockErrorListener(this)

        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                (int) TimeUnit.SECONDS.toMillis(50),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        );

        App.getInstance().addToRequestQueue(postRequest);

    }


    public void showImageChooser() {

        FragmentManager fm = getActivity().getFragmentManager();
        MsgImageChooseDialog msgImageChooseDialog = new MsgImageChooseDialog();
        msgImageChooseDialog.show(fm,"alert_dialog_image_choose");
    }

    public void notifyUser(int type) {

        // Does nothing unless the chat notification setting equals 1.
        if (App.getInstance().getChatNotifications() != 1) {

            return;
        }

        ChatParamsRequest postRequest = new ChatParamsRequest(this, Request.Method.POST, "https://api.chat-backend.example/api/v2/method/chat.notify.inc.php", null,

                new ChatFcmResponseListener(this),

                new ChatNotifyErrorListener(this), type

        );


        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                (int) TimeUnit.SECONDS.toMillis(50),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        );

        App.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Decodes the file at a reduced size. Only the bounds are read first, then the pixels are
     * decoded with a sample size taken from the smaller of width/512 and height/512.
     */
    public Bitmap resizeBitmap2(String imagePath){
        Log.e("Image", "resizeBitmap()");

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, o2);

        int width_tmp = o2.outWidth;
        int height_tmp = o2.outHeight;

        int scale;
        // For example, a 2048 by 1536 photo gives 4 and 3, so the scale is 3. The decoder rounds
        // this down to a power of two, 2, which gives about 1024 by 768.
        int sc1 = (width_tmp / 512);
        int sc2 = (height_tmp / 512);

        scale = Math.min(sc1, sc2);

        o2.inJustDecodeBounds = false;
        // A side under 512 pixels gives 0, which BitmapFactory treats as 1, so small images are
        // decoded at full size.
        o2.inSampleSize = scale;
        o2.inPurgeable = true;

        return BitmapFactory.decodeFile(imagePath, o2);
    }

    /**
     * Reads imagePath, downsamples it and writes it as JPEG quality 90 to chat/fileName. If a
     * decode returns null, the compress call throws and the result is false.
     */
    public Boolean saveResizedImage(String imagePath, String fileName) {

        try {

            Bitmap resized = resizeBitmap2(imagePath);

            File path = new File(Environment.getExternalStorageDirectory() + File.separator + "chat");
            File file = new File(path, fileName);

            FileOutputStream fos = new FileOutputStream(file);

            resized.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            fos.flush();
            fos.close();

            return true;

        } catch (Exception e) {

            Log.e("Error", e.getMessage());
        }

        return false;
    }

    /**
     * Only a URI with an authority is read; any other URI returns null at once. The stream is
     * closed in finally on every path.
     */
    public static String saveImageFromUri(Context mContext, Uri uri, String fileName) {

        if (uri.getAuthority() != null) {
            InputStream image_stream = null;
            String mSavedPath;
            try {
                image_stream = mContext.getContentResolver().openInputStream(uri);
                // A source that is not an image decodes to null and gives a null result, which
                // onActivityResult treats as a failure.
                Bitmap decodedImage = BitmapFactory.decodeStream(image_stream);
                if (decodedImage == null) {
                    return null;
                }
                mSavedPath = saveBitmapToChatFolder(mContext,
                        decodedImage, fileName).toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (image_stream != null) {
                    try {
                        image_stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return mSavedPath;
        }
        return null;
    }

    /**
     * Writes the bitmap at JPEG quality 100 into the chat folder, creating the folder first if it
     * is missing.
     */
    public static String saveBitmapToChatFolder(Context mContext, Bitmap converetdImage, String fileName) {
        String mImagePath = Environment.getExternalStorageDirectory() + File.separator + "chat";
        File path = new File(mImagePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            converetdImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Toast.makeText(mContext, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned whether or not the write succeeded; a failed write shows up later
        // when saveResizedImage cannot decode the file.
        return Environment.getExternalStorageDirectory() + File.separator + "chat" + File.separator + fileName;
    }

    /**
     * Queues an asynchronous multipart upload of the image with the account id and access token.
     * True means the call was queued, not that the upload finished.
     */
    public Boolean uploadFile(String url, File imageFile) {

        Boolean result = false;

        OkHttpClient okClient = new OkHttpClient();
        // This client speaks HTTP/1.1 only.
        okClient.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

        try {

            RequestBody requestBody = new MultipartBuilder()
                    .type(MultipartBuilder.FORM)
                    .addFormDataPart("uploaded_file", imageFile.getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), imageFile))
                    .addFormDataPart("accountId", Long.toString(App.getInstance().getId()))
                    .addFormDataPart("accessToken", App.getInstance().getAccessToken())
                    .build();

            com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                    .url(App.backend(url))
                    .addHeader("Accept", "application/json;")
                    .post(requestBody)
                    .build();
            // ChatResponseCallback receives the result off the main thread once the server
            // answers.
            okClient.newCall(request).enqueue(new ChatResponseCallback(this));


            result = true;

        } catch (Exception e) {

            // Only a failure while building or queuing the call reaches here; it clears the
            // loading state that onSendClick set.
            isLoading = false;

            hideProgress();
        }

        return result;
    }


    /**
     * Shows the spinner and posts the report for the given profile and reason code, with a
     * 50-second timeout and no retries.
     */
    public void reportProfile(long profileId, int reason) {

        showProgress();

         ChatProfileReportRequest postRequest = new ChatProfileReportRequest(this, Request.Method.POST, "https://api.chat-backend.example/api/v2/method/profile.report.inc.php", null,

                new ChatReportResponseListener(this),

                new ReportErrorListener(this), profileId, reason

        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                (int) TimeUnit.SECONDS.toMillis(50),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        );

        App.getInstance().addToRequestQueue(postRequest);
    }


    /**
     * Same pattern as reportProfile; the response goes to ChatDeleteResponseListener.
     */
    public void matchUser(long profileId) {

        showProgress();

        MatchUserRequest postRequest = new MatchUserRequest(this, Request.Method.POST, "https://api.chat-backend.example/api/v2/method/app.matchUser.inc.php", null,

                new ChatDeleteResponseListener(this),

                new MatchUserErrorListener(this), profileId

        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                (int) TimeUnit.SECONDS.toMillis(50),
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        );

        App.getInstance().addToRequestQueue(postRequest);
    }
}
