/*
 * Holds a code, a message and a list of short article entries, each with a title, id, view count,
 * thumbnail, author and display link. Unlike AssessmentOrder it extends nothing and is not
 * Serializable, so it cannot be passed where Java serialization is required. All fields are
 * unchecked state behind getters and setters.
 */
package com.nortalin.tool.housecalc.bean;

import java.util.List;

public class LoanNews {

    private int Code;
    private String Message;
    /**
     * Null until set, and the setter keeps the caller's list reference.
     */
    private List<DataListBean> DataList;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }

    /**
     * ID and ViewTimes are Strings here, while LoanNewsDetail stores the same names as ints, so
     * moving a value from a list entry to a detail needs a parse step.
     */
    public static class DataListBean {

        private String Title;
        private String ID;
        private String ViewTimes;
        private String Thumb;
        private String Auther;
        private String ShowUrl;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getViewTimes() {
            return ViewTimes;
        }

        public void setViewTimes(String ViewTimes) {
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

        public String getShowUrl() {
            return ShowUrl;
        }

        public void setShowUrl(String ShowUrl) {
            this.ShowUrl = ShowUrl;
        }
    }
}
