package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;

/**
 * A slot's link to a part page of a PGL: the PGL's path (pglReference) and the page's number within it (part)
 */
public class PrxPageLink {

	private Property property = null;	// the linking element

	public PrxPageLink(Property property) {
		this.property = property;
	}

	/**
	 * @return the 1-based number of the page within the PGL
	 */
	public int getPartPageNumber() {
		return Integer.parseInt(property.getAttribute(EmContextDefs.attrPart));
	}

}
