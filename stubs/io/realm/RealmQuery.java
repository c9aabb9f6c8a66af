// Stand-in for Realm's query: filters a copy of the in-memory table by the beans' fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {
	private final List<E> table;
	private final List<E> rows;

	RealmQuery(List<E> table) {
		this.table = table;
		this.rows = new ArrayList<>(table);
	}

	static Object value(Object object, String fieldName) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(fieldName);
				f.setAccessible(true);
				return f.get(object);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("Field not found: " + fieldName);
	}

	public RealmQuery<E> equalTo(String fieldName, Object value) {
		// Matches by text form, so 5 equals "5"; Realm compares the field's typed value.
		rows.removeIf(o -> !String.valueOf(value(o, fieldName)).equals(String.valueOf(value)));
		return this;
	}

	public E findFirst() {
		return rows.isEmpty() ? null : rows.get(0);
	}

	public RealmResults<E> findAll() {
		// A snapshot here; Realm's results update live.
		return new RealmResults<>(table, rows);
	}

	@SuppressWarnings("unchecked")
	public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
		Comparator<E> order = Comparator.comparing(o -> (Comparable<Object>) value(o, fieldName));
		rows.sort(sortOrder == Sort.ASCENDING ? order : order.reversed());
		return findAll();
	}
}
