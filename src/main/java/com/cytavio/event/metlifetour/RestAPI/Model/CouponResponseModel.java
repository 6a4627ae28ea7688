/*
 * Wrapper whose result is a plain ArrayList of CouponItemResultModel; it is not a Realm object.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class CouponResponseModel {
    private ArrayList<CouponItemResultModel> result;

    public ArrayList<CouponItemResultModel> getResult() {
        return result;
    }
}
