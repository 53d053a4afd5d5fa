/*
 * Re-sign-in screen for a stored user. It shows the saved name in the title, wires the login
 * button, register link and sign-up button to listeners, and sends a sign-in request through the
 * App's Volley queue. login shows a progress indicator, and resetState hides it again.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ResigninActicity extends ActivityBase {
	private SaveUserUtils saveUserUtils;
	private Button signUpButton, loginButton;// login

	/**
	 * Read once from SaveUserUtils in onCreate; userName also feeds the title text.
	 */
	String userName, pwd;
	private TextView titleText, registerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resignin);
		saveUserUtils = new SaveUserUtils(this);
		userName = saveUserUtils.getUserName();
		pwd = saveUserUtils.getPwd();
		signUpButton = (Button) findViewById(R.id.signupBtn);
		loginButton = (Button) findViewById(R.id.loginBtn);

		titleText = (TextView) findViewById(R.id.tv_logtitle);
		registerText = (TextView) findViewById(R.id.tv_regist);
		
		loginButton.setOnClickListener(new ResigninToAppListener(this));
		registerText.setOnClickListener(new ResigninToRegisterListener(this));
		signUpButton.setOnClickListener(new ResignInClickListener(this));

		// The resignin string is used as a format pattern with the stored user name as its single
		// argument.
		titleText.setText(String.format(getString(R.string.resignin), userName));

	}
	
	public void login(String username, String password) {

		// Shown before the request is queued, so resetState must be called later to clear it.
		showProgress();
		final String URL = "https://api.app.example/api/v2/method/account.signIn.inc.php";
		Request<JSONObject> request;
			// 1 = POST
			request = new ResigninRequest(this,
					1, URL, null,
					new SignInResponseListener(this), new ResigninErrorListener(this), username, password);

		// A 50-second timeout (50,000 ms) with 0 retries and backoff 1, so a slow sign-in fails
		// once after 50 s and is not sent again.
		request.setRetryPolicy(new DefaultRetryPolicy(
			(int) TimeUnit.SECONDS.toMillis(50L), 0,
			1f));
		App.getInstance().addToRequestQueue(request);
	}

	/**
	 * After a reply or a failure the screen is usable again.
	 */
	void resetState() {
		hideProgress();
	}
}
