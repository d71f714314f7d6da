package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.markers.KMutableCollection;

/**
 * MapValuesView — 哈希映射的值视图。
 *
 * <p>将 {@link MapBuilder} 的值作为集合对外暴露。该集合不支持元素的添加
 * （{@link #add} 和 {@link #addAll} 均抛出 {@link UnsupportedOperationException}），
 * 但支持通过 {@link #remove}、{@link #removeAll} 和
 * {@link #retainAll} 删除元素并同步更新底层映射。
 *
 * @see AbstractCollection
 * @see MapBuilder
 */
public final class MapValuesView extends AbstractCollection implements Collection, KMutableCollection {

    /** 底层哈希映射实例 */
    public final MapBuilder map;

    /**
     * 构造值视图。
     *
     * @param map 底层哈希映射实例
     */
    public MapValuesView(MapBuilder map) {
        this.map = map;
    }

    /**
     * {@inheritDoc}
     *
     * @return 映射条目数量
     */
    @Override
    public final int size() {
        // Reads the map's entry count directly, so the view always matches the map.
        return map.size();
    }

    /**
     * {@inheritDoc}
     *
     * @param obj 待检查的值
     * @return {@code true} 如果映射中包含该值
     */
    @Override
    public final boolean contains(Object obj) {
        return map.containsValue(obj);
    }

    /**
     * {@inheritDoc}
     *
     * @return 值迭代器
     */
    @Override
    public final Iterator iterator() {
        return map.valuesIterator$kotlin_stdlib();
    }

    /**
     * {@inheritDoc}
     *
     * <p>不支持向值视图添加元素。</p>
     *
     * @param value 要添加的值
     * @throws UnsupportedOperationException 始终抛出
     */
    @Override
    public final boolean add(Object value) {
        // A value cannot be added without a key.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     *
     * @param elements 要添加的集合
     * @throws UnsupportedOperationException 始终抛出
     */
    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     *
     * @param obj 要删除的值
     * @return {@code true} 如果成功删除了映射条目
     */
    @Override
    public final boolean remove(Object obj) {
        MapBuilder m = map;
        // Mutability is checked before the lookup, so a read-only map fails even when the value is
        // absent.
        m.checkIsMutable$kotlin_stdlib();
        // Only the first matching entry is removed; other entries with an equal value stay.
        return m.removeValue$kotlin_stdlib(obj);
    }

    /**
     * {@inheritDoc}
     *
     * @param elements 要移除的集合
     * @return {@code true} 如果映射中任意条目被移除
     */
    @Override
    public final boolean removeAll(Collection elements) {
        // AbstractCollection removes through iterator(), so the values iterator must support
        // remove; the mutability check is done up front.
        map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    /**
     * {@inheritDoc}
     *
     * @param elements 要保留的集合
     * @return {@code true} 如果映射中任意条目被移除
     */
    @Override
    public final boolean retainAll(Collection elements) {
        map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }

    /**
     * 移除映射中的所有条目。
     */
    @Override
    public final void clear() {
        map.clear();
    }

    /**
     * {@inheritDoc}
     *
     * @return {@code true} 如果映射为空
     */
    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }
}
