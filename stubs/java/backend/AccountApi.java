/*
 * Stand-in for the backend's account endpoints (account.signUp, account.signIn, account.authorize, account.logOut
 * under .../api/v2/method/), registered on Backend. State in memory (Backend.accounts, Backend.tokens).
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi {

    public static void register(Backend b) {
        b.on("account.signUp", AccountApi::signUp);
        b.on("account.signIn", AccountApi::signIn);
        b.on("account.authorize", AccountApi::authorize);
        b.on("account.logOut", AccountApi::logOut);
    }

    /**
     * The answer of sign-in, sign-up and the session check (read by App.authorize): error false, accessToken
     * and the account fields of Account.toJson (accountId among them) at the top level.
     */
    public static JSONObject session(Account a, String token) throws JSONException {
        JSONObject o = a.toJson();
        o.put("error", false);
        o.put("error_code", Backend.ERROR_SUCCESS);
        o.put("accessToken", token);
        return o;
    }

    /** params: username (or e-mail or phone), password, clientId, appName, gcm_regId (optional). */
    static JSONObject signIn(Backend.Call c) throws JSONException {
        String login = c.param("username").trim();
        Account a = c.backend.byUsername(login);
        if (a == null) a = c.backend.byEmail(login);
        if (a == null) a = c.backend.byPhone(login);
        if (a == null || !a.password.equals(c.param("password"))) return Backend.error(Backend.ERROR_LOGIN);
        if (c.has("gcm_regId")) a.gcmRegId = c.param("gcm_regId");
        return session(a, c.backend.newToken(a));
    }

    /**
     * params: username, password, fullname, email, mobile, areaCode, sex, sex_orientation, age (or year, month,
     * day), photo, language, referrer, facebookId, gcm_regId, clientId, appName.
     * error_code 300: username taken; 301: e-mail or phone taken; 3: username or password missing.
     */
    static JSONObject signUp(Backend.Call c) throws JSONException {
        Backend b = c.backend;
        String username = c.need("username").trim();
        String password = c.need("password");
        if (b.byUsername(username) != null) return Backend.error(Backend.ERROR_LOGIN_TAKEN);
        if (b.byEmail(c.param("email").trim()) != null) return Backend.error(Backend.ERROR_EMAIL_TAKEN);
        if (b.byPhone(c.param("mobile").trim()) != null) return Backend.error(Backend.ERROR_EMAIL_TAKEN);
        // One account per device: a push token that an account already uses refuses a new one (500).
        for (Account other : b.accounts.values()) {
            if (c.has("gcm_regId") && c.param("gcm_regId").equals(other.gcmRegId)) return Backend.error(500);
        }

        Account a = b.addAccount(username, password);
        a.fullname = c.param("fullname", username);
        a.email = c.param("email").trim();
        a.phone = c.param("mobile").trim();
        a.areaCode = c.param("areaCode");
        a.sex = c.intParam("sex", 0);
        a.sexOrientation = c.intParam("sex_orientation", 0);
        a.referrer = c.param("referrer");
        a.facebookId = c.param("facebookId");
        a.gcmRegId = c.param("gcm_regId");
        if (c.has("photo")) a.photoUrl = c.param("photo");
        a.year = c.intParam("year", 0);
        a.month = c.intParam("month", 0);
        a.day = c.intParam("day", 0);
        a.age = c.intParam("age", a.year > 0 ? java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - a.year : 18);
        return session(a, b.newToken(a));
    }

    /** The session check. params: clientId, accountId, accessToken, gcm_regId. Bad token: error_code 1. */
    static JSONObject authorize(Backend.Call c) throws JSONException {
        Account a = c.auth();
        if (c.has("gcm_regId")) a.gcmRegId = c.param("gcm_regId");
        a.lastAuthorize = System.currentTimeMillis() / 1000;
        return session(a, c.param("accessToken"));
    }

    /** params: clientId, accountId, accessToken. Ends that session. */
    static JSONObject logOut(Backend.Call c) {
        c.auth();
        c.backend.endSession(c.param("accessToken"));
        return Backend.ok();
    }
}
