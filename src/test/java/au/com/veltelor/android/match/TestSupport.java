package au.com.veltelor.android.match;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import au.com.veltelor.android.match.db.MatcherSqlHelper;
import au.com.veltelor.android.match.ui.bootstrapping.ApplicationBootstrapper;
import au.com.veltelor.android.match.ui.game.play.DisabledImage;
import au.com.veltelor.android.match.ui.game.play.EnabledImage;
import au.com.veltelor.android.match.ui.game.play.GenericPlayArea;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part that Robolectric leaves out: work posted from the app's own threads runs
 * when the main looper is idled, and animations advance with its clock.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The app keeps its database helper in a static field for the whole process; each test starts
     * a new process's worth of app state, so the helper is dropped too.
     */
    public static void newProcess() {
        MatcherSqlHelper.instance = null;
    }

    /** Starts the menu as the launcher hands over to it and waits for its start-up to end. */
    public static HomeActivity startMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForMenu(home);
        return home;
    }

    /** The app's own start-up, as HomeActivity runs it: database, favourites cache, sounds. */
    public static void bootstrap(Context context) {
        new ApplicationBootstrapper().bootstrap(context, () -> {
        });
    }

    /** Starts a game screen after GameSession has been initialised, as the menu does. */
    public static <T extends Activity> T startGame(Class<T> gameClass) {
        T game = Robolectric.buildActivity(gameClass).setup().get();
        waitUntil(() -> playArea(game).getView().getWidth() > 0);
        return game;
    }

    public static GenericPlayArea playArea(Activity game) {
        return (GenericPlayArea) ((ViewGroup) game.findViewById(R.id.game_play_area)).getChildAt(0);
    }

    /** Does the host's part of giving the play area its surface. */
    public static GenericPlayArea createSurface(Activity game) {
        GenericPlayArea area = playArea(game);
        SurfaceView view = (SurfaceView) area.getView();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return area;
    }

    /** The play area's slots, in word order. */
    @SuppressWarnings("unchecked")
    public static List<DisabledImage> slots(GenericPlayArea area) {
        try {
            Field field = area.getClass().getDeclaredField("disabledImages");
            field.setAccessible(true);
            return (List<DisabledImage>) field.get(area);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void touch(GenericPlayArea area, int action, int x, int y) {
        touch(area.getView(), action, x, y);
    }

    public static void touch(View view, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses the piece and returns the piece the play area picked up, if any. */
    public static EnabledImage pressPiece(GenericPlayArea area, EnabledImage piece) {
        touch(area, MotionEvent.ACTION_DOWN, piece.getX(), piece.getY());
        for (EnabledImage candidate : area.getEnabledImages()) {
            if (candidate.isTouched() && !candidate.isReachedDestination()) {
                return candidate;
            }
        }
        return null;
    }

    /** Drags the held piece to a point and lets go. */
    public static void dragTo(GenericPlayArea area, int x, int y) {
        touch(area, MotionEvent.ACTION_MOVE, x, y);
        touch(area, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Drags every word piece still loose onto a free slot of its letter, as a child would. A
     * distractor that lies on top of a piece is first dragged out of the way.
     */
    public static void placeWordPieces(GenericPlayArea area) {
        for (int tries = 0; tries < 100; tries++) {
            EnabledImage target = null;
            for (EnabledImage piece : area.getEnabledImages()) {
                if (!piece.isExtra() && !piece.isReachedDestination()) {
                    target = piece;
                    break;
                }
            }
            if (target == null) {
                return;
            }
            EnabledImage held = pressPiece(area, target);
            if (held == null) {
                touch(area, MotionEvent.ACTION_UP, 0, 0);
                continue;
            }
            if (held.isExtra()) {
                View view = area.getView();
                dragTo(area, view.getWidth() / 4, view.getHeight() / 2);
                continue;
            }
            for (DisabledImage slot : slots(area)) {
                if (slot.getId().equals(held.getId()) && !slot.isReachedDestination()) {
                    dragTo(area, slot.getMiddleX(), slot.getMiddleY());
                    break;
                }
            }
        }
        fail("could not place every piece");
    }

    /** True when the piece draws its glow. */
    public static boolean isGlowing(EnabledImage piece) {
        Bitmap[] drawn = new Bitmap[1];
        piece.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn[0] = bitmap;
            }
        }, false);
        return drawn[0] == piece.getGlowBitmap();
    }

    /** Waits until HomeActivity's bootstrap thread has ended and the loading logo is gone. */
    public static void waitForMenu(Activity home) {
        waitUntil(() -> home.findViewById(R.id.menu_loading_container).getVisibility() == View.GONE);
    }
}
