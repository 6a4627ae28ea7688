/*
 * Read-only ranking row with an account name, email and profile image. Its integer point and rank
 * both read 0 when absent.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class UserProfileResultModel {
    private String accountName;
    private String accountEmail;
    private String accountProfileImg;
    private int point;
    /**
     * Taken as given; nothing here computes rank from point.
     */
    private int rank;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getAccountProfileImg() {
        return accountProfileImg;
    }

    public int getPoint() {
        return point;
    }

    public int getRank() {
        return rank;
    }
}
