/*
 * Plain data holder for one shop review, with every scalar kept as a string, including score and
 * timestamps; attached photos sit in a nested list.
 */
package com.dorlalio.common.model;

import java.util.List;

/**
 * Shop Comment Model
 */
public class ShopComment {
    public String comment_id;
    public String shop_id;
    public String uid;
    public String order_id;
    public String score;
    public String content;
    public String dateline;
    public String have_photo;
    public String reply;
    public String reply_time;
    public String nickname;
    public String face;
    public String mark_at;
    public String pei_time;
    public List<CommentPhotosEntity> comment_photos;


    /**
     * Each photo entry pairs an id with a photo string.
     */
    public static class CommentPhotosEntity {
        public String photo_id;
        public String photo;
    }
}
