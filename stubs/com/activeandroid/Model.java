// Stand-in for ActiveAndroid's Model: a row of its class's table; save() inserts it or updates it by id.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    /**
     * Inserts the row when it has no id yet (and takes the new id), otherwise updates the row with its id.
     */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.database(getClass());
        if (mId == null) {
            long id = db.insertOrThrow(TableInfo.quote(info.name), null, info.toValues(this));
            mId = id;
            ActiveAndroid.log("inserted " + info.name + " " + id);
        } else {
            db.update(TableInfo.quote(info.name), info.toValues(this), TableInfo.quote(info.idName) + " = ?",
                    new String[]{String.valueOf(mId)});
            ActiveAndroid.log("updated " + info.name + " " + mId);
        }
        return mId;
    }

    /**
     * Builds a model of {@code type} (through its no-argument constructor) from each row of the cursor.
     */
    public static <T extends Model> List<T> fromCursor(Class<T> type, Cursor cursor) {
        TableInfo info = TableInfo.of(type);
        List<T> rows = new ArrayList<>();
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idIndex = cursor.getColumnIndex(info.idName);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                ((Model) model).mId = idIndex < 0 || cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                info.fill(model, cursor);
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
        return rows;
    }
}
