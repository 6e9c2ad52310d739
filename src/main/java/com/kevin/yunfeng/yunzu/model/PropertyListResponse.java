/*
 * Maps a property list response: "ReturnCode" becomes a string and "ContentList" becomes a list of
 * PropertyItem entries. Each entry holds a district name, property name and build year. The JSON
 * keys are matched by their exact, mixed-case spellings.
 */
package com.kevin.yunfeng.yunzu.model;

import com.example.util.JSONField;

import java.io.Serializable;
import java.util.List;

public class PropertyListResponse implements Serializable {

    /**
     * Keys differ in case ("districtName", "PropertyName", "buildyear"), so each annotation must
     * match the payload exactly.
     */
    public static class PropertyItem {

        @JSONField(name = "districtName")
        public String districtName;

        @JSONField(name = "PropertyName")
        public String propertyName;

        @JSONField(name = "buildyear")
        public String buildYear;

        public String getPropertyName() {
            return propertyName;
        }

        public String getDistrictName() {
            return districtName;
        }
    }

    @JSONField(name = "ReturnCode")
    public String returnCode;

    @JSONField(name = "ContentList")
    public List<PropertyItem> contentList;
}
