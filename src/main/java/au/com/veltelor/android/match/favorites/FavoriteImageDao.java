/*
 * Stores favorites in the favorite_words table and mirrors them in a static in-memory list.
 * initialize must run first to load every row in id order; until then the list is null and reads
 * or writes fail. Writes take the class lock, change the table inside a transaction, then update
 * the list. Reads only copy the list.
 */
package au.com.veltelor.android.match.favorites;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import au.com.veltelor.android.match.db.MatcherSqlHelper;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FavoriteImageDao {

    private final Context context;

    /**
     * Shared by all instances and guarded by the FavoriteImageDao class lock in add, delete and
     * getAll.
     */
    private static List<FavoriteImage> cache;

    public FavoriteImageDao(Context context) {
        this.context = context;
    }

    /**
     * A linear scan over a fresh copy; enum constants are compared with ==.
     */
    public boolean contains(WordImageConfigurationType wordImageConfigurationType) {
        List<FavoriteImage> all = getAll();
        for (FavoriteImage wt : all) {
            if (wt.getWordImageConfigurationType() == wordImageConfigurationType) return true;
        }
        return false;
    }

    public void add(WordImageConfigurationType wordImageConfigurationType) {
        synchronized (FavoriteImageDao.class) {
            SQLiteDatabase db = MatcherSqlHelper.getInstance(context).getWritableDatabase();
            db.beginTransaction();
            try {
                // NULL lets AUTOINCREMENT assign the id. The enum name is stored so that
                // initialize can turn it back with valueOf.
                db.execSQL("insert into favorite_words values (NULL, ?)", new Object[]{wordImageConfigurationType.name()});
                db.setTransactionSuccessful();
                // The cache changes only after execSQL succeeds. Removing first keeps at most one
                // cache entry per type, even if repeated adds insert several rows.
                removeFromCache(wordImageConfigurationType);
                cache.add(new FavoriteImage(wordImageConfigurationType));
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    public void delete(WordImageConfigurationType wordImageConfigurationType) {
        synchronized (FavoriteImageDao.class) {
            SQLiteDatabase db = MatcherSqlHelper.getInstance(context).getWritableDatabase();
            db.beginTransaction();
            try {
                // Removes every row with this name, so duplicate rows from repeated adds go
                // together.
                db.execSQL("delete from favorite_words where word_type = ?", new Object[]{wordImageConfigurationType.name()});
                db.setTransactionSuccessful();
                removeFromCache(wordImageConfigurationType);
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Callers get a copy, so iterating or changing it never touches the shared cache.
     */
    public List<FavoriteImage> getAll() {
        List<FavoriteImage> favorites = new ArrayList<FavoriteImage>();
        synchronized (FavoriteImageDao.class) {
            favorites.addAll(cache);
        }
        return favorites;
    }

    /**
     * Callers hold the class lock. Removing through the iterator avoids
     * ConcurrentModificationException and drops every matching entry.
     */
    private void removeFromCache(WordImageConfigurationType wordImageConfigurationType) {
        Iterator<FavoriteImage> favoriteIterator = cache.iterator();
        while (favoriteIterator.hasNext()) {
            FavoriteImage f = favoriteIterator.next();
            if (f.getWordImageConfigurationType() == wordImageConfigurationType) {
                favoriteIterator.remove();
            }
        }
    }

    public static void initialize(Context context) {
        // The cache is replaced outright, so calling this again reloads it from the table.
        cache = new ArrayList<FavoriteImage>();

        MatcherSqlHelper helper = MatcherSqlHelper.getInstance(context);
        List<Cursor> cursors = new ArrayList<Cursor>();

        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            Cursor cursor = db.query("favorite_words", null, null, null, null, null, "id asc");
            cursors.add(cursor);

            // On an empty table the cursor is already after the last row, so the loop is skipped
            // and the cache stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Column 1 is word_type, after id. valueOf throws IllegalArgumentException if a
                // stored name matches no current constant.
                String wordType = cursor.getString(1);
                FavoriteImage wt = new FavoriteImage(WordImageConfigurationType.valueOf(wordType));
                cache.add(wt);

                cursor.moveToNext();
            }
        } finally {
            // The list holds the cursor only once query has returned it, so this closes whatever
            // was opened before the database is closed.
            for (Cursor c : cursors) {
                c.close();
            }
            db.close();
        }
    }
}
