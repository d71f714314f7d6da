/*
 * Serves two uses in one object. First, a state-list builder: it collects state sets paired with
 * shape models in parallel arrays that grow as needed and turns them into a StateListShapeModel.
 * Second, a tile store keyed by long index, whose reads, key copies and removals are synchronized
 * on the tiles map. The shape constructor calls init before adding the wildcard default state. The
 * no-argument constructor leaves every field null, so tiles must hold a HashMap before the tile
 * methods are used.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.StateSet;

import java.util.HashMap;
import java.util.Set;

public final class TileCache2 {
	/**
	 * In addState this counts the filled slots of stateSets and stateValues, and buildDrawable
	 * returns null while it is zero.
	 */
	public int capacity;
	// holds the default shape model, or the tile map when used as a tile cache
	public Object tiles;
	public Object stateSets;
	public Object stateValues;
	public Object lastStateSet;
	public Object tempState;
	public Object tempDrawable;
	public Object cachedState;

	public TileCache2(ShapeModel defaultShape) {
		this.init();
		this.addState(StateSet.WILD_CARD, defaultShape);
	}

	public void addState(int[] stateSet, ShapeModel shape) {
		int count = this.capacity;
		// The first entry, or any entry with an empty state set, becomes the default shape kept in
		// tiles.
		if (count == 0 || stateSet.length == 0) {
			this.tiles = shape;
		}

		int[][] sets = (int[][]) this.stateSets;
		// When full, both arrays grow by 10 slots; with 10 entries in 10 slots they become 20
		// long, with the first 10 copied over.
		if (count >= sets.length) {
			int newLength = count + 10;
			int[][] grownSets = new int[newLength][];
			System.arraycopy(sets, 0, grownSets, 0, count);
			this.stateSets = grownSets;
			ShapeModel[] grownValues = new ShapeModel[newLength];
			System.arraycopy((ShapeModel[]) this.stateValues, 0, grownValues, 0, count);
			this.stateValues = grownValues;
		}

		int[][] currentSets = (int[][]) this.stateSets;
		int index = this.capacity;
		// The set and its shape share one index so the two arrays stay parallel.
		currentSets[index] = stateSet;
		((ShapeModel[]) this.stateValues)[index] = shape;
		this.capacity = index + 1;
	}

	public StateListShapeModel buildDrawable() {
		return this.capacity == 0 ? null : new StateListShapeModel(this);
	}

	public boolean increaseCapacity(final int aNewCapacity) {
		// The value only ever rises. True is returned, and the old and new values logged, only
		// when it changes.
		if (capacity < aNewCapacity) {
			Log.i("OsmDroid", "Tile cache increased from " + capacity + " to " + aNewCapacity);
			capacity = aNewCapacity;
			return true;
		} else {
			return false;
		}
	}

	public Drawable getDrawable(final long aTileIndex) {
		synchronized ((HashMap) this.tiles) {
			return (Drawable) ((HashMap) tiles).get(aTileIndex);
		}
	}

	public void init() {
		this.tiles = new ShapeModel();
		this.stateSets = new int[10][];
		this.stateValues = new ShapeModel[10];
	}

	public void copyKeysTo(final TileKeyList target) {
		synchronized ((HashMap) this.tiles) {
			target.ensureCapacity(((HashMap) tiles).size());
			// The target is reset to empty and then refilled with every key, after capacity for
			// the map's size has been reserved.
			target.size = 0;

			for (Long key : (Set<Long>) ((HashMap) this.tiles).keySet()) {
				long value = key;
				target.ensureCapacity(target.size + 1);
				target.values[target.size++] = value;
			}
		}
	}

	public void removeTile(long aKey) {
		Drawable drawable;
		synchronized ((HashMap) tiles) {
			drawable = (Drawable) ((HashMap) tiles).remove(Long.valueOf(aKey));
		}
		// Recycling runs after the lock is released. A missing key makes remove return null, and
		// that null is passed on.
		DrawableRecycler.INSTANCE.recycle(drawable);
	}

	public TileCache2() {}
}
