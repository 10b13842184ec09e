package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;
import com.evmefen.wa.util.EomDb;

/**
 * A layer of a PGL: its svg child holds the shapes. A layer that links another repository
 * object (href) is external: its shapes are those of the linked PGL.
 */
public class PglLayer {

	private Property property = null;			// the layer element
	private PglLinkedObject linkedObject = null;	// the linked PGL, null when the layer is not external

	public PglLayer(EomDb eomdb, Property property) {
		this.property = property;
		if (property.getAttribute(EmContextDefs.attrHref) != null)
			linkedObject = new PglLinkedObject(eomdb, property);
	}

	public Property getProperty() {
		return property;
	}

	public boolean isExternal() {
		return linkedObject != null;
	}

	public PglLinkedObject getLinkedObject() {
		return linkedObject;
	}

}
