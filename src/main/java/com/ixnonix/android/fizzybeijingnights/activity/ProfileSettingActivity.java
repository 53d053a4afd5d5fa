/*
 * Lets the signed-in user view and edit their profile: age, sex, job, about-me text, five interest
 * tag lists and five photos (an avatar and four pictures). onCreate binds views and listeners,
 * then fetchProfile queues a Volley request; loadProfileImages fills the screen from the `profile`
 * field. Each tag list is kept twice, as an ArrayList that drives the tag views and as a
 * comma-joined string. onActivityResult refreshes both from chooser screens, and saveSettings
 * posts a save request. A photo change runs camera (request 1) or gallery (request 2), then crop
 * (request 3), then uploadImages. It depends on pendingImage already pointing at one of the five
 * image views, because the upload key is derived from that view's identity.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.fragment.NoSaveSettingsDialog;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.view.BottomDialog;
import com.ixnonix.fizzybeijingnights.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ProfileSettingActivity extends ActivityBase {

    /**
     * Taken from the App singleton in onCreate; loadProfileImages uses it to fetch the small
     * version of each photo.
     */
    ImageLoader imageLoader;
    CircularImageView avatarImage;
    ImageView photo1View;
    /**
     * Marks the image slot being changed. getCurrentImageKey and getCurrentBigUrl compare it by
     * reference against the five views. It is set to null when building an upload or delete
     * request fails.
     */
    ImageView pendingImage;
    ImageView photo2View;
    ImageView photo3View;
    ImageView photo4View;
    TextView ageText;
    private TextView userNameText;
    TextView maleButton;
    TextView femaleButton;
    private TextView jobText;
    TextView aboutMeText;
    Profile profile;
    private ImageView editJobButton;
    private ImageView editAboutMeButton;
    private ImageView editMusicButton;
    private ImageView editMovieButton;
    private ImageView editSportButton;
    private ImageView editBookButton;
    private ImageView editFoodButton;
    /**
     * Set from the profile's sex in loadProfileImages: sex 0 gives true, any other value gives
     * false.
     */
    boolean isMale;
    private LinearLayout musicContainer;
    private LinearLayout movieContainer;
    private LinearLayout sportContainer;
    private LinearLayout bookContainer;
    private LinearLayout foodContainer;
    /**
     * Replaced with a new BottomDialog each time showPickerDialog runs.
     */
    BottomDialog dialog;
    /**
     * Each list below is paired with the matching *Value string. onActivityResult and
     * loadProfileImages update both, so the tag views and the joined string agree.
     */
    ArrayList<String> musicList = new ArrayList<>();
    ArrayList<String> movieList = new ArrayList<>();
    ArrayList<String> sportList = new ArrayList<>();
    ArrayList<String> bookList = new ArrayList<>();
    ArrayList<String> foodList = new ArrayList<>();
    ArrayList<String> jobList = new ArrayList<>();
    /**
     * Holds either the camera output file or the gallery file path. Its value is uploaded as the
     * uncropped original next to the cropped image.
     */
    File photoFile;
    /**
     * The file URI the crop activity writes to. It is created by cropImage and read back when
     * request 3 returns.
     */
    private Uri cropUri;
    private int[] avatarCodes = {2000, 2001};
    private int[] photo1Codes = {2010, 2011};
    private int[] photo2Codes = {2020, 2021};
    private int[] photo3Codes = {2030, 2031};
    private int[] photo4Codes = {2040, 2041};

    /**
     * 请求权限的列表
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds "0" or "1". loadProfileImages sets it to "1" when the profile sex is nonzero.
     */
    String defaultSex = "0";
    private String tempValueA = "";
    private String tempValueB = "";
    private String tempValueC = "";
    /**
     * Starts at "18" and is replaced only when the loaded profile has a nonzero age.
     */
    String ageValue = "18";
    /**
     * The comma-joined form of the matching tag list, e.g. "Rock,Jazz". It is empty until a
     * profile or chooser result supplies a value.
     */
    String musicValue = "";
    String movieValue = "";
    String sportValue = "";
    String bookValue = "";
    String foodValue = "";
    String jobValue = "";
    String aboutMeValue = "";
    private String extraValue = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single counter reused by every tag loop below.
        int ii = 0;
        // For requests 10001 to 10006, the chooser returns a result code equal to its request code
        // and passes the new list in the "list" extra.
        if ((requestCode == 10001) && (resultCode == 10001)) {
            musicList = data.getStringArrayListExtra("list");
            // Old tag views are removed before the returned list is drawn, so entries are not
            // shown twice.
            musicContainer.removeAllViews();
            for (ii = 0; ii < musicList.size(); ii++) {
                addTagView(musicContainer, R.drawable.textmusicback, musicList.get(ii).toString());
            }

            // Keeps the string in step with the list; e.g. ["Rock","Jazz"] becomes "Rock,Jazz".
            musicValue = joinWithComma(musicList);

        } else if ((requestCode == 10002) && (resultCode == 10002)) {
            movieList = data.getStringArrayListExtra("list");
            movieContainer.removeAllViews();
            for (ii = 0; ii < movieList.size(); ii++) {
                addTagView(movieContainer, R.drawable.textmovieback, movieList.get(ii).toString());
            }
            movieValue = joinWithComma(movieList);
        } else if ((requestCode == 10003) && (resultCode == 10003)) {

            sportList = data.getStringArrayListExtra("list");
            sportContainer.removeAllViews();
            for (ii = 0; ii < sportList.size(); ii++) {
                addTagView(sportContainer, R.drawable.textsportback, sportList.get(ii).toString());
            }
            sportValue = joinWithComma(sportList);
        } else if ((requestCode == 10004) && (resultCode == 10004)) {

            bookList = data.getStringArrayListExtra("list");
            bookContainer.removeAllViews();
            for (ii = 0; ii < bookList.size(); ii++) {
                addTagView(bookContainer, R.drawable.textbookback, bookList.get(ii).toString());
            }
            bookValue = joinWithComma(bookList);

        } else if ((requestCode == 10005) && (resultCode == 10005)) {

            foodList = data.getStringArrayListExtra("list");
            foodContainer.removeAllViews();
            for (ii = 0; ii < foodList.size(); ii++) {
                addTagView(foodContainer, R.drawable.textfoodback, foodList.get(ii).toString());
            }
            foodValue = joinWithComma(foodList);
        } else if ((requestCode == 10006) && (resultCode == 10006)) {

            jobList = data.getStringArrayListExtra("list");
            // Only the first entry of the returned list is used as the job. The text turns black
            // to show that a value has been chosen.
            jobText.setText(jobList.get(0));
            jobText.setTextColor(Color.BLACK);
            jobValue = jobList.get(0);
        } else if ((requestCode == 10007) && (resultCode == 10007)) {

            // The about-me editor returns a single string in the "str" extra, not a list.
            aboutMeText.setText(data.getStringExtra("str"));
            aboutMeValue = data.getStringExtra("str");

        } else if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            Uri srcUri;
            // Builds the same kind of URI that launchCamera handed to the camera. On Android N and
            // later that is a FileProvider content URI; on older versions it is a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                srcUri = FileProvider.getUriForFile(this, "com.ixnonix.fizzybeijingnights.android.provider", photoFile);
            } else {
                srcUri = Uri.fromFile(photoFile);
            }
            cropImage(srcUri);
        } else if ((requestCode == 2) && (resultCode == RESULT_OK)) {
            // Request 2 is the gallery. The DATA column gives a file path so that the uncropped
            // original can be uploaded alongside the crop. If the cursor is null or empty, or gives
            // no path, photoFile keeps its previous value.
            Uri srcUri = data.getData();
            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(srcUri, null, null, null, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String res = cursor.getString(index);
                if (res != null) {
                    photoFile = new File(res);
                }
            }
            cropImage(srcUri);
        } else if ((requestCode == 3) && (resultCode == RESULT_OK)) {
            // The crop result is shown in the chosen slot at once, before the upload finishes.
            pendingImage.setImageURI(cropUri);
            File originFile = null;

            try {
                // Converts the crop's file URI into a File. If the string cannot be parsed,
                // originFile stays null.
                originFile = new File(new URI(cropUri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // The key comes from whichever view pendingImage points at, e.g. photo2View gives
            // "pic2".
            String typeStr = getCurrentImageKey();
            // photoFile (the uncropped source) goes in the origin parameter, and the cropped file
            // goes in the file parameter.
            uploadImages("https://api.service.example/api/v2/method/photos.uploadUserImg.inc.php", photoFile, originFile, typeStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profilesettings);

        // Must be assigned before fetchProfile, because loadProfileImages reads it when the
        // profile arrives.
        imageLoader = App.getInstance().getImageLoader();
        ageText = (TextView) findViewById(R.id.tv_editAge);
        userNameText = (TextView) findViewById(R.id.tv_userName);

        maleButton = (TextView) findViewById(R.id.tv_sexNan);
        femaleButton = (TextView) findViewById(R.id.tv_sexNv);

        jobText = (TextView) findViewById(R.id.tv_job);
        aboutMeText = (TextView) findViewById(R.id.tv_aboutme);

        editJobButton = (ImageView) findViewById(R.id.iv_editJob);
        editAboutMeButton = (ImageView) findViewById(R.id.iv_editAboutMe);
        editMusicButton = (ImageView) findViewById(R.id.iv_editMusic);
        editMovieButton = (ImageView) findViewById(R.id.iv_editMovie);
        editSportButton = (ImageView) findViewById(R.id.iv_editSport);
        editFoodButton = (ImageView) findViewById(R.id.iv_editFood);
        editBookButton = (ImageView) findViewById(R.id.iv_editBook);

        avatarImage = (CircularImageView) findViewById(R.id.iv_addavatar);
        photo1View = (ImageView) findViewById(R.id.iv_photo1);
        photo2View = (ImageView) findViewById(R.id.iv_photo2);
        photo3View = (ImageView) findViewById(R.id.iv_photo3);
        photo4View = (ImageView) findViewById(R.id.iv_photo4);

        // The profile request is queued here, so the screen first shows layout defaults until
        // loadProfileImages fills it.
        fetchProfile();

        // Each image slot gets its own listener object, and each listener receives this activity.
        avatarImage.setOnClickListener(new DpLargeClickListener(this));
        photo1View.setOnClickListener(new ProfileAvatarClickListener(this));
        photo2View.setOnClickListener(new ProfilePic2ClickListener(this));
        photo3View.setOnClickListener(new ProfilePic3ClickListener(this));
        photo4View.setOnClickListener(new ProfileSettingRefreshListener(this));
        // The four tag containers below are assigned before the chooser results or profile data
        // that add tag views to them.
        musicContainer = (LinearLayout) findViewById(R.id.layout_music_container);

        movieContainer = (LinearLayout) findViewById(R.id.layout_dianying_container);
        foodContainer = (LinearLayout) findViewById(R.id.layout_chi_container);
        bookContainer = (LinearLayout) findViewById(R.id.layout_shu_container);
        sportContainer = (LinearLayout) findViewById(R.id.layout_yundong_container);

        findViewById(R.id.tv_save).setOnClickListener(new ProfileSettingSaveClickListener(this));

        findViewById(R.id.iv_back).setOnClickListener(new ProfileSettingActionListener(this));

        // Shows the cached username while the profile loads; loadProfileImages overwrites it with
        // the full name if that is not empty.
        if (App.getInstance().getUsername() != null) {
            userNameText.setText(App.getInstance().getUsername());
        }

        findViewById(R.id.layout_editage).setOnClickListener(new ProfileSettingBirthdayClickListener(this));
        findViewById(R.id.layout_job).setOnClickListener(new ProfileSettingJobClickListener(this));
        findViewById(R.id.layout_aboutme).setOnClickListener(new ProfileSettingAboutMeClickListener(this));
        maleButton.setOnClickListener(new ProfileSettingSexClickListener(this));
        femaleButton.setOnClickListener(new LeftToggleClickListener(this));
        findViewById(R.id.layout_music).setOnClickListener(new OpenFirstChooseLikeListener(this));
        findViewById(R.id.layout_dianying).setOnClickListener(new OpenSecondChooseLikeListener(this));
        findViewById(R.id.layout_yundong).setOnClickListener(new OpenThirdChooseLikeListener(this));
        findViewById(R.id.layout_shu).setOnClickListener(new OpenFourthChooseLikeListener(this));
        findViewById(R.id.layout_chi).setOnClickListener(new ChooseLikeClickListener(this));
        // Asks for camera and storage access up front, then sets whether the sex toggles are
        // enabled for this package.
        requestStoragePermissions();
        updateSexButtons();
    }

    // 请求权限后回调的方法
    // 参数： requestCode  是我们自己定义的权限请求码
    // 参数： permissions 是我们请求的权限名称数组
    // 参数： grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应的是权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the answer for the first requested permission.
        int result = grantResults[0];
    }

    private void updateSexButtons() {
        String packageName = getPackageName();
        // The sex toggles are disabled when the package name contains either checked substring,
        // and enabled for any other package.
        if (packageName.contains("fizzyshedates")) {
            femaleButton.setEnabled(false);
            maleButton.setEnabled(false);
        } else if (packageName.contains("fizzyhedates")) {
            femaleButton.setEnabled(false);
            maleButton.setEnabled(false);
        } else {
            femaleButton.setEnabled(true);
            maleButton.setEnabled(true);
        }
    }

    /**
     * Picks the large-image URL for the slot pendingImage points at. It returns null when
     * pendingImage is none of the five views.
     */
    final String getCurrentBigUrl() {
        String url = null;
        if (pendingImage == avatarImage) {
            url = profile.getDpLargeBig();
        } else if (pendingImage == photo1View) {
            url = profile.getPic1Big();
        } else if (pendingImage == photo2View) {
            url = profile.getPic2Big();
        } else if (pendingImage == photo3View) {
            url = profile.getPic3Big();
        } else if (pendingImage == photo4View) {
            url = profile.getPic4Big();
        }
        return url;
    }


    //请求文件权限
    private void requestStoragePermissions() {
        // Checks three permissions (camera, write storage, read storage). If any is missing, it
        // requests write storage and camera together under request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            return;
        }


    }

    final void launchCamera() {
        // The photo goes to a new file in the external storage root, named from the current
        // millisecond time plus ".jpg".
        photoFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the camera app writes through a FileProvider content URI, so it is
            // given write permission on that URI.
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.ixnonix.fizzybeijingnights.android.provider", photoFile));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // Request code 1 is handled in onActivityResult, which sends the captured file on to
        // cropping.
        startActivityForResult(cameraIntent, 1);

    }

    /**
     * Splits on commas into a raw list; e.g. "Rock,Jazz" gives ["Rock","Jazz"]. String.split drops
     * trailing empty pieces, so "a,b," gives ["a","b"], while "" gives a one-element list [""].
     */
    public ArrayList splitToList(String str) {
        ArrayList arr = new ArrayList();

        String[] arry = str.split(",");
        for (String s : arry) {
            arr.add(s);
        }
        return arr;
    }

    public void loadProfileImages() {

        // Each slot shows its placeholder drawable while loading and also if the load fails.
        imageLoader.get(profile.getDpLargeSmall(), ImageLoader.getImageListener(avatarImage, R.drawable.addanavatar, R.drawable.addanavatar));
        imageLoader.get(profile.getPic1Small(), ImageLoader.getImageListener(photo1View, R.drawable.addphotos, R.drawable.addphotos));
        imageLoader.get(profile.getPic2Small(), ImageLoader.getImageListener(photo2View, R.drawable.addphotos, R.drawable.addphotos));
        imageLoader.get(profile.getPic3Small(), ImageLoader.getImageListener(photo3View, R.drawable.addphotos, R.drawable.addphotos));
        imageLoader.get(profile.getPic4Small(), ImageLoader.getImageListener(photo4View, R.drawable.addphotos, R.drawable.addphotos));

        // An age of 0 counts as unset, so ageText and ageValue keep their defaults.
        if (profile.getAge() != 0) {
            ageText.setText(profile.getAge() + "");
            ageValue = profile.getAge() + "";
        }

        if (!profile.getFullname().isEmpty()) {
            userNameText.setText(profile.getFullname());
        }

        if (!profile.getLikeOccoution().isEmpty()) {
            jobText.setText(profile.getLikeOccoution());
            jobValue = profile.getLikeOccoution();
        }

        if (!profile.getAboutMe().isEmpty()) {
            aboutMeText.setText(profile.getAboutMe());
            aboutMeValue = profile.getAboutMe();
        }

        // Sex 0 selects the male button styling (filled left button, white text); any other value
        // selects female and sets defaultSex to "1".
        if (profile.getSex() == 0) {
            isMale = true;
            maleButton.setBackgroundResource(R.drawable.btnleftclickedbg);
            maleButton.setTextColor(getResources().getColor(R.color.white));
            femaleButton.setBackgroundResource(R.drawable.btnrightunclickbg);
            femaleButton.setTextColor(getResources().getColor(R.color.appcolor));

        } else {
            isMale = false;
            defaultSex = "1";
            maleButton.setBackgroundResource(R.drawable.btnleftunclickbg);
            maleButton.setTextColor(getResources().getColor(R.color.appcolor));
            femaleButton.setBackgroundResource(R.drawable.btnrightclickedbg);
            femaleButton.setTextColor(getResources().getColor(R.color.white));
        }
        // The value strings are copied even when empty. The lists and tag views below are rebuilt
        // only for non-empty values, so an empty value leaves any existing list and views in
        // place.
        foodValue = profile.getLikeFoot();
        bookValue = profile.getLikeBook();
        sportValue = profile.getLikeSport();
        movieValue = profile.getLikeMovie();
        musicValue = profile.getLikeMusic();

        if (!profile.getLikeMusic().isEmpty()) {
            // Each comma-separated item becomes one tag view; e.g. "Rock,Jazz" adds two tags to
            // musicContainer.
            String items[] = profile.getLikeMusic().split(",");
            musicContainer.removeAllViews();
            for (String s : items) {
                addTagView(musicContainer, R.drawable.textmusicback, s);
            }

            musicList = splitToList(profile.getLikeMusic());
        }

        if (!profile.getLikeMovie().isEmpty()) {
            String items[] = profile.getLikeMovie().split(",");
            movieContainer.removeAllViews();
            for (String s : items) {
                addTagView(movieContainer, R.drawable.textmovieback, s);
            }

            movieList = splitToList(profile.getLikeMovie());
        }

        if (!profile.getLikeSport().isEmpty()) {
            String items[] = profile.getLikeSport().split(",");
            sportContainer.removeAllViews();
            for (String s : items) {
                addTagView(sportContainer, R.drawable.textsportback, s);
            }

            sportList = splitToList(profile.getLikeSport());
        }

        if (!profile.getLikeBook().isEmpty()) {
            String items[] = profile.getLikeBook().split(",");
            bookContainer.removeAllViews();
            for (String s : items) {
                addTagView(bookContainer, R.drawable.textbookback, s);
            }
            bookList = splitToList(profile.getLikeBook());
        }

        if (!profile.getLikeFoot().isEmpty()) {
            String items[] = profile.getLikeFoot().split(",");
            foodContainer.removeAllViews();
            for (String s : items) {
                addTagView(foodContainer, R.drawable.textfoodback, s);
            }
            foodList = splitToList(profile.getLikeFoot());
        }
    }


    /**
     * Runs the task on the UI thread. It runs at once if already there; otherwise it is posted, as
     * needed when called from OkHttp callbacks, which run off the main thread.
     */
    public void postToUiThread() {
        runOnUiThread(new ProfileImageResetTask(this));
    }

    /**
     * Maps the current slot to the key sent as typeStr: avatar gives "dpLarge", photo1View to
     * photo4View give "pic1" to "pic4", and any other value gives null.
     */
    public String getCurrentImageKey() {
        String key = null;
        if (pendingImage == avatarImage) {
            key = "dpLarge";
        } else if (pendingImage == photo1View) {
            key = "pic1";
        } else if (pendingImage == photo2View) {
            key = "pic2";
        } else if (pendingImage == photo3View) {
            key = "pic3";
        } else if (pendingImage == photo4View) {
            key = "pic4";
        }
        return key;
    }

    public void fetchProfile() {

        // The progress dialog is shown before the request is queued.
        showProgressDialog();

        Request<JSONObject> q = new ProfileSettingLoadRequest(ProfileSettingActivity.this, Request.Method.POST,
                "https://api.service.example/api/v2/method/profile.get.inc.php", null, new ProfileResponseListener(this), new ProfileSettingLoadErrorListener(this));

        q.setRetryPolicy(new ProfileSettingRetryPolicy(this));

        // Sets a 50-second timeout with 0 retries, so a timed-out request fails instead of being
        // sent again.
        q.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50),
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        App.getInstance().addToRequestQueue(q);

    }

    public void saveSettings() {

        // Same timeout and no-retry policy as fetchProfile. The request is queued on the App-wide
        // Volley queue and runs asynchronously.
        Request<JSONObject> q = new ProfileUpdateRequest(ProfileSettingActivity.this, Request.Method.POST,
                "https://api.service.example/api/v2/method/account.saveEditSettings.inc.php", null, new ProfileSaveResponseListener(this), new ProfileSettingErrorListener(this));

        q.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50),
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        App.getInstance().addToRequestQueue(q);
    }

    public void showNoSaveDialog() {
        NoSaveSettingsDialog nosave = new NoSaveSettingsDialog();
        // Shown through the support fragment manager under the tag "nosave".
        nosave.show(getSupportFragmentManager(), "nosave");
    }

    public void fetchUrl(String url) {

        showProgressDialog();
        // Creates a new OkHttpClient for each call. The URL passes through App.backend, and the
        // GET runs asynchronously with the download callback.
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();
        builder.url(App.backend(url));
        builder.get();
        com.squareup.okhttp.Call c = client.newCall(builder.build());
        c.enqueue(new ProfilePhotoDownloadCallback(this));
    }


    /**
     * Each tag is a single-line TextView with 18sp white text over the given background drawable,
     * appended to the end of the container.
     */
    public void addTagView(LinearLayout container, int drawableId, String str) {
        TextView view = new TextView(this);
        view.setText((str));
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(drawableId);
        view.setTextSize(18);
        view.setMaxLines(1);

        container.addView(view);
    }

    public String formatYear(Date date) {
        // Formats only the four-digit year of the date, using the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        return dateFormat.format(date);
    }

    void showPickerDialog(boolean saveDelete) {

        dialog = new BottomDialog(ProfileSettingActivity.this);

        // The extra dialog items appear only when saveDelete is false.
        if (!saveDelete) {
            dialog.showExtraItems();
        }

        dialog.setListener(new AvatarSourceCallback(this));

    }

    void cropImage(Uri srcUri) {
        // Each crop writes to a new file in the external storage root, named from the current
        // millisecond time.
        cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop activity needs read access to the source URI and write access to the output,
        // because on N and later the camera source is a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        // Devices whose manufacturer string equals the checked value get different aspect extras;
        // all others get a 1:1 aspect ratio.
        if (android.os.Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // The crop output is 640 by 640 pixels.
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        // With return-data false, the image comes back through the EXTRA_OUTPUT file (cropUri)
        // rather than as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Request code 3 is handled in onActivityResult, which shows and uploads the cropped file.
        startActivityForResult(intent, 3);

    }

    public File saveBitmapToFile(String fname, Bitmap bm) {
        File myFile = null;
        // Files go in the external storage root, which is created if it does not exist.
        File myDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!myDir.exists()) {
            myDir.mkdir();
        }

        // ".jpg" is always appended; e.g. fname "avatar" gives "avatar.jpg".
        fname = fname + ".jpg";
        myFile = new File(myDir, fname);
        try {
            FileOutputStream out = new FileOutputStream(myFile);
            // Compressed at quality 100. On IOException the method returns null instead of the
            // file.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return myFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins with a comma between items and none after the last; e.g. ["a","b","c"] gives "a,b,c",
     * and an empty list gives "". For lists with no empty or comma-containing items, splitToList
     * reverses it.
     */
    public String joinWithComma(List<String> strings) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strings.size(); i++) {
            sb.append(strings.get(i));
            if (i != strings.size() - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }


    public Boolean uploadImages(String uploadUrl, File origin, File file, String typeStr) {

        showProgressDialog();
        // The client is limited to HTTP/1.1 for this upload.
        List<com.squareup.okhttp.Protocol> l = new ArrayList<>();
        l.add(com.squareup.okhttp.Protocol.HTTP_1_1);
        com.squareup.okhttp.OkHttpClient httpClient = new com.squareup.okhttp.OkHttpClient();
        httpClient.setProtocols(l);

        // Allows up to 60 seconds to connect.
        httpClient.setConnectTimeout(60, TimeUnit.SECONDS);

        com.squareup.okhttp.RequestBody filebody = null;
        try {
            com.squareup.okhttp.MultipartBuilder mpb = new com.squareup.okhttp.MultipartBuilder();
            mpb.type(com.squareup.okhttp.MultipartBuilder.FORM);

            // origin.getName() and file.getName() throw on a null file, so that case goes to the
            // catch block below.
            mpb.addFormDataPart("uploaded_origin_file", origin.getName(), com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("image/jpeg"), origin));
            mpb.addFormDataPart("uploaded_file", file.getName(), com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("image/jpeg"), file));
            // The account id and access token from App go with each upload, along with the slot
            // key in typeStr.
            mpb.addFormDataPart("accountId", Long.toString(App.getInstance().getId()));
            mpb.addFormDataPart("accessToken", App.getInstance().getAccessToken());
            mpb.addFormDataPart("typeStr", typeStr);
            filebody = mpb.build();

            String u = Long.toString(App.getInstance().getId());

            Log.i("q", u);

            com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();
            builder.url(App.backend(uploadUrl));
            builder.addHeader("Accept", "application/json;");
            builder.post(filebody);
            com.squareup.okhttp.Call call = httpClient.newCall(builder.build());
            // The call runs asynchronously, so true means only that the request was queued; the
            // result arrives in ProfilePhotoUploadCallback.
            call.enqueue(new ProfilePhotoUploadCallback(this));
            return true;

        } catch (Exception was) {
            hideProgressDialog();
            runOnUiThread(new ProfileFailedToastTask(this));
            pendingImage = null;
            return false;
        }

    }

    public Boolean deleteImage(String typeStr) {

        showProgressDialog();
        List<com.squareup.okhttp.Protocol> l = new ArrayList<>();
        l.add(com.squareup.okhttp.Protocol.HTTP_1_1);
        com.squareup.okhttp.OkHttpClient httpClient = new com.squareup.okhttp.OkHttpClient();
        httpClient.setProtocols(l);

        com.squareup.okhttp.RequestBody filebody = null;
        try {

            com.squareup.okhttp.MultipartBuilder mpb = new com.squareup.okhttp.MultipartBuilder();
            mpb.type(com.squareup.okhttp.MultipartBuilder.FORM);
            // Same form as an upload but with no file parts; only the account id, access token and
            // slot key are sent.
            mpb.addFormDataPart("accountId", Long.toString(App.getInstance().getId()));
            mpb.addFormDataPart("accessToken", App.getInstance().getAccessToken());
            mpb.addFormDataPart("typeStr", typeStr);
            filebody = mpb.build();

            com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();
            builder.url(App.backend("https://api.service.example/api/v2/method/photos.deleteUserImg.inc.php"));
            builder.addHeader("Accept", "application/json;");
            builder.post(filebody);

            com.squareup.okhttp.Call call = httpClient.newCall(builder.build());
            // The slot key is also passed to the callback along with this activity.
            call.enqueue(new ProfilePhotoClearCallback(this, typeStr));
            return true;

        } catch (Exception was) {
            hideProgressDialog();
            pendingImage = null;
            return false;
        }

    }

}
