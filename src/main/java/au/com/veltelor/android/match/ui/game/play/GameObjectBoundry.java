package au.com.veltelor.android.match.ui.game.play;

/**
 * The extent of a game object along one axis, from min to max.
 */
public class GameObjectBoundry {

	private final int min;
	private final int max;

	private GameObjectBoundry(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public static GameObjectBoundry forXOnly(int minX, int maxX) {
		return new GameObjectBoundry(minX, maxX);
	}

	public static GameObjectBoundry forYOnly(int minY, int maxY) {
		return new GameObjectBoundry(minY, maxY);
	}

	int getMin() {
		return min;
	}

	int getMax() {
		return max;
	}
}
