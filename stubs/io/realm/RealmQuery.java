/* In-memory replacement for Realm Java (its native library does not load on a JVM): the API the DAOs call, under Realm's real names. Data lives for the process, like an in-memory Realm. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    final Class<E> clazz;
    final List<Predicate<Object>> predicates = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        // Querying inside a write transaction marks the class as changed, so its listeners are
        // told at commit even when nothing was written. Realm's are told only on real changes.
        if (realm.store.inTransaction()) {
            realm.store.touch(clazz);
        }
    }

    RealmQuery(RealmQuery<E> parent) {
        this(parent.realm, parent.clazz);
        predicates.addAll(parent.predicates);
        order = parent.order;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        Field field = RealmStore.field(clazz, fieldName);
        predicates.add(row -> same(RealmStore.read(row, field), value));
        return this;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    public RealmQuery<E> and() {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(clazz, fieldName);
        Comparator<Object> byField = Comparator.comparing(row -> (Comparable) RealmStore.read(row, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        for (RealmModel row : realm.store.table(clazz)) {
            if (predicates.stream().allMatch(p -> p.test(row))) {
                rows.add((E) row);
            }
        }
        if (order != null) {
            rows.sort((Comparator<? super E>) order);
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new RealmQuery<>(this), false);
    }

    /** The results load at once; their listeners are told on the looper, as after Realm's async query. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(new RealmQuery<>(this), true);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Realm's findFirstAsync never returns null but a not-yet-loaded object. Here the match is
     * found at once, and null comes back when nothing matches.
     */
    public E findFirstAsync() {
        E first = findFirst();
        if (first instanceof RealmObject) {
            ((RealmObject) first).loading = true;
        }
        return first;
    }
}
