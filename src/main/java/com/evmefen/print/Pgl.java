package com.evmefen.print;

import com.evmefen.siteconfig.Property;

/**
 * A PGL: the layout of a section's pages, with its spreads, layers of shapes and stories
 */
public interface Pgl {

	public String getName();

	/**
	 * @return the repository path of the grid the layout is drawn on
	 */
	public String getGridHref();

	public PglSpread[] getSpreads();

	public PglLayer[] getLayers();

	/**
	 * @return the story item with the given identifier, null for a null or unknown one
	 */
	public PglItem getItem(String id);

	/**
	 * @return the shape with the given identifier, null for a null or unknown one
	 */
	public Property getProperty(String id);

}
