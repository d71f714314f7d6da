/*
 * Indexes declarations from a source by identifier: grouped lists for the d() elements, and one
 * entry per key for the b() elements and for the e() elements. The three maps are built once in
 * the constructor and serve the find methods. The two id-set getters instead walk the source again
 * on each call, so they can differ from the maps if the source changes. The filter function
 * screens the second and third groups, while the first is screened through keyExtractor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DeclarationIndex implements qx {
    public final rs1 source;
    public final Function1 filter;

    public final LinkedHashMap classesByKey;
    public final LinkedHashMap aliasesByKey;
    public final LinkedHashMap functionsByKey;
    public final ListMapper keyExtractor;

    @Override
    public final Set getClassIds() {
        Iterable declarations = (Iterable) this.source.d();
        t6 sequence = new t6(declarations, (byte) 1);
        cb0 filtered = new cb0(sequence, true, keyExtractor);
        LinkedHashSet res = new LinkedHashSet<>();
        bb0 iterator = new bb0(filtered);

        while (iterator.hasNext()) {
            res.add(((MethodWrapper) iterator.next()).c());
        }

        return res;
    }

    @Override
    public final Collection findAllByKey(Identifier key) {
        List list = (List) classesByKey.get(key);
        // Keys with no group get the shared j50.a value rather than null.
        return list != null ? (Collection) list : (Collection) j50.a;
    }

    @Override
    public final Set getAliasIds() {
        Iterable declarations = (Iterable) this.source.b();
        t6 sequence = new t6(declarations, (byte) 1);
        cb0 filtered = new cb0(sequence, true, this.filter);
        LinkedHashSet set = new LinkedHashSet<>();
        bb0 iterator = new bb0(filtered);

        while (iterator.hasNext()) {
            set.add(((zs1) (pq0) iterator.next()).c());
        }

        return set;
    }

    @Override
    public final pq0 findAlias(Identifier key) {
        return (pq0) aliasesByKey.get(key);
    }

    @Override
    public final Set getFunctionKeys() {
        // A live key view of the map built at construction, not a copy.
        return this.functionsByKey.keySet();
    }

    @Override
    public final ar0 findFunction(Identifier key) {
        return (ar0) functionsByKey.get(key);
    }

    public DeclarationIndex(rs1 source, Function1 filter) {
        this.source = source;
        this.filter = filter;
        // Created before the first scan because the scan below filters through it.
        this.keyExtractor = new ListMapper(this, (byte) 7);
        Iterable declarations = (Iterable) source.d();
        t6 sequence = new t6(declarations, (byte) 1);
        cb0 filtered = new cb0(sequence, true, this.keyExtractor);
        LinkedHashMap grouped = new LinkedHashMap<>();
        bb0 iterator = new bb0(filtered);

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Identifier key = ((MethodWrapper) element).c();
            // Elements with the same key share one list in encounter order, so two declarations
            // keyed k give a list of size two.
            Object bucket = grouped.get(key);
            if (bucket == null) {
                bucket = new ArrayList<>();
                grouped.put(key, bucket);
            }

            ((List) bucket).add(element);
        }

        this.classesByKey = grouped;
        Iterable aliases = (Iterable) this.source.b();
        t6 aliasSequence = new t6(aliases, (byte) 1);
        cb0 aliasFiltered = new cb0(aliasSequence, true, this.filter);
        LinkedHashMap aliasMap = new LinkedHashMap<>();
        bb0 aliasIterator = new bb0(aliasFiltered);

        while (aliasIterator.hasNext()) {
            Object element = aliasIterator.next();
            // A later alias with an existing key replaces the earlier value but keeps the key's
            // first position in iteration order.
            aliasMap.put(((zs1) (pq0) element).c(), element);
        }

        this.aliasesByKey = aliasMap;
        ArrayList functions = this.source.e();
        Function1 predicate = this.filter;
        ArrayList accepted = new ArrayList<>();

        for (Object element : functions) {
            if ((Boolean) predicate.invoke(element)) {
                accepted.add(element);
            }
        }

        // The initial map capacity is derived from the accepted count but is never below 16.
        int capacity = ReflectionUtils.n(up.z(accepted, 10));
        LinkedHashMap functionMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

        for (Object element : accepted) {
            functionMap.put(((zs1) (ar0) element).c(), element);
        }

        this.functionsByKey = functionMap;
    }
}
