/*
 * One terms entry: a type string and its main text, both read-only.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class TermsResultModel {
    private String type;
    private String mainText;

    public String getType() {
        return type;
    }

    public String getMainText() {
        return mainText;
    }
}
