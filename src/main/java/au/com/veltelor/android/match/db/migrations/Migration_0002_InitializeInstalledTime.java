/*
 * Records the install time in SettingsRegistry when the database reaches version 2; the database
 * itself is left untouched. AdRegistry measures its ad delays from this time.
 */
package au.com.veltelor.android.match.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import au.com.veltelor.android.match.game.settings.SettingsRegistry;

public class Migration_0002_InitializeInstalledTime implements MigrationTo {
    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        SettingsRegistry settings = new SettingsRegistry(context);
        settings.markInstalledTime();
    }

    @Override
    public int toVersion() {
        return 2;
    }
}
