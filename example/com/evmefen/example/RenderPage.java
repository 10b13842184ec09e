package com.evmefen.example;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.print.Pgl;
import com.evmefen.print.PglImpl;
import com.evmefen.print.Prp;
import com.evmefen.print.PrxEdition;
import com.evmefen.print.PrxPage;
import com.evmefen.print.utils.PglSvgHelper;
import com.evmefen.siteconfig.Property;
import com.evmefen.wa.util.EomDb;
import com.evmefen.wa.util.EomDbObject;

/**
 * Prints the SVG of one slot's page of an edition plan.
 * 
 * Arguments: the repository folder (served by the stand-in in stubs/), the product document's path,
 * the edition plan's path and the slot's page number (pn).
 */
public class RenderPage {

	public static void main(String[] args) throws Exception {
		if (args.length != 4)
			fail("Usage: RenderPage <repository folder> <product path> <edition plan path> <slot page number>");
		EomDb eomdb = new EomDb(args[0]);
		Prp product = new Prp(read(eomdb, args[1]));
		Property plan = read(eomdb, args[2]);

		// the slot is the plan's page with the given number; it links the PGL and its part page
		Property slot = null;
		for (Property page : plan.getProperty(EmContextDefs.elementPages).getProperties())
			if (args[3].equals(page.getAttribute(EmContextDefs.attrPageNumber)))
				slot = page;
		if (slot == null)
			fail("No slot " + args[3] + " in the edition plan " + args[2]);
		String pglPath = slot.getAttribute(EmContextDefs.attrPageReference);
		EomDbObject pglObject = eomdb.getObjectByPath(pglPath);
		if (pglObject == null)
			fail("No PGL " + pglPath + " in the repository");

		Pgl pgl = PglImpl.create(eomdb, pglObject.getEomObject(), product.getChannel(), null, true);
		PglSvgHelper helper = new PglSvgHelper(eomdb, product, new PrxEdition(plan), new PrxPage(slot), pgl);
		if (!helper.computePageSVG())
			fail("Error computing the SVG of slot " + args[3]);
		System.out.println(helper.getSvgStr("UTF-8"));
	}

	private static Property read(EomDb eomdb, String path) throws Exception {
		byte[] content = eomdb.getContentByPath(path);
		if (content == null)
			fail("No document " + path + " in the repository");
		return Property.read(content);
	}

	private static void fail(String message) {
		System.err.println(message);
		System.exit(1);
	}

}
