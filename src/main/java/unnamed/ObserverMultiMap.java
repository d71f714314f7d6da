/*
 * Maps an entity class id to the set of DataObserver instances registered for it, over a HashMap
 * whose calls lock on this object. addObserver creates the set on first use of a key, while put,
 * get and remove deal in whole collections. keySet, values and entrySet return the HashMap's live
 * views, so changes made through them reach the map after the lock is released.
 */
package unnamed;

import io.objectbox.reactive.DataObserver;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ObserverMultiMap implements Map {

	@Override
	public synchronized Collection get(Object key) {
		return (Collection) observerMap.get(key);
	}

	/**
	 * Registering the same observer twice keeps one copy, since both set kinds ignore an element
	 * already present.
	 */
	public synchronized void addObserver(Integer entityClassId, DataObserver dataObserver) {
		@SuppressWarnings("unchecked")
		Collection<DataObserver> listeners = (Collection<DataObserver>) observerMap.get(entityClassId);
		if (listeners == null) {
			// The set kind comes from the THREAD_SAFE constant's ordinal: 0 gives a HashSet, 1 a
			// CopyOnWriteArraySet, and any other value throws IllegalStateException.
			int setType = org.greenrobot.essentials.collections.MultimapSet.SetType.THREAD_SAFE.ordinal();
			switch (setType) {
				case 0:
					listeners = new HashSet<DataObserver>();
					break;
				case 1:
					listeners = new CopyOnWriteArraySet<DataObserver>();
					break;
				default:
					throw new IllegalStateException("Unknown set type: THREAD_SAFE");
			}
			observerMap.put(entityClassId, listeners);
		}

		listeners.add(dataObserver);
		listeners.size();
	}

	public HashMap observerMap = new HashMap();

	@Override
	public synchronized void clear() {
		observerMap.clear();
	}

	@Override
	public synchronized boolean containsKey(Object o) {
		return observerMap.containsKey(o);
	}

	@Override
	public synchronized boolean containsValue(Object o) {
		return observerMap.containsValue(o);
	}

	@Override
	public synchronized Set entrySet() {
		return observerMap.entrySet();
	}

	@Override
	public synchronized boolean equals(Object o) {
		return observerMap.equals(o);
	}

	@Override
	public synchronized int hashCode() {
		return observerMap.hashCode();
	}

	@Override
	public synchronized boolean isEmpty() {
		return observerMap.isEmpty();
	}

	@Override
	public synchronized Set keySet() {
		return observerMap.keySet();
	}

	@Override
	public Object put(Object key, Object value) {
		// The cast happens before locking, so a value that is not a Collection throws
		// ClassCastException and leaves the map unchanged.
		Collection collection = (Collection) value;
		synchronized (this) {
			return (Collection) observerMap.put(key, collection);
		}
	}

	@Override
	public void putAll(Map map) {
		observerMap.putAll(map);
	}

	@Override
	public Object remove(Object key) {
		synchronized (this) {
			return (Collection) observerMap.remove(key);
		}
	}

	@Override
	public synchronized int size() {
		return observerMap.size();
	}

	@Override
	public synchronized Collection values() {
		return observerMap.values();
	}
}
