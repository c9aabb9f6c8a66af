// Stand-in for Realm's query results: a list of the rows found, deletable from the store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
	private final List<E> table;

	RealmResults(List<E> table, List<E> rows) {
		super(rows);
		this.table = table;
	}

	public void deleteFromRealm(int location) {
		// No write transaction needed here, unlike Realm.
		table.remove(remove(location));
	}
}
