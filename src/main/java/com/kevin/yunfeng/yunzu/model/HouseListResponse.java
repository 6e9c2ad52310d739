/*
 * Maps a house list response: "ContentList" becomes a list of HouseSummary rows whose fields take
 * uppercase JSON keys as strings. Each row extends BaseObservable so data binding can observe it,
 * and carries a local selected flag alongside the mapped values.
 */
package com.kevin.yunfeng.yunzu.model;

import com.example.util.JSONField;

import java.io.Serializable;
import java.util.List;

public class HouseListResponse implements Serializable {

    /**
     * Serializable and observable. Only getTitle is exposed as a getter; the other fields are
     * public.
     */
    public static class HouseSummary extends android.databinding.BaseObservable implements Serializable {

        @JSONField(name = "PAYMENTMETHOD")
        public String paymentMethod;

        @JSONField(name = "DISTRICTNAME")
        public String districtName;
        @JSONField(name = "COMMUNITY_NAME")
        public String communityName;
        /**
         * Unlike its neighbours, this key is mixed-case ("AreaName"), so it must be matched
         * exactly as written.
         */
        @JSONField(name = "AreaName")
        public String areaName;
        @JSONField(name = "CURRENTFLOOR")
        public String currentFloor;

        @JSONField(name = "TO_CREATED_TIME_SECOND")
        public String createdTimeSecond;
        @JSONField(name = "HOUSEPICTURE")
        public String housePicture;

        @JSONField(name = "RENTTYPE")
        public String rentType;

        @JSONField(name = "BUILDINGAREA")
        public String buildingArea;

        @JSONField(name = "CREATE_TIME")
        public String createTime;
        @JSONField(name = "SQMPRICE")
        public String sqmPrice;
        @JSONField(name = "DECORATELEVEL")
        public String decorateLevel;
        @JSONField(name = "FLOORPLANTYPE")
        public String floorPlanType;
        @JSONField(name = "TITLE")
        public String title;
        @JSONField(name = "ASPECT")
        public String aspect;

        @JSONField(name = "TOTAL_PRICE")
        public String totalPrice;
        @JSONField(name = "DATA_SOURCE")
        public String dataSource;
        @JSONField(name = "ORDER_ID")
        public String orderId;

        /**
         * Has no JSONField mapping and starts false. Changing it here sends no change
         * notification.
         */
        public boolean selected = false;

        public String getTitle() {
            return title;
        }

    }

    /**
     * Holds the rows in the order the list was deserialized.
     */
    @JSONField(name = "ContentList")
    public List<HouseSummary> contentList;

    public List<HouseSummary> getContentList() {
        return contentList;
    }
}
