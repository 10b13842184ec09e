package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;
import com.evmefen.wa.util.EomDb;

/**
 * A content of a story: its items, and the repository object it may link (href)
 */
public class PglContent {

	private PglStoryElement parent = null;		// the story holding the content
	private Property property = null;			// the content element
	private PglLinkedObject linkedObject = null;	// null when the content is unlinked
	private PglItem[] items = null;

	public PglContent(PglStoryElement parent, EomDb eomdb, Property property) {
		this.parent = parent;
		this.property = property;
		if (property.getAttribute(EmContextDefs.attrHref) != null)
			linkedObject = new PglLinkedObject(eomdb, property);
		Property[] itemProps = property.getProperties();
		items = new PglItem[itemProps.length];
		for (int i = 0; i < items.length; i++)
			items[i] = new PglItem(this, itemProps[i]);
	}

	public String getId() {
		return property.getAttribute(EmContextDefs.attrId);
	}

	public PglStoryElement getParent() {
		return parent;
	}

	public PglLinkedObject getLinkedObject() {
		return linkedObject;
	}

	public PglItem[] getItems() {
		return items;
	}

}
