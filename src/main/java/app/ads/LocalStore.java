/*
 * A process-wide singleton that wraps a writable SQLite database and a StoreTable, used to insert
 * records and test keys. Setup is lazy: put and contains call init with a context from a library
 * helper when no table exists yet.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LocalStore {

	private static volatile LocalStore instance = null;

	private SQLiteDatabase database;

	private StoreTable cache;

	private LocalStore() {
	}

	public static LocalStore getInstance() {
		if (instance == null) {
			synchronized (LocalStore.class) {
				// The second check under the lock stops two threads from both creating an
				// instance, and volatile makes the published reference visible to other threads.
				if (instance == null) {
					instance = new LocalStore();
				}
			}
		}
		return instance;
	}

	private void ensureReady() {
		if (cache == null) {
			init(com.apm.insight.protected_.int__3());
		}
	}

	public synchronized void put(StoreRecord record) {
		ensureReady();
		if (cache != null) {
			cache.insert(database, record);
		}
	}

	public synchronized void init(Context context) {
		try {
			database = (new StoreDbHelper(context)).getWritableDatabase();
		} catch (Throwable e) {
			com.apm.insight.l.protected_.static__5(e);
		}
		// The table is created even when opening the database threw, so later calls then pass a
		// null database to it.
		cache = new StoreTable();
	}

	public synchronized boolean contains(String key) {
		ensureReady();
		return cache != null && cache.contains(database, key);
	}
}
