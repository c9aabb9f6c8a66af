/*
 * Robolectric test of ANR reporting. The shadow below makes ActivityManager list this process as
 * not responding, and a trace file in the cache directory is written in thread-dump form.
 * AnrMonitor is then told about that file. The test polls the recorded reports through
 * CrashReportTest's helpers and expects exactly one ANR report, carrying both the live main-thread
 * stack and the text of the trace file.
 */
package com.netease.nis.bugrpt.crash.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.app.Application;
import android.os.Process;

import com.netease.nis.bugrpt.CrashReportTest;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnrMonitorTest.ErrorStates.class)
public class AnrMonitorTest {

	/** The system's list of processes in an error state, which the host leaves empty. */
	@Implements(ActivityManager.class)
	public static class ErrorStates extends ShadowActivityManager {
		/**
		 * Set by the test before the monitor runs; until then the shadow returns null.
		 */
		static List<ProcessErrorStateInfo> list;

		@Implementation
		protected List<ProcessErrorStateInfo> getProcessesInErrorState() {
			return list;
		}
	}

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	@Test
	public void traceOfThisProcessNotRespondingSendsOneAnrReport() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int pid = Process.myPid();
		File trace = new File(app.getCacheDir(), "traces.txt");
		try (FileWriter out = new FileWriter(trace)) {
			// One dump block for this pid: a header naming the pid, the command line naming the
			// package, the main thread's stack, and the matching end line.
			out.write("----- pid " + pid + " at 2030-01-02 03:04:05 -----\nCmd line: " + app.getPackageName() + "\n\n"
					+ "\"main\" prio=5 tid=1 Native\n  at android.os.MessageQueue.nativePollOnce(Native Method)\n\n"
					+ "----- end " + pid + " -----\n");
		}
		// An error entry for this same pid in the NOT_RESPONDING state. The crash text the test
		// waits for contains pieces of both longMsg and shortMsg.
		ProcessErrorStateInfo info = new ProcessErrorStateInfo();
		info.condition = ProcessErrorStateInfo.NOT_RESPONDING;
		info.pid = pid;
		info.shortMsg = "ANR in " + app.getPackageName();
		info.longMsg = "Reason: Input dispatching timed out (no window)\n";
		ErrorStates.list = Collections.singletonList(info);
		AnrMonitor monitor = new AnrMonitor(app);
		monitor.startMonitorANR();
		monitor.onNotifyAnrEvent(trace.getPath());
		CrashReportTest.waitFor(() -> !CrashReportTest.reports("anr", "Input dispatching timed out:ANR in").isEmpty());
		// The monitor is stopped and the report threads joined before counting, so a second
		// report, had one been sent, would show up in the count.
		monitor.stopMonitorANR();
		CrashReportTest.awaitSenders();
		List<JSONObject> found = CrashReportTest.reports("anr", "Input dispatching timed out:ANR in");
		assertEquals(1, found.size());
		// The stack of the main thread, which is waiting in this test.
		assertTrue(found.get(0).getString("crashinfo").contains("AnrMonitorTest.traceOfThisProcess"));
		// tid=1 can only come from the trace file written above.
		assertTrue(found.get(0).getJSONObject("crashinfoExtends").getJSONArray("AnrTrace").toString().contains("tid=1"));
	}
}
