package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;

/**
 * An item of a story content (text, headline, picture...), drawn by the shape it references (sref)
 */
public class PglItem {

	private PglContent parent = null;	// the content holding the item
	private Property property = null;	// the item element

	public PglItem(PglContent parent, Property property) {
		this.parent = parent;
		this.property = property;
	}

	public String getId() {
		return property.getAttribute(EmContextDefs.attrId);
	}

	public String getType() {
		return property.getAttribute(EmContextDefs.attrType);
	}

	public String getFormat() {
		return property.getAttribute(EmContextDefs.attrFormat);
	}

	public String getShapeRef() {
		return property.getAttribute(EmContextDefs.attrShapeRef);
	}

	public PglContent getParent() {
		return parent;
	}

}
