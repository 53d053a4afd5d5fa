/*
 * Stand-in for the backend's other sign-in and sign-up endpoints (see Backend.java): password recovery, the
 * username / e-mail / phone availability checks, Facebook sign-in, the sign-up photo upload and the terms page.
 * Answers come from Backend.accounts; recovery mails are kept in state "auth.recoveries" (the e-mails sent to).
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AuthApi {

    public static final String RECOVERIES = "auth.recoveries";

    public static void register(Backend b) {
        b.state.put(RECOVERIES, new ArrayList<String>());
        b.on("account.recovery", AuthApi::recovery);
        b.on("app.checkUsername", c -> free(c.backend.byUsername(c.param("username").trim()), Backend.ERROR_LOGIN_TAKEN));
        b.on("app.checkEmail", c -> free(c.backend.byEmail(c.param("email").trim()), Backend.ERROR_EMAIL_TAKEN));
        b.on("app.checkMobile", c -> free(c.backend.byPhone(c.param("mobile").trim()), Backend.ERROR_EMAIL_TAKEN));
        b.on("account.signInByFacebook", AuthApi::signInByFacebook);
        b.on("account.uploadPhoto", AuthApi::uploadPhoto);
        b.on("app.terms", c -> c.raw("text/html; charset=utf-8",
                "<html><body><h1>Terms and policies</h1><p>Be 18 or older, be respectful.</p></body></html>"));
    }

    /** The e-mails a reset link went to, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> recoveries(Backend b) {
        return (List<String>) b.state.get(RECOVERIES);
    }

    /** error false when nothing holds the value, else error true with the given code. */
    static JSONObject free(Account holder, int takenCode) {
        return holder == null ? Backend.ok() : Backend.error(takenCode);
    }

    /** params: clientId, email. An e-mail no account has: error_code 4. */
    static JSONObject recovery(Backend.Call c) {
        Account a = c.backend.byEmail(c.param("email").trim());
        if (a == null) return Backend.error(Backend.ERROR_NOT_FOUND);
        recoveries(c.backend).add(a.email);
        return Backend.ok();
    }

    /** params: facebookId, clientId, appName, gcm_regId. No account with that id: error_code 4. */
    static JSONObject signInByFacebook(Backend.Call c) throws JSONException {
        Account a = c.backend.byFacebookId(c.need("facebookId"));
        if (a == null) return Backend.error(Backend.ERROR_NOT_FOUND);
        if (c.has("gcm_regId")) a.gcmRegId = c.param("gcm_regId");
        return AccountApi.session(a, c.backend.newToken(a));
    }

    /** The sign-up photo, before any account exists: multipart part uploaded_file. Answers lowPhotoUrl. */
    static JSONObject uploadPhoto(Backend.Call c) throws JSONException {
        Backend.FilePart part = c.file("uploaded_file");
        if (part == null) return Backend.error(Backend.ERROR_PARAMS);
        JSONObject o = Backend.ok();
        o.put("lowPhotoUrl", c.backend.saveFile(part));
        return o;
    }
}
