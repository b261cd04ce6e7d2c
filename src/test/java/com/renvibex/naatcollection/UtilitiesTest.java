/*
 * Plain JUnit checks of Utilities' time labels and its conversions between percentage and
 * position, including a zero duration and a product too large for an int.
 */
package com.renvibex.naatcollection;

import static org.junit.Assert.assertEquals;

import helper.Utilities;

import org.junit.Test;

public class UtilitiesTest {
	private final Utilities utils = new Utilities();

	@Test
	public void formatsMinutesAndFromOneHourOnHours() {
		assertEquals("0:00", utils.milliSecondsToTimer(0));
		// 185999 ms truncates to 185 s, which is 3 minutes 5 seconds, so 3:05.
		assertEquals("3:05", utils.milliSecondsToTimer(185999));
		// 3723000 ms is 1 h, 2 min and 3 s, so the hour form with padded minutes is used.
		assertEquals("1:02:03", utils.milliSecondsToTimer(3723000));
	}

	@Test
	public void convertsBetweenProgressAndPositionAndAllowsZeroDuration() {
		assertEquals(0, utils.getProgressPercentage(500, 0));
		assertEquals(25, utils.getProgressPercentage(50000, 200000));
		assertEquals(150000, utils.progressToTimer(75, 200000));
		// 100 * 36000000 does not fit in an int, and the long cast keeps the result exact.
		assertEquals(36000000, utils.progressToTimer(100, 36000000));
	}
}
