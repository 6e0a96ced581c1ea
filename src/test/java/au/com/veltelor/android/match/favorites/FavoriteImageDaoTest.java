/*
 * Checks that FavoriteImageDao writes one database row for each add but keeps each word only once
 * in its cache. It also checks that one delete removes every row for a word.
 */
package au.com.veltelor.android.match.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.db.MatcherSqlHelper;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

@RunWith(RobolectricTestRunner.class)
public class FavoriteImageDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.newProcess();
        TestSupport.bootstrap(context);
    }

    /**
     * Counts rows straight from the database, so the result does not pass through the dao's cache.
     */
    private long rows() {
        SQLiteDatabase db = MatcherSqlHelper.getInstance(context).getReadableDatabase();
        long rows = DatabaseUtils.queryNumEntries(db, "favorite_words");
        db.close();
        return rows;
    }

    @Test
    public void repeatedAddsKeepOneCachedFavouriteAndDeleteRemovesEveryRow() {
        FavoriteImageDao dao = new FavoriteImageDao(context);
        dao.add(WordImageConfigurationType.DOG);
        dao.add(WordImageConfigurationType.DOG);
        dao.add(WordImageConfigurationType.SUN);
        // Three adds give three rows, two of them for DOG. getAll still reports two entries,
        // because the cache holds DOG once.
        assertEquals(3, rows());
        assertEquals(2, dao.getAll().size());

        // The cache is rebuilt from the three rows, and DOG must still come before SUN.
        FavoriteImageDao.initialize(context);
        assertEquals(WordImageConfigurationType.DOG, dao.getAll().get(0).getWordImageConfigurationType());

        // A single delete must remove both DOG rows, leaving only SUN's row.
        dao.delete(WordImageConfigurationType.DOG);
        assertEquals(1, rows());
        assertFalse(dao.contains(WordImageConfigurationType.DOG));
        assertTrue(dao.contains(WordImageConfigurationType.SUN));
    }
}
