/*
 * Creates a database file by hand at schema versions 1 and 2, with one favourite row, and opens it
 * through MatcherSqlHelper to check the upgrade to version 3. Both upgrades must empty
 * favorite_words. Only the upgrade from version 1 writes a new install time; the version-2 upgrade
 * must leave the planted value alone.
 */
package au.com.veltelor.android.match.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.veltelor.android.match.TestSupport;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MatcherSqlHelperTest {

    private static final long EARLIER = 1_000_000L;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void upgradeFromVersionsOneAndTwoEmptiesFavouritesAndMarksTheInstallTimeFromOne() {
        File file = context.getDatabasePath("au.com.veltelor.android.match.db");
        SharedPreferences settings = context.getSharedPreferences(
                "au.com.veltelor.android.match.ratings.SettingsRegistry", Context.MODE_PRIVATE);
        // Each pass resets the static helper and deletes the file. This makes the helper open this
        // pass's old file, not a cached instance or the previous pass's database.
        for (int oldVersion = 1; oldVersion <= 2; oldVersion++) {
            TestSupport.newProcess();
            file.getParentFile().mkdirs();
            file.delete();
            // A fixed old install time is planted so a rewrite can be detected. After the
            // version-1 upgrade the value must be above it; after the version-2 upgrade it must
            // equal it.
            settings.edit().putLong("INSTALLED_TIME", EARLIER).commit();
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
            old.execSQL("CREATE TABLE favorite_words (id INTEGER PRIMARY KEY AUTOINCREMENT, word_type varchar(255) );");
            old.execSQL("insert into favorite_words values (NULL, ?)", new Object[]{"CAT"});
            old.setVersion(oldVersion);
            old.close();

            SQLiteDatabase db = MatcherSqlHelper.getInstance(context).getWritableDatabase();
            assertEquals(3, db.getVersion());
            Cursor favourites = db.rawQuery("select * from favorite_words", null);
            assertEquals(0, favourites.getCount());
            favourites.close();
            db.close();

            long installed = settings.getLong("INSTALLED_TIME", -1);
            assertTrue(oldVersion == 1 ? installed > EARLIER : installed == EARLIER);
        }
    }
}
