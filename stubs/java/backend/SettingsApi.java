/*
 * Stand-in for the backend's settings endpoints (under .../api/v2/method/): the photo-comments, push-notification
 * and privacy switches, binding an e-mail with a password, the password change, deactivation, support tickets and
 * the thanks page. Registered on Backend; state in memory (the Account fields, Account.extra, Backend.state).
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsApi {

    /** Key in Backend.state of the support tickets (a List of Map: accountId, email, subject, detail). */
    public static final String TICKETS = "supportTickets";

    public static void register(Backend b) {
        b.on("account.setAllowPhotosComments", c -> {
            Account a = c.auth();
            a.allowPhotosComments = flag(c, "allowPhotosComments");
            return ok("allowPhotosComments", a.allowPhotosComments);
        });
        b.on("account.setAllowMessagesGCM", c -> {
            Account a = c.auth();
            a.allowMessagesGCM = flag(c, "allowMessagesGCM");
            return ok("allowMessagesGCM", a.allowMessagesGCM);
        });
        b.on("account.setAllowLikesGCM", c -> {
            Account a = c.auth();
            a.allowLikesGCM = flag(c, "allowLikesGCM");
            return ok("allowLikesGCM", a.allowLikesGCM);
        });
        b.on("account.setAllowFollowersGCM", c -> {
            Account a = c.auth();
            a.allowFollowersGCM = flag(c, "allowFollowersGCM");
            return ok("allowFollowersGCM", a.allowFollowersGCM);
        });
        b.on("account.setAllowMatchesGCM", c -> {
            Account a = c.auth();
            a.extra.put("allowMatchesGCM", flag(c, "allowMatchesGCM") ? 1 : 0);
            return ok("allowMatchesGCM", (Integer) a.extra.get("allowMatchesGCM") == 1);
        });
        b.on("account.setPrivacy", SettingsApi::setPrivacy);
        b.on("account.saveSettings", SettingsApi::saveSettings);
        b.on("account.setEmail", SettingsApi::setEmail);
        b.on("account.setPassword", SettingsApi::setPassword);
        b.on("account.deactivate", SettingsApi::deactivate);
        b.on("support.sendTicket", SettingsApi::sendTicket);
        b.on("app.thanks", c -> c.raw("text/html; charset=utf-8",
                "<html><body><h1>Thanks</h1><p>To everyone who helped build this app.</p></body></html>"));
    }

    /** A switch value as the app sends it: "1" on, anything else off. */
    static boolean flag(Backend.Call c, String key) {
        if (!c.has(key)) throw new Backend.Answer(Backend.error(Backend.ERROR_PARAMS));
        return c.intParam(key, 0) == 1;
    }

    /** error false with the stored value as 0/1 (the app reads it with getInt). */
    static JSONObject ok(String key, boolean value) throws JSONException {
        JSONObject o = Backend.ok();
        o.put(key, value ? 1 : 0);
        return o;
    }

    /** params: allowMessages, allowShowOnline, allowPhotos (1/0). Answers the three stored values. */
    static JSONObject setPrivacy(Backend.Call c) throws JSONException {
        Account a = c.auth();
        JSONObject o = Backend.ok();
        for (String key : new String[]{"allowMessages", "allowShowOnline", "allowPhotos"}) {
            a.extra.put(key, flag(c, key) ? 1 : 0);
            o.put(key, a.extra.get(key));
        }
        return o;
    }

    /**
     * The account details form. params: fullname, location, facebookPage, instagramPage, bio, sex, sex_orientation,
     * you_like, age, height, weight, year, month, day, iImportantInOthers, iLooking, iWorldView, iPersonalPriority,
     * iSmokingViews, iAlcoholViews, allowShowMyBirthday. Answers the
     * stored fullname, location, fb_page, instagram_page, status, age, height, weight.
     */
    static JSONObject saveSettings(Backend.Call c) throws JSONException {
        Account a = c.auth();
        a.fullname = c.param("fullname", a.fullname);
        a.location = c.param("location", a.location);
        a.status = c.param("bio", a.status);
        a.sex = c.intParam("sex", a.sex);
        a.sexOrientation = c.intParam("sex_orientation", a.sexOrientation);
        int age = c.intParam("age", a.age);
        if (age > 0) a.age = age;
        a.year = c.intParam("year", a.year);
        a.month = c.intParam("month", a.month);
        a.day = c.intParam("day", a.day);
        a.extra.put("fb_page", c.param("facebookPage"));
        a.extra.put("instagram_page", c.param("instagramPage"));
        for (String key : new String[]{"height", "weight", "you_like", "iImportantInOthers", "iLooking", "iWorldView", "iPersonalPriority", "iSmokingViews", "iAlcoholViews", "allowShowMyBirthday"}) {
            a.extra.put(key, c.intParam(key, 0));
        }
        JSONObject o = Backend.ok();
        o.put("fullname", a.fullname);
        o.put("location", a.location);
        o.put("fb_page", a.extra.get("fb_page"));
        o.put("instagram_page", a.extra.get("instagram_page"));
        o.put("status", a.status);
        o.put("age", a.age);
        o.put("height", a.extra.get("height"));
        o.put("weight", a.extra.get("weight"));
        return o;
    }

    /** Binds an e-mail with a password. params: email, password. error_code 301: another account has the e-mail. */
    static JSONObject setEmail(Backend.Call c) throws JSONException {
        Account a = c.auth();
        String email = c.need("email").trim();
        String password = c.need("password");
        Account other = c.backend.byEmail(email);
        if (other != null && other != a) return Backend.error(Backend.ERROR_EMAIL_TAKEN);
        a.email = email;
        a.password = password;
        JSONObject o = Backend.ok();
        o.put("email", a.email);
        return o;
    }

    /** params: currentPassword, newPassword. error_code 2: the current password is wrong. */
    static JSONObject setPassword(Backend.Call c) {
        Account a = c.auth();
        String current = c.need("currentPassword");
        String next = c.need("newPassword");
        if (!a.password.equals(current)) return Backend.error(Backend.ERROR_LOGIN);
        a.password = next;
        return Backend.ok();
    }

    /** params: currentPassword. error_code 2: wrong password. Deactivated: state 3 and every session ended. */
    static JSONObject deactivate(Backend.Call c) {
        Account a = c.auth();
        if (!a.password.equals(c.param("currentPassword"))) return Backend.error(Backend.ERROR_LOGIN);
        a.state = 3;
        c.backend.tokens.values().removeIf(id -> id == a.id);
        return Backend.ok();
    }

    /** params: email, subject, detail. Kept in Backend.state under TICKETS. */
    @SuppressWarnings("unchecked")
    static JSONObject sendTicket(Backend.Call c) {
        Account a = c.auth();
        Map<String, Object> ticket = new java.util.LinkedHashMap<>();
        ticket.put("accountId", a.id);
        ticket.put("email", c.need("email"));
        ticket.put("subject", c.need("subject"));
        ticket.put("detail", c.need("detail"));
        List<Map<String, Object>> tickets = (List<Map<String, Object>>) c.backend.state.computeIfAbsent(TICKETS, k -> new ArrayList<Map<String, Object>>());
        synchronized (tickets) {
            tickets.add(ticket);
        }
        return Backend.ok();
    }
}
