/*
 * Plain read-only gallery entry: id, full image and thumbnail URLs, description, like and comment
 * counts, a like flag and the comment list.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.ArrayList;

public class GalleryResultModel {
    private String _id;
    private String imageUrl;
    private String thumbUrl;
    private String description;
    private int likeCount;
    /**
     * Nothing ties commentCount to the size of galleryCommentList; each is read as it was set.
     */
    private int commentCount;
    private boolean isLike;
    private ArrayList<GalleryCommentModel> galleryCommentList;

    public String get_id() {
        return _id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public ArrayList<GalleryCommentModel> getGalleryCommentList() {
        return galleryCommentList;
    }
}
