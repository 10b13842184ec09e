/*
 * Tests GridReader on grid documents read by path from the test folder repository, or handed in as
 * a DOM. Each test checks the type, size, margins and totals in points that the resulting Grid
 * reports, and that parse returns false when the object is missing or the grid has no contentRect.
 */
package com.evmefen.print.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmefen.wa.util.EomDb;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

class GridReaderTest {

	/**
	 * PglSvgHelperTest renders against this same folder.
	 */
	static final EomDb REPO = new EomDb("src/test/resources/repo");

	@Test
	void readsASingleGridByPath() {
		GridReader reader = new GridReader(REPO, "/grids/single.grd");
		assertTrue(reader.parse());
		Grid grid = reader.getGrid();
		assertEquals(Grid.GridType.SINGLE, grid.getType());
		assertEquals(500, grid.getWidthPt(), 1e-9);
		assertEquals(700, grid.getHeightPt(), 1e-9);
		assertEquals(20, grid.getMarginLeftPt(), 1e-9);
		assertEquals(40, grid.getMarginBottomPt(), 1e-9);
		// The totals add the margins to the content size: 500 wide plus the left and right margins
		// gives 550, and 700 high plus the top and bottom margins gives 750.
		assertEquals(550, grid.getTotalWidthPt(), 1e-9);
		assertEquals(750, grid.getTotalHeightPt(), 1e-9);
		assertEquals("white", grid.getBackgroundColor());
	}

	@Test
	void readsADoubleGridInOtherUnits() {
		GridReader reader = new GridReader(REPO, "/grids/double.grd");
		assertTrue(reader.parse());
		Grid grid = reader.getGrid();
		assertEquals(Grid.GridType.DOUBLE, grid.getType());
		assertEquals(720, grid.getWidthPt(), 1e-9);
		assertEquals(720, grid.getHeightPt(), 1e-9);
		// missing margins count as 0
		assertEquals(792, grid.getTotalWidthPt(), 1e-9);
		assertEquals(720, grid.getTotalHeightPt(), 1e-9);
		assertEquals(null, grid.getBackgroundColor());
	}

	@Test
	void readsAGridHandedInAsADom() throws Exception {
		String xml = "<grid><contentRect width='100' height='200' margin-top='5pt'/></grid>";
		// The null repository and unknown path do not matter here, since parse is expected to read
		// the DOM set below.
		GridReader reader = new GridReader(null, "/nowhere.grd");
		reader.setDom(DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
		assertTrue(reader.parse());
		// 200 of height plus the 5pt top margin gives 205, with the absent margins adding nothing.
		assertEquals(205, reader.getGrid().getTotalHeightPt(), 1e-9);
	}

	@Test
	void failsOnAMissingObjectOrAGridWithoutContentRect() {
		assertFalse(new GridReader(REPO, "/grids/missing.grd").parse());
		assertFalse(new GridReader(REPO, "/grids/norect.grd").parse());
	}

}
