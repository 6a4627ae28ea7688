/* Stand-in for Kakao's logout callback (see UserManagement). */
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {
    public abstract void onCompleteLogout();
}
