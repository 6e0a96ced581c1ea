/*
 * Creates favorite_words with an auto-assigned integer id and a text column that holds enum
 * constant names. It is applied when the database reaches version 1.
 */
package au.com.veltelor.android.match.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class Migration_0001_CreateFavoritesTable implements MigrationTo {
    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        db.execSQL("CREATE TABLE favorite_words (id INTEGER PRIMARY KEY AUTOINCREMENT, word_type varchar(255) );");
    }

    @Override
    public int toVersion() {
        return 1;
    }
}
