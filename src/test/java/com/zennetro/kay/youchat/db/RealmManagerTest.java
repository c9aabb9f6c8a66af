package com.zennetro.kay.youchat.db;

import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.bean.relam.WatchHistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The store as the app uses it: watch history saved, looked up, sorted and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest {
	private RealmManager store;

	@Before
	public void start() {
		store = ((YouChatApplication) RuntimeEnvironment.getApplication()).getAppComponent().dataRepository();
	}

	private void save(String uid, long time) {
		WatchHistoryBean bean = new WatchHistoryBean();
		bean.setUid(uid);
		bean.setTime(time);
		store.save(bean);
	}

	private List<String> uids(List<WatchHistoryBean> beans) {
		List<String> uids = new ArrayList<>();
		for (WatchHistoryBean bean : beans) uids.add(bean.getUid());
		return uids;
	}

	@Test
	public void findsByFieldAndSaveReplacesTheSameKey() {
		save("1", 10);
		save("2", 20);
		save("1", 30);
		assertEquals(List.of("1", "2"), uids(store.findAll(WatchHistoryBean.class)));
		assertEquals(30, store.findFirst(WatchHistoryBean.class).getTime());
		assertEquals(20, store.findFirstEqualTo(WatchHistoryBean.class, "uid", "2").getTime());
		assertNull(store.findFirstEqualTo(WatchHistoryBean.class, "uid", "3"));
	}

	@Test
	public void sortsByFieldNewestFirst() {
		save("1", 20);
		save("2", 30);
		save("3", 10);
		assertEquals(List.of("2", "1", "3"), uids(store.findAllSorted(WatchHistoryBean.class, "time", false)));
	}

	@Test
	public void deletesTheOldestThenAll() {
		save("1", 10);
		save("2", 20);
		store.deleteAt(WatchHistoryBean.class, 0);
		assertEquals(List.of("2"), uids(store.findAll(WatchHistoryBean.class)));
		store.deleteAll(WatchHistoryBean.class);
		assertNull(store.findFirst(WatchHistoryBean.class));
	}
}
