/*
 * Holds one article in full: numeric id and view count, title, author, share and display links,
 * description, thumbnail, post time and a list of related entries. RelatedBean repeats the id,
 * view count, title, author and thumbnail fields but has no links, description or time. The class
 * is plain mutable state with no validation and is not Serializable.
 */
package com.nortalin.tool.housecalc.bean;

import java.util.List;

public class LoanNewsDetail {

    /**
     * Both int fields default to 0 when absent, so an ID of 0 cannot be told apart from a missing
     * one.
     */
    private int ID;
    private int ViewTimes;
    private String Title;
    private String Auther;
    private String ShareUrl;
    private String ShowUrl;
    private String Des;
    private String Thumb;
    /**
     * Kept as raw text; no parsing or time-zone handling happens here.
     */
    private String PostTime;
    /**
     * Null until set, and an unset list and an empty list are both possible, so readers must
     * handle each.
     */
    private List<RelatedBean> Related;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getViewTimes() {
        return ViewTimes;
    }

    public void setViewTimes(int ViewTimes) {
        this.ViewTimes = ViewTimes;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAuther() {
        return Auther;
    }

    public void setAuther(String Auther) {
        this.Auther = Auther;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public String getShowUrl() {
        return ShowUrl;
    }

    public void setShowUrl(String ShowUrl) {
        this.ShowUrl = ShowUrl;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String Des) {
        this.Des = Des;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String Thumb) {
        this.Thumb = Thumb;
    }

    public String getPostTime() {
        return PostTime;
    }

    public void setPostTime(String PostTime) {
        this.PostTime = PostTime;
    }

    public List<RelatedBean> getRelated() {
        return Related;
    }

    public void setRelated(List<RelatedBean> Related) {
        this.Related = Related;
    }

    /**
     * Static nested, so instances exist without an enclosing LoanNewsDetail. It has no ShowUrl or
     * ShareUrl field, only the ID to identify the entry.
     */
    public static class RelatedBean {

        private int ID;
        private int ViewTimes;
        private String Title;
        private String Auther;
        private String Thumb;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getViewTimes() {
            return ViewTimes;
        }

        public void setViewTimes(int ViewTimes) {
            this.ViewTimes = ViewTimes;
        }

        public String getThumb() {
            return Thumb;
        }

        public void setThumb(String Thumb) {
            this.Thumb = Thumb;
        }

        public String getAuther() {
            return Auther;
        }

        public void setAuther(String Auther) {
            this.Auther = Auther;
        }
    }
}
