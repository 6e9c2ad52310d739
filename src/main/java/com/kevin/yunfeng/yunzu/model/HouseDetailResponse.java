/*
 * Maps a house detail response, whose "ContentList" key is read into a single HouseDetail object
 * rather than a list. Each HouseDetail field takes the uppercase JSON key named in its JSONField
 * annotation. All values, including prices, floors, areas and times, are kept as strings. Only
 * some fields have getters; the rest are read through the public fields.
 */
package com.kevin.yunfeng.yunzu.model;

import com.example.util.JSONField;

import java.io.Serializable;

public class HouseDetailResponse implements Serializable {

    /**
     * One listing's details as strings mapped from uppercase JSON keys. Getters exist for a subset
     * of fields, while publisher, phone, price, description and others are reached through their
     * public fields.
     */
    public static class HouseDetail {

        @JSONField(name = "PUBLISHER")
        public String publisher;
        @JSONField(name = "PHONE")
        public String phone;
        @JSONField(name = "TOTALFLOOR")
        public String totalFloor;
        @JSONField(name = "BUILDYEAR")
        public String buildYear;
        @JSONField(name = "RENTTYPE")
        public String rentType;
        @JSONField(name = "ADDRESS")
        public String address;
        @JSONField(name = "CURRENTFLOOR")
        public String currentFloor;
        /**
         * Held as a string; nothing here converts or validates the value.
         */
        @JSONField(name = "TO_CREATED_TIME_SECOND")
        public String createdTimeSecond;
        @JSONField(name = "BUILDINGAREA")
        public String buildingArea;
        @JSONField(name = "CREATE_TIME")
        public String createTime;
        @JSONField(name = "DECORATELEVEL")
        public String decorateLevel;
        @JSONField(name = "DISTRICTNAME")
        public String districtName;
        @JSONField(name = "TITLE")
        public String title;
        @JSONField(name = "ASPECT")
        public String aspect;
        @JSONField(name = "FLOORPLANTYPE")
        public String floorPlanType;
        /**
         * A string like every other field here, so callers must parse it themselves before doing
         * any numeric comparison.
         */
        @JSONField(name = "TOTAL_PRICE")
        public String totalPrice;
        @JSONField(name = "DATA_SOURCE")
        public String dataSource;
        @JSONField(name = "ORDER_ID")
        public String orderId;
        @JSONField(name = "DESCRIPTION")
        public String description;
        @JSONField(name = "SUPPORTINGSERVICE")
        public String supportingService;

        public String getTotalFloor() {
            return totalFloor;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBuildYear() {
            return buildYear;
        }

        public String getAspect() {
            return aspect;
        }

        public String getAddress() {
            return address;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getFloorPlanType() {
            return floorPlanType;
        }

        public String getTitle() {
            return title;
        }

        public String getRentType() {
            return rentType;
        }

        public String getBuildingArea() {
            return buildingArea;
        }

        public String getDecorateLevel() {
            return decorateLevel;
        }
    }

    /**
     * Holds a single HouseDetail object under the key "ContentList", despite the name.
     */
    @JSONField(name = "ContentList")
    private HouseDetail contentList;

    public HouseDetail getContentList() {
        return contentList;
    }
}
