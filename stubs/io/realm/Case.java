package io.realm;

/**
 * Stand-in for Realm's {@code io.realm.Case}: whether a string condition of a {@link RealmQuery}
 * compares letters with or without regard to their case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
