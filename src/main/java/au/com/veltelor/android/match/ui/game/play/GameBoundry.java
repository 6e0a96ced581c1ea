package au.com.veltelor.android.match.ui.game.play;

/**
 * The area pieces may move in. A piece may move only while its whole extent stays inside.
 */
public class GameBoundry {

	private final int top;
	private final int left;
	private final int bottom;
	private final int right;

	public GameBoundry(int top, int left, int bottom, int right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public boolean isWithinXBounds(GameObjectBoundry gameObjectBoundry) {
		return gameObjectBoundry.getMin() >= left && gameObjectBoundry.getMax() <= right;
	}

	public boolean isWithinYBounds(GameObjectBoundry gameObjectBoundry) {
		return gameObjectBoundry.getMin() >= top && gameObjectBoundry.getMax() <= bottom;
	}
}
