package com.evmefen.print.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmefen.print.PglImpl;
import com.evmefen.print.Prp;
import com.evmefen.print.PrxEdition;
import com.evmefen.print.PrxPage;
import com.evmefen.siteconfig.Property;
import com.evmefen.wa.util.EomDb;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.junit.jupiter.api.Test;

class PglSvgHelperTest {

	static final EomDb REPO = GridReaderTest.REPO;

	static Property xml(String text) throws Exception {
		return Property.read(text.getBytes(StandardCharsets.UTF_8));
	}

	/** Renders a part page of main.pgl for a print product, in the given edition (none when null) */
	static PglSvgHelper render(int partPage, String edition) throws Exception {
		Prp product = new Prp(xml("<prp channel='print'/>"));
		PrxEdition prxEdition = edition == null ? null : new PrxEdition(xml(edition));
		PrxPage slot = new PrxPage(xml("<page pn='5' pglReference='/pages/main.pgl' part='" + partPage + "'/>"));
		PglSvgHelper helper = new PglSvgHelper(REPO, product, prxEdition, slot,
			PglImpl.create(REPO, REPO.getObjectByPath("/pages/main.pgl").getEomObject(), "print", null, true));
		assertTrue(helper.computePageSVG());
		return helper;
	}

	static Element select(Document svg, String expression) {
		XPath xpath = svg.createXPath(expression);
		xpath.setNamespaceURIs(Map.of("svg", "http://www.w3.org/2000/svg", "xlink", "http://www.w3.org/1999/xlink"));
		return (Element) xpath.selectSingleNode(svg);
	}

	static Element use(Document svg, String shapeId) {
		return select(svg, "//svg:use[@xlink:href='#" + shapeId + "']");
	}

	@Test
	void rendersTheSecondPageOfASpread() throws Exception {
		Document svg = render(2, null).getSvgDom();
		assertEquals("550.0 0.0 550.0 750.0", svg.getRootElement().attributeValue("viewBox"));

		// background and margin rectangles of both pages
		Element background = (Element) svg.getRootElement().elements().get(1);
		assertEquals(4, background.elements().size());
		assertEquals("550.0", background.elements().get(2).attributeValue("x"));
		assertEquals("570.0", background.elements().get(3).attributeValue("x"));
		assertEquals("10.0", background.elements().get(3).attributeValue("y"));

		// one definition and one <use> per shape, at its page's offset
		assertEquals("20.0", use(svg, "p1").attributeValue("x"));
		assertEquals("570.0", use(svg, "a1").attributeValue("x"));
		assertEquals("10.0", use(svg, "a1").attributeValue("y"));
		Element a1 = select(svg, "//svg:defs/svg:rect[@svg:id='a1']");
		assertEquals("10", a1.attributeValue("width"));
		assertNull(a1.attributeValue("iref"));
		assertNull(a1.attributeValue("sstyle"));

		// a shape whose item is unknown is left out
		assertNull(use(svg, "a5"));
		assertNull(select(svg, "//svg:defs/svg:rect[@svg:id='a5']"));

		// the shapes of an item in the item's group, inside its content's group
		assertEquals("i1", use(svg, "a1").getParent().attributeValue("id"));
		assertEquals("C1", use(svg, "a1").getParent().getParent().attributeValue("id"));
		Element infobox = select(svg, "//svg:g[@svg:id='infobox_i1']");
		assertEquals("hidden", infobox.attributeValue("visibility"));
		assertEquals("H1", ((Element) infobox.elements().get(0)).getText());
		assertEquals("Budget", ((Element) infobox.elements().get(1)).getText());

		// fills: a linked object's status, a linked object with an empty status, an unlinked story item, no item
		assertEquals("red", use(svg, "a1").attributeValue("fill"));
		assertEquals("rgb(128,128,128)", use(svg, "a2").attributeValue("fill"));
		assertEquals("rgb(220,220,220)", use(svg, "a3").attributeValue("fill"));
		assertEquals("rgb(200,200,200)", use(svg, "a4").attributeValue("fill"));
		assertEquals("0.5", use(svg, "a4").attributeValue("fill-opacity"));
		assertNull(use(svg, "a1").attributeValue("fill-opacity"));

		// the external layer's shape of the same page
		assertEquals("570.0", use(svg, "ext2").attributeValue("x"));
		assertNotNull(select(svg, "//svg:defs/svg:rect[@svg:id='ext2']"));
		// the external layer's story is for another channel
		assertNull(use(svg, "ext3"));
	}

	@Test
	void givesTheSvgAsAStringAndAsAW3cDocument() throws Exception {
		PglSvgHelper helper = render(1, null);
		String svg = helper.getSvgStr("UTF-8");
		assertTrue(svg.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
		assertTrue(svg.contains("viewBox=\"0.0 0.0 550.0 750.0\""));
		assertTrue(svg.contains("<use xlink:href=\"#p1\" x=\"20.0\" y=\"10.0\""));
		assertTrue(helper.getSvgStr(null).contains("encoding=\"ISO-8859-1\""));

		org.w3c.dom.Document w3c = helper.getSvgW3Dom();
		assertEquals("svg", w3c.getDocumentElement().getNodeName());
		assertEquals(9, w3c.getElementsByTagName("use").getLength());
	}

	@Test
	void failsForAPartPagePastTheLastPage() throws Exception {
		PglSvgHelper helper = new PglSvgHelper(REPO, new Prp(xml("<prp channel='print'/>")), null,
			new PrxPage(xml("<page part='3'/>")),
			PglImpl.create(REPO, REPO.getObjectByPath("/pages/main.pgl"), "print", null, true));
		assertFalse(helper.computePageSVG());
		assertNull(helper.getSvgDom());
		assertNull(helper.getSvgStr("UTF-8"));
		assertNull(helper.getSvgW3Dom());
	}

	@Test
	void filtersShapesByTheProductChannel() throws Exception {
		Document svg = render(2, null).getSvgDom();
		assertNull(use(svg, "w1"));		// another channel
		assertNull(use(svg, "n1"));		// negative channel
		assertNull(use(svg, "n2"));		// negative channel among others
		assertNotNull(use(svg, "p2"));	// the channel
		assertNotNull(use(svg, "e1"));	// an edition of the channel
		assertNotNull(use(svg, "x1"));
		assertNotNull(use(svg, "a1"));	// no channel
		// a story's channel reaches its item's shape and the shapes above it through sref
		assertNull(use(svg, "t2"));
		assertNull(use(svg, "t1"));
	}

	@Test
	void filtersShapesByTheProductChannelAndEdition() throws Exception {
		Document svg = render(2, "<edition name='north' star='1'/>").getSvgDom();
		assertNull(use(svg, "w1"));
		assertNull(use(svg, "n1"));		// negative on an ancestor of print/north*
		assertNull(use(svg, "n2"));		// the same among others
		assertNotNull(use(svg, "p2"));	// an ancestor of print/north*
		assertNotNull(use(svg, "e1"));	// print/north*
		assertNull(use(svg, "x1"));		// another edition
		assertNotNull(use(svg, "a1"));
	}

}
