/*
 * Shows another user's profile: a paged photo gallery with dot indicators, name and age, join
 * date, location, job, about text and interest tags, plus like, dislike, super-like, report and
 * block actions. onCreate binds views and listeners, then either renders the Profile passed in the
 * intent or, when none is passed, queues a Volley request through loadProfile. showProfile fills
 * the screen and hides the loading indicator raised at the start of onCreate, and the nested
 * ReverseGeocodeTask replaces the location text off the main thread. Listener classes in the
 * package reach back through package-private fields such as profile, firstLike and prefsEditor.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.GetAddressUtil;
import com.ixnonix.android.fizzybeijingnights.view.BottomDialog;
import com.ixnonix.fizzybeijingnights.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class UserDetailsActicity extends ActivityBase implements ViewPager.OnPageChangeListener{
	private ViewPager headPager;
	private ImageLoader imageLoader;
	private LinearLayout pointContainer;
	/**
	 * One dot per photo, built by addPageIndicators; onPageSelected indexes it by page position,
	 * so its length must match the pager's page count.
	 */
	private ImageView[] indicators;
	private ImageView indicatorView;
	/**
	 * Photo URLs shown by the pager, refilled by showProfile and also used as the dot count.
	 */
	private List<String> picUrls;
	private TextView nameAgeView, createTimeView,locationView,jobView,aboutMeView;
	BottomDialog reportDialog;
	
	private LinearLayout interestLayout, musicContainer, movieContainer,foodContainer, sportContainer,bookContainer;
	private LinearLayout musicLayout, movieLayout,foodLayout, sportLayout,bookLayout;
	private View musicLine, movieLine,sportLine,bookLine,foodLine;
	private ImageView menuButton;

	/**
	 * Profile being shown, from the intent extra "profile" or loaded later; read by listeners such
	 * as ReportBlockCallback and SuperLikeClickListener.
	 */
	Profile profile;
	private GetAddressUtil addressUtil;
	/**
	 * Preferences file "firstsuperlike"; the editor below is shared with SuperLikeResultListener,
	 * which stores firstLike as false.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Id from the intent extra "profileId", 0 when the extra is absent.
	 */
	Long profileId;
	
	/**
	 * True until the super-like dialog has been answered once; loaded from preferences in onCreate
	 * and read by SuperLikeClickListener.
	 */
	boolean firstLike = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_userdetails);
		// The loading indicator stays up until showProfile calls hideLoading.
		showLoading();
		
		imageLoader = App.getInstance().getImageLoader();
		
		addressUtil = new GetAddressUtil(this);
		picUrls = new ArrayList<String>();
    	
		prefs = getSharedPreferences("firstsuperlike", Context.MODE_PRIVATE);
    	prefsEditor = prefs.edit();
    	firstLike = prefs.getBoolean("firstLike", true);
    	
    	profileId = getIntent().getLongExtra("profileId", 0);
    	profile = getIntent().getParcelableExtra("profile");
    	
    	headPager = (ViewPager) findViewById(R.id.vp_userhead);
    	pointContainer = (LinearLayout) findViewById(R.id.guide_ll_point);
    	// The activity itself reacts to page changes so it can move the highlighted dot.
    	headPager.addOnPageChangeListener(this);
    	
    	menuButton = (ImageView) findViewById(R.id.iv_menu);
    	menuButton.setOnClickListener(new UserDetailsNameClickListener(this));

		interestLayout = (LinearLayout) findViewById(R.id.layout_myinterest);
		musicContainer = (LinearLayout) findViewById(R.id.layout_music_container);
		movieContainer = (LinearLayout) findViewById(R.id.layout_dianying_container);
		foodContainer = (LinearLayout) findViewById(R.id.layout_chi_container);
		bookContainer = (LinearLayout) findViewById(R.id.layout_shu_container);
		sportContainer = (LinearLayout) findViewById(R.id.layout_yundong_container);
	    musicLayout = (LinearLayout) findViewById(R.id.layout_music);
	    movieLayout = (LinearLayout) findViewById(R.id.layout_dianying);
		sportLayout = (LinearLayout) findViewById(R.id.layout_yundong);
		bookLayout = (LinearLayout) findViewById(R.id.layout_shu);
		foodLayout = (LinearLayout) findViewById(R.id.layout_chi);
		musicLine = findViewById(R.id.line_music);
		movieLine = findViewById(R.id.line_movie);
		sportLine = findViewById(R.id.line_sport);
		bookLine = findViewById(R.id.line_book);
		foodLine = findViewById(R.id.line_food);
    	nameAgeView = (TextView) findViewById(R.id.tv_userNameAndAge);
    	createTimeView = (TextView) findViewById(R.id.tv_creatTime);
    	locationView = (TextView) findViewById(R.id.tv_location);
    	jobView = (TextView) findViewById(R.id.tv_job);
    	
    	aboutMeView = (TextView) findViewById(R.id.tv_aboutme);
    	
    	// Each action button gets a listener object that keeps a reference to this activity.
    	findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.iv_nolike).setOnClickListener(new NoLikeClickListener(this));
		findViewById(R.id.iv_like).setOnClickListener(new LikeClickListener(this));
		findViewById(R.id.iv_superlike).setOnClickListener(new SuperLikeClickListener(this));
	
		// With no Profile in the intent the data is fetched; otherwise it is rendered immediately.
		if(profile==null)
			loadProfile();
		else
		{
			showProfile();
		}	
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * Highlights the dot for the selected page and greys all others; with three photos and
	 * position 1, dot 1 gets the selected drawable and dots 0 and 2 the unselected one. With an
	 * empty picUrls the loop does not run.
	 */
	@Override
	public void onPageSelected(int position) {
		int size = picUrls.size();
		for(int i=0; i< size;i++)
		{
			indicators[position]
					.setBackgroundResource(R.drawable.yuanqiu_ziicon);
			if (position != i) {
				indicators[i]
						.setBackgroundResource(R.drawable.yuanqiu_huiicon);
			}
		}
	}

	/**
	 * Pager adapter that makes one center-cropped ImageView per URL; the view itself is the page
	 * key, which is why isViewFromObject compares by identity and destroyItem removes that object
	 * from the container.
	 */
	class PhotoPagerAdapter extends PagerAdapter{
		private List<String> urls;
		
		public PhotoPagerAdapter(List<String> urls)
		{
			this.urls=urls;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageview = new ImageView(UserDetailsActicity.this);
			// Volley's image listener shows the male default icon for sex 0 and the female one for
			// any other value, both while loading and if loading fails.
			imageLoader.get(urls.get(position),ImageLoader.getImageListener(imageview,
					(profile.getSex()==0?R.drawable.usericon_nan:R.drawable.usericon_nv),
					(profile.getSex()==0?R.drawable.usericon_nan:R.drawable.usericon_nv)));
			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			container.addView(imageview);
			return imageview;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		
	}
	/**
	 * Builds one 20 by 20 pixel dot per photo with a 10 pixel left margin and appends them to
	 * pointContainer; the first dot starts selected because the pager opens on page 0.
	 */
	private void addPageIndicators() {
		indicators = new ImageView[picUrls.size()];
		int length = picUrls.size();
		for (int i = 0; i < length; i++) {
			indicatorView = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20,
					20);
			lp.leftMargin = 10;
			indicatorView.setLayoutParams(lp);
			indicatorView.setPadding(30, 0, 30, 0);

			indicators[i] = indicatorView;
			if (i == 0) {
				indicators[i]
						.setBackgroundResource(R.drawable.yuanqiu_ziicon);
			} else {
				indicators[i]
						.setBackgroundResource(R.drawable.yuanqiu_huiicon);
			}
			pointContainer.addView(indicators[i]);
		}
	}
	
	/**
	 * Fills the views from profile after onCreate has bound them, and ends by hiding the loading
	 * indicator.
	 */
	public void showProfile()
	{
		// Name and age are joined by a full-width comma, so a name and age 25 give "name，25".
		nameAgeView.setText(profile.getFullname()+"，"+profile.getAge());
		createTimeView.setText(profile.getCreateDate());

		// Sets an initial location text from GetAddressUtil; the geocoding task started next
		// replaces it when it finishes.
		locationView.setText(addressUtil.getAddress(profile.getLng(),profile.getLat()));

		// Arguments are passed longitude first, then latitude, which doInBackground relies on.
		new ReverseGeocodeTask().execute(profile.getLng(), profile.getLat());
		
    	// Large photos are added in slot order, skipping empty slots; the default large picture is
    	// added only when all four small picture fields are empty.
    	picUrls.clear();
		if(!profile.getPic1Big().isEmpty())
			picUrls.add(profile.getPic1Big());
		if(!profile.getPic2Big().isEmpty())
			picUrls.add(profile.getPic2Big());
		if(!profile.getPic3Big().isEmpty())
			picUrls.add(profile.getPic3Big());
		if(!profile.getPic4Big().isEmpty())
			picUrls.add(profile.getPic4Big());
		if(profile.getPic1().isEmpty()&&profile.getPic2().isEmpty()&&profile.getPic3().isEmpty()&&profile.getPic4().isEmpty())
			picUrls.add(profile.getDpLargeBig());
        // The adapter and the dots are built from the same picUrls list, keeping page count and
        // dot count equal.
        headPager.setAdapter(new PhotoPagerAdapter(picUrls));
        addPageIndicators();      
        
        // Empty about and job fields leave the layout's default text in place.
        if(!profile.getAboutMe().isEmpty())
        	aboutMeView.setText(profile.getAboutMe());
        
        if(!profile.getLikeOccoution().isEmpty())
        	jobView.setText(profile.getLikeOccoution());
        
        // Each interest string is a comma-separated list and every entry becomes a tag, so
        // "rock,jazz" gives two tags; an empty string hides that section and its divider line.
        if(!profile.getLikeMusic().isEmpty())
        {
        	String[] musics = profile.getLikeMusic().split(",");
        	for(String one:musics)
                addTagView(musicContainer,R.drawable.textmusicback,one);
        	musicLayout.setVisibility(View.VISIBLE);
        	musicLine.setVisibility(View.VISIBLE);
        }
        else
        {
        	musicLayout.setVisibility(View.GONE);
        	musicLine.setVisibility(View.GONE);
        }
        
        if(!profile.getLikeMovie().isEmpty())
        {
        	String[] musics = profile.getLikeMovie().split(",");
        	for(String one:musics)
            	addTagView(movieContainer,R.drawable.textmovieback,one);
            movieLayout.setVisibility(View.VISIBLE);
            movieLine.setVisibility(View.VISIBLE);
        }
        else
        {
        	movieLayout.setVisibility(View.GONE);
        	movieLine.setVisibility(View.GONE);
        }
        
        if(!profile.getLikeSport().isEmpty())
        {
        	String[] musics = profile.getLikeSport().split(",");
        	for(String one:musics)
            	addTagView(sportContainer,R.drawable.textsportback,one);
        	sportLayout.setVisibility(View.VISIBLE);
        	sportLine.setVisibility(View.VISIBLE);
        }
        else
        {
        	sportLayout.setVisibility(View.GONE);
        	sportLine.setVisibility(View.GONE);
        }
        
        if(!profile.getLikeBook().isEmpty())
        {
        	String[] musics = profile.getLikeBook().split(",");
        	for(String one:musics)
        	addTagView(bookContainer,R.drawable.textbookback,one);
        	bookLayout.setVisibility(View.VISIBLE);
        	bookLine.setVisibility(View.VISIBLE);
        }
        else
        {
        	bookLayout.setVisibility(View.GONE);
        	bookLine.setVisibility(View.GONE);
        }
        if(!profile.getLikeFoot().isEmpty())
        {
        	String[] musics = profile.getLikeFoot().split(",");
        	for(String one:musics)
        	addTagView(foodContainer,R.drawable.textfoodback,one);
        	foodLayout.setVisibility(View.VISIBLE);
        	foodLine.setVisibility(View.VISIBLE);
        }
        else
        {
        	foodLayout.setVisibility(View.GONE);
        	foodLine.setVisibility(View.GONE);
        }
        // The whole interest block is hidden only when all five interest strings are empty.
        if(profile.getLikeFoot().isEmpty()&&profile.getLikeBook().isEmpty()&&profile.getLikeSport().isEmpty()&&profile.getLikeMovie().isEmpty()&&profile.getLikeMusic().isEmpty())
        	interestLayout.setVisibility(View.GONE);
        else
        	interestLayout.setVisibility(View.VISIBLE);
        hideLoading();
	}
	
	/**
	 * Queues a POST for the profile; UserDetailsLoadResponseListener and
	 * UserDetailsLoadErrorListener receive the outcome.
	 */
	public void loadProfile()
	{
		com.android.volley.Request<JSONObject> profileRequest = new UserDetailsRequest(
				this, com.android.volley.Request.Method.POST,
				"https://api.service.example/api/v2/method/profile.get.inc.php",
				null, 
				new UserDetailsLoadResponseListener(this),
				new UserDetailsLoadErrorListener(this));
		profileRequest.setRetryPolicy(new UserDetailsRetryPolicy(this));
		// Volley keeps the last policy set, so this one applies: a 50 second timeout, no retries
		// and a backoff multiplier of 1.0.
		profileRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(50), 0, 1.0F));
		App.getInstance().addToRequestQueue(profileRequest);
	}
	/**
	 * Shows the loading indicator and queues a blacklist POST whose reply goes to
	 * BlacklistAddCallback or UserDetailsBlockErrorListener; called from ReportBlockCallback's
	 * second option.
	 */
	public void addToBlacklist()
	{
		showLoading();
		com.android.volley.Request<JSONObject> profileRequest = new UserDetailsBlockRequest(
				this, com.android.volley.Request.Method.POST,
				"https://api.service.example/api/v2/method/blacklist.add.inc.php",
				null, 
				new BlacklistAddCallback(this),
				new UserDetailsBlockErrorListener(this));
		profileRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(50), 0, 1.0F));
		App.getInstance().addToRequestQueue(profileRequest);
	}

	// Lets listeners outside this class open the private report dialog.
	static void openReportDialog(UserDetailsActicity activity, String userName)
	{
		activity.showReportDialog(userName);
	}

	/**
	 * Appends a single-line white tag with the given background to layout; setTextSize with a
	 * plain number uses scaled pixels, so 18 means 18sp.
	 */
	public void addTagView(LinearLayout layout,int drawable ,String data)
	{
		TextView view = new TextView(this);
        view.setText(data);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(drawable);
        view.setMaxLines(1);
        view.setTextSize(18);
		layout.addView(view);
	}
	/**
	 * Creates the bottom dialog with captions built by inserting userName into the jubao and
	 * pingbi format strings, and attaches ReportBlockCallback so its first two options call
	 * reportProfile and addToBlacklist.
	 */
	private void showReportDialog(String userName)
	{
		reportDialog = new BottomDialog(this);
		reportDialog.setOneText(String.format(getResources().getString(R.string.jubao),userName));
		reportDialog.setTwoText(String.format(getResources().getString(R.string.pingbi),userName));
		reportDialog.setListener(new ReportBlockCallback(this));		
	}
	
	/**
	 * Queues a report POST carrying the given profile id and type, with ReportUserResponseListener
	 * and ReportUserErrorListener handling the reply; unlike addToBlacklist it shows no loading
	 * indicator.
	 */
	public void reportProfile(long profileId,int type)
	{
		com.android.volley.Request<JSONObject> profileRequest = new UserDetailsReportRequest(
				this, com.android.volley.Request.Method.POST,
				"https://api.service.example/api/v2/method/profile.report.inc.php",
				null, 
				new ReportUserResponseListener(this),
				new ReportUserErrorListener(this),
				profileId,type);
		profileRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(50), 0, 1.0F));
		App.getInstance().addToRequestQueue(profileRequest);
	}
	
	/**
	 * Looks up a place name for a coordinate off the main thread and writes it to locationView;
	 * params arrive longitude first, latitude second, as showProfile passes them.
	 */
	public class ReverseGeocodeTask extends AsyncTask<Double, Void, String>
	{

		@Override
		protected String doInBackground(Double... params) {
			// Place names are requested in the Chinese locale.
			Geocoder gc = new Geocoder(UserDetailsActicity.this,Locale.CHINESE);
			String resultAddress = null;

			try
			{
				// Geocoder takes latitude then longitude, hence params[1] before params[0]; at
				// most one result is requested.
				List<Address> newList = gc.getFromLocation(params[1],params[0], 1);
				if(newList.size() > 0) 
				{
					Address address = newList.get(0);
					// The city name is used when the address has one, else the country name.
					if(address.getLocality() != null) {
						resultAddress = address.getLocality();
					} else {
						resultAddress = address.getCountryName();
					}
				}
			} 
			catch (IOException exception) 
			{
				// An I/O failure leaves the result null, which onPostExecute shows as the unknown
				// string.
				exception.printStackTrace();
			}
			catch(IndexOutOfBoundsException exception)
			{
				
			}
			
			return resultAddress;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread; a null or empty result shows the unknown string instead of
			// keeping the earlier address.
			if(result != null && !result.equals("")) {
				locationView.setText(result);
				
			} else {
				locationView.setText(getString(R.string.unknown));				
			}
		}
		
	}
}
