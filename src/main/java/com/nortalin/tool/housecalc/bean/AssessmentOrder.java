/*
 * Holds a result made of an integer code, a message and a list of order entries. Each order entry
 * carries its own list of image-link pairs. The outer class and DataListBean both extend
 * ListBaseEntity, while the innermost image bean only implements Serializable. Every field sits
 * behind a getter and setter with no checks, so a list that was never set reads back as null and a
 * numeric field reads back as 0 or 0.0.
 */
package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;
import java.util.List;

public class AssessmentOrder extends ListBaseEntity{

    private int Code;
    private String Message;
    /**
     * Starts as null, and the setter stores the caller's list reference as is, so code that
     * iterates it must check for null first.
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
     * One order entry. It is static, so it can be built without an enclosing AssessmentOrder
     * instance.
     */
    public static class DataListBean extends ListBaseEntity{

        private int OrderId;
        private String OrderNo;
        private String OrderAddress;
        /**
         * Amount, Area, AS_Amount and AS_MaxAmount are doubles, so decimal figures such as 0.1 are
         * only approximated and can show rounding residue when summed.
         */
        private double Amount;
        /**
         * Kept as raw text; nothing here parses the value or checks its format.
         */
        private String ApplyTime;
        private String Reviews;
        /**
         * State and CollateralStatus default to 0 when never set, so here a real 0 cannot be told
         * apart from a missing value.
         */
        private int State;
        private double Area;
        private int CollateralStatus;
        private double AS_Amount;
        private double AS_MaxAmount;
        private String ImgUrl;
        private String ImgRARUrl;
        /**
         * Holds several image pairs per order beside the single ImgUrl and ImgRARUrl fields below;
         * the two are stored independently and nothing keeps them in step.
         */
        private List<HouseImgUrlListBean> HouseImgUrlList;
        private String City;
        private String County;

        public List<HouseImgUrlListBean> getHouseImgUrlList() {
            return HouseImgUrlList;
        }

        /**
         * Assigns the field by its capitalized name, which differs from the parameter only in
         * case, so no this qualifier is needed.
         */
        public void setHouseImgUrlList(List<HouseImgUrlListBean> houseImgUrlList) {
            HouseImgUrlList = houseImgUrlList;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getOrderAddress() {
            return OrderAddress;
        }

        public void setOrderAddress(String OrderAddress) {
            this.OrderAddress = OrderAddress;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }

        public String getReviews() {
            return Reviews;
        }

        public void setReviews(String Reviews) {
            this.Reviews = Reviews;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public double getArea() {
            return Area;
        }

        public void setArea(double Area) {
            this.Area = Area;
        }


        public int getCollateralStatus() {
            return CollateralStatus;
        }

        public void setCollateralStatus(int collateralStatus) {
            CollateralStatus = collateralStatus;
        }

        public double getAS_Amount() {
            return AS_Amount;
        }

        public void setAS_Amount(double AS_Amount) {
            this.AS_Amount = AS_Amount;
        }

        public double getAS_MaxAmount() {
            return AS_MaxAmount;
        }

        public void setAS_MaxAmount(double AS_MaxAmount) {
            this.AS_MaxAmount = AS_MaxAmount;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getImgRARUrl() {
            return ImgRARUrl;
        }

        public void setImgRARUrl(String ImgRARUrl) {
            this.ImgRARUrl = ImgRARUrl;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        /**
         * The same pair of link strings as the entry's own ImgUrl and ImgRARUrl, nested so that
         * one entry can list several pairs.
         */
        public static class HouseImgUrlListBean implements Serializable {
            private String ImgUrl;
            private String ImgRARUrl;

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getImgRARUrl() {
                return ImgRARUrl;
            }

            public void setImgRARUrl(String ImgRARUrl) {
                this.ImgRARUrl = ImgRARUrl;
            }
        }
    }
}
