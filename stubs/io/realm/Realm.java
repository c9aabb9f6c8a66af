// Stand-in for Realm (needs native code): one in-memory store per process, started by init.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public class Realm {
	private static Realm defaultInstance;
	private final Map<Class<?>, List<Object>> tables = new HashMap<>();

	public interface Transaction {
		void execute(Realm realm);
	}

	public static void init(Context context) {
		defaultInstance = new Realm();
	}

	public static Realm getDefaultInstance() {
		if (defaultInstance == null) throw new IllegalStateException("Call Realm.init(Context) first");
		return defaultInstance;
	}

	public void executeTransaction(Transaction transaction) {
		// Changes made before a throw stay here; Realm cancels the transaction.
		transaction.execute(this);
	}

	private List<Object> table(Class<?> clazz) {
		return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
	}

	@SuppressWarnings("unchecked")
	public <E> RealmQuery<E> where(Class<E> clazz) {
		return new RealmQuery<>((List<E>) table(clazz));
	}

	public <E> E copyToRealmOrUpdate(E object) {
		List<Object> rows = table(object.getClass());
		for (Field f : object.getClass().getDeclaredFields()) {
			if (!f.isAnnotationPresent(PrimaryKey.class)) continue;
			Object key = RealmQuery.value(object, f.getName());
			for (int i = 0; i < rows.size(); i++) {
				if (Objects.equals(key, RealmQuery.value(rows.get(i), f.getName()))) {
					rows.set(i, object);
					return object;
				}
			}
		}
		// A class with no primary key is simply added; Realm throws instead.
		rows.add(object);
		return object;
	}

	public void delete(Class<?> clazz) {
		table(clazz).clear();
	}
}
