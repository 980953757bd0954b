/* In-memory replacement for Realm Java (its native library does not load on a JVM): the API the DAOs call, under Realm's real names. Data lives for the process, like an in-memory Realm. */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> CACHE = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int references;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.get(configuration.getRealmFileName());
    }

    /** Starts a new process's database: what an earlier Application stored is gone. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        defaultConfiguration = new RealmConfiguration.Builder().build();
        RealmStore.clearAll();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    /** One instance per thread and file, counted: it closes when each getInstance has its close. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> cache = CACHE.get();
        Realm realm = cache.get(configuration.getRealmFileName());
        if (realm == null || realm.configuration != configuration) {
            realm = new Realm(configuration);
            cache.put(configuration.getRealmFileName(), realm);
        }
        realm.references++;
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--references <= 0) {
            closed = true;
            CACHE.get().remove(configuration.getRealmFileName(), this);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        synchronized (store) {
            store.begin();
            try {
                transaction.execute(this);
            } finally {
                // An exception from the transaction still commits here, then propagates: writes
                // made before it are kept and listeners are told. Realm cancels the transaction
                // instead.
                store.commit();
            }
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return runAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        if (onSuccess == null) {
            throw new IllegalArgumentException("onSuccess callback can't be null");
        }
        return runAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        if (onSuccess == null && onError == null) {
            throw new IllegalArgumentException("onSuccess and onError callbacks can't be null");
        }
        return runAsync(transaction, onSuccess, onError);
    }

    /** The transaction runs later on this thread's looper, on its own instance; then the callback. */
    private RealmAsyncTask runAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        RealmAsyncTask task = new RealmAsyncTask();
        Runnable run = () -> {
            if (task.isCancelled()) {
                return;
            }
            Throwable error = null;
            try {
                new Realm(configuration).executeTransaction(transaction);
            } catch (Throwable t) {
                error = t;
            }
            if (task.isCancelled()) {
                return;
            }
            if (error == null && onSuccess != null) {
                onSuccess.onSuccess();
            } else if (error != null && onError != null) {
                onError.onError(error);
            }
        };
        // Realm runs an async transaction on a background thread. Here it runs on this thread:
        // posted to its looper, or at once before returning when the thread has none.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            run.run();
        } else {
            new Handler(looper).post(run);
        }
        return task;
    }

    public void insert(RealmModel object) {
        checkOpen();
        store.upsert(object, false);
    }

    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.upsert(object, true);
    }

    public void insertOrUpdate(java.util.Collection<? extends RealmModel> objects) {
        checkOpen();
        for (RealmModel object : objects) {
            store.upsert(object, true);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.touch(clazz);
        store.table(clazz).clear();
    }

    /** Detached copies: they stay readable after the Realm closes and changing them writes nothing. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        // Any object is copied here, managed or not, and only one level deep. Realm rejects
        // unmanaged objects with IllegalArgumentException.
        return RealmStore.copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(RealmStore.copy(object));
        }
        return copies;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
