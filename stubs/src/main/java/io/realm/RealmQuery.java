// Stand-in for Realm Java (io.realm), whose native library loads on Android alone: see README.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/**
 * A query over the objects of one class. Conditions in a row must all hold; or() separates
 * alternatives, and beginGroup()/endGroup() bracket them, so that AND binds tighter than OR as in
 * Realm. A path such as "ticket.value" holds when any element of the list holds.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Collection<E> source;
    /** Each open group: its alternatives, each a list of conditions that must all hold. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private String sortField;

    RealmQuery(Realm realm, Collection<E> source) {
        this.realm = realm;
        this.source = source;
        beginGroup();
    }

    RealmQuery(RealmList<E> list) {
        this(null, list);
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        Predicate<Object> group = matches(groups.pop());
        return add(group);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return add(fieldName, v -> equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> !equal(v, value));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() >= value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() <= value);
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        return add(fieldName, v -> {
            for (Object value : values) {
                if (equal(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Case-sensitive, as Realm's default. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return sort(fieldName).findAll();
    }

    public RealmResults<E> findAll() {
        Predicate<Object> condition = matches(groups.peekLast());
        List<E> found = new ArrayList<>();
        synchronized (Realm.class) {
            for (E item : source) {
                if (condition.test(item)) {
                    found.add(item);
                }
            }
        }
        if (sortField != null) {
            Comparator<Comparable<Object>> order = Comparator.nullsFirst(Comparator.naturalOrder());
            found.sort((a, b) -> order.compare(sortValue(a), sortValue(b)));
        }
        // A snapshot: objects stored or deleted later don't show up in it, whereas Realm's results
        // are live and update after writes.
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }

    @SuppressWarnings("unchecked")
    private Comparable<Object> sortValue(E item) {
        return (Comparable<Object>) value(item, sortField);
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> add(String path, Predicate<Object> test) {
        return add(item -> anyValue(item, path.split("\\."), 0, test));
    }

    private static Predicate<Object> matches(List<List<Predicate<Object>>> alternatives) {
        return item -> {
            for (List<Predicate<Object>> all : alternatives) {
                if (all.stream().allMatch(condition -> condition.test(item))) {
                    return true;
                }
            }
            return false;
        };
    }

    private static boolean anyValue(Object item, String[] path, int depth, Predicate<Object> test) {
        if (depth == path.length) {
            return test.test(item);
        }
        if (item == null) {
            return false;
        }
        Object value = value(item, path[depth]);
        if (depth + 1 < path.length && value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                if (anyValue(element, path, depth + 1, test)) {
                    return true;
                }
            }
            return false;
        }
        return anyValue(value, path, depth + 1, test);
    }

    private static boolean equal(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }

    static Object value(Object item, String fieldName) {
        try {
            Field field = field(item.getClass(), fieldName);
            return field.get(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    static Field field(Class<?> type, String fieldName) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
