package com.renlafen.insure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in its host, Robolectric, against the stand-in server, follows the steps
 * of the property "steps" (separated by ";") and prints what the screen shows after each one.
 * Its name keeps it out of a plain test run; start it with -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() throws Exception {
		Driver driver = new Driver().start();
		System.out.println(driver.screen());
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.trim().isEmpty()) {
				System.out.println("> " + step.trim());
				System.out.println(driver.step(step.trim()).screen());
			}
		}
		driver.stop();
	}
}
