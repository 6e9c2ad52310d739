package com.kevin.yunfeng.yunzu.db;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    /**
     * A failed query yields an empty list, never null.
     */
    public List<SearchHistoryItem> loadHistory() {
        List<SearchHistoryItem> items;
        try {
            items = new Select().from(SearchHistoryItem.class).execute();
            // Past seven rows the oldest row is deleted, but the returned list still holds
            // every row read before the delete.
            if (items.size() > 7) {
                deleteById(items.get(0).getId().intValue());
            }
        } catch (Exception e) {
            items = new ArrayList<>();
        }

        return items;
    }

    public void deleteById(int id) {
        new Delete().from(SearchHistoryItem.class).where("_id = ?", id).execute();
    }

    public void save(SearchHistoryItem item){
        item.save();
    }

    public void deleteByPropertyName(String propertyName){
        new Delete().from(SearchHistoryItem.class).where("PropertyName = ?", propertyName).execute();
    }
}
