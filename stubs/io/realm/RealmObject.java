package io.realm;

/**
 * Stand-in for Realm's {@code io.realm.RealmObject}, the base class of the app's Realm models.
 * The in-memory {@link Realm} reads and writes the models' own fields by reflection, so this base
 * class holds no state of its own (and adds nothing when a model is written out by Gson).
 */
public abstract class RealmObject {
}
