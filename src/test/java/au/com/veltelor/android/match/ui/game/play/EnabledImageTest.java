/*
 * Checks EnabledImage, a draggable letter piece, on its own. pieceAt builds one from a 20 by 20
 * bitmap inside a fixed GameBoundry, and the tests probe how setX and setY refuse out-of-range
 * moves and how isOn matches a piece to a DisabledImage slot.
 */
package au.com.veltelor.android.match.ui.game.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.veltelor.android.match.ui.game.WordImageConfiguration;

@RunWith(RobolectricTestRunner.class)
public class EnabledImageTest {

    private static EnabledImage pieceAt(int x, int y, WordImageConfiguration letter) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        return new EnabledImage(bitmap, bitmap, x, y, new GameBoundry(0, 0, 100, 200), letter, 10, false);
    }

    @Test
    public void pieceMovesOnlyWhileWhollyInsideTheAreaAndUntilPlaced() {
        EnabledImage piece = pieceAt(50, 50, WordImageConfiguration.A);
        // 190 and 90 are the last values accepted. 191 and 91 overshoot and 9 undershoots, and
        // each refused set leaves the previous value in place.
        piece.setX(190);
        piece.setY(90);
        assertEquals(190, piece.getX());
        assertEquals(90, piece.getY());

        piece.setX(191);
        piece.setY(91);
        piece.setX(9);
        piece.setY(9);
        assertEquals(190, piece.getX());
        assertEquals(90, piece.getY());

        // Once a piece is marked as placed it ignores moves, so x stays at 190.
        piece.setReachedDestination(true);
        piece.setX(100);
        assertEquals(190, piece.getX());
    }

    @Test
    public void pieceIsOnlyOnAFreeSlotOfItsLetterWithinTheTolerance() {
        DisabledImage slot = new DisabledImage(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), 40, 40, "a");

        // An Am piece counts for the slot lettered a. At (59, 41) it is 19 and 1 pixels from the
        // slot's (40, 40) and still on it. An A at (60, 50) is off by 20 and 10 and outside, and a
        // B at (50, 50) fails on its letter.
        assertTrue(pieceAt(59, 41, WordImageConfiguration.Am).isOn(slot));
        assertFalse(pieceAt(60, 50, WordImageConfiguration.A).isOn(slot));
        assertFalse(pieceAt(50, 50, WordImageConfiguration.B).isOn(slot));
    }
}
