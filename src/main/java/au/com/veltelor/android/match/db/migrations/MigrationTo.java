/*
 * One versioned step that MatcherSqlHelper applies when the database reaches toVersion.
 */
package au.com.veltelor.android.match.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface MigrationTo {
    void onUpgrade(SQLiteDatabase db, Context context);

    int toVersion();
}
