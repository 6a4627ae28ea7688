/*
 * Wraps an ArrayList of TermsResultModel entries, which getResult returns without copying.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class TermsResponseModel {
    private ArrayList<TermsResultModel> result;

    public ArrayList<TermsResultModel> getResult() {
        return result;
    }
}
