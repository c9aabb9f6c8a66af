/*
 * Robolectric tests of crash reporting. Each test makes the app report something, then searches
 * the requests recorded by the crash server that StandInServer runs. Those recorded lists last for
 * the whole run, so each test matches its reports by a text that no other test uses. Tests wait
 * for delivery either with awaitSenders, which joins the report threads, or with waitFor, which
 * polls a condition. The server's refuse flag is shared state, so it is always restored.
 */
package com.netease.nis.bugrpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.nis.bugrpt.crash.CrashHandleThread;
import com.netease.nis.bugrpt.tool.CacheHelper;
import com.netease.nis.bugrpt.tool.SharedPrefUtil;
import com.zennetro.kay.youchat.thirdplatform.report.CrashReporter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import standin.CrashServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	/**
	 * Holds the exceptions passed on to the handler installed below. The list is copy-on-write
	 * because the worker thread adds to it while the test thread reads it.
	 */
	private static final List<Throwable> handedOn = new CopyOnWriteArrayList<>();

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
		// The handler that was in place before the app started.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
	}

	@Test
	public void uncaughtExceptionIsReportedThenHandedOn() throws Exception {
		IllegalStateException boom = new IllegalStateException("worker blew up");
		// Thrown on a thread of its own so that it reaches the default uncaught-exception handler
		// instead of JUnit.
		Thread worker = new Thread(() -> {
			throw boom;
		});
		worker.start();
		// join returns after the uncaught handler has run on the worker, and the assertions below
		// expect the report to be recorded by then.
		worker.join();
		List<JSONObject> found = reports("crash", "worker blew up");
		assertEquals(1, found.size());
		assertEquals("android", found.get(0).getJSONObject("machineInfo").getString("OS"));
		assertEquals("1.0", found.get(0).getString("version"));
		// The app's handler has to call on to the handler it replaced, which records the very same
		// Throwable.
		assertTrue(handedOn.contains(boom));
	}

	@Test
	public void refusedReportIsCachedAndSentByTheLaterCheck() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bugrpt");
		// While refuse is set the server turns reports away. The finally block clears it even if
		// reporting throws, so no later test is refused.
		server().refuse = true;
		try {
			CrashReporter.getInstance().report(new Exception("sent while refused"));
			awaitSenders();
		} finally {
			server().refuse = false;
		}
		// The file array is kept so the wait below can watch that same file disappear.
		File[] cached = dir.listFiles();
		assertEquals(1, cached.length);
		assertEquals(0, reports("catchedexception", "sent while refused").size());
		// The delay is set to 0 before checkCrashLog scans the directory. The cached file's
		// removal is taken as the sign that the report was sent.
		CacheHelper.getInstance().setDelayTime(0);
		CacheHelper.getInstance().checkCrashLog(dir.getPath());
		waitFor(() -> !cached[0].exists());
		assertEquals(1, reports("catchedexception", "sent while refused").size());
	}

	@Test
	public void caughtExceptionArrivesWithTheBreadcrumbsBeforeIt() throws Exception {
		// The breadcrumb is left before the report, and the report's UserLog has to contain it.
		CrashHandler.leaveBreadcrumb("opened room 42");
		CrashReporter.getInstance().report(new Exception("gift list was empty"));
		awaitSenders();
		List<JSONObject> found = reports("catchedexception", "gift list was empty");
		assertEquals(1, found.size());
		assertTrue(found.get(0).getJSONObject("extraInfo").getString("UserLog").contains("opened room 42"));
	}

	@Test
	public void buildFieldWithoutValueLeavesTheOtherFieldsInTheReport() throws Exception {
		ShadowBuild.setDevice(null);
		ShadowBuild.setModel("Pixel 7");
		CrashReporter.getInstance().report(new Exception("device name unknown"));
		awaitSenders();
		List<JSONObject> found = reports("catchedexception", "device name unknown");
		assertEquals(1, found.size());
		JSONObject machine = found.get(0).getJSONObject("machineInfo");
		// A field without a value is left out, the fields after it and the ABIs are still written,
		// and the report is marked as needing the native fallback.
		assertFalse(machine.has("DEVICE"));
		assertEquals("Pixel 7", machine.getString("MODEL"));
		assertEquals("", machine.getString("CPU_ABI2"));
		assertEquals("fail", machine.getString("java"));
	}

	@Test
	public void startupPingArrivesWithItsHead() throws Exception {
		// The ping of this start: sent after the app's init began.
		long started = CrashHandler.getInstance().getStartTime();
		// A one-element array lets the lambda hand the found head out.
		JSONObject[] head = new JSONObject[1];
		// Pings from starts earlier in the run are older than started and are skipped; if several
		// match, the last one wins.
		waitFor(() -> {
			for (JSONObject ping : server().startups)
				if (ping.optJSONObject("head").optLong("uploadtime") >= started)
					head[0] = ping.optJSONObject("head");
			return head[0] != null;
		});
		assertEquals("youchat", head[0].getString("appid"));
		assertEquals("1", head[0].getString("isencoded"));
	}

	@Test
	public void nothingMoreOfATypeIsSentPastItsDailyLimit() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Writes today's date and a caught-exception count of 99 into the SDK's own preferences,
		// so that one of the two reports below gets through and the other does not.
		app.getSharedPreferences(SharedPrefUtil.SHARED_PREFERENCE_NAME, 0).edit()
				.putString(SharedPrefUtil.SHARED_DATE, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()))
				.putInt(SharedPrefUtil.SHARED_CATCHED_EXCEPTION_LIMIT, 99).commit();
		// Each report is awaited before the next one is sent, so the two never race for the count.
		for (int i = 0; i < 2; i++) {
			CrashReporter.getInstance().report(new Exception("near the limit"));
			awaitSenders();
		}
		assertEquals(1, reports("catchedexception", "near the limit").size());
	}

	static CrashServer server() {
		return StandInServer.start().crash;
	}

	/** The data of the reports of one type whose crash text holds the given text. */
	public static List<JSONObject> reports(String type, String text) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject report : server().reports) {
			JSONObject data = report.optJSONObject("data");
			// The type has to match exactly, while the text only has to appear inside crashinfo,
			// so a short unique phrase is enough.
			if (type.equals(data.optString("exceptiontype")) && data.optString("crashinfo").contains(text))
				found.add(data);
		}
		return found;
	}

	/** Waits for the report threads now running to end. */
	public static void awaitSenders() throws InterruptedException {
		// Takes a snapshot of the live threads; report threads started after this call are not
		// awaited.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof CrashHandleThread)
				thread.join();
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms and fails with "timed out" after 10 s. A condition that is already
		// true returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
