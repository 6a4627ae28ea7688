/*
 * Stand-in for Kakao's user management (the Kakao SDK is not served; a sign-in service): logging out
 * completes at once, and asking for the signed-in user reports that no Kakao account is signed in.
 */
package com.kakao.usermgmt;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;

public class UserManagement {
    private static final UserManagement instance = new UserManagement();

    public static UserManagement getInstance() {
        return instance;
    }

    public void requestLogout(LogoutResponseCallback callback) {
        callback.onCompleteLogout();
    }

    public void me(MeV2ResponseCallback callback) {
        callback.onSessionClosed(new ErrorResult("No Kakao account is signed in."));
    }
}
