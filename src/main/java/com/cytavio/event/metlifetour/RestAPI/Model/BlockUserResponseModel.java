/*
 * Wrapper whose result is a plain ArrayList of BlockUserResultModel; it is not a RealmObject.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class BlockUserResponseModel {
    private ArrayList<BlockUserResultModel> result;

    public ArrayList<BlockUserResultModel> getResult() {
        return result;
    }
}
