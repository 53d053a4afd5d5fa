/*
 * Lets the user pick one image or video, write a caption with an emoji popup, and publish it in
 * two network steps. publish() sends the file as a multipart form through OkHttp, with
 * AddPhotoUrlsCallback for images or AddPhotoFileCallback for video. send() then posts the item
 * through Volley with AddPhotoRequest, but only if imgUrl or videoUrl is non-empty. Both steps
 * share the loading flag and the progress dialog: publish sets them, and onUploadFailed or
 * onPublishFinished clears them. OkHttp callbacks run off the UI thread, so send() posts its
 * failure report back with runOnUiThread.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import github.ankushsachdeva.emojicon.EmojiconEditText;
import github.ankushsachdeva.emojicon.EmojiconsPopup;

/**
 * Publishes a photo or a video with a caption: the file is uploaded first (OkHttp), then the item is
 * published with the URLs the upload returned.
 */
public class AddPhotoFragment extends Fragment {

    /**
     * These are also the pickers' request codes, so onActivityResult can tell which kind came
     * back.
     */
    static final int SELECT_IMAGE = 1;
    static final int SELECT_VIDEO = 2;

    int accessMode = 0;
    /**
     * 0 for an image and 1 for a video; it is set from the picker's request code and decides which
     * upload form publish builds.
     */
    int itemType = 0;
    int itemShowInStream = 1;
    /**
     * The trimmed caption, captured when publish starts.
     */
    String commentText = "";
    /**
     * Filled by the upload step; publish clears all four first, so URLs from an earlier upload are
     * never reused.
     */
    String imgUrl = "";
    String videoUrl = "";
    String originImgUrl = "";
    String previewImgUrl = "";
    String postArea = "";
    String postCountry = "";
    String postCity = "";
    String postLat = "0.000000";
    String postLng = "0.000000";
    /**
     * Makes publish ignore further taps while an upload or publish is running.
     */
    boolean loading = false;
    EmojiconsPopup popup;
    EmojiconEditText commentBox;

    private ProgressDialog pDialog;
    private ImageView preview;
    private TextView caratCount;
    private Button permissionButton;
    /**
     * The last successfully picked file; it stays null until a pick resolves, and publish refuses
     * to start without it.
     */
    private File selectedFile;

    public AddPhotoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_photo, container, false);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.msg_loading));
        pDialog.setCancelable(false);

        preview = (ImageView) root.findViewById(R.id.add_photo_preview);
        // The preview and the image button both open the image picker.
        preview.setOnClickListener(new AddPhotoChooseListener(this, SELECT_IMAGE));
        root.findViewById(R.id.add_photo_choose_image).setOnClickListener(new AddPhotoChooseListener(this, SELECT_IMAGE));
        root.findViewById(R.id.add_photo_choose_video).setOnClickListener(new AddPhotoChooseListener(this, SELECT_VIDEO));
        root.findViewById(R.id.add_photo_publish).setOnClickListener(new AddPhotoPublishListener(this));
        permissionButton = (Button) root.findViewById(R.id.add_photo_permission);
        permissionButton.setOnClickListener(new AddPhotoPermissionClickListener(this));
        // The permission button is shown only when read access to storage is not granted at the
        // time the view is created.
        permissionButton.setVisibility(hasStoragePermission() ? View.GONE : View.VISIBLE);
        caratCount = (TextView) root.findViewById(R.id.add_photo_carat_count);

        commentBox = (EmojiconEditText) root.findViewById(R.id.add_photo_comment);
        commentBox.setOnEditTextImeBackListener(new AddPhotoImeBackListener(this));
        root.findViewById(R.id.add_photo_emoji).setOnClickListener(new AddPhotoEmojiClickListener(this));

        // The popup is anchored on the root view and sized to the soft keyboard; its listeners
        // edit commentBox.
        popup = new EmojiconsPopup(root, getActivity());
        popup.setSizeForSoftKeyboard();
        popup.setOnEmojiconClickedListener(new AddPhotoEmojiInputListener(this));
        popup.setOnEmojiconBackspaceClickedListener(new AddPhotoBackspaceListener(this));
        // The count starts from whatever text the box already holds.
        updateCaratCount();
        return root;
    }

    boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    void requestStoragePermission() {
        // Asks for both read and write storage access with request code 1; the result goes to the
        // activity, since that is what ActivityCompat is given.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    void choose(int kind) {
        // ACTION_PICK with a MIME type asks a gallery app to return a single item as a Uri in the
        // result data.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(kind == SELECT_VIDEO ? "video/*" : "image/*");
        startActivityForResult(intent, kind);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from one of the two pickers that carries data counts; a cancel
        // leaves the previous choice in place.
        if ((requestCode == SELECT_IMAGE || requestCode == SELECT_VIDEO) && resultCode == Activity.RESULT_OK && data != null) {
            // If the Uri cannot be resolved to a File, the previous selection stays.
            File file = ProfileFragment.fileFromUri(getActivity(), data.getData());
            if (file == null) {
                return;
            }
            selectedFile = file;
            // itemType follows the request code: SELECT_VIDEO gives 1 and SELECT_IMAGE gives 0.
            itemType = requestCode == SELECT_VIDEO ? 1 : 0;
            if (itemType == 0) {
                preview.setImageURI(Uri.fromFile(file));
            } else {
                // Videos get a placeholder drawable instead of a frame.
                preview.setImageResource(R.drawable.ic_video_placeholder);
            }
        }
    }

    /** Uploads the chosen file; the upload callback then calls send(). */
    void publish() {
        if (loading) {
            return;
        }
        if (selectedFile == null) {
            Toast.makeText(getActivity(), getString(R.string.msg_choose_photo), Toast.LENGTH_SHORT).show();
            return;
        }
        commentText = commentBox.getText().toString().trim();
        // Cleared before the upload so send() sees only what this upload returns.
        imgUrl = "";
        videoUrl = "";
        originImgUrl = "";
        previewImgUrl = "";
        loading = true;
        pDialog.show();

        // A new client is built for each publish, with a 60-second connect timeout.
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        com.squareup.okhttp.MultipartBuilder builder = new com.squareup.okhttp.MultipartBuilder();
        // A form multipart body: the account id and access token, plus one file part whose name
        // and MIME type depend on itemType.
        builder.type(com.squareup.okhttp.MultipartBuilder.FORM);
        builder.addFormDataPart("accountId", Long.toString(App.getInstance().getId()));
        builder.addFormDataPart("accessToken", App.getInstance().getAccessToken());
        String url;
        com.squareup.okhttp.Callback callback;
        // Videos go to the video upload endpoint and finish in AddPhotoFileCallback; images go to
        // the image endpoint and finish in AddPhotoUrlsCallback.
        if (itemType == 1) {
            builder.addFormDataPart("uploaded_video_file", selectedFile.getName(),
                    com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("video/mp4"), selectedFile));
            url = "https://api.service.example/api/v2/method/video.uploadVideo.inc.php";
            callback = new AddPhotoFileCallback(this);
        } else {
            builder.addFormDataPart("uploaded_file", selectedFile.getName(),
                    com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("image/jpeg"), selectedFile));
            url = "https://api.service.example/api/v2/method/photos.uploadImg.inc.php";
            callback = new AddPhotoUrlsCallback(this);
        }
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                .url(App.backend(url))
                .addHeader("Accept", "application/json;")
                .post(builder.build())
                .build();
        // enqueue returns at once, and the callback later runs on an OkHttp background thread.
        client.newCall(request).enqueue(callback);
    }

    /** Publishes the item once the upload gave its URLs; without them nothing is posted. */
    void send() {
        // With neither URL set there is nothing to publish; the failure is reported on the UI
        // thread because this method may run on the upload's background thread.
        if (imgUrl.length() == 0 && videoUrl.length() == 0) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new AddPhotoFailedRunnable(this));
            }
            return;
        }
        // params is null; AddPhotoRequest is given this fragment and builds the body itself.
        App.getInstance().addToRequestQueue(new AddPhotoRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/photos.new.inc.php", null,
                new AddPhotoResponseListener(this), new AddPhotoErrorListener(this)));
    }

    void onUploadFailed() {
        // Clearing loading lets the user try publish again.
        loading = false;
        hidePDialog();
        Toast.makeText(getActivity(), getString(R.string.failed), Toast.LENGTH_SHORT).show();
    }

    void onPublishFinished() {
        loading = false;
        hidePDialog();
        // getActivity is checked because this can run after the fragment has left its activity.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    void hidePDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    void refresh() {
        // Closes the emoji popup if it is open, then recounts the caption.
        if (popup.isShowing()) {
            popup.dismiss();
        }
        updateCaratCount();
    }

    void updateCaratCount() {
        // Editable.length counts UTF-16 units, so an emoji outside the basic plane counts as two.
        caratCount.setText(Integer.toString(commentBox.getText().length()));
    }
}
