package com.evmefen.print;

import com.evmefen.siteconfig.Property;

/**
 * A slot of an edition plan: a page element whose attributes link a part page of a PGL
 */
public class PrxPage {

	private Property property = null;	// the page element

	public PrxPage(Property property) {
		this.property = property;
	}

	public PrxPageLink getPageLink() {
		return new PrxPageLink(property);
	}

}
