package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;

/**
 * An edition of a product, read from the root element of its plan
 */
public class PrxEdition {

	private Property property = null;	// the edition element

	public PrxEdition(Property property) {
		this.property = property;
	}

	/**
	 * @return the edition's name followed by one '*' for each of its stars, e.g. "north**" for star="2"
	 */
	public String getNameWithStars() {
		String stars = property.getAttribute(EmContextDefs.attrStar);
		return property.getAttribute(EmContextDefs.attrName) + (stars == null ? "" : "*".repeat(Integer.parseInt(stars)));
	}

}
