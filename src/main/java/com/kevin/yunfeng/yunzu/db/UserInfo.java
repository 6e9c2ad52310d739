/*
 * ActiveAndroid model that maps one row of the UserInfo table, whose primary key column is _id, to
 * five public String fields. Each field is stored in a column named after it. Rows are written
 * with save and read back through Select, as UserInfoDao does.
 */
package com.kevin.yunfeng.yunzu.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserInfo", id = "_id")
public class UserInfo extends Model {

    /**
     * ActiveAndroid needs a no-argument constructor to build objects from queried rows.
     */
    public UserInfo() {

    }

    public UserInfo(String username, String phone, String userID, String portraitURL, String token) {
        userName = username;
        this.phone = phone;
        userId = userID;
        portraitUrl = portraitURL;
        this.token = token;
    }

    @Column
    public String userName;
    @Column
    public String phone;
    @Column
    public String userId;
    @Column
    public String portraitUrl;
    @Column
    public String token;

    @Override
    public String toString() {
        return "UserInfoDBModel{" +
                "UserName='" + userName + '\'' +
                ", Phone='" + phone + '\'' +
                ", UserID='" + userId + '\'' +
                ", PortraitUrl='" + portraitUrl + '\'' +
                ", Token='" + token + '\'' +
                '}';
    }
}
