/*
 * Holds the single SQLiteOpenHelper for the app's database and applies a fixed list of migrations.
 * A new database runs every migration up to DATABASE_VERSION. An upgrade runs only the migrations
 * whose target lies above the old version and at or below the new one. Migrations run in array
 * order, so that order must match their toVersion values.
 */
package au.com.veltelor.android.match.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.veltelor.android.match.db.migrations.MigrationTo;
import au.com.veltelor.android.match.db.migrations.Migration_0001_CreateFavoritesTable;
import au.com.veltelor.android.match.db.migrations.Migration_0002_InitializeInstalledTime;
import au.com.veltelor.android.match.db.migrations.Migration_0003_DeleteExistingFavoritesBecauseImagesChanged;

public class MatcherSqlHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "au.com.veltelor.android.match.db";

    private final Context context;

    /**
     * Synchronized so concurrent first callers share one instance. Once it exists, the context
     * passed here is ignored.
     */
    public static synchronized MatcherSqlHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MatcherSqlHelper(context);
        }
        return instance;
    }

    public static MatcherSqlHelper instance;

    /**
     * Upgrading from version 1 to 3 runs entries two and three in this order. A new migration must
     * be appended with the next version and DATABASE_VERSION raised to match.
     */
    private static final MigrationTo[] migrations =
            {
                    new Migration_0001_CreateFavoritesTable(),
                    new Migration_0002_InitializeInstalledTime(),
                    new Migration_0003_DeleteExistingFavoritesBecauseImagesChanged()
            };

    private MatcherSqlHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        synchronized (MatcherSqlHelper.class) {

            // On a fresh install all three steps run: the table is created, the install time is
            // marked, and the delete runs on the still-empty table.
            for (MigrationTo m : migrations) {
                if (DATABASE_VERSION >= m.toVersion()) {
                    m.onUpgrade(db, context);
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        synchronized (MatcherSqlHelper.class) {
            for (MigrationTo m : migrations) {
                // The target must satisfy oldVersion < target <= newVersion. From 2 to 3 only the
                // migration to 3 matches.
                if (m.toVersion() <= newVersion && m.toVersion() > oldVersion) {
                    m.onUpgrade(db, context);
                }
            }
        }
    }

}
