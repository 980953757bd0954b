/* In-memory replacement for Realm Java (its native library does not load on a JVM): the API the DAOs call, under Realm's real names. Data lives for the process, like an in-memory Realm. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
