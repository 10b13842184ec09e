package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;

/**
 * A page's reference to one of the PGL's layers
 */
public class PglPageLayer {

	private Property property = null;	// the reference element

	public PglPageLayer(Property property) {
		this.property = property;
	}

	/**
	 * @return the identifier of the referenced layer (lref)
	 */
	public String getLayerRef() {
		return property.getAttribute(EmContextDefs.attrLayerRef);
	}

}
