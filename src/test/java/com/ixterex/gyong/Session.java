package com.ixterex.gyong;

import com.ixterex.gyong.utils.SecurePreferences;

import backend.Backend;
import unnamed.PrefKeys;

/** For tests: a user logged in as the app's logins leave one (consent given, the server's token, user id and user type stored). */
public final class Session {

    public static Backend.User logIn(Backend backend, String phone) {
        String token = backend.login(phone);
        Backend.User user = backend.user(token);
        SecurePreferences.getInstance().edit().putString(PrefKeys.tokenKey, token).putString(PrefKeys.userIdKey, user.id)
                .putInt(PrefKeys.spfKeyUserType, 1).putBoolean(PrefKeys.firstUserKey, true).commit();
        return user;
    }
}
