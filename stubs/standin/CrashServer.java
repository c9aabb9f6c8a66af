// Stand-in for the crash-report server: the two upload paths of bugrpt's HttpUtil.
package standin;

public class CrashServer {

	void register(StandInServer server) {
	}
}
