// Stand-in for ActiveAndroid's entry point: opens a real SQLite database (android.database.sqlite) and creates a model's table on its first use.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    static final String DATABASE_NAME = "Application.db";
    private static final String TAG = "ActiveAndroid";

    private static SQLiteDatabase database;
    private static boolean loggingEnabled;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        String path = app.getDatabasePath(DATABASE_NAME).getPath();
        if (database != null && database.isOpen() && path.equals(database.getPath())) {
            return;
        }
        // A database of an earlier application object (another data directory) is let go.
        dispose();
        database = app.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        log("opened " + database.getPath());
    }

    public static synchronized void dispose() {
        if (database != null) {
            if (database.isOpen()) {
                database.close();
            }
            database = null;
        }
        createdTables.clear();
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    /**
     * The open database with the table of {@code type} created; throws when initialize has not run.
     */
    public static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        if (database == null || !database.isOpen()) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        if (createdTables.add(type)) {
            String sql = TableInfo.of(type).createSql();
            log(sql);
            database.execSQL(sql);
        }
        return database;
    }

    public static void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
