/* Stand-in for Kakao's signed-in user (see UserManagement): its id, nickname and email. */
package com.kakao.usermgmt.response;

public class MeV2Response {
    private final long id;
    private final String nickname;
    private final String email;

    public MeV2Response(long id, String nickname, String email) {
        this.id = id;
        this.nickname = nickname;
        this.email = email;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }
}
