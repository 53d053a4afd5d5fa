package com.ixnonix.android.fizzybeijingnights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import backend.Account;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** A backend call, written with one of the app's hosts, reaches the stand-in through the fizzy.backend setting. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Rule
    public TestBackend server = new TestBackend();

    private JSONObject post(String url, Map<String, String> params) {
        final AtomicReference<JSONObject> answer = new AtomicReference<>();
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST, url, params,
                answer::set, error -> answer.set(new JSONObject())));
        TestBackend.idleUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void signInReachesTheStandInAndAuthorizesApp() {
        Account bob = server.account("bob", "secret1");
        Map<String, String> params = new HashMap<>();
        params.put("username", "bob@example.org");
        params.put("password", "secret1");
        params.put("clientId", "1");

        JSONObject answer = post("https://api.app-backend.example/api/v2/method/account.signIn.inc.php", params);

        assertTrue(App.getInstance().authorize(answer));
        assertEquals(bob.id, App.getInstance().getId());
        assertNotNull(server.backend.session(bob.id, App.getInstance().getAccessToken()));
        assertEquals("account.signIn", server.backend.calls.get(0));
    }
}
