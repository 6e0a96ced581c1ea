/*
 * Runs startup work synchronously on the calling thread: it opens the database, sets up the
 * favorites cache, rebuilds the shared SoundPool and queues the app's sounds into it, then calls
 * the listener. Initializing SoundPoolCache resets its pool and map, so it must run before any
 * preload and after any earlier ones. The time it logs covers every step, database included, and
 * measures only queueing the sounds, since SoundPool loads them in the background.
 */
package au.com.veltelor.android.match.ui.bootstrapping;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.db.MatcherSqlHelper;
import au.com.veltelor.android.match.favorites.FavoriteImageDao;
import au.com.veltelor.android.match.sounds.SoundPoolCache;
import au.com.veltelor.android.match.ui.game.SuccessSoundTypes;
import au.com.veltelor.android.match.ui.game.WordImageConfiguration;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

public class ApplicationBootstrapper {

    public void bootstrap(Context context, ApplicationBootstrapListener listener) {
        long start = System.currentTimeMillis();

        initializeDb(context);
        initializeFavoriteCache(context);
        SoundPoolCache.INSTANCE.initialize();
        preLoadSuccessSounds(context);
        preLoadLetters(context);
        preLoadOthers(context);

        long elapsed = System.currentTimeMillis() - start;
        Log.i(getClass().getName(), "Took [" + elapsed + "] ms to preload all app sounds");

        // Called on the same thread after every step; if any step throws, the listener is never
        // called.
        listener.onFinish();
    }

    private void initializeFavoriteCache(Context context) {
        FavoriteImageDao.initialize(context);
    }

    private void initializeDb(Context context) {
        // Opening a writable database once and closing it at once makes any setup that opening
        // performs happen here instead of later.
        SQLiteDatabase database = MatcherSqlHelper.getInstance(context).getWritableDatabase();
        database.close();
    }

    private void preLoadOthers(Context context) {
        SoundPoolCache.INSTANCE.preLoad(context, R.raw.click);
    }

    private void preLoadSuccessSounds(Context context) {
        // preLoad skips resources already cached, so a sound shared by several types is loaded
        // only once.
        for (SuccessSoundTypes configuration : SuccessSoundTypes.values()) {
            int resource = configuration.getSoundResource();
            SoundPoolCache.INSTANCE.preLoad(context, resource);
        }
    }

    private void preLoadLetters(Context context) {
        for (WordImageConfiguration configuration : WordImageConfiguration.values()) {
            int resource = configuration.getSoundResource();
            SoundPoolCache.INSTANCE.preLoad(context, resource);
        }
    }

    /**
     * Loads one sound per WordImageConfigurationType in the same way as the letter sounds.
     */
    private void preLoadWords(Context context) {
        for (WordImageConfigurationType configuration : WordImageConfigurationType.values()) {
            int resource = configuration.getSoundResource();
            SoundPoolCache.INSTANCE.preLoad(context, resource);
        }
    }
}
