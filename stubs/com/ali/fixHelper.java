// Stand-in for the protection shell that installed the native method bodies at run time.
// The bodies are written in Java now, so fixfunc has nothing to install.
package com.ali;

public class fixHelper {

	public static void fixfunc(int[] ids) {
	}
}
