/*
 * Wraps one Realm opened when the singleton is built; reads return managed objects, and each write
 * runs in its own executeTransaction, which commits on success and cancels on an exception. A
 * Realm instance may only be used on the thread that opened it, so every call must come from that
 * thread.
 */
package com.zennetro.kay.youchat.db;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;

/**
 * The app's local store (the default Realm): reads by class and field, writes in transactions.
 */
@Singleton
public class RealmManager {
    private final Realm realm = Realm.getDefaultInstance();

    @Inject
    public RealmManager() {
    }

    public Realm getRealm() {
        return realm;
    }

    public <T> T findFirst(Class<T> clazz) {
        // Returns null when no row of the class exists.
        return realm.where(clazz).findFirst();
    }

    public <T> T findFirstEqualTo(Class<T> clazz, String fieldName, String value) {
        return realm.where(clazz).equalTo(fieldName, value).findFirst();
    }

    public <T> List<T> findAll(Class<T> clazz) {
        // Results are live: they follow later writes rather than holding a snapshot.
        return realm.where(clazz).findAll();
    }

    public <T> List<T> findAllSorted(Class<T> clazz, String fieldName, boolean ascending) {
        return realm.where(clazz).findAllSorted(fieldName, ascending ? Sort.ASCENDING : Sort.DESCENDING);
    }

    public void save(final RealmObject object) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Needs a class with a primary key; a stored row with the same key is overwritten,
                // as with a second WatchHistoryBean for one uid.
                r.copyToRealmOrUpdate(object);
            }
        });
    }

    public void deleteAt(final Class<?> clazz, final int index) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // index is a position in the unsorted findAll result; an index past its end throws
                // and the transaction is cancelled.
                r.where(clazz).findAll().deleteFromRealm(index);
            }
        });
    }

    public void deleteAll(final Class<?> clazz) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Removes every row of the class in one step.
                r.delete(clazz);
            }
        });
    }
}
