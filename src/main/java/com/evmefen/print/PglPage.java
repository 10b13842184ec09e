package com.evmefen.print;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.siteconfig.Property;

/**
 * A page of a spread: its references to the PGL's layers
 */
public class PglPage {

	private Property property = null;	// the page element

	public PglPage(Property property) {
		this.property = property;
	}

	public PglPageLayer[] getPageLayers() {
		Property[] layerRefProps = PglImpl.children(property, EmContextDefs.elementPageLayers);
		PglPageLayer[] pageLayers = new PglPageLayer[layerRefProps.length];
		for (int i = 0; i < pageLayers.length; i++)
			pageLayers[i] = new PglPageLayer(layerRefProps[i]);
		return pageLayers;
	}

}
