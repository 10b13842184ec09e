package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;
import com.evmefen.wa.util.EomDb;

/**
 * A story of a PGL (its name and channels), made of contents
 */
public class PglStoryElement {

	private Pgl parent = null;			// the PGL holding the story
	private Property property = null;	// the story element
	private PglContent[] contents = null;

	public PglStoryElement(Pgl parent, EomDb eomdb, Property property) {
		this.parent = parent;
		this.property = property;
		Property[] contentProps = property.getProperties();
		contents = new PglContent[contentProps.length];
		for (int i = 0; i < contents.length; i++)
			contents[i] = new PglContent(this, eomdb, contentProps[i]);
	}

	public String getId() {
		return property.getAttribute(EmContextDefs.attrId);
	}

	public Property getProperty() {
		return property;
	}

	public PglContent[] getContents() {
		return contents;
	}

	public Pgl getParent() {
		return parent;
	}

}
