/*
 * Wrapper whose result is a plain ArrayList of GalleryResultModel entries.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class GalleryResponseModel {
    private ArrayList<GalleryResultModel> result;

    public ArrayList<GalleryResultModel> getResult() {
        return result;
    }
}
