// Stand-in for ActiveAndroid's Select query: new Select().from(C).execute() reads every row of C's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type, false);
    }
}
