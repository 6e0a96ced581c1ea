/*
 * Running flag, initially true, with synchronized accessors so a write on one thread is seen by
 * others.
 */
package au.com.veltelor.android.match.ui.utils;

public class ThreadActiveChecker {

    private boolean running = true;

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }
}
