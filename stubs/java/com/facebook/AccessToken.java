// Stand-in for com.facebook.AccessToken (Facebook SDK 4.x login). There is no Facebook here: the
// current token is whatever was set with setCurrentAccessToken (a test plays the Facebook app that
// way); LoginManager.logOut() clears it. The optional name and email are what the Graph "me"
// request of this token answers.
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    private final String userId;
    private final String name;
    private final String email;

    public AccessToken(String token, String userId) {
        this(token, userId, null, null);
    }

    public AccessToken(String token, String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    String getName() {
        return name;
    }

    String getEmail() {
        return email;
    }
}
