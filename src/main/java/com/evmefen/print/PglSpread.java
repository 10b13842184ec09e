package com.evmefen.print;

import com.evmefen.siteconfig.Property;

/**
 * A spread of a PGL: its pages, side by side
 */
public class PglSpread {

	private PglPage[] pages = null;

	public PglSpread(Property property) {
		Property[] pageProps = property.getProperties();
		pages = new PglPage[pageProps.length];
		for (int i = 0; i < pages.length; i++)
			pages[i] = new PglPage(pageProps[i]);
	}

	public PglPage[] getPages() {
		return pages;
	}

}
