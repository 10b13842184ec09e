/*
 * Tests TypoUnit, which turns a measure with an optional unit suffix into points of the channel's
 * point unit, reads a braced name as a variable, and marks text that does not parse as invalid.
 */
package com.evmefen.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TypoUnitTest {

	/**
	 * The channel unit is static, so each test restores PostScript points to keep later tests
	 * unaffected.
	 */
	@AfterEach
	void resetChannelUnit() {
		TypoUnit.setChannelUnit(TypoUnit.PointUnit.puPostScript);
	}

	@Test
	void measuresBecomePostScriptPoints() {
		assertEquals("12.00", new TypoUnit("12pt").toString());
		assertEquals("12.00", new TypoUnit("12").toString());
		// 10mm is 10 / 25.4 inches, times 72 points per inch, or about 28.35.
		assertEquals("28.35", new TypoUnit("10mm").toString());
		assertEquals("72.00", new TypoUnit("1in").toString());
		assertEquals("24.00", new TypoUnit("2pc").toString());
		assertEquals(3.5278, new TypoUnit("10pt").getMmValue(), 1e-4);
	}

	@Test
	void measuresBecomeTheChannelPointUnit() {
		TypoUnit.setChannelUnit(TypoUnit.PointUnit.puCicero);
		TypoUnit mm = new TypoUnit("10mm");
		assertEquals("26.59", mm.toString());
		TypoUnit pt = new TypoUnit("12pt");
		assertEquals(12, pt.pointValue, 1e-9);
		assertEquals(4.5128, pt.getMmValue(), 1e-4);
	}

	@Test
	void aBracedNameIsAVariable() {
		TypoUnit var = new TypoUnit("{gutter}");
		assertTrue(var.isValid());
		assertFalse(var.isNumber());
		assertEquals("gutter", var.getVar());
		assertEquals(0, var.pointValue);
	}

	@Test
	void aValueThatDoesNotParseIsInvalid() {
		// A comma decimal, a lone dot and a braced name with a space each fail to parse.
		for (String field : new String[] { "12,5pt", ".", "{a b}" }) {
			TypoUnit invalid = new TypoUnit(field);
			assertFalse(invalid.isValid(), field);
			assertEquals(0, invalid.pointValue, field);
			// An invalid unit is not even equal to itself.
			assertFalse(invalid.equals(invalid), field);
		}
	}

}
