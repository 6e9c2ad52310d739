package com.kevin.yunfeng.yunzu.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A community picked from the property search, kept as search history.
 */
@Table(name = "SearchHistoryItem", id = "_id")
public class SearchHistoryItem extends Model {

    /**
     * ActiveAndroid builds loaded rows through this no-argument constructor.
     */
    public SearchHistoryItem() {
    }

    /**
     * Only fills the fields. Nothing is stored until save() is called.
     */
    public SearchHistoryItem(String propertyName, String buildYear, String districtName) {
        this.propertyName = propertyName;
        this.buildYear = buildYear;
        this.districtName = districtName;
    }

    /**
     * SearchHistoryDao deletes by this column name.
     */
    @Column(name = "PropertyName")
    public String propertyName;
    @Column(name = "BuildYear")
    public String buildYear;
    @Column(name = "DistrictName")
    public String districtName;
}
