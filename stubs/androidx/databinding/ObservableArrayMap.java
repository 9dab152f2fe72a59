package androidx.databinding;

import androidx.collection.ArrayMap;

/**
 * Stand-in for the data-binding runtime's {@code ObservableArrayMap}: an {@link ArrayMap} that
 * tells its {@link ObservableMap.OnMapChangedCallback}s the key of each entry put, replaced or
 * removed (null when the map is cleared).
 */
public class ObservableArrayMap<K, V> extends ArrayMap<K, V> implements ObservableMap<K, V> {

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final CallbackRegistry.NotifierCallback<OnMapChangedCallback, ObservableMap, Object> NOTIFIER =
        new CallbackRegistry.NotifierCallback<OnMapChangedCallback, ObservableMap, Object>() {
            @Override
            public void onNotifyCallback(OnMapChangedCallback callback, ObservableMap sender,
                int unused, Object key) {
                callback.onMapChanged(sender, key);
            }
        };

    @SuppressWarnings("rawtypes")
    private transient CallbackRegistry<OnMapChangedCallback, ObservableMap, Object> mListeners;

    @Override
    public void addOnMapChangedCallback(
        OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        synchronized (this) {
            if (mListeners == null) {
                mListeners = new CallbackRegistry<>(NOTIFIER);
            }
        }
        mListeners.add(listener);
    }

    @Override
    public void removeOnMapChangedCallback(
        OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        synchronized (this) {
            if (mListeners == null) {
                return;
            }
        }
        mListeners.remove(listener);
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        notifyChange(key);
        return previous;
    }

    @Override
    public V setValueAt(int index, V value) {
        K key = keyAt(index);
        V previous = super.setValueAt(index, value);
        notifyChange(key);
        return previous;
    }

    @Override
    public V removeAt(int index) {
        K key = keyAt(index);
        V removed = super.removeAt(index);
        notifyChange(key);
        return removed;
    }

    @Override
    public void clear() {
        boolean wasEmpty = isEmpty();
        super.clear();
        if (!wasEmpty) {
            notifyChange(null);
        }
    }

    private void notifyChange(Object key) {
        synchronized (this) {
            if (mListeners == null) {
                return;
            }
        }
        mListeners.notifyCallbacks(this, 0, key);
    }
}
