/*
 * Checks the App singleton's session and settings, the Profile model and CustomRequest against the
 * test backend supplied by the TestBackend rule. The session tests sign an account in through the
 * rule, then wipe App's in-memory fields and call onCreate again to imitate a fresh process.
 * Anything that comes back after that must have been read from storage. Several getters are
 * checked in pairs because App returns the same stored value under more than one name. The request
 * test routes one backend method to a non-JSON body and polls until Volley delivers the failure.
 */
package com.ixnonix.android.fizzybeijingnights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.Account;
import backend.Backend;
import backend.ProfileApi;

/** Core: the session App keeps and stores, its values under every name, models, CustomRequest. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * A fresh backend per test. signedIn, account and signIn all go through it, so accounts and
     * the session never carry over between tests.
     */
    @Rule
    public TestBackend server = new TestBackend();

    @Test
    public void sessionIsStoredAndComesBackAtStartUntilLogout() {
        App app = App.getInstance();
        Account a = server.signedIn("anna");
        assertEquals(a.id, app.getId());
        String token = app.getAccessToken();
        // The token must be non-empty so that the equality after the restart proves it was
        // restored, and not just blank on both sides.
        assertFalse(token.isEmpty());

        // The process ends with the memory wiped; the next start reads the stored session back.
        app.setId(0);
        app.setAccessToken("");
        app.setUsername("");
        app.onCreate();
        assertEquals(a.id, app.getId());
        assertEquals(a.id, app.getAccountId());
        assertEquals(token, app.getAccessToken());
        // d() must return the same restored token as getAccessToken(), just as getAccountId()
        // returns the same id as getId().
        assertEquals(token, app.d());
        assertEquals("anna", app.getUsername());
        assertEquals("anna", app.getUserName());

        // Sign-out as the logout listeners do it: nothing comes back at the next start.
        app.removeData();
        // removeData and clearSettings both run before memory is wiped, so the following onCreate
        // finds nothing stored: the id falls to 0 and the token to the empty string.
        app.clearSettings();
        app.setId(0);
        app.setAccessToken("");
        app.onCreate();
        assertEquals(0, app.getId());
        assertEquals("", app.getAccessToken());
    }

    @Test
    public void aRefusedAnswerKeepsItsCodeAndLeavesTheSession() throws Exception {
        App app = App.getInstance();
        Account a = server.signedIn("boris");
        JSONObject refused = Backend.error(Backend.ERROR_LOGIN_TAKEN);
        // authorize answers false for an error reply and records the reply's code, which is 300
        // for the login-taken error here. The signed-in id is still a.id afterwards, so a refused
        // answer must not touch the stored session.
        assertFalse(app.authorize(refused));
        assertEquals(300, app.getErrorCode());
        assertEquals(a.id, app.getId());
    }

    @Test
    public void paidStateAndPlacesReadTheSameValueUnderEveryName() {
        App app = App.getInstance();
        app.setPro(1);
        assertTrue(app.isPro());
        assertEquals(1, app.getProMode());
        app.setSubscriptionState(1);
        assertEquals(1, app.getVip());
        assertEquals(1, app.getVipLevel());
        app.setAdsMode(0);
        assertEquals(0, app.getAdmob());
        assertEquals(0, app.getAllowAds());
        app.setLatitude(39.9);
        app.setLongitude(116.4);
        // A delta of 0 makes these exact comparisons, so the value set must be read back
        // unrounded.
        assertEquals(39.9, app.getLat(), 0);
        assertEquals(116.4, app.getLng(), 0);
        // Setting through the short name and reading through the long one checks that the aliases
        // hold in both directions.
        app.setLat(31.2);
        assertEquals(31.2, app.getLatitude(), 0);
        app.setOriginPhotoUrl("http://x/big.jpg");
        app.setSmallPhotoUrl("http://x/small.jpg");
        assertEquals("http://x/big.jpg", app.getDpLarge());
        assertEquals("http://x/small.jpg", app.getPhotoUrl());
    }

    @Test
    public void aVipFlagInTheAccountAnswerGatesAsVip() {
        Account a = server.account("vera", "secret1");
        // The flags are set before signIn, so the account answer the app receives already carries
        // them. getVip reports 1 and isPro is true from that answer alone.
        a.vip = true;
        a.pro = true;
        server.signIn(a);
        assertEquals(1, App.getInstance().getVip());
        assertTrue(App.getInstance().isPro());
    }

    @Test
    public void profileIsBuiltFromTheStandInsJsonAndSurvivesAParcel() throws Exception {
        Account me = server.signedIn("carl");
        Account other = server.account("dora", "secret1");
        other.sex = 1;
        other.age = 27;
        other.verify = true;
        other.photoUrl = "http://x/dora.jpg";
        // The JSON is built by the backend's profile API for other as seen by me, so Profile is
        // parsed from the shape the app receives. Since me has not blocked dora, isInBlackList is
        // false.
        JSONObject json = ProfileApi.get(server.backend).profileJson(other, me);

        Profile p = new Profile(json);
        assertEquals(other.id, p.getId());
        assertEquals("dora", p.getUsername());
        assertEquals(1, p.getSex());
        assertEquals(27, p.getAge());
        assertTrue(p.isVerify());
        assertEquals("http://x/dora.jpg", p.getLowPhotoUrl());
        assertFalse(p.isInBlackList());

        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end. Rewinding to 0 is needed, or
        // createFromParcel would read from past the written data.
        parcel.setDataPosition(0);
        Profile back = Profile.CREATOR.createFromParcel(parcel);
        assertEquals(p.getId(), back.getId());
        assertEquals("dora", back.getUsername());
        assertTrue(back.isVerify());
    }

    @Test
    public void aBodyThatIsNotJsonReachesTheErrorListener() {
        // Any call to the core.page method, which the URL below names, now gets an HTML page
        // instead of JSON.
        server.backend.on("core.page", c -> c.raw("text/html", "<html>maintenance</html>"));
        final AtomicReference<JSONObject> answer = new AtomicReference<>();
        final AtomicReference<VolleyError> failure = new AtomicReference<>();
        CustomRequest request = new CustomRequest(Request.Method.POST,
                "https://api.app.example/api/v2/method/core.page.inc.php", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        answer.set(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        failure.set(error);
                    }
                });
        App.getInstance().addToRequestQueue(request);
        // Waits until the error listener has run. The success listener must never run, so answer
        // stays null.
        TestBackend.idleUntil(() -> failure.get() != null);
        assertTrue(failure.get() instanceof ParseError);
        assertNull(answer.get());
    }
}
