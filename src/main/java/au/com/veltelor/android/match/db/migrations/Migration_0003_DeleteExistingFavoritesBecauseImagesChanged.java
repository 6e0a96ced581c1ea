/*
 * Removes every stored favorite when the database reaches version 3 and leaves the table structure
 * in place.
 */
package au.com.veltelor.android.match.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class Migration_0003_DeleteExistingFavoritesBecauseImagesChanged implements MigrationTo {
    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        db.execSQL("delete from favorite_words");
    }

    @Override
    public int toVersion() {
        return 3;
    }
}
