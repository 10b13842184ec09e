package com.evmefen.print.utils;

import com.evmefen.utils.TypoUnit;
import com.evmefen.wa.util.EomDb;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.DOMReader;
import org.dom4j.io.DOMWriter;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Grid reader class.
 * 
 */
public class GridReader{

	static private final Logger logger = LoggerFactory.getLogger(GridReader.class);
	
	//private variables
	private EomDb eomdb = null;				//the eomdb object used to retrieve the grid contents from db
	private String uri = null;				//the grid uri
	/**
	 * Once this is non-null, read() skips the database fetch. Either setDom overload can preload
	 * it, and later parse calls reuse the cached document.
	 */
	private org.dom4j.Document dom = null;	//the grid dom4j document instance
	/**
	 * parse writes into this instance field by field. After a failure it can hold a mix of new and
	 * old values.
	 */
	private Grid grid = new Grid();			//the grid object
	
	// constructor
	public GridReader(EomDb eomdb, String uri){
		this.eomdb = eomdb;
		this.uri = uri;
	}
	
	public Grid getGrid(){
		return grid;
	}
	public void setGrid(Grid grid){
		this.grid = grid;
	}
	
	public Document getDom(){
		return dom;
	}
	public void setDom(org.dom4j.Document domDoc){
		this.dom = domDoc;
	}
	/**
	 * Returns null when the conversion throws, so callers must check the result.
	 */
	public org.w3c.dom.Document getW3Dom(){
	
		org.w3c.dom.Document result = null;
	
		try{
			
			//create a Dom4j to W3C dom converter object (using their dom implementation)
			DOMWriter domWriter = new DOMWriter();
			result = domWriter.write(dom);
	
		}catch (Exception e) {
			e.printStackTrace();
			logger.error("Error transforming the Dom4j DOM document to a W3C DOM document instance: " + e);
			result = null;
		}
		
		return result;
	}
	/**
	 * If conversion throws, dom keeps its previous value. A bare null argument does not compile
	 * here, because it matches both setDom overloads.
	 */
	public void setDom(org.w3c.dom.Document w3Dom){
	
		try{
			//create a W3C to a Dom4j dom converter object (using their dom implementation)
			DOMReader domReader = new DOMReader();
			dom = domReader.read(w3Dom);
	
		}catch (Exception e) {
			e.printStackTrace();
			logger.error("Error setting the Dom4j DOM document instance given the W3C document instance: " + e);
		}
	}
	
	/**
	 * Returns true without touching the database when dom is already set. A failed read leaves dom
	 * null, so the next call fetches again.
	 */
	private boolean read(){
		
		boolean result = true;
	
		try{
			
			// if the DOM content is already valid, return right away
			if(dom != null){			
				return true;
			}
	
			// get the byte array contents
			byte[] gridContents = eomdb.getContentByPath(uri);
			
			// is the content null?
			if(gridContents == null ){			
				// A missing document is reported the same way as a parse error, by returning
				// false.
				throw new Exception("Null grid contents!");
			}
	
			//create a sax reader (with some "default" options)
			SAXReader xmlReader = new SAXReader();
			// The bytes are decoded as UTF-8 by the InputStreamReader below. Any encoding declared
			// inside the XML is not used for character input.
			xmlReader.setEncoding("UTF-8");
			xmlReader.setValidation(false);
			xmlReader.setFeature("http://xml.org/sax/features/validation", false);
			xmlReader.setFeature("http://apache.org/xml/features/validation/schema", false);
			// do not resolve external entities
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			//create an input stream
			ByteArrayInputStream inputStream = new ByteArrayInputStream(gridContents);
	
			//create an input stream reader
			InputStreamReader inputReader = new InputStreamReader(inputStream, "UTF-8");
	
			dom = xmlReader.read(inputReader);
	
		}catch (Exception e) {
			e.printStackTrace();
			logger.error("Error reading the grid contents: " + e);
			result = false;
		}
	
		return result;
	
	}
	
	/**
	 * Returns false on any failure, including a missing contentRect, which throws on first use
	 * below. Fields already copied into grid before the failure stay set.
	 */
	public boolean parse(){
	
		boolean result = true;

		try{
				
			// read the grid XML file from db
			if(!read()){			
				throw new Exception("Error reading the grid XML contents!");
			}
			
			//get the grid element from the root element
			Element gridElt = dom.getRootElement();
			
			//the name of the planner guides file
			String plannerGuides = gridElt.attributeValue("plannerGuides");
			logger.debug("Planner guides name: " + plannerGuides);
			
			//get the contentRect element
			Element contentRectElt = gridElt.element("contentRect");
			
			//get the content elements
			List<Element> contentElts = contentRectElt.elements("content");
			
			//checks the grid type
			if (contentElts.size() >= 2)
				grid.setType(Grid.GridType.DOUBLE);
			else
				grid.setType(Grid.GridType.SINGLE);

			logger.debug("Grid type: " + grid.getType());
			
			//get the width (converted to points by TypoUnit)
			String widthStr = contentRectElt.attributeValue("width");
			// Only null or empty values are rejected here. A value TypoUnit cannot parse does not
			// throw; it yields 0 points.
			if( (widthStr == null) || widthStr.equals("") ){			
				throw new Exception("Null width!");
			}
			TypoUnit w = new TypoUnit(widthStr);
			grid.setWidthPt(w.pointValue);
			logger.debug("Grid's width: " + grid.getWidthPt() + " points");
			
			//get the height (converted to points by TypoUnit)
			String heightStr = contentRectElt.attributeValue("height");
			if( (heightStr == null) || heightStr.equals("") ){			
				throw new Exception("Null height!");
			}
			TypoUnit h = new TypoUnit(heightStr);
			grid.setHeightPt(h.pointValue);
			logger.debug("Grid's height: " + grid.getHeightPt() + " points");
			
			//get the bg color
			String backgroundColor = contentRectElt.attributeValue("background-color");
			grid.setBackgroundColor(backgroundColor);
			logger.debug("Grid's background color: " + grid.getBackgroundColor());
			
			//get the margin left (converted to points by TypoUnit)
			String marginLeftStr = contentRectElt.attributeValue("margin-left");
			// Margins are not checked. A missing attribute passes null, which TypoUnit catches, so
			// the margin becomes 0 points.
			TypoUnit marginLeft = new TypoUnit(marginLeftStr);
			grid.setMarginLeftPt(marginLeft.pointValue);
			logger.debug("Grid's margin left: " + grid.getMarginLeftPt() + " points");
			
			//get the margin right (converted to points by TypoUnit)
			String marginRightStr = contentRectElt.attributeValue("margin-right");
			TypoUnit marginRight = new TypoUnit(marginRightStr);
			grid.setMarginRightPt(marginRight.pointValue);
			logger.debug("Grid's margin right: " + grid.getMarginRightPt() + " points");
			
			//get the margin top (converted to points by TypoUnit)
			String marginTopStr = contentRectElt.attributeValue("margin-top");
			TypoUnit marginTop = new TypoUnit(marginTopStr);
			grid.setMarginTopPt(marginTop.pointValue);
			logger.debug("Grid's margin top: " + grid.getMarginTopPt() + " points");
			
			//get the margin bottom (converted to points by TypoUnit)
			String marginBottomStr = contentRectElt.attributeValue("margin-bottom");
			TypoUnit marginBottom = new TypoUnit(marginBottomStr);
			grid.setMarginBottomPt(marginBottom.pointValue);
			logger.debug("Grid's margin bottom: " + grid.getMarginBottomPt() + " points");
			
			//calculate the grid's total dimensions
			grid.setTotalWidthPt(w.pointValue + grid.getMarginLeftPt() + grid.getMarginRightPt());
			grid.setTotalHeightPt(h.pointValue + grid.getMarginTopPt() + grid.getMarginBottomPt());
			logger.debug("Grid's total dimensions (including margins) - width: " + grid.getTotalWidthPt() + " points" 
							+ ", height: " + grid.getTotalHeightPt() + " points");
			
		}catch (Exception e) {
			e.printStackTrace();
			logger.error("Error parsing the grid DOM document: " + e);
			result = false;
		}
		
		return result;
	}
    
}
