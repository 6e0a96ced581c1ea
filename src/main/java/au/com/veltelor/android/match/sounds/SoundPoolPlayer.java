/*
 * Plays a sound from the shared SoundPoolCache, retrying until the pool accepts it. Each call to
 * playReliably runs on its own new thread, so the caller never blocks. A cached sound id is tried
 * once; if there is none, or the play fails, the sound is reloaded and play is attempted
 * repeatedly for up to MAX_TIME_TO_RETRY milliseconds.
 */
package au.com.veltelor.android.match.sounds;

import android.app.Activity;
import android.media.SoundPool;
import android.util.Log;

public class SoundPoolPlayer {

    private final Activity activity;

    /**
     * Retry limit in milliseconds, checked only after a failed attempt.
     */
    public static final int MAX_TIME_TO_RETRY = 4000;

    public SoundPoolPlayer(Activity activity) {
        this.activity = activity;
    }

    public void playReliably(final int soundResource) {
        new Thread() {
            @Override
            public void run() {
                SoundPool soundPool = SoundPoolCache.INSTANCE.getSoundPool();
                Integer resource = SoundPoolCache.INSTANCE.load(soundResource);

                if (resource == null) {
                    loadAndPlay(soundPool, soundResource);
                } else {
                    boolean failedToPlay = playOrFail(soundPool, resource);
                    if (failedToPlay) {
                        loadAndPlay(soundPool, soundResource);
                    }
                }
            }
        }.start();
    }

    private void loadAndPlay(SoundPool soundPool, int soundResource) {
        // Removing the entry first makes preLoad call SoundPool.load again instead of returning
        // the stale id.
        SoundPoolCache.INSTANCE.remove(soundResource);
        Integer resource = SoundPoolCache.INSTANCE.preLoad(activity, soundResource);
        long started = System.currentTimeMillis();

        Log.i("===========+>", "Trying to play reliably " + started);
        // keep retrying while the freshly loaded sound is not ready, up to the time limit
        boolean failedToPlay;
        do {
            failedToPlay = playOrFail(soundPool, resource);
            long elapsed = System.currentTimeMillis() - started;

            if (failedToPlay) {
                Log.w("===========+>", "failed after " + elapsed);

                // Retries run back to back with no pause; after a failure at, say, 4001 ms
                // elapsed, the method gives up silently.
                if (elapsed > MAX_TIME_TO_RETRY) {
                    return;
                }
            }

        } while (failedToPlay);
    }

    private boolean playOrFail(SoundPool soundPool, int resource) {
        // SoundPool.play returns a stream id, and 0 means the sound could not be played, so
        // anything below 1 counts as failure; 0.9 volume on both channels, priority 1, no loop,
        // normal rate.
        return soundPool.play(resource, 0.9f, 0.9f, 1, 0, 1f) < 1;
    }
}
