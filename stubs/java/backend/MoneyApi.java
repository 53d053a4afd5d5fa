/*
 * Stand-in for the backend's money endpoints (under .../api/v2/method/, see Backend.java): credits (account.addFunds,
 * refillHistory.get), the paid upgrades (account.setGhostMode, account.setVerifiedBadge, account.setProMode,
 * account.disableAds), gifts (gifts.select = the catalogue, gifts.send, gifts.get, gifts.remove), referrals.get and
 * the Facebook link of the services screen (account.connectToFacebook, account.disconnectFromFacebook).
 * State in memory: balances and upgrade flags on Account, the rest here. The server keeps its own prices and
 * refuses what the balance does not cover.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class MoneyApi {

    public static final int PAGE = 20;
    /** error_code: the balance does not cover the price. */
    public static final int ERROR_BALANCE = 5;
    /** error_code (with "error" false, as the services screen reads it): the Facebook id is linked to another account. */
    public static final int ERROR_FACEBOOK_TAKEN = 302;

    public static final int PRICE_GHOST_MODE = 100, PRICE_VERIFIED_BADGE = 150, PRICE_PRO_MODE = 170, PRICE_DISABLE_ADS = 200;

    /** A gift of the catalogue. */
    public static class CatalogueGift {
        public final long id;
        public final int cost;
        public final String imgUrl;

        CatalogueGift(long id, int cost, String imgUrl) {
            this.id = id;
            this.cost = cost;
            this.imgUrl = imgUrl;
        }
    }

    /** A gift sent from one account to another. */
    public static class SentGift {
        public final long id;
        public final long giftId;
        public final long fromUserId;
        public final long toUserId;
        public final String message;
        public final String imgUrl;
        public final long createAt = System.currentTimeMillis() / 1000;

        SentGift(long id, long giftId, long fromUserId, long toUserId, String message, String imgUrl) {
            this.id = id;
            this.giftId = giftId;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.message = message;
            this.imgUrl = imgUrl;
        }
    }

    /** A credits top-up. */
    public static class Refill {
        public final long id;
        public final long accountId;
        public final int amount;
        public final long createAt = System.currentTimeMillis() / 1000;

        Refill(long id, long accountId, int amount) {
            this.id = id;
            this.accountId = accountId;
            this.amount = amount;
        }
    }

    final Backend b;
    public final List<CatalogueGift> catalogue = Collections.synchronizedList(new ArrayList<CatalogueGift>());
    public final Map<Long, SentGift> gifts = new ConcurrentHashMap<>();
    public final List<Refill> refills = Collections.synchronizedList(new ArrayList<Refill>());

    MoneyApi(Backend b) {
        this.b = b;
        int[] costs = {10, 20, 30, 50, 80, 100};
        for (int i = 0; i < costs.length; i++) addGift(costs[i], b.fileUrl("gift" + (i + 1) + ".png"));
    }

    public static void register(Backend b) {
        MoneyApi api = new MoneyApi(b);
        b.state.put("money", api);
        b.on("account.addFunds", api::addFunds);
        b.on("refillHistory.get", api::refillHistory);
        b.on("account.setGhostMode", c -> api.upgrade(c, PRICE_GHOST_MODE, a -> a.ghostMode, a -> a.ghostMode = true));
        b.on("account.setVerifiedBadge", c -> api.upgrade(c, PRICE_VERIFIED_BADGE, a -> a.verify, a -> a.verify = true));
        b.on("account.setProMode", c -> api.upgrade(c, PRICE_PRO_MODE, a -> a.pro, a -> a.pro = true));
        b.on("account.disableAds", c -> api.upgrade(c, PRICE_DISABLE_ADS, a -> !a.allowAds, a -> a.allowAds = false));
        b.on("gifts.select", api::giftsSelect);
        b.on("gifts.send", api::giftsSend);
        b.on("gifts.get", api::giftsGet);
        b.on("gifts.remove", api::giftsRemove);
        b.on("referrals.get", api::referrals);
        b.on("account.connectToFacebook", api::connectFacebook);
        b.on("account.disconnectFromFacebook", api::disconnectFacebook);
    }

    /** The MoneyApi of a running stand-in. */
    public static MoneyApi of(Backend b) {
        return (MoneyApi) b.state.get("money");
    }

    // ---- state helpers (tests too) ----

    public CatalogueGift addGift(int cost, String imgUrl) {
        CatalogueGift g = new CatalogueGift(b.nextId(), cost, imgUrl);
        catalogue.add(g);
        return g;
    }

    CatalogueGift catalogueGift(long id) {
        synchronized (catalogue) {
            for (CatalogueGift g : catalogue) if (g.id == id) return g;
        }
        return null;
    }

    public SentGift sendGift(long fromUserId, long toUserId, CatalogueGift gift, String message) {
        SentGift s = new SentGift(b.nextId(), gift.id, fromUserId, toUserId, message, gift.imgUrl);
        gifts.put(s.id, s);
        countGifts(toUserId);
        return s;
    }

    /** A credits top-up of the account, as account.addFunds keeps it. */
    public Refill refill(long accountId, int amount) {
        Refill r = new Refill(b.nextId(), accountId, amount);
        refills.add(r);
        return r;
    }

    public List<SentGift> giftsTo(long accountId) {
        List<SentGift> list = new ArrayList<>();
        for (SentGift s : gifts.values()) if (s.toUserId == accountId) list.add(s);
        Collections.sort(list, (x, y) -> Long.compare(y.id, x.id));
        return list;
    }

    /** The receiver's gift count, which profile answers carry. */
    void countGifts(long accountId) {
        Account a = b.account(accountId);
        if (a != null) a.extra.put("giftsCount", giftsTo(accountId).size());
    }

    // ---- endpoints ----

    /** params: clientId, accountId, accessToken, funds (> 0). Adds the credits and keeps the top-up. */
    JSONObject addFunds(Backend.Call c) throws JSONException {
        Account me = c.auth();
        int funds = c.intParam("funds", 0);
        if (funds <= 0) return Backend.error(Backend.ERROR_PARAMS);
        me.balance += funds;
        refill(me.id, funds);
        return withBalance(me);
    }

    /** params: accountId, accessToken, itemId (cursor, 0 = newest). Items: id, amount, date; newest first. */
    JSONObject refillHistory(Backend.Call c) throws JSONException {
        Account me = c.auth();
        long cursor = c.longParam("itemId", 0);
        List<Refill> mine = new ArrayList<>();
        synchronized (refills) {
            for (Refill r : refills) if (r.accountId == me.id && (cursor == 0 || r.id < cursor)) mine.add(r);
        }
        Collections.sort(mine, (x, y) -> Long.compare(y.id, x.id));
        JSONArray items = new JSONArray();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        long next = cursor;
        for (Refill r : mine.subList(0, Math.min(PAGE, mine.size()))) {
            JSONObject o = new JSONObject();
            o.put("id", r.id);
            o.put("amount", r.amount);
            o.put("date", date.format(new Date(r.createAt * 1000)));
            items.put(o);
            next = r.id;
        }
        return Backend.page(items, next);
    }

    /**
     * params: accountId, accessToken, cost (the app's figure; the server charges its own price). has: whether the
     * account has the upgrade already (error_code 3); buy: sets it once paid.
     */
    JSONObject upgrade(Backend.Call c, int price, Predicate<Account> has, Consumer<Account> buy) throws JSONException {
        Account me = c.auth();
        if (has.test(me)) return Backend.error(Backend.ERROR_PARAMS);
        if (me.balance < price) return Backend.error(ERROR_BALANCE);
        me.balance -= price;
        buy.accept(me);
        return withBalance(me);
    }

    /** The catalogue. params: accountId, accessToken, itemId (cursor: gifts after this id), language. Items: id, cost, imgUrl. */
    JSONObject giftsSelect(Backend.Call c) throws JSONException {
        c.auth();
        long cursor = c.longParam("itemId", 0);
        JSONArray items = new JSONArray();
        long next = cursor;
        synchronized (catalogue) {
            for (CatalogueGift g : catalogue) {
                if (g.id <= cursor || items.length() >= PAGE) continue;
                JSONObject o = new JSONObject();
                o.put("id", g.id);
                o.put("cost", g.cost);
                o.put("imgUrl", g.imgUrl);
                items.put(o);
                next = g.id;
            }
        }
        return Backend.page(items, next);
    }

    /** params: accountId, accessToken, giftId, giftTo, message. Takes the gift's cost from the sender's balance. */
    JSONObject giftsSend(Backend.Call c) throws JSONException {
        Account me = c.auth();
        CatalogueGift gift = catalogueGift(c.longParam("giftId", 0));
        Account to = b.account(c.longParam("giftTo", 0));
        if (gift == null || to == null) return Backend.error(Backend.ERROR_NOT_FOUND);
        if (me.balance < gift.cost) return Backend.error(ERROR_BALANCE);
        me.balance -= gift.cost;
        sendGift(me.id, to.id, gift, c.param("message"));
        SocialApi.of(b).notify(to.id, SocialApi.NOTIFY_GIFT, me.id);
        return withBalance(me);
    }

    /** params: accountId, accessToken, profileId (0 = own), itemId (cursor, 0 = newest), language. */
    JSONObject giftsGet(Backend.Call c) throws JSONException {
        Account me = c.auth();
        long profileId = c.longParam("profileId", 0);
        if (profileId == 0) profileId = me.id;
        long cursor = c.longParam("itemId", 0);
        JSONArray items = new JSONArray();
        long next = cursor;
        for (SentGift s : giftsTo(profileId)) {
            if ((cursor != 0 && s.id >= cursor) || items.length() >= PAGE) continue;
            Account from = b.account(s.fromUserId);
            JSONObject o = new JSONObject();
            o.put("id", s.id);
            o.put("giftId", s.giftId);
            o.put("giftFromUserId", s.fromUserId);
            o.put("giftFromUserUsername", from == null ? "" : from.username);
            o.put("giftFromUserFullname", from == null ? "" : from.fullname);
            o.put("giftFromUserPhotoUrl", from == null ? "" : from.photoUrl);
            o.put("giftFromUserVerify", from != null && from.verify ? 1 : 0);
            o.put("giftToUserId", s.toUserId);
            o.put("imgUrl", s.imgUrl);
            o.put("message", s.message);
            o.put("timeAgo", Backend.timeAgo(s.createAt));
            items.put(o);
            next = s.id;
        }
        return Backend.page(items, next);
    }

    /** params: accountId, accessToken, itemId (the gift). Only the receiver removes a gift. */
    JSONObject giftsRemove(Backend.Call c) {
        Account me = c.auth();
        SentGift s = gifts.get(c.longParam("itemId", 0));
        if (s == null || s.toUserId != me.id) return Backend.error(Backend.ERROR_NOT_FOUND);
        gifts.remove(s.id);
        countGifts(me.id);
        return Backend.ok();
    }

    /** params: accountId, accessToken, itemId (cursor), language. The accounts whose sign-up referrer is my id (or username). */
    JSONObject referrals(Backend.Call c) throws JSONException {
        Account me = c.auth();
        long cursor = c.longParam("itemId", 0);
        List<Account> list = new ArrayList<>();
        for (Account a : b.accounts.values()) {
            boolean mine = a.referrer.equals(Long.toString(me.id)) || (!a.referrer.isEmpty() && a.referrer.equalsIgnoreCase(me.username));
            if (mine && a.id != me.id && (cursor == 0 || a.id < cursor)) list.add(a);
        }
        Collections.sort(list, (x, y) -> Long.compare(y.id, x.id));
        JSONArray items = new JSONArray();
        long next = cursor;
        for (Account a : list.subList(0, Math.min(PAGE, list.size()))) {
            items.put(ProfileApi.get(b).profileJson(a, me));
            next = a.id;
        }
        return Backend.page(items, next);
    }

    /** params: clientId, accountId, accessToken, facebookId. A Facebook id another account holds: error false, error_code 302. */
    JSONObject connectFacebook(Backend.Call c) throws JSONException {
        Account me = c.auth();
        String facebookId = c.need("facebookId");
        Account holder = b.byFacebookId(facebookId);
        if (holder != null && holder != me) return Backend.ok().put("error_code", ERROR_FACEBOOK_TAKEN);
        me.facebookId = facebookId;
        return Backend.ok();
    }

    /** params: clientId, accountId, accessToken. */
    JSONObject disconnectFacebook(Backend.Call c) {
        Account me = c.auth();
        me.facebookId = "";
        return Backend.ok();
    }

    // ---- JSON ----

    static JSONObject withBalance(Account a) throws JSONException {
        JSONObject o = Backend.ok();
        o.put("balance", a.balance);
        return o;
    }
}
