/*
 * Activity for editing the signed-in user's profile: interests, job, about-me text, gender, age,
 * an avatar and four photos. onCreate binds the views and starts loadProfile, a Volley POST.
 * populateProfile copies the profile field into the views and into the string and list fields.
 * Picker screens return through onActivityResult; each result replaces a list, redraws its tag row
 * and refreshes the comma-joined string kept beside it. For photos, currentImageView records the
 * slot being edited. getUploadFieldName turns that slot into a form field name, and uploadImage
 * and deletePhoto send OkHttp multipart requests whose callbacks run later on background threads.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.Manifest;
import android.app.Activity;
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

public class ProfileSettingActivity_Original extends ActivityBase {
    ImageLoader imageLoader;
    private TextView nameText;
    TextView ageText;
    TextView aboutMeText;
    TextView femaleText;
    TextView maleText;
    private TextView jobText;
    boolean isMale;
    /**
     * The image slot being edited: one of avatarView or photoView1 to photoView4, or null.
     * getUploadFieldName and getBigPicUrl compare it by reference, and a failed upload or delete
     * sets it back to null.
     */
    ImageView currentImageView;
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;
    ImageView photoView4;
    CircularImageView avatarView;
    /**
     * Must be non-null before populateProfile or getBigPicUrl runs, because both call its getters
     * without a check.
     */
    Profile profile;
    BottomDialog dialog;
    /**
     * Set by cropImage and read when the crop result (request code 3) comes back, so cropImage
     * must run before that result arrives.
     */
    Uri cropOutputUri;
    private ImageView editAboutMeButton;
    private ImageView editFoodButton;
    private ImageView editMusicButton;
    private ImageView editSportButton;
    private ImageView editEditJobPlaceholder;
    private ImageView editMovieButton;
    private ImageView editBookButton;

    /**
     * Current selections for each interest category. A picker result replaces a list as a whole,
     * and so does splitCsv in populateProfile; the lists are never changed in place.
     */
    ArrayList<String> musicList=new ArrayList<String>();
    ArrayList<String> movieList=new ArrayList<String>();
    ArrayList<String> sportList=new ArrayList<String>();
    ArrayList<String> bookList=new ArrayList<String>();
    ArrayList<String> foodList=new ArrayList<String>();
    ArrayList<String> jobList=new ArrayList<String>();

    private int[] spareCodesA={2000,2001};
    private int[] spareCodesB={2010,2011};
    private int[] spareCodesC={2020,2021};
    private int[] spareCodesD={2030,2031};
    private int[] spareCodesE={2040,2041};

    private String[] permissionList=new String[] {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    String genderCode="0";
    private String spareTextA="";
    private String spareTextB="";
    private String spareTextC="";
    private String spareTextD="";

    private LinearLayout musicContainer;
    private LinearLayout movieContainer;
    private LinearLayout sportContainer;
    private LinearLayout bookContainer;
    private LinearLayout foodContainer;
    /**
     * File the camera app writes to; launchCamera sets it, and it is uploaded when request code 1
     * returns.
     */
    private File photoFile;
    /**
     * Keeps "18" unless populateProfile finds a non-zero age.
     */
    String ageValue="18";
    /**
     * Comma-joined form of the matching list, for example "Jazz,Rock"; joinWithComma and
     * populateProfile keep the two in step.
     */
    String musicTags="";
    String movieTags="";
    String sportTags="";
    String bookTags="";
    String foodTags="";
    String jobValue="";
    String aboutMeValue="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilesettings);
        imageLoader = App.getInstance().getImageLoader();
        ageText=(TextView)findViewById(R.id.tv_editAge);
        nameText=(TextView)findViewById(R.id.tv_userName);
        maleText=(TextView)findViewById(R.id.tv_sexNan);
        femaleText=(TextView)findViewById(R.id.tv_sexNv);
        jobText=(TextView)findViewById(R.id.tv_job);
        aboutMeText=(TextView)findViewById(R.id.tv_aboutme);

        editEditJobPlaceholder=(ImageView)findViewById(R.id.iv_editJob);

        editAboutMeButton=(ImageView)findViewById(R.id.iv_editAboutMe);
        editMusicButton=(ImageView)findViewById(R.id.iv_editMusic);
        editMovieButton=(ImageView)findViewById(R.id.iv_editMovie);
        editSportButton=(ImageView)findViewById(R.id.iv_editSport);
        editFoodButton=(ImageView)findViewById(R.id.iv_editFood);
        editBookButton=(ImageView)findViewById(R.id.iv_editBook);

        avatarView=(CircularImageView)findViewById(R.id.iv_addavatar);
        photoView1=(ImageView)findViewById(R.id.iv_photo1);
        photoView2=(ImageView)findViewById(R.id.iv_photo2);
        photoView3=(ImageView)findViewById(R.id.iv_photo3);
        photoView4=(ImageView)findViewById(R.id.iv_photo4);
        // loadProfile only queues a Volley request, and Volley delivers its response on the main
        // thread after onCreate returns. The containers bound below are therefore set before any
        // response handler can use them.
        loadProfile();

        avatarView.setOnClickListener(new PickDpLargeListener(this));
        photoView1.setOnClickListener(new PickPhotoClickListener(this));
        photoView2.setOnClickListener(new PicTwoClickListener(this));
        photoView3.setOnClickListener(new PicThreeClickListener(this));
        photoView4.setOnClickListener(new PicFourClickListener(this));

        musicContainer=(LinearLayout)findViewById(R.id.layout_music_container);
        movieContainer=(LinearLayout)findViewById(R.id.layout_dianying_container);
        foodContainer=(LinearLayout)findViewById(R.id.layout_chi_container);
        bookContainer=(LinearLayout)findViewById(R.id.layout_shu_container);
        sportContainer=(LinearLayout)findViewById(R.id.layout_yundong_container);

        findViewById(R.id.tv_save).setOnClickListener(new SaveSettingsClickListener(this));

        findViewById(R.id.iv_back).setOnClickListener(new ProfileSettingClickListener(this));

        // Shows the cached name straight away, before the profile response arrives;
        // populateProfile may replace it later.
        if(App.getInstance().getFullname()!=null){
            nameText.setText(App.getInstance().getFullname());
        }

        findViewById(R.id.layout_editage).setOnClickListener(new BirthdayPickerClickListener(this));

        findViewById(R.id.layout_job).setOnClickListener(new ProfileOriginalJobClickListener(this));

        findViewById(R.id.layout_aboutme).setOnClickListener(new ProfileOriginalAboutMeClickListener(this));

        maleText.setOnClickListener(new ToggleOptionClickListener(this));

        femaleText.setOnClickListener(new ProfileOriginalFemaleClickListener(this));

        findViewById(R.id.layout_music_container).setOnClickListener(new OpenLikeList1Listener(this));

        findViewById(R.id.layout_dianying).setOnClickListener(new OpenLikeList2Listener(this));

        findViewById(R.id.layout_yundong).setOnClickListener(new OpenLikeList3Listener(this));

        findViewById(R.id.layout_shu).setOnClickListener(new OpenLikeList4Listener(this));

        findViewById(R.id.layout_chi).setOnClickListener(new OpenLikeList5Listener(this));
        // Runs on every creation and asks again whenever any one of the checked permissions is
        // missing.
        requestStoragePermissions();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each picker result is accepted only when the request code and the result code are equal,
        // for example 10001 and 10001 for music. The returned intent carries the selection under
        // "list". Returning ["Jazz","Rock"] clears the row, adds two tags and sets musicTags to
        // "Jazz,Rock".
        if (requestCode == 10001 && resultCode==10001) {
            musicList=data.getStringArrayListExtra("list");

            musicContainer.removeAllViews();
            for(int i=0;i<musicList.size();i++){
                addLikeTag(musicContainer,R.drawable.textmusicback,musicList.get(i).toString());
            }

            musicTags=joinWithComma(musicList);
        } else if(requestCode == 10002 && resultCode==10002){
            movieList= data.getStringArrayListExtra("list");

            movieContainer.removeAllViews();
            for(int i=0;i<movieList.size();i++){
                addLikeTag(movieContainer,R.drawable.textmovieback,movieList.get(i).toString());
            }
            movieTags=joinWithComma(movieList);

        } else if(requestCode == 10003 && resultCode==10003){
            sportList=data.getStringArrayListExtra("list");

            sportContainer.removeAllViews();
            for(int i=0;i<sportList.size();i++){
                addLikeTag(sportContainer,R.drawable.textsportback,sportList.get(i).toString());
            }
            sportTags=joinWithComma(sportList);

        }else if(requestCode == 10004 && resultCode==10004){
            bookList=data.getStringArrayListExtra("list");

            bookContainer.removeAllViews();
            for(int i=0;i<bookList.size();i++){
                addLikeTag(bookContainer,R.drawable.textbookback,bookList.get(i).toString());
            }
            bookTags=joinWithComma(bookList);

        }else if(requestCode == 10005 && resultCode==10005){
            foodList=data.getStringArrayListExtra("list");

            foodContainer.removeAllViews();
            for(int i=0;i<foodList.size();i++){
                addLikeTag(foodContainer,R.drawable.textfoodback,foodList.get(i).toString());
            }
            foodTags=joinWithComma(foodList);

        }else if(requestCode == 10006 && resultCode==10006){
            // Only the first entry is used, so the job picker must return a list with at least one
            // item.
            jobList=data.getStringArrayListExtra("list");

            jobText.setText(jobList.get(0));
            jobText.setTextColor(Color.BLACK);

            jobValue=jobList.get(0);
        } else if(requestCode == 10007 && resultCode==10007){

            // The about-me screen returns a single string under "str", not a list.
            aboutMeText.setText(data.getStringExtra("str"));
            aboutMeValue=data.getStringExtra("str");

        }  else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The camera app has already written to photoFile. The form field name comes from
            // whichever slot is current.
            uploadImage("https://api.service.example/api/v2/method/photos.uploadUserImg.inc.php",photoFile,getUploadFieldName());
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // If the cursor is null or empty, or gives no path, delFile stays null, so f.getName() in
            // uploadImage throws and its catch shows the failure toast and clears currentImageView.
            Uri selectedImage = data.getData();
            // Resolves the gallery content URI to a file path through the MediaStore DATA column,
            // because uploadImage needs a File.
            Cursor c = getContentResolver().query(selectedImage,
                    null, null, null, null);
            File delFile = null;
            if(c != null && c.moveToFirst()){
                String filePath =
                        c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (filePath != null)
                    delFile = new File(filePath);
            }
            uploadImage("https://api.service.example/api/v2/method/photos.uploadUserImg.inc.php",delFile,getUploadFieldName());
        } else if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            // Only shows the cropped image in the current slot; nothing is uploaded on this path.
            currentImageView.setImageURI(cropOutputUri);
            File delFile = null;
            try {
                delFile = new File(new URI(cropOutputUri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int firstResult = grantResults[0];
    }

    /**
     * Returns the large-image URL stored in the profile for the current slot, and null when
     * currentImageView is null or matches no slot.
     */
    final String getBigPicUrl(){
        String picUrl = null;
        if(currentImageView == avatarView){
            picUrl = profile.getDpLargeBig();
        } else if(currentImageView == photoView1){
            picUrl = profile.getPic1Big();
        } else if(currentImageView == photoView2){
            picUrl = profile.getPic2Big();
        } else if(currentImageView == photoView3){
            picUrl = profile.getPic3Big();
        } else if(currentImageView == photoView4){
            picUrl = profile.getPic4Big();
        }
        return picUrl;
    }

    /**
     * Request code 1 here does not collide with the camera's request code 1, because permission
     * results go to onRequestPermissionsResult and not to onActivityResult.
     */
    private void requestStoragePermissions(){

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Request storage and camera permissions.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},
                    1);
        }
    }

    /**
     * The file name is the current time in milliseconds under the external storage root, so
     * repeated captures do not overwrite each other.
     */
    final void launchCamera(){
        photoFile = new File(Environment.getExternalStorageDirectory().getPath(),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 适配android N
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app write through the content URI.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.ixnonix.fizzybeijingnights.android.provider", photoFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // The result comes back to onActivityResult as request code 1.
        startActivityForResult(intent, 1);
    }


    /**
     * Writes the bitmap to the external storage root with ".jpg" appended, so "abc" becomes
     * "<root>/abc.jpg". It returns null when an IOException occurs.
     */
    public File saveBitmapToFile(String fileName,Bitmap bit){
        String filePath = Environment.getExternalStorageDirectory().getPath();
        File file =new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        fileName +=".jpg";
        File file1 = new File(file,fileName);
        try {
            FileOutputStream os = new FileOutputStream(file1);
            bit.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            file1=null;
        }
        return file1;
    }

    /**
     * Maps the current slot to the form field name the server expects: avatarView to "dpLarge" and
     * photoView1 to photoView4 to "pic1" to "pic4". Any other value, including null, gives null.
     */
    public String getUploadFieldName(){
        String result = null;
        if(currentImageView == avatarView){
            result = "dpLarge";
        } else if(currentImageView == photoView1){
            result = "pic1";
        } else if(currentImageView == photoView2){
            result = "pic2";
        } else if(currentImageView == photoView3){
            result = "pic3";
        } else if(currentImageView == photoView4){
            result = "pic4";
        }
        return result;
    }

    /**
     * Volley's ImageLoader fetches the small thumbnails. The add-avatar and add-photo drawables
     * show while an image loads and stay if it fails.
     */
    public void populateProfile(){
        imageLoader.get(profile.getDpLargeSmall(),
                ImageLoader.getImageListener(avatarView, R.drawable.addanavatar,
                        R.drawable.addanavatar));
        imageLoader.get(profile.getPic1Small(),
                ImageLoader.getImageListener(photoView1, R.drawable.addphotos,
                        R.drawable.addphotos));
        imageLoader.get(profile.getPic2Small(),
                ImageLoader.getImageListener(photoView2, R.drawable.addphotos,
                        R.drawable.addphotos));
        imageLoader.get(profile.getPic3Small(),
                ImageLoader.getImageListener(photoView3, R.drawable.addphotos,
                        R.drawable.addphotos));
        imageLoader.get(profile.getPic4Small(),
                ImageLoader.getImageListener(photoView4, R.drawable.addphotos,
                        R.drawable.addphotos));

        // An age of 0 counts as unset: ageText keeps its layout text and ageValue stays "18".
        if(profile.getAge()!=0){
            ageText.setText(profile.getAge()+"");

            ageValue=profile.getAge()+"";
        }

        // getFullname, getLikeOccoution and getAboutMe must return non-null strings, since isEmpty
        // is called on them directly.
        if(!profile.getFullname().isEmpty()){
            nameText.setText(profile.getFullname());
        }
        if(!profile.getLikeOccoution().isEmpty()){
            jobText.setText(profile.getLikeOccoution());
            jobValue=profile.getLikeOccoution();

        }

        if(!profile.getAboutMe().isEmpty()){
            aboutMeText.setText(profile.getAboutMe());

            aboutMeValue=profile.getAboutMe();
        }

        // Sex 0 selects male and every other value selects female. The selected side of the
        // two-button switch gets the clicked background and white text.
        if(profile.getSex()==0){
            isMale=true;
            maleText.setBackgroundResource(R.drawable.btnleftclickedbg);
            maleText.setTextColor(getResources().getColor(R.color.white));
            femaleText.setBackgroundResource(R.drawable.btnrightunclickbg);
            femaleText.setTextColor(getResources().getColor(R.color.appcolor));

        }else{
            isMale=false;
            maleText.setBackgroundResource(R.drawable.btnleftunclickbg);
            maleText.setTextColor(getResources().getColor(R.color.appcolor));
            femaleText.setBackgroundResource(R.drawable.btnrightclickedbg);
            femaleText.setTextColor(getResources().getColor(R.color.white));

        }

        // These are copied even when empty, so each tag string matches the profile whether or not
        // any tags get drawn.
        foodTags=profile.getLikeFoot();
        bookTags=profile.getLikeBook();
        sportTags=profile.getLikeSport();
        movieTags=profile.getLikeMovie();
        musicTags=profile.getLikeMusic();

        // String.split drops trailing empty strings, so "Jazz,Rock," draws two tags. The isEmpty
        // check matters because "".split(",") yields one empty string, which would draw a blank
        // tag.
        if(!profile.getLikeMusic().isEmpty()){
            String[] strArray =profile.getLikeMusic().split(",");
            musicContainer.removeAllViews();
            for(String label:strArray){
                addLikeTag(musicContainer,R.drawable.textmusicback,label);
            }

            // Rebuilds the list from the same text so the list and the drawn tags agree.
            musicList=splitCsv(profile.getLikeMusic());
        }


        if(!profile.getLikeMovie().isEmpty()){
            String[] strArray =profile.getLikeMovie().split(",");
            movieContainer.removeAllViews();
            for(String label:strArray){
                addLikeTag(movieContainer,R.drawable.textmovieback,label);
            }
            movieList=splitCsv(profile.getLikeMovie());

        }


        if(!profile.getLikeSport().isEmpty()){
            String[] strArray =profile.getLikeSport().split(",");
            sportContainer.removeAllViews();
            for(String label:strArray){
                addLikeTag(sportContainer,R.drawable.textsportback,label);
            }
            sportList=splitCsv(profile.getLikeSport());

        }


        if(!profile.getLikeBook().isEmpty()){
            String[] strArray =profile.getLikeBook().split(",");
            bookContainer.removeAllViews();
            for(String label:strArray){
                addLikeTag(bookContainer,R.drawable.textbookback,label);
            }
            bookList=splitCsv(profile.getLikeBook());
        }

        if(!profile.getLikeFoot().isEmpty()){
            String[] strArray = profile.getLikeFoot().split(",");
            foodContainer.removeAllViews();
            for(String label:strArray){
                addLikeTag(foodContainer,R.drawable.textfoodback,label);
            }
            foodList=splitCsv(profile.getLikeFoot());
        }

    }

    /**
     * Splits on commas into a new list, so "a,b" gives [a, b]. An empty input gives a list holding
     * one empty string, which is why callers check isEmpty first.
     */
    public ArrayList splitCsv(String likeStr){
        ArrayList<String> ls=new ArrayList<String>();

        String[] parts = likeStr.split(",");
        for(String i : parts){

            ls.add(i);

        }

        return ls;
    }

    /**
     * Views may only be changed on the main thread, so callers running on OkHttp's background
     * callback threads use this to reset the photo view.
     */
    public void showOnUiThread(){
        runOnUiThread(new ResetPhotoViewRunnable(this));
    }

    public void loadProfile(){
        // The loading indicator is shown before queuing; the response and error listeners are
        // given this activity.
        showLoading();
        com.android.volley.Request<JSONObject> request = new ProfileRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/profile.get.inc.php", null,
                new ProfileOriginalLoadResponseListener(this), new ProfileErrorListener(this));
        request.setRetryPolicy(new ProfileRetryPolicy(this));
        App.getInstance().addToRequestQueue(request);
    }

    public void saveSettings(){
        com.android.volley.Request<JSONObject> request = new ProfileOriginalSaveRequest(this, Request.Method.POST,
                "https://api.service.example/api/v2/method/account.saveEditSettings.inc.php", null,
                new SettingResponseListener(this), new ProfileOriginalSaveErrorListener(this));
        // Uses a 30-second timeout, zero retries and a backoff multiplier of 1.0, so a failed or
        // timed-out save is sent once and not resent automatically.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(30L), 0, 1.0F));
        App.getInstance().addToRequestQueue(request);
    }

    public void showNoSaveDialog(){
        NoSaveSettingsDialog dialog = new NoSaveSettingsDialog();

        // The fragment manager registers the dialog under the tag "nosave".
        dialog.show(getSupportFragmentManager(), "nosave");
    }

    /**
     * Sends a GET to the address that App.backend builds from urlString. PhotoDecodeCallback
     * receives the response on an OkHttp background thread, not on the main thread.
     */
    public void sendRequest(String urlString){
        showLoading();
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Request.Builder request = new  com.squareup.okhttp.Request.Builder();
        request.url(App.backend(urlString));
        request.get();
        com.squareup.okhttp.Request request1 = request.build();
        client.newCall(request1).enqueue(new PhotoDecodeCallback(this));

    }

    /**
     * Appends one single-line tag to the container: white 18sp text on the category's background
     * drawable. The caller clears the container first when it redraws a whole row.
     */
    public void addLikeTag(LinearLayout container,int resId,String labelText){
        TextView label=new TextView(this);
        label.setText(labelText);
        label.setTextColor(getResources().getColor(R.color.white));
        label.setBackgroundResource(resId);
        label.setTextSize(18);
        label.setMaxLines(1);

        container.addView(label);
    }

    /**
     * Formats only the four-digit year in the default locale, so a date in 1995 gives "1995".
     */
    public String formatYear(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    /**
     * When pukeSelf is false, the bottom dialog also shows its extra items. The choice the user
     * makes goes to PhotoSourceListener.
     */
    void showAvatarDialog(boolean pukeSelf){
        dialog = new BottomDialog(this);
        if(!pukeSelf){
            dialog.showExtraItems();
        }
        dialog.setListener(new PhotoSourceListener(this));
    }

    /**
     * The output goes to a new time-named file under the external storage root, and its URI is
     * stored in cropOutputUri so that the code-3 result can display it.
     */
    void cropImage(Uri uri){
        cropOutputUri = Uri.parse("file:///" +
                Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        // The aspect extras differ by manufacturer: devices reporting "HUAWEI" get their own pair
        // of values, and all others get a 1:1 square.
        if(Build.MANUFACTURER.equals("HUAWEI")){
            cropIntent.putExtra("aspectX", 9998);
            cropIntent.putExtra("aspectY", 9999);
        } else {
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
        }
        cropIntent.putExtra("outputX", 640);
        cropIntent.putExtra("outputY", 640);
        // With return-data false, the crop activity writes the image to EXTRA_OUTPUT instead of
        // returning a bitmap inside the result intent.
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(cropIntent,3);
    }


    /**
     * Joins without a trailing comma, so [a, b, c] gives "a,b,c" and an empty list gives "".
     * splitCsv reverses this for any list without empty items.
     */
    public String joinWithComma(List<String> list) {
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < list.size(); i++) {
            buf.append(list.get(i));
            if(i != list.size() - 1) {
                buf.append(",");
            }
        }
        return buf.toString();
    }
    /**
     * Builds a multipart form carrying the image file, accountId, accessToken and typeStr, and
     * sends it over HTTP/1.1 with a 60-second connect timeout. A return of true only means the
     * call was queued; the outcome reaches ProfileUpdateCallback later, on a background thread.
     */
    public Boolean uploadImage(final String postUrl,File f,String typeStr) {
        showLoading();
        com.squareup.okhttp.Protocol mmediaType= com.squareup.okhttp.Protocol.HTTP_1_1;
        com.squareup.okhttp.OkHttpClient mOkHttpClient = new com.squareup.okhttp.OkHttpClient();
        mOkHttpClient.setProtocols(Arrays.asList(mmediaType));
        mOkHttpClient.setConnectTimeout(60L, TimeUnit.SECONDS);

        try {
            String mimeType = "image/jpeg";
            com.squareup.okhttp.MultipartBuilder multipartBuilder = new com.squareup.okhttp.MultipartBuilder();
            multipartBuilder.type(com.squareup.okhttp.MultipartBuilder.FORM);
            multipartBuilder.addFormDataPart("uploaded_file", f.getName(), com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse(mimeType), f));
            multipartBuilder.addFormDataPart("accountId", Long.toString(App.getInstance().getAccountId()));
            multipartBuilder.addFormDataPart("accessToken", App.getInstance().getAccessToken());
            multipartBuilder.addFormDataPart("typeStr", typeStr);

            com.squareup.okhttp.RequestBody requestBody = multipartBuilder.build();
            Log.i("q", Long.toString(App.getInstance().getAccountId()));
            com.squareup.okhttp.Request.Builder request = new com.squareup.okhttp.Request.Builder();
            request.url(App.backend(postUrl));
            request.addHeader("Accept", "application/json;");
            request.post(requestBody);
            com.squareup.okhttp.Request request1 = request.build();
            mOkHttpClient.newCall(request1).enqueue(new ProfileUpdateCallback(this));
        }catch (Exception e){
            // Catch blocks run on the calling thread, so the toast is posted to the UI thread with
            // runOnUiThread; clearing currentImageView leaves no slot selected.
            hideLoading();
            runOnUiThread(new ProfileOriginalFailedToastRunnable(this));

            currentImageView = null;
            return false;
        }

        return true;
    }

    /**
     * Posts the same account fields as uploadImage but no file; typeStr names the slot to remove.
     * ProfileResetCallback is given typeStr so the response can be matched to that slot. A failure
     * to build the request shows no toast.
     */
    public Boolean deletePhoto(String typeStr) {
        showLoading();

        com.squareup.okhttp.Protocol mmediaType= com.squareup.okhttp.Protocol.HTTP_1_1;
        com.squareup.okhttp.OkHttpClient mOkHttpClient = new com.squareup.okhttp.OkHttpClient();
        mOkHttpClient.setProtocols(Arrays.asList(mmediaType));

        try {
            com.squareup.okhttp.MultipartBuilder multipartBuilder = new com.squareup.okhttp.MultipartBuilder();
            multipartBuilder.type(com.squareup.okhttp.MultipartBuilder.FORM);
            multipartBuilder.addFormDataPart("accountId", Long.toString(App.getInstance().getAccountId()));
            multipartBuilder.addFormDataPart("accessToken", App.getInstance().getAccessToken());
            multipartBuilder.addFormDataPart("typeStr", typeStr);

            com.squareup.okhttp.RequestBody requestBody = multipartBuilder.build();

            com.squareup.okhttp.Request.Builder request = new com.squareup.okhttp.Request.Builder();
            request.url(App.backend("https://api.service.example/api/v2/method/photos.deleteUserImg.inc.php"));
            request.addHeader("Accept", "application/json;");
            request.post(requestBody);
            com.squareup.okhttp.Request request1 = request.build();
            mOkHttpClient.newCall(request1).enqueue(new ProfileResetCallback(this,typeStr));
        }catch (Exception e){
            hideLoading();
            currentImageView = null;
            return false;
        }

        return true;
    }
}
