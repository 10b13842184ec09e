package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;
import com.evmefen.wa.util.EomDb;
import com.evmefen.wa.util.EomDbObject;

/**
 * The repository object that a PGL element (a layer or a story content) links by its path (href)
 */
public class PglLinkedObject {

	private EomDb eomdb = null;			// the repository
	private Property property = null;	// the linking element

	public PglLinkedObject(EomDb eomdb, Property property) {
		this.eomdb = eomdb;
		this.property = property;
	}

	/**
	 * @return the linked repository object, null when there is none
	 */
	public EomDbObject getEomDbObject() {
		return eomdb.getObjectByPath(property.getAttribute(EmContextDefs.attrHref));
	}

}
