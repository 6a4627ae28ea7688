/*
 * Stand-in for Kakao's signed-in user (see UserManagement): its id, nickname and email. As no Kakao
 * account is ever signed in here, none is made.
 */
package com.kakao.usermgmt.response;

public abstract class MeV2Response {
    public abstract long getId();

    public abstract String getNickname();

    public abstract String getEmail();
}
