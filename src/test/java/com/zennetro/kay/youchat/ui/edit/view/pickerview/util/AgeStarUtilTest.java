/*
 * Checks AgeStarUtil's two helpers: getAge against dates taken from the current clock, and
 * getConstellation against fixed 1990 dates on either side of a sign boundary.
 */
package com.zennetro.kay.youchat.ui.edit.view.pickerview.util;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The profile's age counts whole years to the birthday; the star sign changes on its first day. */
public class AgeStarUtilTest {

	@Test
	public void ageAndStar() throws Exception {
		// Exactly twenty years ago gives 20. The same date plus one day, whose birthday is
		// tomorrow, still gives 19, so the age steps up only on the birthday itself.
		assertEquals(20, AgeStarUtil.getAge(daysFromNow(-20, 0)));
		assertEquals(19, AgeStarUtil.getAge(daysFromNow(-20, 1)));
		try {
			// Tomorrow's date is a birthday still to come, and it must throw
			// IllegalArgumentException rather than return 0 or a negative age.
			AgeStarUtil.getAge(daysFromNow(0, 1));
			fail("a birthday to come has no age");
		} catch (IllegalArgumentException expected) {
		}
		// 20 and 21 March fall on opposite sides of a boundary and must give different signs. 19
		// January and 22 December must give the same sign, so that sign wraps across the year's
		// end.
		assertEquals("双鱼座", AgeStarUtil.getConstellation(new GregorianCalendar(1990, Calendar.MARCH, 20).getTime()));
		assertEquals("白羊座", AgeStarUtil.getConstellation(new GregorianCalendar(1990, Calendar.MARCH, 21).getTime()));
		assertEquals("摩羯座", AgeStarUtil.getConstellation(new GregorianCalendar(1990, Calendar.JANUARY, 19).getTime()));
		assertEquals("摩羯座", AgeStarUtil.getConstellation(new GregorianCalendar(1990, Calendar.DECEMBER, 22).getTime()));
	}

	/**
	 * Adds the years first and then the days to now. For example, (-20, 1) is tomorrow's calendar
	 * date twenty years back.
	 */
	private static Date daysFromNow(int years, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, years);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}
}
