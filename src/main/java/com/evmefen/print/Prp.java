package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;

/**
 * A product, read from the root element of its document
 */
public class Prp {

	private Property property = null;	// the product element

	public Prp(Property property) {
		this.property = property;
	}

	public String getChannel() {
		return property.getAttribute(EmContextDefs.attrChannel);
	}

}
