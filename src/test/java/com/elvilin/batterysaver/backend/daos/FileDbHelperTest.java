/*
 * Tests FileDbHelper's query helpers on the initial mode table once startProcess has brought the
 * app up.
 */
package com.elvilin.batterysaver.backend.daos;

import static org.junit.Assert.assertEquals;


import com.elvilin.batterysaver.StartApp;
import com.elvilin.batterysaver.daos.ApplicationDbHelper;
import com.elvilin.batterysaver.daos.InitialModeDetails;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDbHelperTest {

	@Test
	public void columnValuePairsAreAllMatchedAndMustComeInPairs() {
		StartApp.startProcess();

		// Trailing arguments are column and value pairs, and a row must match all of them; here
		// exactly one row does.
		List<?> rows = FileDbHelper.getAll(ApplicationDbHelper.getInitialModeDetailsDao(),
				"mode_name", "Sleep", "mode_property", "wifi");
		assertEquals(1, rows.size());
		assertEquals("0", ((InitialModeDetails) rows.get(0)).modeValue);
		// With no pairs, every row returns.
		assertEquals(12, FileDbHelper.getAll(ApplicationDbHelper.getInitialModeDetailsDao()).size());
		try {
			// A column with no value makes an odd count, which must throw
			// IllegalArgumentException.
			FileDbHelper.getFirst(ApplicationDbHelper.getInitialModeDetailsDao(), "mode_name");
			throw new AssertionError("an odd count was taken");
		} catch (IllegalArgumentException expected) {
		}
	}
}
