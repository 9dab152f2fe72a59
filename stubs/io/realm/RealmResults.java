package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's {@code io.realm.RealmResults}: the objects a {@link RealmQuery} found, as
 * a read-only list. Unlike Realm's live results it is a snapshot taken when the query ran.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * The first object; throws when there is none.
     */
    public E first() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    /**
     * A query over these results only.
     */
    public RealmQuery<E> where() {
        realm.checkOpen();
        return new RealmQuery<>(realm, clazz, objects);
    }
}
