/*
 * Static helpers that read every UserInfo row or save one; loadAll returns null, not an empty
 * list, when the query throws.
 */
package com.kevin.yunfeng.yunzu.db;

import com.activeandroid.query.Select;

import java.util.List;

public class UserInfoDao {

    public static List<UserInfo> loadAll() {
        List<UserInfo> ret = null;
        try {
            ret = new Select().from(UserInfo.class).execute();
        } catch (Exception ignored) {

        }
        return ret;
    }

    public static void save(final UserInfo user) {
        user.save();
    }

}
