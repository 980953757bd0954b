/* In-memory replacement for Realm Java (its native library does not load on a JVM): the API the DAOs call, under Realm's real names. Data lives for the process, like an in-memory Realm. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Live results: they are read again after each committed write, but not during one. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version;
    private boolean loading;

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        this.loading = async;
        refresh();
    }

    private void refresh() {
        rows = query.evaluate();
        version = query.realm.store.version;
    }

    private List<E> rows() {
        // During a write rows stay as last read; Realm's live results show each change at once.
        if (version != query.realm.store.version && !query.realm.store.inTransaction()) {
            refresh();
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(query);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmQuery<>(query).sort(fieldName, sortOrder).findAll();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        RealmStore.Registration registration = query.realm.store.register(this, query.clazz, () -> listener.onChange(this));
        if (loading) {
            loading = false;
            registration.post();
        }
    }

    public void removeAllChangeListeners() {
        query.realm.store.unregister(this);
    }
}
