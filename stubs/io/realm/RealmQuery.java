package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's {@code io.realm.RealmQuery}: conditions on the fields of one model class,
 * run over the objects of that class in a {@link Realm} (or over earlier {@link RealmResults}).
 *
 * <p>A field name may be a path through linked objects ("department.id"); a link that is null
 * gives a null value. Conditions in a row must all hold; {@link #or()} starts an alternative, and
 * {@link #beginGroup()}/{@link #endGroup()} bracket conditions, so {@code a.b.or().c} means
 * (a and b) or c, as in Realm.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    /**
     * The objects to search; null for all objects of the class as stored when the query runs.
     */
    private final List<E> source;
    /**
     * Open groups, innermost first; the outermost is the whole query.
     */
    private final Deque<Group> groups = new ArrayDeque<>();

    /**
     * Alternatives joined by "or", each a list of conditions that must all hold.
     */
    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        boolean test(Object object) {
            for (List<Predicate<Object>> conditions : alternatives) {
                boolean all = true;
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, fieldValue -> !Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        final boolean ignoreCase = (casing == Case.INSENSITIVE);
        return add(fieldName, fieldValue -> (fieldValue instanceof String)
            && ((String) fieldValue).regionMatches(ignoreCase, 0, value, 0, value.length()));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        final boolean ignoreCase = (casing == Case.INSENSITIVE);
        return add(fieldName, fieldValue -> {
            if (!(fieldValue instanceof String)) {
                return false;
            }
            String text = (String) fieldValue;
            for (int start = 0; start + value.length() <= text.length(); start++) {
                if (text.regionMatches(ignoreCase, start, value, 0, value.length())) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * The field equals one of the values; with no values (null or empty) nothing matches.
     */
    public RealmQuery<E> in(String fieldName, String[] values) {
        final List<String> allowed = (values == null) ? new ArrayList<>() : Arrays.asList(values);
        return add(fieldName, allowed::contains);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, Objects::isNull);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        Group group = groups.pop();
        addCondition(group::test);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, matches(false));
    }

    /**
     * The first matching object, or null.
     */
    public E findFirst() {
        List<E> found = matches(true);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> matches(boolean firstOnly) {
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new IllegalStateException("A group was begun but not ended");
        }
        Group query = groups.peek();
        List<E> candidates = (source == null) ? realm.rows(clazz) : source;
        List<E> found = new ArrayList<>();
        for (E object : candidates) {
            if (query.test(object)) {
                found.add(object);
                if (firstOnly) {
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Adds a condition on the value at the field path; the path is checked against the model
     * classes now, as Realm checks it against its schema.
     */
    private RealmQuery<E> add(String fieldName, final Predicate<Object> condition) {
        final List<Field> path = new ArrayList<>();
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            Field field = Realm.findField(type, name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name
                    + "' not found in class '" + type.getSimpleName() + "'.");
            }
            path.add(field);
            type = field.getType();
        }
        addCondition(object -> {
            Object value = object;
            for (Field field : path) {
                if (value == null) {
                    break;
                }
                value = Realm.get(field, value);
            }
            return condition.test(value);
        });
        return this;
    }

    private void addCondition(Predicate<Object> condition) {
        List<List<Predicate<Object>>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
    }
}
