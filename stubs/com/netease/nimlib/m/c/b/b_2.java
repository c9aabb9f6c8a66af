// Stand-in for the NIM SDK's internal link manager that LbsAddressRunnable asks for the server
// address. There is no LBS here: the look-up finds no address, so b stays false.
package com.netease.nimlib.m.c.b;

public class b_2 {

	/** Whether a server address was obtained. */
	boolean b;
	/** When the last look-up failed. */
	long e;

	/** Looks the server address up. */
	static Object access$2700(b_2 owner) {
		return null;
	}

	/** Takes the address that the look-up found. */
	static void access$2800(b_2 owner, Object address) {
		owner.b = address != null;
	}
}
