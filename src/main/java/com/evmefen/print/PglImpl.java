package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;
import com.evmefen.wa.util.EomDb;
import com.evmefen.wa.util.EomDbObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A PGL read from its XML document: the root element names the grid (hrefGrid), and holds the
 * layers, the spreads of pages and the stories
 */
public class PglImpl implements Pgl {

	private Property property = null;							// the root element
	private PglSpread[] spreads = null;
	private PglLayer[] layers = null;
	private Map<String, PglItem> items = new HashMap<String, PglItem>();		// story items by identifier
	private Map<String, Property> shapes = new HashMap<String, Property>();	// layers' shapes by identifier

	/**
	 * Reads the PGL of a repository object and builds its model
	 * 
	 * @param eomdb the repository, which also serves the objects the PGL links
	 * @param eomObject the PGL's repository object
	 * @param channel the channel the PGL is loaded for
	 * @param reference not used here
	 * @param flag not used here
	 * @return the PGL
	 */
	public static Pgl create(EomDb eomdb, EomDbObject eomObject, String channel, Object reference, boolean flag)
			throws Exception {
		return new PglImpl(eomdb, Property.read(eomdb.getContentByPath(eomObject.getPath())));
	}

	private PglImpl(EomDb eomdb, Property property) {
		this.property = property;

		Property[] layerProps = children(property, EmContextDefs.elementLayers);
		layers = new PglLayer[layerProps.length];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = new PglLayer(eomdb, layerProps[i]);
			Property svg = layerProps[i].getProperty(EmContextDefs.elementSvg);
			if (svg != null)
				for (Property shape : svg.getProperties())
					if (shape.getAttribute(EmContextDefs.attrId) != null)
						shapes.put(shape.getAttribute(EmContextDefs.attrId), shape);
		}

		Property[] spreadProps = children(property, EmContextDefs.elementSpreads);
		spreads = new PglSpread[spreadProps.length];
		for (int i = 0; i < spreads.length; i++)
			spreads[i] = new PglSpread(spreadProps[i]);

		for (Property storyProp : children(property, EmContextDefs.elementStories))
			for (PglContent content : new PglStoryElement(this, eomdb, storyProp).getContents())
				for (PglItem item : content.getItems())
					if (item.getId() != null)
						items.put(item.getId(), item);
	}

	/**
	 * @return the children of the parent's container element with the given name, none when it is absent
	 */
	static Property[] children(Property parent, String container) {
		Property containerProp = parent.getProperty(container);
		return containerProp == null ? new Property[0] : containerProp.getProperties();
	}

	public String getName() {
		return property.getAttribute(EmContextDefs.attrName);
	}

	public String getGridHref() {
		return property.getAttribute(EmContextDefs.attrHrefGrid);
	}

	public PglSpread[] getSpreads() {
		return spreads;
	}

	public PglLayer[] getLayers() {
		return layers;
	}

	public PglItem getItem(String id) {
		return items.get(id);
	}

	public Property getProperty(String id) {
		return shapes.get(id);
	}

}
