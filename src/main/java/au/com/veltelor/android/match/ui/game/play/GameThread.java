package au.com.veltelor.android.match.ui.game.play;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws a play area on its surface for as long as it is running: each frame locks the holder's
 * canvas, lets the area draw itself and posts the canvas.
 */
public class GameThread extends Thread {

	/**
	 * Wait before trying again when no canvas could be locked, about one frame.
	 */
	private static final long NO_CANVAS_WAIT_IN_MILLIS = 16;

	private final GenericPlayArea playArea;

	private final SurfaceHolder surfaceHolder;

	private volatile boolean running = false;

	public GameThread(GenericPlayArea playArea, SurfaceHolder surfaceHolder) {
		this.playArea = playArea;
		this.surfaceHolder = surfaceHolder;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = surfaceHolder.lockCanvas();
			// No surface to draw on yet, or any more: this frame is skipped.
			if (canvas == null) {
				try {
					Thread.sleep(NO_CANVAS_WAIT_IN_MILLIS);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			try {
				synchronized (surfaceHolder) {
					playArea.updatePlayArea(canvas);
				}
			} finally {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
