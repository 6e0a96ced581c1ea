/*
 * Holds one shared SoundPool and a map from raw resource ids to the sound ids the pool returned
 * for them. Every public method is synchronized on the single enum instance and initializes
 * lazily, so callers can use it without calling initialize first. initialize throws away the old
 * pool and map together, so any sound id obtained earlier stops being valid and must be preloaded
 * again.
 */
package au.com.veltelor.android.match.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public enum SoundPoolCache {

    INSTANCE;

    private SoundPool soundPool;

    /**
     * Keys are raw resource ids; values are the ids SoundPool.load returned, which are what play
     * expects.
     */
    private Map<Integer, Integer> rawResourceToPoolResource;

    public synchronized SoundPool initialize() {
        release();
        rawResourceToPoolResource = new HashMap<Integer, Integer>();

        // Up to 10 sounds can play at once on the music stream, the same stream the activities
        // bind the volume keys to.
        return soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Clears the pool but leaves the map; the next access sees a null pool and reinitializes,
     * which replaces the map too.
     */
    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public synchronized SoundPool getSoundPool() {
        checkInitialized();
        return soundPool;
    }

    /**
     * Only looks up the cache and returns null when the resource was never preloaded; it never
     * loads anything itself.
     */
    public synchronized Integer load(int rawResource) {
        checkInitialized();
        return rawResourceToPoolResource.get(rawResource);
    }

    public synchronized Integer preLoad(Context context, int rawResource) {
        checkInitialized();
        Integer loadedResource = rawResourceToPoolResource.get(rawResource);

        if (loadedResource == null) {
            // SoundPool.load returns before decoding finishes, so the id stored here may not be
            // playable yet.
            loadedResource = soundPool.load(context, rawResource, 1);
            Log.d(this.getClass().getName(), "Pre-Loaded sound [" + rawResource + "]");
            rawResourceToPoolResource.put(rawResource, loadedResource);
        } else {
            Log.d(this.getClass().getName(), "Alread loaded [" + rawResource + "]. Ignoring...");
        }

        return loadedResource;
    }

    public synchronized void remove(int rawResource){
        Log.d(this.getClass().getName(), "Pre-Loaded sound [" + rawResource + "] has failed. Removing from cache");
        checkInitialized();

        // Drops only the cache entry, so the next preLoad for this resource loads it into the pool
        // again.
        rawResourceToPoolResource.remove(rawResource);
    }

    private void checkInitialized() {
        if (rawResourceToPoolResource == null || soundPool == null) {
            initialize();
        }
    }
}
