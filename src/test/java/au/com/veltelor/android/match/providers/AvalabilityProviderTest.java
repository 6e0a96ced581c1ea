/*
 * Checks the content provider under the AvalabilityProvider authority through the application's
 * ContentResolver. A query must return exactly one row, while insert and delete must throw
 * UnsupportedOperationException.
 */
package au.com.veltelor.android.match.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvalabilityProviderTest {

    private static final Uri URI = Uri.parse("content://au.com.veltelor.android.match.providers.AvalabilityProvider");

    @Test
    public void answersOneRowAndRefusesWrites() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        // The query passes no projection, selection or sort order, so the one row does not come
        // from any filter.
        Cursor cursor = resolver.query(URI, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();

        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(URI, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(URI, null, null));
    }
}
