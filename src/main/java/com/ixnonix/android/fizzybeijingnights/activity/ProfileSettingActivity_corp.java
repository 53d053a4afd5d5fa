/*
 * Edits the signed-in user's profile: age, sex, job, about-me text, five comma-separated interest
 * tag lists, an avatar and four photos. onCreate binds the views and queues a Volley profile load,
 * and populateProfile copies the profile into views and fields. Editor screens return through
 * onActivityResult, where each result refreshes one list, its tag row and its comma-joined value
 * string. A picture goes camera (request 1) or gallery (request 2), then crop (request 3), then
 * uploadPhoto under the key of pendingImageView. That field must therefore name the target slot
 * before any pick starts.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Package-private fields and methods can be reached by the listener, request and runnable classes
 * built with this activity, since they share its package.
 */
public class ProfileSettingActivity_corp extends ActivityBase {


    TextView ageText, sexMaleText, sexFemaleText, aboutMeText;
    private TextView userNameText, jobText;
    CircularImageView avatarView;
    ImageView photoView1, photoView2, photoView3, photoView4;
    private ImageView editJobIcon, editAboutMeIcon, editMusicIcon, editMovieIcon, editSportIcon, editBookIcon, editFoodIcon;
    /**
     * The picture slot being replaced. getPendingImageKey and getPendingImageBigUrl compare it by
     * identity, and it is cleared when an upload or delete cannot be queued.
     */
    ImageView pendingImageView;
    /**
     * Output URI of the most recent crop request, read back when request 3 returns.
     */
    Uri croppedImageUri;

    /**
     * File the camera writes into. startCamera creates it fresh each time, and request 1 reads it
     * back.
     */
    private File captureFile;


    /**
     * Each list is mirrored by a comma-joined value string and a row of tag views in its
     * container, and all three are updated together.
     */
    ArrayList<String> musicList = new ArrayList<String> ();
    ArrayList<String> movieList = new ArrayList<String> ();
    ArrayList<String> sportList = new ArrayList<String> ();
    ArrayList<String> bookList = new ArrayList<String> ();
    ArrayList<String> foodList = new ArrayList<String> ();
    ArrayList<String> jobList = new ArrayList<String> ();

    private int avatarRequestCodes[] =  new int[]{2000, 2001};
    private int photoRequestCodes1[] =  new int[]{2010, 2011};
    private int photoRequestCodes2[] =  new int[]{2020, 2021};
    private int photoRequestCodes3[] =  new int[]{2030, 2031};
    private int photoRequestCodes4[] =  new int[]{2040, 2041};

    private String requiredPermissions[] = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    String sexValue = "0";
    private String reservedText = "";
    private String spareText = "";
    private String extraText = "";

    /**
     * These defaults stand until populateProfile or an editor result overwrites them. ageValue
     * keeps "18" when the profile age is 0.
     */
    String ageValue = "18";
    String musicValue = "";
    String movieValue = "";
    String sportValue = "";
    String bookValue = "";
    String foodValue = "";
    String jobValue = "";
    String aboutMeValue = "";
    private String pendingText = "";


    /**
     * Never assigned within this class. populateProfile and getPendingImageBigUrl dereference it,
     * so it must be set before either runs.
     */
    Profile profile;
    boolean isMale;
    ImageLoader imageLoader;
    private LinearLayout musicContainer,movieContainer,foodContainer,bookContainer,sportContainer;

    BottomDialog photoSourceDialog;

    /**
     * Each editor screen uses its own request code from 10001 to 10007 and answers with a result
     * code equal to it. Codes 1, 2 and 3 are the camera, gallery and crop steps and require
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Music replaces its list from the "list" extra, redraws the row and rejoins the string;
        // [rock, jazz] becomes "rock,jazz". Movie, sport, book and food below follow the same
        // steps.
        if (requestCode ==10001&&resultCode ==10001){
            musicList = data.getStringArrayListExtra("list");

            musicContainer.removeAllViews();
            for(int i=0; i < musicList.size() ; i++) {
                addTag(musicContainer, R.drawable.textmusicback, musicList.get(i).toString());
            }
            musicValue = joinList(musicList);
        } else if (requestCode ==10002&&resultCode ==10002){
            movieList = data.getStringArrayListExtra("list");

            movieContainer.removeAllViews();
            for(int i=0; i < movieList.size() ; i++) {
                addTag(movieContainer, R.drawable.textmovieback, movieList.get(i).toString());
            }
            movieValue = joinList(movieList);
        } else if (requestCode ==10003&&resultCode ==10003){
            sportList = data.getStringArrayListExtra("list");

            sportContainer.removeAllViews();
            for(int i=0; i < sportList.size() ; i++) {
                addTag(sportContainer, R.drawable.textsportback, sportList.get(i).toString());
            }
            sportValue = joinList(sportList);
        } else if (requestCode ==10004&&resultCode ==10004){
            bookList = data.getStringArrayListExtra("list");

            bookContainer.removeAllViews();
            for(int i=0; i < bookList.size() ; i++) {
                addTag(bookContainer, R.drawable.textbookback, bookList.get(i).toString());
            }
            bookValue = joinList(bookList);
        } else if (requestCode ==10005&&resultCode ==10005){
            foodList = data.getStringArrayListExtra("list");

            foodContainer.removeAllViews();
            for(int i=0; i < foodList.size() ; i++) {
                addTag(foodContainer, R.drawable.textfoodback, foodList.get(i).toString());
            }
            foodValue = joinList(foodList);
        } else if (requestCode ==10006&&resultCode ==10006){
            jobList = data.getStringArrayListExtra("list");

            // Job keeps only the first returned entry, so the editor must return at least one.
            jobText.setText(jobList.get(0));
            jobText.setTextColor(Color.BLACK);
            jobValue = jobList.get(0);
        } else if (requestCode ==10007&&resultCode ==10007){

            // About-me returns one string under "str" rather than a list.
            aboutMeText.setText(data.getStringExtra("str"));
            aboutMeValue = data.getStringExtra("str");
        } else if(requestCode == 1 && resultCode == RESULT_OK) {
            // From API 24 a file URI cannot be handed to another app, so the capture file is
            // shared through the FileProvider authority. Older releases take Uri.fromFile.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(this,
                        "com.ixnonix.fizzybeijingnights.android.provider", captureFile);
                cropImage(contentUri);
            } else {
                cropImage(Uri.fromFile(captureFile));
            }

        } else if(requestCode == 2 && resultCode == RESULT_OK) {
            // A gallery pick carries the chosen image's URI as the intent data.
            cropImage(data.getData());

        }else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The cropped image is shown at once, before the upload result is known.
            pendingImageView.setImageURI(croppedImageUri);
            File croppedFile = null;
            try {
                croppedFile = new File(new URI(croppedImageUri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            uploadPhoto("https://api.service.example/api/v2/method/photos.uploadUserImg.inc.php", croppedFile, getPendingImageKey());
        }
    }

    /**
     * Volley delivers responses on the main thread, so the load queued by fetchProfile cannot
     * reach the listeners before onCreate returns. The containers looked up after it are therefore
     * bound in time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilesettings);
        imageLoader = App.getInstance().getImageLoader();

        ageText = (TextView)findViewById(R.id.tv_editAge);
        userNameText = (TextView)findViewById(R.id.tv_userName);
        sexMaleText = (TextView)findViewById(R.id.tv_sexNan);
        sexFemaleText = (TextView)findViewById(R.id.tv_sexNv);
        jobText = (TextView)findViewById(R.id.tv_job);
        aboutMeText = (TextView)findViewById(R.id.tv_aboutme);
        editJobIcon = (ImageView)findViewById(R.id.iv_editJob);
        editAboutMeIcon =(ImageView)findViewById(R.id.iv_editAboutMe);

        editMusicIcon = (ImageView)findViewById(R.id.iv_editMusic);
        editMovieIcon = (ImageView)findViewById(R.id.iv_editMovie);
        editSportIcon =  (ImageView)findViewById(R.id.iv_editSport);
        editFoodIcon =  (ImageView)findViewById(R.id.iv_editFood);
        editBookIcon = (ImageView)findViewById(R.id.iv_editBook);

        avatarView = (CircularImageView)findViewById(R.id.iv_addavatar);

        photoView1 = (ImageView)findViewById(R.id.iv_photo1);
        photoView2 = (ImageView)findViewById(R.id.iv_photo2);
        photoView3 = (ImageView)findViewById(R.id.iv_photo3);
        photoView4 = (ImageView)findViewById(R.id.iv_photo4);


        fetchProfile();

        avatarView.setOnClickListener(new ProfileDpLargeClickListener(this));
        photoView1.setOnClickListener(new PickPic1Listener(this));
        photoView2.setOnClickListener(new PickPic2Listener(this));
        photoView3.setOnClickListener(new PickPic3Listener(this));
        photoView4.setOnClickListener(new PickPic4Listener(this));

        musicContainer =  (LinearLayout) findViewById(R.id.layout_music_container);
        movieContainer =  (LinearLayout) findViewById(R.id.layout_dianying_container);
        foodContainer =  (LinearLayout) findViewById(R.id.layout_chi_container);
        bookContainer =  (LinearLayout) findViewById(R.id.layout_shu_container);
        sportContainer =  (LinearLayout) findViewById(R.id.layout_yundong_container);

        findViewById(R.id.tv_save).setOnClickListener(new ProfileCorpActionClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new ProfileCorpRefreshClickListener(this));
        // The stored user name shows until populateProfile replaces it with a non-empty full name.
        if (App.getInstance().getUserName() != null) {
            userNameText.setText(App.getInstance().getUserName());
        }
        findViewById(R.id.layout_editage).setOnClickListener(new ProfileCorpBirthdayClickListener(this));

        findViewById(R.id.layout_job).setOnClickListener(new ProfileCorpChooseLikeListener(this));
        findViewById(R.id.layout_aboutme).setOnClickListener(new EditAboutMeClickListener(this));

        sexMaleText.setOnClickListener(new LeftTabClickListener(this));
        sexFemaleText.setOnClickListener(new RightTabClickListener(this));
        findViewById(R.id.layout_music_container).setOnClickListener(new OpenChooseLikeListener(this));
        findViewById(R.id.layout_dianying).setOnClickListener(new OpenChooseDislikeListener(this));
        findViewById(R.id.layout_yundong).setOnClickListener(new OpenLikeChooserE(this));
        findViewById(R.id.layout_shu).setOnClickListener(new OpenLikeChooserF(this));
        findViewById(R.id.layout_chi).setOnClickListener(new OpenLikeChooserG(this));

        // The permission check comes last, so the screen is fully wired even when a request dialog
        // appears.
        requestCameraPermissions();

    }






    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }








    /**
     * Returns the large-image URL in profile for the pending slot, or null when nothing is pending
     * or the view matches none of the five slots.
     */
    final String getPendingImageBigUrl() {
        if (pendingImageView == avatarView) {
            return profile.getDpLargeBig();
        } else if (pendingImageView == photoView1) {
            return profile.getPic1Big();
        } else if (pendingImageView == photoView2) {
            return profile.getPic2Big();
        } else if (pendingImageView == photoView3) {
            return profile.getPic3Big();
        } else if (pendingImageView == photoView4) {
            return profile.getPic4Big();
        }
        return null;
    }

    /**
     * Requests write storage and camera under code 1 when any of camera, write or read storage
     * is ungranted.
     */
    private void requestCameraPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // 没有拥有权限，开始请求权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{
                          Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    }, 1);

        }
    }

    /**
     * Names the capture file after the current epoch milliseconds in the external storage root.
     * The photo comes back as request 1.
     */
    final void startCamera() {
        captureFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags grants the camera app write access to the content URI it must fill.
            captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri =  FileProvider.getUriForFile(this, "com.ixnonix.fizzybeijingnights.android.provider", captureFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        startActivityForResult(captureIntent, 1);
    }

    /**
     * Splits on commas into a raw list, so "a,b" gives [a, b]. String.split drops trailing empty
     * strings, so "a,b," also gives [a, b], while "" would give [""]. populateProfile only calls
     * it on non-empty strings.
     */
    public ArrayList splitToList(String str){
        ArrayList tmpList=new ArrayList();
        String [] strArray=str.split(",");
        for(String s:strArray){
            tmpList.add(s);
        }
        return tmpList;
    }


    /**
     * Needs profile set and all views bound.
     */
    public void populateProfile() {

        // Each slot shows its placeholder drawable both while loading and when loading fails.
        imageLoader.get(profile.getDpLargeSmall(), ImageLoader.getImageListener(avatarView, R.drawable.addanavatar, R.drawable.addanavatar));
        imageLoader.get(profile.getPic1Small(), ImageLoader.getImageListener(photoView1, R.drawable.addphotos, R.drawable.addphotos));
        imageLoader.get(profile.getPic2Small(), ImageLoader.getImageListener(photoView2, R.drawable.addphotos, R.drawable.addphotos));
        imageLoader.get(profile.getPic3Small(), ImageLoader.getImageListener(photoView3, R.drawable.addphotos, R.drawable.addphotos));
        imageLoader.get(profile.getPic4Small(), ImageLoader.getImageListener(photoView4, R.drawable.addphotos, R.drawable.addphotos));



        // An age of 0 counts as unset.
        if (profile.getAge() != 0) {

            ageText.setText(""+profile.getAge());
            ageValue = ""+profile.getAge();
        }
        if(!profile.getFullname().isEmpty()){
            userNameText.setText(profile.getFullname());
        }


        if(!profile.getLikeOccoution().isEmpty()){
            jobText.setText(profile.getLikeOccoution());
            jobValue = profile.getLikeOccoution();
        }

        if(!profile.getAboutMe().isEmpty()){
            aboutMeText.setText(profile.getAboutMe());
            aboutMeValue = profile.getAboutMe();
        }

        // Sex 0 highlights the left tab and sets isMale. Any other value highlights the right tab.
        if(profile.getSex() == 0){
            isMale = true;
            sexMaleText.setBackgroundResource(R.drawable.btnleftclickedbg);
            sexMaleText.setTextColor(getResources().getColor(R.color.white));
            sexFemaleText.setBackgroundResource(R.drawable.btnrightunclickbg);
            sexFemaleText.setTextColor(getResources().getColor(R.color.appcolor));

        } else {
            isMale = false;
            sexMaleText.setBackgroundResource(R.drawable.btnleftunclickbg);
            sexMaleText.setTextColor(getResources().getColor(R.color.appcolor));
            sexFemaleText.setBackgroundResource(R.drawable.btnrightclickedbg);
            sexFemaleText.setTextColor(getResources().getColor(R.color.white));
        }


        // The value strings are copied unconditionally, so an empty profile field clears the old
        // value. Lists and tag rows are rebuilt only for non-empty strings.
        foodValue = profile.getLikeFoot();
        bookValue = profile.getLikeBook();
        sportValue = profile.getLikeSport();
        movieValue = profile.getLikeMovie();
        musicValue = profile.getLikeMusic();

        // The tags drawn from strArray and the list from splitToList hold the same elements in the
        // same order.
        if(!profile.getLikeMusic().isEmpty()){
            String [] strArray=profile.getLikeMusic().split(",");
            musicContainer.removeAllViews();
            for (String string: strArray ) {
                addTag(musicContainer, R.drawable.textmusicback, string);
            }
            musicList = splitToList(profile.getLikeMusic());
        }
        if(!profile.getLikeMovie().isEmpty()){
            String [] strArray=profile.getLikeMovie().split(",");
            movieContainer.removeAllViews();
            for (String string: strArray ) {
                addTag(movieContainer, R.drawable.textmovieback, string);
            }
            movieList = splitToList(profile.getLikeMovie());
        }
        if(!profile.getLikeSport().isEmpty()){
            String [] strArray=profile.getLikeSport().split(",");
            sportContainer.removeAllViews();
            for (String string: strArray ) {
                addTag(sportContainer, R.drawable.textsportback, string);
            }
            sportList = splitToList(profile.getLikeSport());
        }
        if(!profile.getLikeBook().isEmpty()){
            String [] strArray=profile.getLikeBook().split(",");
            bookContainer.removeAllViews();
            for (String string: strArray ) {
                addTag(bookContainer, R.drawable.textbookback, string);
            }
            bookList = splitToList(profile.getLikeBook());
        }
        if(!profile.getLikeFoot().isEmpty()){
            String [] strArray=profile.getLikeFoot().split(",");
            foodContainer.removeAllViews();
            for (String string: strArray ) {
                addTag(foodContainer, R.drawable.textfoodback, string);
            }
            foodList = splitToList(profile.getLikeFoot());
        }
    }

    /**
     * Posts to the UI thread so it can be called from a background thread, such as an OkHttp
     * callback.
     */
    public void refreshViews() {
        runOnUiThread(new ResetAvatarRunnable(this));
    }

    /**
     * Gives the form value sent as typeStr by uploadPhoto and deletePhoto. Returns null when no
     * slot is pending.
     */
    public String getPendingImageKey() {
        if(pendingImageView == avatarView){
            return "dpLarge";
        } else if(pendingImageView == photoView1){
            return"pic1";
        } else if(pendingImageView == photoView2){
            return "pic2";
        } else if(pendingImageView == photoView3){
            return"pic3";
        } else if(pendingImageView == photoView4){
            return"pic4";
        }
        return null;
    }

    /**
     * Shows the progress dialog and queues a POST with a null JSON body. The reply goes to the
     * load listeners built with this activity, and ProfileCorpRetryPolicy sets timeout and
     * retries.
     */
    public void fetchProfile() {
        showProgressDialog();
        com.android.volley.Request<JSONObject> request = new ProfileCorpLoadRequest(this, Request.Method.POST, "https://api.service.example/api/v2/method/profile.get.inc.php", null, new ProfileCorpLoadResponseListener(this), new ProfileCorpLoadErrorListener(this));
        request.setRetryPolicy(new ProfileCorpRetryPolicy(this));
        App.getInstance().addToRequestQueue(request);
    }



    public void saveSettings() {
        String url = "https://api.service.example/api/v2/method/account.saveEditSettings.inc.php";
        com.android.volley.Request<JSONObject> request = new ProfileSaveRequest(this, Request.Method.POST, url, null, new ProfileCorpSaveResponseListener(this), new ProfileSaveErrorListener(this));
        // 30-second timeout, zero retries and a backoff multiplier of 1.0, so a failed save is
        // never sent twice.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30L), 0, 1.0F));
        App.getInstance().addToRequestQueue(request);
    }




    public void showNoSaveDialog() {
        NoSaveSettingsDialog dlg = new NoSaveSettingsDialog();
        // The fragment is added under the tag "nosave".
        dlg.show(getSupportFragmentManager(), "nosave");
    }

    /**
     * Builds a new OkHttp client per call and requests the address returned by App.backend. OkHttp
     * runs PhotoDownloadCallback on a background thread.
     */
    public void downloadPhoto(String url) {
        showProgressDialog();
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Request.Builder requestBuilder = new com.squareup.okhttp.Request.Builder();
        requestBuilder.url(App.backend(url));
        requestBuilder.get();
        client.newCall(requestBuilder.build()).enqueue(new PhotoDownloadCallback(this));
    }


    /**
     * Appends one single-line white tag at 18sp with background res. Callers clear the container
     * first, or the old tags stay beside the new ones.
     */
    public void addTag(LinearLayout container, int res, String text){
        TextView view = new TextView(ProfileSettingActivity_corp.this);
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(res);
        view.setTextSize(18);
        view.setMaxLines(1);
        container.addView(view);
    }


    /**
     * Four-digit year in the default locale and time zone.
     */
    public String formatYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }



    /**
     * reset set to true leaves out the dialog's extra items. ProfileImagePickerActions handles the
     * chosen item.
     */
    void showPhotoSourceDialog(boolean reset) {

        photoSourceDialog = new BottomDialog(this);
        if (!reset) {
            photoSourceDialog.showExtraItems();
        }
        photoSourceDialog.setListener(new ProfileImagePickerActions(this));
    }





    /**
     * Asks a handler of the crop action to write a 640 by 640 JPEG to a new timestamped file.
     * return-data false makes the image come back through EXTRA_OUTPUT rather than inside the
     * intent. The result arrives as request 3.
     */
    void cropImage(Uri imageCaptureUri) {

        croppedImageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");

        Intent captureIntent = new Intent("com.android.camera.action.CROP");
        // The input may be a content URI, so the crop app is granted read and write access to it.
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureIntent.setDataAndType(imageCaptureUri, "image/*");
        captureIntent.putExtra("crop", "true");
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            captureIntent.putExtra("aspectX", 9998);
            captureIntent.putExtra("aspectY", 9999);
        } else {
            captureIntent.putExtra("aspectX", 1);
            captureIntent.putExtra("aspectY", 1);
        }
        captureIntent.putExtra("outputX", 640);
        captureIntent.putExtra("outputY", 640);
        captureIntent.putExtra("return-data", false);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, croppedImageUri);
        captureIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        captureIntent.putExtra("noFaceDetection", true);
        startActivityForResult(captureIntent, 3);
    }

    /**
     * Writes the bitmap at quality 100 to fileName plus ".jpg" in the external storage root.
     * Returns the file, or null if writing throws an IOException.
     */
    public File saveBitmapToFile(String fileName, Bitmap bitmap) {
        File mainDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!mainDir.exists()) {
            mainDir.mkdir();
        }
        String finalFile = fileName + ".jpg";
        File file = new File(mainDir, finalFile);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No separator follows the last element, so [a, b, c] gives "a,b,c" and an empty list gives
     * "".
     */
    public String joinList(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for(int i=0; i < list.size() ; i++) {
            sb.append(list.get(i));
            if(i != list.size()-1){
                sb.append(",");
            }
        }
        return sb.toString();
    }



    /**
     * Posts a multipart form with the image file, accountId, accessToken and typeStr. true only
     * means the call was queued; PhotoUploadCallback handles the real outcome off the main thread.
     * If building the request throws, the dialog is hidden, a failure toast is posted, the pending
     * slot is cleared and false is returned.
     */
    public Boolean uploadPhoto(String url,File pic,  String picKey) {
        showProgressDialog();
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        // The client is limited to HTTP/1.1 for this request.
        client.setProtocols(Arrays.asList(com.squareup.okhttp.Protocol.HTTP_1_1));
        try {

            com.squareup.okhttp.MultipartBuilder multipartBuilder = new com.squareup.okhttp.MultipartBuilder();
            multipartBuilder.type(com.squareup.okhttp.MultipartBuilder.FORM);
            multipartBuilder.addFormDataPart("uploaded_file", pic.getName(), com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("image/jpeg"), pic));
            multipartBuilder.addFormDataPart("accountId",  Long.toString(App.getInstance().getAccountId()));
            multipartBuilder.addFormDataPart("accessToken", App.getInstance().getAccessToken());
            multipartBuilder.addFormDataPart("typeStr",  picKey);

            com.squareup.okhttp.RequestBody requestBody = multipartBuilder.build();

            com.squareup.okhttp.Request.Builder requestBuilder = new com.squareup.okhttp.Request.Builder();
            requestBuilder.url(App.backend(url));
            requestBuilder.addHeader("Accept", "application/json;");
            requestBuilder.post(requestBody);
            client.newCall(requestBuilder.build()).enqueue(new PhotoUploadCallback(this));

        } catch (Exception e) {
            hideProgressDialog();
            runOnUiThread(new FailureToastRunnable(this));
            pendingImageView = null;
            return false;
        }
        return true;
    }


    /**
     * Sends the same form as uploadPhoto without a file part, and passes picKey on to
     * PicDeleteCallback. If building throws, the dialog is hidden and the pending slot cleared,
     * but no toast is shown.
     */
    public Boolean deletePhoto(String picKey) {
        showProgressDialog();
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        client.setProtocols(Arrays.asList(com.squareup.okhttp.Protocol.HTTP_1_1));
        try {

            com.squareup.okhttp.MultipartBuilder multipartBuilder = new com.squareup.okhttp.MultipartBuilder();
            multipartBuilder.type(com.squareup.okhttp.MultipartBuilder.FORM);
            multipartBuilder.addFormDataPart("accountId",  Long.toString(App.getInstance().getAccountId()));
            multipartBuilder.addFormDataPart("accessToken", App.getInstance().getAccessToken());
            multipartBuilder.addFormDataPart("typeStr",  picKey);

            com.squareup.okhttp.RequestBody requestBody = multipartBuilder.build();

            com.squareup.okhttp.Request.Builder requestBuilder = new com.squareup.okhttp.Request.Builder();
            requestBuilder.url(App.backend("https://api.service.example/api/v2/method/photos.deleteUserImg.inc.php"));
            requestBuilder.addHeader("Accept", "application/json;");
            requestBuilder.post(requestBody);
            client.newCall(requestBuilder.build()).enqueue(new PicDeleteCallback(this, picKey));

        } catch (Exception e) {
            hideProgressDialog();

            pendingImageView = null;
            return false;
        }
        return true;
    }

}
