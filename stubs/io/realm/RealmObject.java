/* In-memory replacement for Realm Java (its native library does not load on a JVM): the API the DAOs call, under Realm's real names. Data lives for the process, like an in-memory Realm. */
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** Set on the stored copy: the store it is a row of. */
    transient RealmStore store;
    /** Set on an object found by findFirstAsync: its first listener is told once it is loaded. */
    transient boolean loading;

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(this);
    }

    /**
     * A null listener is accepted here; Realm throws IllegalArgumentException at once.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (store == null) {
            throw new IllegalArgumentException("RealmObject not managed by Realm.");
        }
        RealmStore.Registration registration = store.register(this, getClass(), () -> listener.onChange((E) this));
        if (loading) {
            loading = false;
            registration.post();
        }
    }

    public void removeAllChangeListeners() {
        if (store != null) {
            store.unregister(this);
        }
    }
}
