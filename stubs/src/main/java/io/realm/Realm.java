// Stand-in for Realm Java (io.realm), whose native library loads on Android alone: see README.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * An in-memory realm: each realm file name holds, for the life of the process, the objects copied
 * into it, one table per class. Queries hand out the stored objects themselves; copyFromRealm hands
 * out detached copies. Writes run at once, asynchronous ones included.
 */
public class Realm {
    private static final Map<String, Map<Class<?>, List<Object>>> FILES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration = new RealmConfiguration.Builder().build();

    private final Map<Class<?>, List<Object>> tables;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (Realm.class) {
            Map<Class<?>, List<Object>> tables = FILES.get(configuration.path);
            if (tables == null) {
                tables = new LinkedHashMap<>();
                FILES.put(configuration.path, tables);
            }
            this.tables = tables;
        }
    }

    /** Starts the process's realms: every realm is empty until something is copied into it. */
    public static synchronized void init(Context context) {
        // Clears every realm, so a second init drops all stored objects, whereas Realm keeps its
        // files on disk across init calls.
        FILES.clear();
    }

    /**
     * Each call wraps the path's shared tables in a new instance, with no per-thread cache,
     * reference count or thread check, unlike Realm.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, table(clazz));
    }

    /**
     * Empty: no write transaction opens, nothing checks for one and cancel rolls nothing back,
     * whereas Realm throws IllegalStateException when copyToRealm or deleteAll runs outside a
     * transaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void cancelTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (onError == null) {
                throw e;
            }
            onError.onError(e);
            return;
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    public <E> E copyToRealm(E object) {
        return store(object, new IdentityHashMap<>());
    }

    public <E> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealm(object));
        }
        return stored;
    }

    /**
     * Same as copyToRealm here, which already replaces a stored object with an equal primary key,
     * whereas Realm's copyToRealm throws on such a duplicate and copyToRealmOrUpdate throws
     * IllegalArgumentException for a class without a primary key.
     */
    public <E> E copyToRealmOrUpdate(E object) {
        return copyToRealm(object);
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyToRealm(objects);
    }

    public <E> E copyFromRealm(E object) {
        return detach(object, new IdentityHashMap<>());
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void deleteAll() {
        synchronized (Realm.class) {
            tables.clear();
        }
    }

    public boolean isEmpty() {
        synchronized (Realm.class) {
            for (List<Object> table : tables.values()) {
                if (!table.isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only sets the flag: queries and writes on a closed instance still work, while Realm throws
     * IllegalStateException on use after close.
     */
    public void close() {
        closed = true;
    }

    boolean delete(Collection<?> objects) {
        synchronized (Realm.class) {
            boolean deleted = false;
            for (Object object : objects) {
                deleted |= table(object.getClass()).removeIf(stored -> stored == object);
            }
            return deleted;
        }
    }

    @SuppressWarnings("unchecked")
    private <E> List<E> table(Class<E> clazz) {
        synchronized (Realm.class) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return (List<E>) table;
        }
    }

    /** Stores a copy of the object, replacing the stored one with its primary key; links too. */
    @SuppressWarnings("unchecked")
    private <E> E store(E object, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        synchronized (Realm.class) {
            List<Object> table = table((Class<Object>) object.getClass());
            for (Object stored : table) {
                if (stored == object) {
                    return object;
                }
            }
            E copy = newInstance(object);
            done.put(object, copy);
            Field key = null;
            for (Field field : fields(object.getClass())) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = field;
                }
                set(field, copy, storedValue(get(field, object), done));
            }
            if (key != null) {
                Object id = get(key, copy);
                for (int i = 0; i < table.size(); i++) {
                    if (id != null && id.equals(get(key, table.get(i)))) {
                        table.set(i, copy);
                        return copy;
                    }
                }
            }
            table.add(copy);
            return copy;
        }
    }

    private Object storedValue(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return store(value, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmModel ? store(element, done) : element);
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <E> E detach(E object, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        E copy = newInstance(object);
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmModel ? detach(element, done) : element);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    /** The stored fields: neither static, transient nor @Ignore. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.isAnnotationPresent(Ignore.class) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return Collections.unmodifiableList(fields);
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(E object) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass() + " needs a no-argument constructor", e);
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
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
