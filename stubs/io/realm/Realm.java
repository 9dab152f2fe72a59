package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm's {@code io.realm.Realm}, whose storage engine is native Android code that
 * cannot load on the JVM. This one keeps each Realm in memory: per model class a table of
 * objects, keyed by the field marked {@link PrimaryKey}. Objects are read and written through
 * their fields by reflection, as Realm's JSON import and queries name them.
 *
 * <p>Writes happen inside a write transaction, one at a time per Realm; a failed transaction is
 * rolled back (an object being updated is replaced by an updated copy, so the old table contents
 * can be put back). Query results are snapshots taken when the query runs, not live views.
 */
public class Realm implements Closeable {

    /**
     * The application context given to {@link #init}; Realm files live in its files directory.
     */
    static Context applicationContext;

    private static RealmConfiguration defaultConfiguration;

    /**
     * The stores of all Realms opened in this process, by file path.
     */
    private static final Map<String, Store> STORES = new HashMap<>();

    private static final ExecutorService ASYNC_TRANSACTIONS = Executors.newSingleThreadExecutor(
        runnable -> {
            Thread thread = new Thread(runnable, "RealmAsyncTransaction");
            thread.setDaemon(true);
            return thread;
        });

    private static final DateTimeFormatter ISO_DATE_TIME =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");

    /**
     * Turns JSON values into field values. Dates are read as Realm's JSON import reads them:
     * milliseconds since 1970, or an ISO 8601 date or date and time with its offset.
     */
    private static final Gson JSON_VALUES = new GsonBuilder()
        .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> {
            String text = json.getAsString();
            if (text.matches("-?\\d+")) {
                return new Date(Long.parseLong(text));
            }
            if (text.length() == 10) {
                return Date.from(LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant());
            }
            return Date.from(OffsetDateTime.parse(text, ISO_DATE_TIME).toInstant());
        })
        .create();

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;
    /**
     * The tables as they were when the current write transaction began; null outside one.
     */
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> tablesBeforeTransaction;

    /**
     * Work to run inside a write transaction.
     */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Store existing = STORES.get(configuration.getPath());
            if (existing == null) {
                existing = new Store();
                STORES.put(configuration.getPath(), existing);
            }
            this.store = existing;
        }
    }

    /**
     * Remembers the application context and makes "default.realm" the default configuration. In
     * one process the application context never changes; under Robolectric each test brings a new
     * application with a new files directory, and so new, empty Realms.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext();
        applicationContext = (application != null) ? application : context;
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    /**
     * Closes this instance; a write transaction still open on it is rolled back.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (tablesBeforeTransaction != null) {
            cancelTransaction();
        }
        closed = true;
    }

    public void beginTransaction() {
        checkOpen();
        if (tablesBeforeTransaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        synchronized (store) {
            Map<Class<?>, LinkedHashMap<Object, RealmObject>> copy = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : store.tables.entrySet()) {
                copy.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
            }
            tablesBeforeTransaction = copy;
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        tablesBeforeTransaction = null;
        store.writeLock.unlock();
    }

    private void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.tables = tablesBeforeTransaction;
        }
        tablesBeforeTransaction = null;
        store.writeLock.unlock();
    }

    /**
     * Runs the transaction on a background thread with its own Realm instance, then calls
     * onSuccess, or onError with what the transaction threw, on this thread's looper.
     */
    public void executeTransactionAsync(final Transaction transaction,
        final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null && (onSuccess != null || onError != null)) {
            throw new IllegalStateException(
                "Callbacks of an async transaction need a thread with a Looper");
        }
        final Handler callbackHandler = (looper == null) ? null : new Handler(looper);
        final RealmConfiguration transactionConfiguration = configuration;
        ASYNC_TRANSACTIONS.execute(() -> {
            Throwable failure = null;
            Realm realm = new Realm(transactionConfiguration);
            try {
                realm.beginTransaction();
                try {
                    transaction.execute(realm);
                    realm.commitTransaction();
                } catch (Throwable error) {
                    failure = error;
                    realm.cancelTransaction();
                }
            } finally {
                realm.close();
            }
            if (callbackHandler == null) {
                return;
            }
            final Throwable error = failure;
            if (error == null) {
                if (onSuccess != null) {
                    callbackHandler.post(onSuccess::onSuccess);
                }
            } else if (onError != null) {
                callbackHandler.post(() -> onError.onError(error));
            } else {
                callbackHandler.post(() -> {
                    throw new IllegalStateException("Async transaction failed", error);
                });
            }
        });
    }

    /**
     * Reads a JSON array of objects of the given class and stores each under its primary key: a
     * new object for an unknown key, otherwise the stored object with the fields the JSON names
     * replaced. Keys that name no field are ignored.
     */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        checkInTransaction();
        Field primaryKey = primaryKeyField(clazz);
        if (primaryKey == null) {
            throw new IllegalArgumentException(
                clazz.getSimpleName() + " has no primary key defined");
        }
        JsonArray objects = JsonParser.parseString(json).getAsJsonArray();
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> table = table(clazz);
            for (JsonElement element : objects) {
                JsonObject values = element.getAsJsonObject();
                if (!values.has(primaryKey.getName())) {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field '"
                        + primaryKey.getName() + "'");
                }
                Object key = JSON_VALUES.fromJson(values.get(primaryKey.getName()),
                    primaryKey.getGenericType());
                RealmObject stored = table.get(key);
                E object = (stored == null) ? newInstance(clazz) : clazz.cast(copy(stored));
                for (Map.Entry<String, JsonElement> value : values.entrySet()) {
                    Field field = findField(clazz, value.getKey());
                    if (field != null) {
                        set(field, object, JSON_VALUES.fromJson(value.getValue(), field.getGenericType()));
                    }
                }
                table.put(key, object);
            }
        }
    }

    /**
     * Deletes every object of every class in this Realm.
     */
    public void deleteAll() {
        checkInTransaction();
        synchronized (store) {
            store.tables.clear();
        }
    }

    /**
     * Returns detached copies of the given objects (nested model objects copied too), which stay
     * readable after this Realm is closed.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        ArrayList<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return (E) copy(realmObject);
    }

    // ---- used by RealmQuery

    /**
     * The objects of a class as stored now, in the order they were first stored.
     */
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        synchronized (store) {
            LinkedHashMap<Object, RealmObject> table = store.tables.get(clazz);
            List<E> rows = new ArrayList<>();
            if (table != null) {
                for (RealmObject object : table.values()) {
                    rows.add(clazz.cast(object));
                }
            }
            return rows;
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException(
                "This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * The persisted field of a model class (or of its model superclasses) with that name; null if
     * there is none. Static and transient fields are not persisted.
     */
    static Field findField(Class<?> clazz, String name) {
        for (Class<?> type = clazz; type != null && type != RealmObject.class && type != Object.class;
            type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getName().equals(name) && !Modifier.isStatic(modifiers)
                    && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- internals

    private void checkInTransaction() {
        checkOpen();
        if (tablesBeforeTransaction == null) {
            throw new IllegalStateException(
                "Changing Realm data can only be done from inside a transaction.");
        }
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = store.tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> type = clazz; type != null && type != RealmObject.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * A copy of a model object with its nested model objects and dates copied as well.
     */
    private static RealmObject copy(RealmObject source) {
        RealmObject copy = newInstance(source.getClass());
        for (Class<?> type = source.getClass(); type != RealmObject.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = get(field, source);
                if (value instanceof RealmObject) {
                    value = copy((RealmObject) value);
                } else if (value instanceof Date) {
                    value = new Date(((Date) value).getTime());
                }
                set(field, copy, value);
            }
        }
        return copy;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(
                clazz.getName() + " needs a constructor without arguments", e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
