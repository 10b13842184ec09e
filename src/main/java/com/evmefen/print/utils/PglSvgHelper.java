package com.evmefen.print.utils;

import EOM.ObjectInfo;

import com.evmefen.emcontext.EmContextDefs;
import com.evmefen.print.Pgl;
import com.evmefen.print.PglContent;
import com.evmefen.print.PglImpl;
import com.evmefen.print.PglItem;
import com.evmefen.print.PglLayer;
import com.evmefen.print.PglLinkedObject;
import com.evmefen.print.PglPage;
import com.evmefen.print.PglPageLayer;
import com.evmefen.print.PglSpread;
import com.evmefen.print.PglStoryElement;
import com.evmefen.print.Prp;
import com.evmefen.print.PrxEdition;
import com.evmefen.print.PrxPage;
import com.evmefen.print.PrxPageLink;
import com.evmefen.siteconfig.Property;
import com.evmefen.wa.util.EomDb;
import com.evmefen.wa.util.EomDbObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.XPath;
import org.dom4j.io.DOMWriter;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.jaxen.SimpleVariableContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helps to create an SVG representation of the sections/pages of a publication, through its PGL, its PrxProduct,
 * PrxEdition and PrxSlot.
 */
public class PglSvgHelper {
    /**
     * Logger instance
     */
    private final static Logger logger = LoggerFactory.getLogger(PglSvgHelper.class);

    /**
     * Eomdb instance
     */
    private EomDb eomdb = null;

    /**
     * The current PrxProduct
     */
    private Prp product = null;

    /**
     * The current PrxEdition
     */
    private PrxEdition edition = null;

    /**
     * The current PrxSlot
     */
    private PrxPage slot = null;

    /**
     * The Pgl (page/section) of the current slot
     */
    private Pgl page = null;

    /**
     * The SVG namespace definition
     */
    private static Namespace svgNamespace = new Namespace("", "http://www.w3.org/2000/svg");

    /**
     * The xlink namespace definition
     */
    private static Namespace xlinkNamespace = new Namespace("xlink", "http://www.w3.org/1999/xlink");

    /**
     * Map of story item types' suffixes
     */
    private static Map<String, String> itemTypeMap = new HashMap<String, String>();
    static {
        // Unmapped item types give a null suffix. "testo" and "text" share the same suffix.
        itemTypeMap.put("text", "_txt");
        itemTypeMap.put("testo", "_txt");
        itemTypeMap.put("headline", "_head");
        itemTypeMap.put("summary", "_head");
        itemTypeMap.put("picture", "_img");
        itemTypeMap.put("graphic", "_img");
        itemTypeMap.put("ad", "_ad");
    }

    /**
     * Set containing the shape's attributes to ignore when building the SVG DOM
     */
    private static Set<String> attSkipSet = new HashSet<String>();
    static {
        // These attributes are left off the definition elements. Every other shape attribute,
        // including id, is copied as is.
        attSkipSet.add("format");
        attSkipSet.add("fstyle");
        attSkipSet.add("iref");
        attSkipSet.add("sref");
        attSkipSet.add("sstyle");
        attSkipSet.add("style");
        attSkipSet.add("type");
        attSkipSet.add("xstyle");
        attSkipSet.add("xtransform");
    }

    /**
     * Internal class instance to store informations regarding a linked EOMDB object
     */
    public class Linked {
        /**
         * These fields are filled by init() and are never cleared there. On a reused instance
         * whose new linked object has no EOMDB object, they keep their earlier values.
         */
        public PglLinkedObject   linked;
        public ObjectInfo        info;
        public EomDbObject       object;
        public String            loidStr;
        public byte[]            loid;
        public String            URI;
        
        /**
         * Default constructor
         * 
         * @param linked the linked object to the current PGL (layer or story content)
         */
        Linked(PglLinkedObject linked) {
            this.linked = linked;
        }
        
        /**
         * Setter for the PglLinkedObject
         * 
         * @param linked the linked object to the current PGL (layer or story content)
         */
        public void setPglLinkedObject(PglLinkedObject linked) {
            this.linked = linked;
        }
        
        /**
         * Initialize a new Linked instance with the current Linked PGL object. This method will NOT ensure that the
         * current PGL Linked object is the same Linked is associated to. 
         * 
         * @return a boolean representing the success of the initialization
         */
        private boolean init() {
            boolean result = true;
            try {
                // init() returns true when there is no EOMDB object, so success does not mean that
                // info or the loid were set.
                this.object = linked.getEomDbObject();
                if (this.object == null) {
                    logger.info("No EOMDB object associated to this Linked object");
                    return true;
                }
                this.info = this.object.getInfo();
                this.loidStr = this.object.getLoid();
                this.loid = this.object.getLoidArray();
                this.URI = this.object.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("Error initializing a Linked object instance!");
                result = false;
            }
            return result;
        }
    }
    
    /**
     * Map containing the SVG DOM representation for each (spread + page) of a PGL. The key is the spread object, and the
     * value is the corresponding DOM object.
     */
    private Map<PglSpread, Document> svgSpreadsMap = new HashMap<PglSpread, Document>();
    
    /**
     * Map containing linked objects informations, by story items URN
     */
    private Map<String, Linked> linkedMap = new HashMap<String, Linked>();

    /**
     * Map containing linked objects informations, by story content URN
     */
    private Map<String, Linked> contentLinkedMap = new HashMap<String, Linked>();
    
    /**
     * Map of positive channels assignments (the key is the shape identifier)
     */
    private Map<String, Set<String>> positiveChannels = new HashMap<String, Set<String>>();

    /**
     * Map of negative channels assignments (the key is the shape identifier)
     */
    private Map<String, Set<String>> negativeChannels = new HashMap<String, Set<String>>();

    /**
     * The page index for the current slot
     */
    private int pageIndex = 0;
    
    /**
     * The Grid referenced by the Pgl
     */
    private Grid grid = null;

    /**
     * The SVG DOM representing only the resulting (filtered with channels) section/page
     */
    private Document svgDom = null;

    /**
     * Default constructor
     * 
     * @param eomdb The Eomdb instance
     * @param product The PrxProduct
     * @param edition The PrxEdition
     * @param slot The PrxSlot
     * @param page The PrxPage's Pgl document 
     */
    public PglSvgHelper(EomDb eomdb, Prp product, PrxEdition edition, PrxPage slot, Pgl page) {
        // Only references are stored here, and nothing is computed until computePageSVG runs.
        this.eomdb = eomdb;
        this.product = product;
        this.edition = edition;
        this.slot = slot;
        this.page = page;
    }
    
    /**
     * Gives the internal SVG DOM 
     * 
     * @return the internal SVG DOM document that represents the page
     */
    public Document getSvgDom() {
        // This is null until computePageSVG succeeds.
        return this.svgDom;
    }
    
    /**
     * Gives the internal SVG DOM as an W3C XML implementation document
     * 
     * @return the W3C XML Implementation internal SVG DOM document that represents the current PrxPage
     */
    public org.w3c.dom.Document getSvgW3Dom() {
        // The result is null when no DOM was computed or the conversion fails.
        org.w3c.dom.Document result = null;
        try {
            if (this.svgDom == null)
                throw new Exception("Null SVG DOM document!");
                
            DOMWriter domWriter = new DOMWriter();
            result = domWriter.write(this.svgDom);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Error getting the page SVG DOM document W3 implementation: " + e);
            result = null;
        }
        return result;
    }
    
    /**
     * Gives the internal SVG DOM as a String
     * 
     * @param encoding The encoding to use for the output stream resulting
     * 
     * @return the internal SVG DOM as a String
     */
    public String getSvgStr(String encoding) {
        String result = null;
        try {
            if (this.svgDom == null)
                throw new Exception("Null SVG DOM document!");
            
            // A null or empty encoding falls back to ISO-8859-1. The same encoding is used for the
            // XML declaration and for decoding the bytes below, so the two must stay equal.
            if (encoding == null || encoding.equals(""))
                encoding = "ISO-8859-1";

            OutputFormat outformat = OutputFormat.createCompactFormat();
            outformat.setEncoding(encoding);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            XMLWriter writer = new XMLWriter(outputStream, outformat);
            writer.write(this.svgDom);
            writer.flush();
            result = outputStream.toString(encoding);
            
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Error getting the page SVG DOM document as a string: " + e);
            result = null;
        }
        
        return result;
    }

    /**
     * Computes the SVG representation of the SVG page corresponding to the provided parameters
     * 
     * @return the success of the computation
     */
    public boolean computePageSVG() {
        boolean result = true;
        try {
            // The DOM is reset first, so after a failed computation the getters return null
            // instead of an earlier page.
            this.svgDom = null;
            
            PrxPageLink pageLink = this.slot.getPageLink();
            // Part page numbers start at 1 and pageIndex starts at 0. For example, part page 3
            // gives index 2. getSvgDomByPageIndex later uses this index to pick the spread and the
            // page inside it.
            this.pageIndex = pageLink.getPartPageNumber() - 1;
            logger.debug("Slot's part page number: " + this.pageIndex);
                        
            // The grid must be parsed before the spreads are processed, because its margins and
            // widths drive every coordinate below.
            GridReader gridReader = new GridReader(this.eomdb, this.page.getGridHref());
            if (!gridReader.parse())
                throw new Exception("Error parsing the grid referenced in the Pgl: " + this.page.getGridHref() + " !");
            this.grid = gridReader.getGrid();
            
            // Layout information
            PglSpread[] pglSpreads = this.page.getSpreads();
            logger.debug("Found " + pglSpreads.length + " spreads defined in the current PGL DOM document");
            
            // Layers information
            PglLayer[] pglLayers = this.page.getLayers();
            logger.debug("Found " + pglLayers.length + " layers defined in the current PGL DOM document");
            
            // Seeking an external layer (if any)
            Pgl externalPgl = null;
            // The loop keeps only the last external layer's PGL when several layers are external.
            // That PGL is loaded with the product's channel.
            for (PglLayer pglLayer : pglLayers) {
                if (!pglLayer.isExternal())
                    continue;
                // we will load the external Pgl using the linked EomDbObject, while using the PrxProduct channel
                PglLinkedObject externalLayerObject = pglLayer.getLinkedObject();
                EomDbObject externalEomDbObject = externalLayerObject.getEomDbObject();
                String channel = this.product.getChannel();
                logger.debug("Loading external PGL layer EOMDB object for channel " + channel + ": "
                    + externalEomDbObject.getPath() + " ...");
                externalPgl = PglImpl.create(this.eomdb, externalEomDbObject.getEomObject(), channel, null, true);
            }
            if (externalPgl != null)
                logger.info("Loaded external PGL layer: " + externalPgl.getName());
            
            // looping through spreads
            for (int spreadIndex = 0; spreadIndex < pglSpreads.length; spreadIndex++) {
                PglSpread pglSpread = pglSpreads[spreadIndex];
                logger.debug("Processing spread #" + spreadIndex + " defined ...");

                // creating the SVG Document
                logger.debug("Creating a new SVG DOM document for spread #" + spreadIndex + " ...");
                // Child order sets the SVG painting order: defs, then the background grid, then
                // the shapes, then the infoboxes. Later groups paint over earlier ones, so
                // infoboxes end up on top.
                Document svgDoc = DocumentFactory.getInstance().createDocument("UTF-8");
                // <svg>
                Element svgElt = svgDoc.addElement("svg");
                // adding namespaces
                svgElt.add(PglSvgHelper.svgNamespace);
                svgElt.add(PglSvgHelper.xlinkNamespace);
                logger.debug("Added namespaces to root <svg> element");
                // <defs/>
                Element defsElt = svgElt.addElement(new QName("defs", PglSvgHelper.svgNamespace));
                logger.debug("Added the <defs> element");
                // <g/> for background grid
                Element gBackgroundElt = svgElt.addElement(new QName("g", PglSvgHelper.svgNamespace));
                // <g/> spread shapes grouping
                Element gSpreadElt = svgElt.addElement(new QName("g", PglSvgHelper.svgNamespace));
                logger.debug("Added a new group (<g> element) to the root element");
                // <g/> for infobox contents
                Element gInfoboxElt = svgElt.addElement(new QName("g", PglSvgHelper.svgNamespace));

                // map to store names of stories or content stories for each shape. Key is the shape ID / URN
                Map<String, String> titlesMap = new HashMap<String, String>();
                // content svg <g/> map for each content item
                Map<String, Element> contentGroups = new HashMap<String, Element>();
                // item svg <g/> map for each item
                Map<String, Element> itemGroups = new HashMap<String, Element>();

                // internal pointer X and Y used to place grid over page
                double shiftX = this.grid.getMarginLeftPt();
                double shiftY = this.grid.getMarginTopPt();

                // looping over pages
                PglPage[] pglPages = pglSpread.getPages();
                logger.debug("Found " + pglPages.length + " pages defined in the spread #" + spreadIndex + " layout");
                // This loop variable shadows the field this.pageIndex. Inside the loop it is the
                // page position within the spread, not the slot's page.
                for (int pageIndex = 0; pageIndex < pglPages.length; pageIndex++) {
                    PglPage pglPage = pglPages[pageIndex];
                    logger.debug("Processing page layout #" + pageIndex + " defined in spread #" + spreadIndex
                        + " ...");

                    // adding a <rect> element to the background group for the current page
                    Element rectElt = gBackgroundElt.addElement(new QName("rect", PglSvgHelper.svgNamespace));
                    // Background rectangles sit side by side, each one total page width wide,
                    // starting at 0 for the first page of the spread.
                    rectElt.addAttribute(new QName("x", PglSvgHelper.svgNamespace), Double.toString(this.grid
                        .getTotalWidthPt()
                        * pageIndex));
                    rectElt.addAttribute(new QName("y", PglSvgHelper.svgNamespace), Double.toString(0));
                    rectElt.addAttribute(new QName("width", PglSvgHelper.svgNamespace), Double.toString(this.grid
                        .getTotalWidthPt()));
                    rectElt.addAttribute(new QName("height", PglSvgHelper.svgNamespace), Double.toString(this.grid
                        .getTotalHeightPt()));
                    logger.debug("Added a new rectangle (<rect> element) to the group with grid's dimensions");

                    // adding an additional <rect> element for the actual margins
                    Element rectGridElt = gBackgroundElt.addElement(new QName("rect",
                        PglSvgHelper.svgNamespace));
                    rectGridElt.addAttribute(new QName("fill", PglSvgHelper.svgNamespace), "rgb(245,245,245)");
                    rectGridElt.addAttribute(new QName("stroke", PglSvgHelper.svgNamespace), "black");
                    rectGridElt.addAttribute(new QName("stroke-width", PglSvgHelper.svgNamespace), "0.5");
                    // The margin rectangle is offset by whole page widths plus left margins. For
                    // example, width 540, marginLeft 36, marginRight 36 and pageIndex 1 give (540
                    // + 36) * 1 + 36 * 2 = 648.
                    rectGridElt.addAttribute(new QName("x", PglSvgHelper.svgNamespace), Double.toString((this.grid
                        .getWidthPt() + this.grid.getMarginRightPt())
                        * pageIndex + this.grid.getMarginLeftPt() * (pageIndex + 1)));
                    rectGridElt.addAttribute(new QName("y", PglSvgHelper.svgNamespace), Double.toString(this.grid
                        .getMarginTopPt()));
                    rectGridElt.addAttribute(new QName("width", PglSvgHelper.svgNamespace), Double.toString(this.grid
                        .getWidthPt()));
                    rectGridElt.addAttribute(new QName("height", PglSvgHelper.svgNamespace), Double.toString(this.grid
                        .getHeightPt()));
                    logger
                        .debug("Added a new rectangle (<rect> element) to the background group with margins' dimensions");
                    
                    // now we can loop over the referenced layers for this spread
                    PglPageLayer[] pglPageLayers = pglPage.getPageLayers();
                    logger.debug("Found " + pglPageLayers.length + " layers referenced in page #" + pageIndex + " (spread #"
                                + spreadIndex + ")");
                    for (int layerIndex = 0; layerIndex < pglPageLayers.length; layerIndex++) {
                        PglPageLayer pglPageLayer = pglPageLayers[layerIndex];
                        logger.debug("Processing referenced layer #" + layerIndex + " (spread #" + spreadIndex
                            + ", page #" + pageIndex + ") ...");

                        // A failing layer is logged and the next one is still processed. The
                        // computation as a whole does not fail because of it.
                        if (!processLayer(this.page, pglLayers, pglPageLayer, titlesMap, defsElt, 
                            gSpreadElt, gInfoboxElt, contentGroups, itemGroups, shiftX, shiftY))
                            logger.error("Error processing layer #" + layerIndex + " (spread #" + spreadIndex + ", page #"
                                + pageIndex + ")");
                    }
                    
                    // since we have an external PGL defined, we have to parse it as well
                    if (externalPgl != null) {
                        logger.debug("Since an external PGL (" + externalPgl.getName()
                            + ") is linked to the main PGL, now processing it for spread #" + spreadIndex + " and page #"
                            + pageIndex);
                        
                        PglLayer[] externalPglLayers = externalPgl.getLayers();
                        logger.debug("Found " + externalPglLayers.length + " layers defined in the external PGL "
                            + externalPgl.getName());

                        // the external PGL is processed for the same spread and page indexes
                        PglSpread[] externalPglSpreads = externalPgl.getSpreads();
                        // A missing spread or page in the external PGL only logs a warning, and
                        // the main page is still rendered.
                        if (spreadIndex < externalPglSpreads.length) {
                            PglSpread externalPglSpread = externalPglSpreads[spreadIndex];
                            PglPage[] externalPglPages = externalPglSpread.getPages();
                            if (pageIndex < externalPglPages.length) {
                                PglPage externalPglPage = externalPglPages[pageIndex];
                                PglPageLayer[] externalPglPageLayers = externalPglPage.getPageLayers();
                                logger.debug("Found " + externalPglPageLayers.length
                                    + " page layers defined in page #" + pageIndex + " for spread #" + spreadIndex);
                                for (int layerIndex = 0; layerIndex < externalPglPageLayers.length; layerIndex++) {
                                    PglPageLayer externalPglPageLayer = externalPglPageLayers[layerIndex];
                                    logger.debug("Processing referenced external layer #" + layerIndex + " (spread #"
                                        + spreadIndex + ", page #" + pageIndex + ") ...");
                                    if (!processLayer(externalPgl, externalPglLayers, externalPglPageLayer,
                                        titlesMap, defsElt, gSpreadElt, gInfoboxElt, contentGroups, itemGroups, shiftX,
                                        shiftY))
                                        logger.error("Error processing external layer #" + layerIndex + " (spread #" + spreadIndex
                                            + ", page #" + pageIndex + ")");
                                }
                            }// end "if (pageIndex < externalPglPages.length) {"
                            else
                                logger.warn("No page #" + pageIndex + " defined in spread #" + spreadIndex + " in the external PGL " + externalPgl.getName());
                        }// end "if (spreadIndex < externalPglSpreads.length) {"
                        else
                            logger.warn("No spread #" + spreadIndex + " defined in the external PGL " + externalPgl.getName());
                    }

                    // incrementing internal pointer value
                    shiftX += this.grid.getTotalWidthPt();
                }
                
                // adding the computed SVG DOM to the internal map
                this.svgSpreadsMap.put(pglSpread, svgDoc);

            }
            
            // OK here we have our "raw" SVG documents mapped (one per spread), so now we'll:
            // - select only the current section/page DOM document corresponding to the actual slot's page index
            // - use the Product, Edition, etc to match the shapes to be kept comparing their channels
            //
            // Get the SVG DOM corresponding to the current section/page in the current processed slot
            if (!getSvgDomByPageIndex())
                throw new Exception("Error getting the SVG DOM document for current page index!");

            // Filter the SVG DOM document regarding channels
            if (!applyChannelIdentifier())
                throw new Exception("Error filtering the SVG DOM document for given channel identifier!");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Error computing the SVG document for given page: " + e);
            result = false;
        }
        return result;
    }

    /**
     * Processes the given pglLayer, adds necessary fill and transparency attributes regarding linked and item's existence 
     * 
     * @param pgl The current PGL (in case there are external layers, the analisys will consider the external PGL)
     * @param pglPageLayer The current referenced layer info used to know which layer to process
     * @param pglLayers The page's referenced layers array (for the current spread)
     * @param titlesMap Map of titles for the current spread, key being the shape ID
     * @param defsElt Root defs element
     * @param gSpreadElt Spread's SVG DOM <g/> element (all pages' shapes are added on the same element)
     * @param gInfoboxElt Spread's SVG DOM infoboxes <g/> element
     * @param contentGroups Map of contents SVG objects, key being the PglContent identifier
     * @param itemGroups Map of items SVG objects, key being the PglItem identifier
     * @param shiftX Current x-position to position layer on the current page
     * @param shiftY Current y-position to position layer on the current page
     * @return the success of the operation
     */
    private boolean processLayer(Pgl pgl, PglLayer[] pglLayers, PglPageLayer pglPageLayer, Map<String, String> titlesMap, Element defsElt, 
                                Element gSpreadElt, Element gInfoboxElt, Map<String, Element> contentGroups,
                                Map<String, Element> itemGroups, Double shiftX, Double shiftY) {
        // This returns false only when an exception escapes. A missing layer, a layer without svg,
        // or a shape with a dangling iref still returns true.
        boolean result = true;
        
        try {
            // seeking the corresponding layer in current Pgl
            String lref = pglPageLayer.getLayerRef();
            logger.debug("Layer reference: " + lref);
            PglLayer svgLayer = null;
            for (PglLayer pglLayer : pglLayers) {
                Property layerProp = pglLayer.getProperty();
                String layerId = layerProp.getAttribute(EmContextDefs.attrId);
                if (layerId != null && layerId.equals(lref)) {
                    logger.debug("Found referenced layer by " + lref);
                    svgLayer = pglLayer;
                    break;
                }
            }//end "for (PglLayer pglLayer : pglLayers)"
                
            if (svgLayer == null) {
                logger.warn("No layer referenced by " + lref + " found in the list of defined layers");
                return true;
            }
            
            Property layerProp = svgLayer.getProperty();
            Property svg = layerProp.getProperty("svg");
            if (svg == null) {
                logger.info("No svg element defined in the layer " + lref);
                return true;
            }
            Property[] shapes = svg.getProperties();
            logger.debug("Found " + shapes.length + " shapes defined in the current layer");
                    
            // looping through shapes
            for (int shapeIdx = 0; shapeIdx < shapes.length; shapeIdx++) {
                logger.debug("Processing shape #" + shapeIdx + " in layer " + lref + " ...");
                
                String name = null;
                String sid = null;
                String iref = null;
                
                PglItem item = null;
                PglContent content = null;
                String contentId = null;
                PglStoryElement story = null;
                Element defElt = null;
                Element useElt = null;

                Property shape = shapes[shapeIdx];
                name = shape.getName();
                logger.debug("Shape name: " + name);
                sid = shape.getAttribute("id");
                logger.debug("Shape identifier: " + sid);
                iref = shape.getAttribute("iref");
                if (iref == null || iref.equals(""))
                    iref = shape.getAttribute("idr");
                logger.debug("Shape iref/idr (story item reference): " + iref);
                
                // shapes can reference many channels
                String channels = shape.getAttribute("channel");
                // Channel assignments are recorded before the item check, so shapes skipped below
                // for a dangling iref still get entries and still take part in the channel
                // filtering.
                if (!processShapeChannelAssignments(sid, channels))
                    logger.error("Error parsing channel assignments");

                // corresponding story
                item = pgl.getItem(iref);
                // A non-null iref with no matching item skips the shape entirely, so it has no
                // definition and no <use>. A shape without any iref is still drawn, as a plain
                // non-story shape.
                if (item == null && iref != null) {
                    // silent error: just warn that this item is not valid and continue
                    logger.warn("No story item corresponding to the shape with iref " + iref + 
                        ", (data corrupted)  processing next shape");
                    continue;
                }

                // EOMDB item
                Linked linked = null;                
                String itemSuff = null;
                // fetch the story informations only if the current shape represents a story item
                if (item != null) {
                    logger.debug("Processing story item (" + iref + ") referenced by shape #" + shapeIdx + " (sid: " + sid + ") ...");
                    // nice looking story name suffixes
                    String itemType = item.getType();
                    itemSuff = itemTypeMap.get(itemType);
                    logger.debug("Story item stuff: " + itemSuff);
                    
                    // story and parent
                    content = item.getParent();
                    contentId = content.getId();
                    logger.debug("Content story item identifier: " + contentId);
                    story = content.getParent();
                    if (!processStoryChannelAssignments(story))
                        logger.error("Error parsing story channel assignments");
                    
                    PglLinkedObject pglLinkedObject = content.getLinkedObject();
                    String linkedObjectLoidStr = null;
                    String linkedObjectURI = null;
                    
                    // we store information about linked objects, if any
                    // NOTE: sometimes the item url is null (in PGL file, like: <item tscope="metadata" type="timetag" code="ItemColor" format="@0xFFFF0000"/>), 
                    // so we'll store the loid and the uri as null as well
                    if (this.linkedMap.containsKey(iref)) {
                        linked = this.linkedMap.get(iref);
                        // "reset" the already known Linked instance to the current Pgl info
                        if (linked != null) {
                            logger.debug("The linked EOMDB object to story content for item " + iref +
                                " is already in the internal PlanTrackerPGL map");
                            // A cached Linked is rebound to the current content's linked object
                            // and initialised again. The init result is not checked here.
                            linked.setPglLinkedObject(pglLinkedObject);
                            linked.init();                            
                        }
                    }// end "if (this.linkedMap.containsKey(iref))"
                    else {
                        logger.debug("No linked EOMDB object to story content for item " + iref + " already in the PlanTrackerPGL internal map");
                        if (pglLinkedObject != null) {
                            linked = new Linked(pglLinkedObject);
                            if (linked.init()) {
                                linkedObjectLoidStr = linked.loidStr;
                                linkedObjectURI = linked.URI;
                                logger.debug("Found a new linked EOMDB object to the item " + iref + " (loid - path): " + linkedObjectLoidStr + " - " + linkedObjectURI);
                            }
                        }
                        // Add this Linked instance to internal map using the item's URN
                        this.linkedMap.put(iref, linked);
                        logger.debug("Added the new linked EOMDB object to the PlanTrackerPGL internal map (item - linked)");
                    }
                    // Add the linked instance to the linked-to-content-id internal map
                    this.contentLinkedMap.put(contentId, linked);
                    logger.debug("Added the new linked EOMDB object to the PlanTracker internal map (content - linked)");
                    
                    // story item shape reference
                    String sref = item.getShapeRef();
                    logger.debug("Story item shape reference: " + sref);
                    String storyName = null;
                    // Only the item's first shape, the one whose id equals the item's shape
                    // reference, can contribute a title to titlesMap.
                    boolean isFirstShape = (sid != null && sref != null && sid.equals(sref)); 
                    if (isFirstShape) {
                        logger.debug("The shape #" + shapeIdx + " is the first shape for item " + iref);
                        storyName = item.getParent().getParent().getParent().getName();
                        if (itemSuff != null && itemSuff != "_rule") {
                            titlesMap.put(sid, storyName);
                            logger.debug("Added story name " + storyName + " to the internal titles map for shape identifier " + sid);
                        }
                    }
                }// end "if (item != null)"

                // SVG definition for the current shape
                defElt = null;
                if (defElt == null) {
                    // Every shape becomes one definition under <defs>, and a <use> then draws it
                    // through "#" + sid. The id attribute is not in attSkipSet, so it is copied
                    // and becomes the target of that reference.
                    defElt = defsElt.addElement(new QName(name, PglSvgHelper.svgNamespace));
                    logger.debug("Added a new <" + name + "> element to the list of definitions for the shape #" + shapeIdx + "(sid: " + sid + ")");
                    
                    // shape attributes
                    logger.debug("Processing shape attributes...");
                    Map<String, String> atts = shape.getAttributes();
                    logger.debug("Found " + atts.size() + " shape attributes");
                    for (Iterator<Map.Entry<String, String>> iter = atts.entrySet().iterator(); iter.hasNext();) {
                        Map.Entry<String, String> mapEntry = iter.next();
                        String attn = mapEntry.getKey();
                        logger.debug("Processing attribute " + attn + " ...");
                        if (attSkipSet.contains(attn))
                            continue;
                        String attVal = mapEntry.getValue();
                        defElt.addAttribute(new QName(attn, PglSvgHelper.svgNamespace), attVal);
                        logger.debug("Added a new attribute " + attn + " with value " + attVal + " to the " + name
                            + " element defined");
                    }
                }

                // Getting correct group element to which add the <use> element
                // First trying to get the story content <g> element by its ID (if there is associated a referenced PGL item) 
                Element contentGroupElt = null;
                // Content groups are shared across all pages and layers of the spread, including
                // those of the external PGL, so shapes of one content end up in one <g>. Shapes
                // without a content id get a fresh group with no id each time.
                if (contentId != null && !contentId.equals(""))
                    contentGroupElt = contentGroups.get(contentId);
                // if no content group exists, create a new one containing all content&item shapes
                if (contentGroupElt == null) {
                    contentGroupElt = gSpreadElt.addElement(new QName("g", PglSvgHelper.svgNamespace));
                    if (contentId != null && !contentId.equals("")) {
                        contentGroupElt.addAttribute(new QName("id", PglSvgHelper.svgNamespace), contentId);
                        contentGroups.put(contentId, contentGroupElt);
                    }
                }
                Element currentGroupElt = contentGroupElt;
                
                // The item's <g/>
                Element itemGroupElt = null;
                Element gInfoElt = null;
                if (item != null) {
                    String itemId = item.getId();
                    itemGroupElt = itemGroups.get(itemId);
                    // The item group and its infobox are created once per item id per spread.
                    // Later shapes of the same item reuse the group and add no new infobox.
                    if (itemGroupElt == null) {
                        itemGroupElt = contentGroupElt.addElement(new QName("g", PglSvgHelper.svgNamespace));
                        itemGroupElt.addAttribute(new QName("id", PglSvgHelper.svgNamespace), itemId);
                        itemGroups.put(itemId, itemGroupElt);

                        String itemFormat = item.getFormat(); 
                        String storyName = story.getProperty().getAttribute("name");
                        
                        // creating infobox <g/> element and adding info
                        gInfoElt = gInfoboxElt.addElement(new QName("g", PglSvgHelper.svgNamespace));
                        gInfoElt.addAttribute(new QName("id", PglSvgHelper.svgNamespace), "infobox_" + itemId);
                        gInfoElt.addAttribute(new QName("visibility", PglSvgHelper.svgNamespace), "hidden");
                        gInfoElt.addAttribute(new QName("font-family", PglSvgHelper.svgNamespace), "Verdana");
                        gInfoElt.addAttribute(new QName("font-size", PglSvgHelper.svgNamespace), "12pt");
                        gInfoElt.addAttribute(new QName("fill", PglSvgHelper.svgNamespace), "black");
                        if (itemFormat != null && !itemFormat.equals("")) {
                            Element textElt = gInfoElt.addElement(new QName("text", PglSvgHelper.svgNamespace));
                            textElt.setText(itemFormat);
                        }
                        if (storyName != null && !storyName.equals("")) {
                            Element textElt = gInfoElt.addElement(new QName("text", PglSvgHelper.svgNamespace));
                            textElt.setText(storyName);
                        }
                    }
                    currentGroupElt = itemGroupElt;
                }// end "if (item != null)"
                
                // add the <use> element referencing the corresponding content shape
                useElt = currentGroupElt.addElement(new QName("use", PglSvgHelper.svgNamespace));
                useElt.addAttribute(new QName("href", PglSvgHelper.xlinkNamespace), "#" + sid);
                useElt.addAttribute(new QName("x", PglSvgHelper.svgNamespace), Double.toString(shiftX.doubleValue()));
                useElt.addAttribute(new QName("y", PglSvgHelper.svgNamespace), Double.toString(shiftY.doubleValue()));
                logger.debug("Added a new use (<use> element) to the content group");
                
                // add the fill attribute according to the linked object status, or a default color otherwise
                String fillStr = null;
                String fillOpacityStr = null;
                // Fill rules. A linked object with info uses its status identifier as the colour,
                // or grey 128 when that identifier is empty. A story item without linked info uses
                // grey 220. A shape with no item uses grey 200 at half opacity.
                if (linked != null && linked.info != null) {
                    if (linked.info.status_info.identifier.length() > 0)
                        fillStr = linked.info.status_info.identifier;
                    else 
                        fillStr = "rgb(128,128,128)";
                } else {
                    if (item != null)
                        fillStr = "rgb(220,220,220)";
                    else {
                        fillStr = "rgb(200,200,200)";
                        fillOpacityStr = "0.5";
                    }
                }
                useElt.addAttribute(new QName("fill", PglSvgHelper.svgNamespace), fillStr);
                if (fillOpacityStr != null)
                    useElt.addAttribute(new QName("fill-opacity", PglSvgHelper.svgNamespace), fillOpacityStr);
                logger.debug("Added the fill attribute (" + fillStr + ") to the <use> element");
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Error processing the page layer: " + e);
            result = false;
        }
        return result;
    }
    
    /**
     * Processes the channels assigned to the given Pgl storyElement
     * 
     * @param story The story to be analysed
     * 
     * @return the success of the cahnnel assignments processing
     */
    private boolean processStoryChannelAssignments(PglStoryElement story) {
        boolean result = true;

        String storyId = null;
        try {
            if (story == null)
                throw new Exception("Null PglStoryElement instance!");
            
            storyId = story.getId();
            logger.debug("Processing channel assignments for story " + storyId);
            
            // story channel assignments
            Property storyProp = story.getProperty();
            String channels = storyProp.getAttribute("channel");
            
            // now we have to process all story contents and story items
            for (PglContent content : story.getContents()) {
                for (PglItem item : content.getItems()) {
                    String shapeRef = item.getShapeRef();
                    // processing the whole graph of shapes referenced
                    Property shapeProp = story.getParent().getProperty(shapeRef);
                    // Story channels are applied to each item's shape and then to every shape
                    // reached by following "sref" upwards. The walk stops at an empty sref or an
                    // unknown reference, so the sref chain must end for this loop to end.
                    while (shapeProp != null) {
                        String shapeId = shapeProp.getAttribute("id");
                        if (!processShapeChannelAssignments(shapeId, channels))
                            logger.error("Parsing shape (" + shapeId + ") channel assignements for story " + storyId);

                        // now we need to go up, shape using "sref" attribute
                        shapeRef = shapeProp.getAttribute("sref");
                        if (shapeRef != null && !shapeRef.equals(""))
                            shapeProp = story.getParent().getProperty(shapeRef);
                        else
                            shapeProp = null;
                    }// end "while (shapeProp != null)"
                }// end "for (PglItem item : content.getItems())"
            }// end "for (PglContent content : story.getContents())"
            logger.info("Processed channel assignments for story " + storyId);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Error processing channel assignments for story " + storyId + ": " + e);
            result = false;
        }
        return result;
    }

    /**
     * Processes the channels assigned to a target shape, defined by its identifier (sid)
     * 
     * @param shapeIdentifier The shape identifier
     * @param channels The channels assigned (should be a comma-separated list of channels assigned to the shape)
     *            
     * @return the success of the channel assignmnets populating
     */
    private boolean processShapeChannelAssignments(String shapeIdentifier, String channels) {
        boolean result = true;
        try {
            logger.debug("Processing channel assignments for shape " + shapeIdentifier +
                " and channels " + channels + " ...");
            // A shape without an identifier gets no entries, so the channel filter never removes
            // it.
            if (shapeIdentifier == null || shapeIdentifier.equals(""))
                // we don't have a shape identifier, don't process the assignements
                return true;
            
            // Populating the instance Map of channels for the given shape identifier
            Set<String> positiveChannelIdentifiers = this.positiveChannels.get(shapeIdentifier);
            if (positiveChannelIdentifiers == null) {
                positiveChannelIdentifiers = new HashSet<String>();
                this.positiveChannels.put(shapeIdentifier, positiveChannelIdentifiers);
            }
            Set<String> negativeChannelIdentifiers = this.negativeChannels.get(shapeIdentifier);
            if (negativeChannelIdentifiers == null) {
                negativeChannelIdentifiers = new HashSet<String>();
                this.negativeChannels.put(shapeIdentifier, negativeChannelIdentifiers);
            }
            // The sets are created before this check, so every shape with an identifier gets
            // entries even without channels. Empty sets mean the shape is always kept.
            if (channels == null || channels.equals("")) {
                logger.info("No channel assignment for shape " + shapeIdentifier);
                return true;
            }
            // The format is a comma list where "!" marks a negative entry. For example,
            // "web,!web/mobile" gives positive {web} and negative {web/mobile}. Empty entries and
            // a lone "!" are skipped, and entries are not trimmed. Repeated calls for the same
            // shape, from the shape and from its story, add to the same sets.
            String[] channelAssignments = channels.split(",");
            logger.debug("Found " + channelAssignments.length + " channel assignments");
            for (String channelAssignment : channelAssignments) {
                String channelIdentifier = channelAssignment;
                boolean bPositive = true;
                logger.debug("Processing channel assignment: " + channelAssignment + " ...");
                if (channelAssignment.length() == 0) {
                    logger.debug("Empty channel assignment, going to the next one...");
                    continue;
                }
                if (channelAssignment.startsWith("!")) {
                    bPositive = false;
                    channelIdentifier = channelAssignment.substring(1);
                }
                if (channelIdentifier.length() == 0) {
                    logger.debug("Empty negative channel assignment, going to the next one ...");
                    continue;
                }
                if (bPositive) {
                    positiveChannelIdentifiers.add(channelIdentifier);
                    logger.debug("Added " + channelIdentifier + " as a positive channel identifier for shape " +
                        shapeIdentifier);
                } else {
                    negativeChannelIdentifiers.add(channelIdentifier);
                    logger.debug("Added " + channelIdentifier + " as a negative channel identifier for shape " +
                        shapeIdentifier);
                }
            }// end "for (String channelAssignment : channelAssignments)

            logger.info("Processed channel assignments for shape " + shapeIdentifier +
                " and channels " + channels);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Error processing channel assignments for shape " + shapeIdentifier +
                " and channels " + channels + ": " + e);
            result = false;
        }
        return result;
    }
    
    /**
     * Gets the correct SVG DOM document (corresponding SVG section/page rendering) for the current slot's page index
     * 
     * @return the success of the operation
     */
    private boolean getSvgDomByPageIndex() {
        boolean result = true;
        try {
            Document svgDoc = null;
            int currentPageIndex = 0;
            int pageIndexInSpread = 0;
            for (PglSpread spread : this.page.getSpreads()) {
                PglPage[] pages = spread.getPages();
                pageIndexInSpread = 0;
                for (int i = 0; i < pages.length; i++) {
                    // Pages are counted across all spreads in order, so this.pageIndex is a flat
                    // index. For example, with two spreads of two pages each, pageIndex 3 selects
                    // the second spread with pageIndexInSpread 1. An index past the last page
                    // leaves svgDoc null and fails the computation.
                    if (currentPageIndex == this.pageIndex) {
                        svgDoc = this.svgSpreadsMap.get(spread);
                        break;
                    }
                    currentPageIndex++;
                    pageIndexInSpread++;
                }//end "for (int i = 0; i < pages.length; i++)"
                if (svgDoc != null)
                    break;
            }//end "for (PglSpread spread : this.page.getSpreads())"
            if (svgDoc == null) 
                throw new Exception("Null SVG DOM document found in the internal map!");
            
            // cloning the DOM document and setting the correct view box
            this.svgDom = (Document) svgDoc.clone();
            
            // now we have to produce the dynamic view box (basically using the current page index as x)
            double totalWidth = this.grid.getTotalWidthPt();
            double totalHeight = this.grid.getTotalHeightPt();
            // An SVG viewBox is "min-x min-y width height", so x2 and y2 are sizes, not end
            // coordinates. For example, totalWidth 612, totalHeight 792 and pageIndexInSpread 1
            // give "612.0 0.0 612.0 792.0", which shows the second page of the spread.
            double x1 = totalWidth * pageIndexInSpread;
            double y1 = 0;
            double x2 = totalWidth;
            double y2 = totalHeight;
            String viewBoxStr = Double.toString(x1) + ' ' + Double.toString(y1) + ' '  + Double.toString(x2) + ' ' + Double.toString(y2);
            Element svgElt = this.svgDom.getRootElement();
            svgElt.addAttribute(new QName("viewBox", PglSvgHelper.svgNamespace), viewBoxStr);
            logger.debug("Added dynamic view box: " + viewBoxStr);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Error: " + e);
            result = false;
        }
        return result;        
    }
    
    /**
     * Filters the page SVG DOM document according to the channel identifier built with the passed PrxProduct and PrxEdition
     * 
     * @return the success of the operation
     */
    private boolean applyChannelIdentifier() {
        boolean result = true;
        String channelIdentifier = null;
        try {
            // Without a product, no filtering happens and every shape stays in the output.
            if (this.product == null || this.product.equals("")) {
                logger.info("No product has been passed, so the resulting DOM is not filtered");
                return true;
            }
            // Removing from the resulting DOM the shapes not assigned to the current channel identifier
            for (String shapeId : this.positiveChannels.keySet()) {
                boolean bOutput = true;
                // processing positive channel assignments
                boolean bPositive = false;
                boolean bNegative = false;
                if (this.edition == null || this.edition.equals("")) {
                    // no edition assigned
                    channelIdentifier = this.product.getChannel();
                    // first the positive
                    Set<String> positiveIdentifiers = this.positiveChannels.get(shapeId);
                    if (positiveIdentifiers.size() == 0)
                        bPositive = true;
                    else if (positiveIdentifiers.contains(channelIdentifier))
                        bPositive = true;
                    else {
                        // With no edition, the test runs the other way: a positive entry matches
                        // when it starts with the product channel. For example, channel "print"
                        // matches the entry "print/north". An empty positive set means the shape
                        // is shown in every channel.
                        for (String posId : positiveIdentifiers) {
                            if (posId.startsWith(channelIdentifier)) {
                                bPositive = true;
                                break;
                            }
                        }//end "for (String posId : positiveIdentifiers)"
                    }//end "if (positiveIdentifiers.size() == 0)"
                    // then negative
                    Set<String> negativeIdentifiers = this.negativeChannels.get(shapeId);
                    if (negativeIdentifiers.size() == 0)
                        bNegative = true;
                    else if (!negativeIdentifiers.contains(channelIdentifier))
                        // With no edition, a shape named in its negative set by exactly the
                        // product channel is removed, whatever other entries the set holds. A set
                        // without the exact channel always passes.
                        bNegative = true;
                } else {
                    // an edition has been assigned, so use it
                    channelIdentifier = this.product.getChannel() + '/' + this.edition.getNameWithStars();
                    // first the positive
                    Set<String> positiveIdentifiers = this.positiveChannels.get(shapeId);
                    if (positiveIdentifiers.size() == 0)
                        bPositive = true;
                    else if (positiveIdentifiers.contains(channelIdentifier))
                            bPositive = true;
                    else {
                        for (String posId : positiveIdentifiers) {
                            // With an edition, a positive entry also matches when it is an
                            // ancestor path of the channel. For example, "print" matches the
                            // channel "print/north" because the test is against "print/", so "pr"
                            // does not match.
                            if (channelIdentifier.startsWith(posId + '/')) {
                                bPositive = true;
                                break;                                    
                            }
                        }//end "for (String posId : positiveIdentifiers)"
                    }//end "if (positiveIdentifiers.size() == 0)"
                    // then negative
                    Set<String> negativeIdentifiers = this.negativeChannels.get(shapeId);
                    if (negativeIdentifiers.size() == 0)
                        bNegative = true;
                    else if (!negativeIdentifiers.contains(channelIdentifier)) {
                        bNegative = true;
                        for (String negId : negativeIdentifiers) {
                            if (channelIdentifier.startsWith(negId + '/')) {
                                bNegative = false;
                                break;                                    
                            }
                        }
                    }
                }//end "if (this.edition == null || this.edition.equals(\"\"))"
                // now we check the result of positive and negative channels computing
                if (!bPositive || !bNegative)
                    bOutput = false;
                if (!bOutput) {
                    logger.debug("The shape " + shapeId + " shouldn't be output for product " +
                        this.product + " and edition " + this.edition);
                    Map<String, String> uris = new HashMap<String, String>();
                    uris.put("svg", "http://www.w3.org/2000/svg");
                    uris.put("xlink", "http://www.w3.org/1999/xlink");
                    // the shape identifier is bound as a variable, not concatenated into the expression
                    String xpExp = "//svg:use[@xlink:href=$href]";
                    logger.debug("Get the shape to remove from the DOM document with XPath expression: " +
                        xpExp);
                    XPath xpath = this.svgDom.createXPath(xpExp);
                    xpath.setNamespaceURIs(uris);
                    SimpleVariableContext variables = new SimpleVariableContext();
                    variables.setVariableValue("href", "#" + shapeId);
                    xpath.setVariableContext(variables);
                    // selectSingleNode removes at most one <use> per shape identifier. The
                    // definition under <defs> stays in place.
                    Element elt = (Element) xpath.selectSingleNode(this.svgDom);
                    if (elt != null) {
                        elt.getParent().remove(elt);
                        logger.debug("Removed shape " + shapeId + " from the SVG DOM document");
                    }
                }//end "if (!bOutput)"
            }//end "for (String shapeId : this.positiveChannels.keySet())"
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Error applying the channel identifier " + channelIdentifier + " while filtering page SVG DOM document: " + e);
            result = false;
        }
        return result;
    }    
}
