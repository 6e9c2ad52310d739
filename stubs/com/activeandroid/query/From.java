// Stand-in for ActiveAndroid's From clause: runs a select or a delete on a model's table, the where values bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model> {
    private final Class<T> type;
    private final boolean delete;
    private String where;
    private Object[] whereArgs = new Object[0];

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** {@code sql} holds a ? for each of {@code args}. */
    public From<T> where(String sql, Object... args) {
        where = sql;
        whereArgs = args == null ? new Object[0] : args;
        return this;
    }

    /**
     * A select returns its rows in id order; a delete removes its rows and returns an empty list.
     */
    public List<T> execute() {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = ActiveAndroid.database(type);
        String from = " FROM " + TableInfo.quote(info.name) + (where == null ? "" : " WHERE " + where);
        if (delete) {
            String sql = "DELETE" + from;
            ActiveAndroid.log(sql);
            // Binds each value by its type (null, number, boolean as 0/1, byte[], else its text).
            db.execSQL(sql, whereArgs);
            return new ArrayList<>();
        }
        String sql = "SELECT *" + from + " ORDER BY " + TableInfo.quote(info.idName);
        ActiveAndroid.log(sql);
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < whereArgs.length; i++) {
            Object v = whereArgs[i];
            args[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        Cursor cursor = db.rawQuery(sql, args);
        try {
            return Model.fromCursor(type, cursor);
        } finally {
            cursor.close();
        }
    }
}
