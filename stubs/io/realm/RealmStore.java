/* In-memory replacement for Realm Java (its native library does not load on a JVM): the API the DAOs call, under Realm's real names. Data lives for the process, like an in-memory Realm. */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** The tables of one Realm file, the running write transaction and the change listeners. */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private Set<Class<?>> touched;
    long version;

    static synchronized RealmStore get(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    static synchronized void clearAll() {
        STORES.clear();
    }

    synchronized List<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    boolean inTransaction() {
        return touched != null;
    }

    void begin() {
        if (touched != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        touched = new HashSet<>();
    }

    void touch(Class<?> clazz) {
        if (touched == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        touched.add(clazz);
    }

    void commit() {
        Set<Class<?>> changed = touched;
        touched = null;
        version++;
        for (Registration registration : new ArrayList<>(registrations)) {
            // Listeners are told for every class written in the transaction, whether or not their
            // own rows changed, unlike Realm's fine-grained notifications.
            if (changed.contains(registration.clazz)) {
                registration.post();
            }
        }
    }

    Registration register(Object owner, Class<?> clazz, Runnable notify) {
        Registration registration = new Registration(owner, clazz, notify);
        registrations.add(registration);
        return registration;
    }

    void unregister(Object owner) {
        registrations.removeIf(r -> r.owner == owner);
    }

    /** Stores a copy of an unmanaged object, or updates the row with the same primary key. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E upsert(E object, boolean update) {
        Class<?> clazz = object.getClass();
        touch(clazz);
        List<RealmModel> rows = table(clazz);
        for (RealmModel row : rows) {
            if (row == object) {
                return object;
            }
        }
        Field key = primaryKey(clazz);
        if (key != null) {
            Object value = read(object, key);
            for (RealmModel row : rows) {
                if (Objects.equals(read(row, key), value)) {
                    if (!update) {
                        throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + value);
                    }
                    copyFields(object, row);
                    return (E) row;
                }
            }
        }
        // Only the top object gets a row. Linked RealmObjects stay in its fields without rows of
        // their own, whereas Realm's insert also stores linked objects.
        E copy = copy(object);
        if (copy instanceof RealmObject) {
            ((RealmObject) copy).store = this;
        }
        rows.add(copy);
        return copy;
    }

    void delete(RealmModel object) {
        touch(object.getClass());
        // The removed object keeps its store reference and stays readable; in Realm it becomes
        // invalid and reading it throws.
        table(object.getClass()).removeIf(row -> row == object);
    }

    static <E> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked")
            E copy = (E) constructor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = read(from, field);
                if (value instanceof Collection) {
                    RealmList<Object> list = new RealmList<>();
                    list.addAll((Collection<?>) value);
                    value = list;
                }
                try {
                    field.set(to, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A listener runs on the looper of the thread that added it, as Realm's do. */
    final class Registration {
        final Object owner;
        final Class<?> clazz;
        private final Runnable notify;
        private final Handler handler;

        Registration(Object owner, Class<?> clazz, Runnable notify) {
            this.owner = owner;
            this.clazz = clazz;
            this.notify = notify;
            Looper looper = Looper.myLooper();
            this.handler = looper == null ? null : new Handler(looper);
        }

        void post() {
            Runnable run = () -> {
                if (registrations.contains(this)) {
                    notify.run();
                }
            };
            // With no looper the listener runs at once on the committing thread; Realm refuses to
            // add a listener on a thread without a looper.
            if (handler == null) {
                run.run();
            } else {
                handler.post(run);
            }
        }
    }
}
