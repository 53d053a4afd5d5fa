/*
 * Shows the account's credit balance and four upgrade switches; each button sends a POST request
 * through the app's shared request queue with its own request class and listeners.
 * App.getInstance() holds the balance and the feature flags. updateUpgradeViews redraws from them
 * whenever the view is built, the fragment starts, or a matching activity result comes back. The
 * instance is retained across activity recreation, and requestPending plus a dialog rebuilt for
 * each new view let the progress indicator survive a rotation while a request is in flight.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.fizzybeijingnights.android.R;

public class UpgradesFragment extends Fragment implements
FragmentCallback{ 

	/**
	 * Recreated in onCreate and again in each onCreateView, so it is tied to the current activity;
	 * every show and dismiss path assumes it is non-null.
	 */
	private ProgressDialog progressDialog;

	Button getCreditsButton;
	Button ghostModeButton;
	Button verifiedBadgeButton;
	Button disableAdsButton;
	Button proModeButton;
    
	TextView creditsLabel;
	TextView ghostModeStatusLabel;
	TextView verifiedBadgeStatusLabel;
	TextView disableAdsStatusLabel;
	TextView proModeStatusLabel;
    TextView proModeLabel;
	/**
	 * Set to true by each request method before it queues; onCreateView reads it to reopen the
	 * progress dialog for a newly built view.
	 */
	Boolean requestPending = false;

	/**
	 * Dismisses only when showing, so calling it from onDestroyView with no request running does
	 * nothing.
	 */
	protected void dismissProgress() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	protected void createProgressDialog() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.msg_loading));
		progressDialog.setCancelable(false);
	}

    /**
     * Each of the four request methods follows the same order: mark the request pending, show
     * progress, then queue a POST with no body and listeners that receive this fragment.
     */
    public void requestDisableAds() {

        requestPending = true;
        showProgress();

			String url = "https://api.app.example/api/v2/method/account.disableAds.inc.php";
	
			UpgradesRequest2 jsonObjReq =  new UpgradesRequest2(UpgradesFragment.this, Request.Method.POST, url, null,
					new UpgradesResponseListener3(UpgradesFragment.this), new UpgradesErrorListener4(UpgradesFragment.this));
		     App.getInstance().addToRequestQueue(jsonObjReq);
    }

	public void requestGhostMode() {

        requestPending = true;
        showProgress();

			String url = "https://api.app.example/api/v2/method/account.setGhostMode.inc.php";
	
			GhostModeRequest jsonObjReq =  new GhostModeRequest(UpgradesFragment.this, Request.Method.POST, url, null,
					new UpgradesResponseListener(UpgradesFragment.this), new UpgradesErrorListener(UpgradesFragment.this));
		     App.getInstance().addToRequestQueue(jsonObjReq);
    }

	public void requestProMode() {

        requestPending = true;
        showProgress();

			String url = "https://api.app.example/api/v2/method/account.setProMode.inc.php";
	
			UpgradesRequest jsonObjReq =  new UpgradesRequest(UpgradesFragment.this, Request.Method.POST, url, null,
					new UpgradesResponseListener2(UpgradesFragment.this), new UpgradesErrorListener3(UpgradesFragment.this));
		     App.getInstance().addToRequestQueue(jsonObjReq);
    }

	public void requestVerifiedBadge() {

        requestPending = true;
        showProgress();

			String url = "https://api.app.example/api/v2/method/account.setVerifiedBadge.inc.php";
	
			UpgradeRequest jsonObjReq =  new UpgradeRequest(UpgradesFragment.this, Request.Method.POST, url, null,
					new VerifiedBadgeResponseListener(UpgradesFragment.this), new UpgradesErrorListener2(UpgradesFragment.this));
		     App.getInstance().addToRequestQueue(jsonObjReq);
    }

	protected void showProgress() {
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	public void updateUpgradeViews() {
		// getString needs the fragment attached, so calls that arrive after detach are ignored.
		if (!isAdded()) return;

	    // Example: a balance of 30 produces the credits label followed by " (30)".
	    creditsLabel.setText(getString(R.string.label_credits)+" ("+Integer.toString(App.getInstance().getBalance())+")");

        // The numbers in these button labels are fixed here rather than read from App.
        ghostModeButton.setText(getString(R.string.action_enable)+" ("+Integer.toString(100)+")");
        verifiedBadgeButton.setText(getString(R.string.action_enable)+" ("+Integer.toString(150)+")");
        proModeButton.setText(getString(R.string.action_enable)+" ("+Integer.toString(170)+")");
        disableAdsButton.setText(getString(R.string.action_enable)+" ("+Integer.toString(200)+")");

	    // For ghost mode, verified badge and pro mode, a flag of 0 shows the enabled button and
	    // hides the status label; any other value hides the button and shows the label.
	    if (App.getInstance().getGhostMode() == 0) {
	    	ghostModeStatusLabel.setVisibility(View.GONE);
            ghostModeButton.setEnabled(true);
            ghostModeButton.setVisibility(View.VISIBLE);
	    } else {
	    	ghostModeStatusLabel.setVisibility(View.VISIBLE);
            ghostModeButton.setEnabled(false);
            ghostModeButton.setVisibility(View.GONE);
	    }

	    if (App.getInstance().getVerifiedBadge() == 0) {
	    	verifiedBadgeStatusLabel.setVisibility(View.GONE);
            verifiedBadgeButton.setEnabled(true);
            verifiedBadgeButton.setVisibility(View.VISIBLE);
	    } else {
	    	verifiedBadgeStatusLabel.setVisibility(View.VISIBLE);
            verifiedBadgeButton.setEnabled(false);
            verifiedBadgeButton.setVisibility(View.GONE);
	    }

	    if (App.getInstance().getProMode() == 0) {
	    	proModeStatusLabel.setVisibility(View.GONE);
            proModeButton.setEnabled(true);
            proModeButton.setVisibility(View.VISIBLE);
            // The free messages count is appended only while pro mode is off.
            proModeLabel.setText(getActivity().getString(R.string.label_upgrades_pro_mode) + " - "+getActivity().getString(R.string.label_free_messages_count) + "(" + Integer.toString(App.getInstance().getFreeMessagesCount()) + ")");

        } else {
	    	proModeStatusLabel.setVisibility(View.VISIBLE);
            proModeButton.setEnabled(false);
            proModeButton.setVisibility(View.GONE);
            proModeLabel.setText(getActivity().getString(R.string.label_upgrades_pro_mode));
        }

	    // Ads use the opposite sense: the button shows only when getAllowAds() is exactly 1, and
	    // any other value shows the status label.
	    if (App.getInstance().getAllowAds() == 1) {
	    	disableAdsStatusLabel.setVisibility(View.GONE);
            disableAdsButton.setEnabled(true);
            disableAdsButton.setVisibility(View.VISIBLE);
	    } else {
	    	disableAdsStatusLabel.setVisibility(View.VISIBLE);
            disableAdsButton.setEnabled(false);
            disableAdsButton.setVisibility(View.GONE);
	    }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 1945 with RESULT_OK and a non-null intent triggers a redraw; other
        // results are ignored.
        if (requestCode == 1945) {
        	if (resultCode == getActivity().RESULT_OK && intent != null) {

        		updateUpgradeViews();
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
		// The instance survives activity recreation, which keeps requestPending across it; the
		// dialog is built again in onCreateView.
		setRetainInstance(true);
		
		// onCreate runs once for the retained instance, while onCreateView runs for every new
		// view, which is why the dialog is created in both.
		createProgressDialog();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		View view = inflater.inflate(R.layout.fragment_upgrades, container, false);
		// Builds a dialog bound to the activity now hosting the fragment, before showProgress may
		// need it.
		createProgressDialog();

		if (requestPending)
			showProgress();

		creditsLabel = (TextView) view.findViewById(R.id.labelCredits);
		ghostModeStatusLabel = (TextView) view.findViewById(R.id.labelGhostModeStatus);
		verifiedBadgeStatusLabel = (TextView) view.findViewById(R.id.labelVerifiedBadgeStatus);
		disableAdsStatusLabel = (TextView) view.findViewById(R.id.labelDisableAdsStatus);
		proModeStatusLabel = (TextView) view.findViewById(R.id.labelProModeStatus);
        proModeLabel = (TextView) view.findViewById(R.id.labelProMode);

        ghostModeButton = (Button) view.findViewById(R.id.ghostModeBtn);
        verifiedBadgeButton = (Button) view.findViewById(R.id.verifiedBadgeBtn);
        disableAdsButton = (Button) view.findViewById(R.id.disableAdsBtn);
        proModeButton = (Button) view.findViewById(R.id.proModeBtn);
        getCreditsButton = (Button) view.findViewById(R.id.getCreditsBtn);

        getCreditsButton.setOnClickListener(new GetCreditsClickListener(this));



        ghostModeButton.setOnClickListener(new GhostModeClickListener(this));

		verifiedBadgeButton.setOnClickListener(new VerifiedBadgeClickListener(this));

		proModeButton.setOnClickListener(new UpgradeClickListener(this));

		disableAdsButton.setOnClickListener(new DisableAdsClickListener(this));

	    
	    // Draws from App's current values before the view is returned; onStart redraws them again.
	    updateUpgradeViews();

		return view;
	}

    @Override
	public void onDestroyView()  { 
		super.onDestroyView();
		
		// The dialog belongs to the view's activity, so it is dismissed with the view;
		// requestPending stays set, so a rebuilt view shows the dialog again.
		dismissProgress();

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onStart() 
	{ 
		super.onStart();
		// Redraws on every start, so values changed in App while another screen was in front
		// appear on return.
		updateUpgradeViews();
	} 		

}
