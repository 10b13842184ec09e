/*
 * Holds shared string constants for an XML document model and its storage layer, plus an enum of
 * file kinds. The constants cover file extensions, element and attribute names, channel and
 * page-format values, database type, format, role and usage names, event names, and a few layout
 * and rendering keywords. Nothing here computes anything: other code reads these static fields to
 * build names or to match them, so a match is only as exact as String.equals on these values. The
 * fields are static but not final, so they are shared by every caller and are not compile-time
 * constants; a reassignment made anywhere is seen by all later readers.
 */
package com.evmefen.emcontext;

/**
 * Used only through its static members; it declares no instance state.
 */
public class EmContextDefs
{

	/**
	 * ftUnknown is declared first, so it has ordinal 0. The constants carry no fields, so nothing
	 * here ties a kind to its ext string. Inserting a constant before another shifts the ordinal()
	 * of every later one, which matters to any code that stores or compares ordinals.
	 */
	public enum FileType	{ 	ftUnknown, ftDom, ftPgl, ftDwp, ftDwc, ftPrp, ftPrx, ftSchedule,
							ftPkg, ftAdr, ftPicture, ftGraphics, ftAdc, ftAudio, ftVideo, ftOffice, ftHtm,
							ftTask, ftFolder, ftQuery, ftStoryTemplate, ftShapeTemplate, ftPageTemplate };


	/**
	 * Channel names are lowercase words and match only exactly under equals, so "Print" does not
	 * equal attrChannelPrint; attrPrint further down holds the same value "print".
	 */
	static public String attrChannelPrint	= "print";
	static public String attrChannelWeb		= "web";
	static public String attrChannelWap		= "wap";
	static public String attrChannelTV		= "tv";

	/**
	 * Extensions keep their leading dot, so they can be appended straight to a base name, as
	 * "page" + extPgl giving "page.pgl", or tested with endsWith. endsWith is case-sensitive:
	 * "A.JPG".endsWith(extJpeg) is false unless the name is lowercased first.
	 */
	static public String	extXml		= ".xml";
	static public String	extPgl		= ".pgl";
	static public String	extDwp		= ".dwp";
	static public String	extDwc		= ".dwc";
	static public String	extPrp		= ".prp";
	static public String	extPrx		= ".prx";
	static public String	extAdr		= ".adr";
	static public String	extAdc		= ".adc";
	static public String	extPrs		= ".prs";
	static public String	extPkg		= ".pkg";
	static public String	extPdf		= ".pdf";
	static public String	extJpeg		= ".jpg";
	static public String	extTiff		= ".tif";

	/**
	 * These three extensions follow the same rule as the rest: leading dot, all lowercase.
	 */
	static public String	extInDesignPage		= ".indd";
	static public String	extInDesignTemplate	= ".indt";
	static public String	extInCopyDoc		= ".incd";
	
	static public String	extRdn	= ".rdn";
	static public String	extRds	= ".rds";
	static public String	extCfg	= ".cfg";
	static public String	extGrid	= ".grd";
	static public String	extDtd	= ".dtd";
	static public String	extDtx	= ".dtx";
	
	static public String extCss		= ".css";
	static public String extXsl		= ".xsl";

	static public String	extPgx		= ".pgx";
	static public String	extMdx		= ".mdx";

	/**
	 * elementPglDoc and attrTypePgl both hold "pgl", which is also extPgl without its dot, so the
	 * same word names a root element, a type value and a file kind; only context tells them apart.
	 */
	static public String	elementPglDoc			= "pgl";
	static public String	elementPglDocReadOnly	= "pgl-readonly";
	static public String	elementDwpDoc			= "dwp";
	static public String	elementDwcDoc			= "dwc";
	static public String	elementPgxDoc			= "pgx";
	static public String	elementPrpDoc			= "prp";
	static public String	elementPrsDoc			= "prs";
	static public String	elementPkgDoc			= "pkg";

	/**
	 * Each value is the lowercased word from its trailing comment, except attrTypeAdUnit, whose
	 * value "adr" also equals elementAdr and extAdr without the dot.
	 */
	static public String	attrTypeText	= "text";		// Text
	static public String	attrTypeHeadline= "headline";	// Headline
	static public String	attrTypeHeader	= "header";		// Header
	static public String	attrTypeTable	= "table";		// Table
	static public String	attrTypeSummary	= "summary";	// Summary
	static public String	attrTypeCaption	= "caption";	// Caption
	static public String	attrTypeByline	= "byline";		// Byline
	static public String	attrTypePicture	= "picture";	// Picture
	static public String	attrTypeGraphic	= "graphic";	// Graphic
	static public String	attrTypeAd		= "ad";			// Ad
	static public String	attrTypeAdUnit	= "adr";		// Ad-Unit
	static public String	attrTypeFolio	= "folio";		// Folio
	static public String	attrTypeBox		= "box";		// Box
	static public String	attrTypeRule	= "rule";		// Rule

	/**
	 * attrWebItem is camelCase while the type values after it are single lowercase words.
	 */
	static public String	attrWebItem		= "webItem";
	static public String	attrTypePgl		= "pgl";
	static public String	attrTypeDwp		= "dwp";
	static public String	attrTypePrp		= "prp";
	static public String	attrTypePkg		= "pkg";
	static public String	attrTypeStory	= "story";
	static public String	attrTypeAudio	= "audio";
	static public String	attrTypeVideo	= "video";
	static public String	attrTypeOffice	= "office";

	static public String	attrContentRect	= "contentRect";
	
	static public String	attrFirstIssue	= "firstIssue";
	static public String	attrFirstDate	= "firstDate";
	static public String	attrWorkPath	= "workPath";
	static public String	attrSubject		= "subject";

	static public String	emptyString		= "";
	static public String	emptyDomString	= "";
	
	/**
	 * A two-character separator: splitting "a--b" on it gives "a" and "b", but any part that
	 * itself contains "--" is split as well.
	 */
	static public String	tooltipSeparator	= "--";
	static public String	attrRepBaseUri		= "repBaseUri";
	static public String	attrRepName			= "repName";
	static public String	fileBaseUri			= "file:///";
	static public String	httpBaseUri			= "http://";
	
	/* PGL CONTAINER */

	/* ad run sheets */
	static public String	elementAdRunSheets			= "adRunSheets";
	/**
	 * The value is spelled "workFlows" with a capital F, and elementDefWorkflow below is
	 * "defWorkFlow"; XML names are case-sensitive, so "workflows" would not match.
	 */
	static public String	elementWorkflows			= "workFlows";		

	// edition header
	static public String	elementDefWorkflow			= "defWorkFlow";
	static public String	elementName					= "name";
	static public String	elementIssueDate			= "issueDate";
	static public String	elementPrintSites			= "printsites";
	static public String	elementZone					= "zone";
	static public String	elementProductInfo			= "productInfo";
	static public String	elementProps				= "props";
	static public String	elementEditions				= "editions";
	static public String	elementEdition				= "edition";

	/**
	 * Holds "pn", the same value as attrPageNumber, so one string names both an element and an
	 * attribute.
	 */
	static public String	elementPageNumber			= "pn";

	static public String	elementFolios				= "folios";
	static public String	elementFolio				= "folio";
	/**
	 * elementMetaData and elementMetadata further down both hold "metadata"; either field matches
	 * the same element.
	 */
	static public String	elementMetaData				= "metadata";

	static public String	elementJumps				= "jumps";

	/**
	 * attrEditionCode holds "code", the same value as attrCode, so the two fields are
	 * interchangeable when comparing names.
	 */
	static public String	attrEditionCode				= "code";
	static public String	attrEditionData				= "editionData";

	// sezioni edizione
	static public String	elementSections				= "sections";
	static public String	elementSection				= "section";		
	static public String	elementSectionCode			= "sectionCode";
	static public String	elementSectionData			= "sectionData";
	static public String	elementSubSection			= "subsection";
	/**
	 * elementAdSection and attrAdsection share "adsection", and elementSubSection and
	 * attrSubSection share "subsection", so each word serves as both an element name and an
	 * attribute name.
	 */
	static public String	elementAdSection			= "adsection";
	static public String	elementEdSection			= "edsection";		

	// produzione 
	static public String	elementProdCenters			= "prodCenters";
	static public String	elementProdCenter			= "prodCenter";		
	static public String	elementItem					= "item";		
	static public String	elementWorkFolders			= "workFolders";
	static public String	elementWorkFolder			= "workFolder";		

	// validazioni
	static public String	elementPageValidations		= "pageValidations";
	static public String	elementValidation			= "validation";		
	static public String	elementProfile				= "profile";		
	/**
	 * elementDir and attrDir both hold "dir".
	 */
	static public String	elementDir					= "dir";		
	static public String	elementTemplateName			= "templateName";

	static public String	elementTemplates			= "templates";
	
	static public String	attrId						= "id";
	static public String	attrIdRef					= "idr";
	static public String	attrClass					= "class";
	static public String	attrStyle					= "style";
	static public String	attrLoid					= "loid";
	static public String	attrUuid					= "uuid";
	static public String	attrName					= "name";
	static public String	attrType					= "type";
	static public String	attrMode					= "mode";

	static public String	attrValue					= "value";
	static public String	attrTitle					= "title";
	static public String	attrDesc					= "desc";
	static public String	attrCode					= "code";
	static public String	attrPath					= "path";
	static public String	attrDir						= "dir";
	static public String	attrFormat					= "format";
	static public String	attrDefault					= "default";
	static public String	attrDefaultFile				= "defaultFile";
	static public String	attrSource					= "source";
	static public String	attrUrl						= "url";		

	static public String	attrHref					= "href";

	static public String	attrDbRef					= "dbRef";

	static public String	attrYes						= "yes";
	static public String	attrNo						= "No";
	static public String	attrAuto					= "auto";
	static public String	attrNone					= "none";
	static public String	attrAll						= "all";
	static public String	attrCustom					= "custom";
	
	static public String	attrExpand					= "expand";

	static public String	attrLinkId					= "lid";
	static public String	attrFinal					= "final";

	static public String	attrSrc						= "src";
	static public String	attrStar					= "star";

	static public String	attrZone					= "zone";
	static public String	attrAltId					= "altid";

	static public String	elementCsl					= "csl";
	/**
	 * Copies the reference held in elementCsl when the class is initialized; because the fields
	 * are not final, a later reassignment of elementCsl leaves attrCsl at "csl".
	 */
	static public String	attrCsl						= elementCsl;
	/**
	 * Holds "sstyle", the same value as attrSstyle further down.
	 */
	static public String	attrShapeStyle				= "sstyle";
	static public String	attrFStyle					= "fstyle";

	static public String	attrLock					= "lock";
	static public String	attrReadOnly				= "readonly";
	static public String	attrLang					= "lang";
	static public String	attrAlt						= "alt";
	static public String	attrX						= "x";
	static public String	attrY						= "y";
	static public String	attrWidth					= "width";
	static public String	attrHeight					= "height";

	static public String	attrTransform				= "tranform";

	static public String	attrColor					= "color";
	static public String	attrMono					= "mono";
	static public String	attrColorCode				= "colorCode";

	static public String	attrAuthor					= "author";

	/**
	 * Short attribute names "c", "cd" and "d" are all distinct; attrDataEx holds the full word
	 * "data", a separate name, so the two data attributes are not interchangeable.
	 */
	static public String	attrCreator					= "c";
	static public String	attrCreationDate			= "cd";

	static public String	attrData					= "d";
	static public String	attrDataEx					= "data";

	static public String	attrUnitX					= "xUnit";
	static public String	attrUnitY					= "yUnit";
	static public String	attrCol						= "col";

	static public String	attrScaleLimits				= "scaleLimits";
	static public String	attrResLimits				= "resLimits";
	static public String	attrSlackLimits				= "slackLimits";

	/**
	 * The value is the abbreviation "ver", not the full word.
	 */
	static public String	attrVersion					= "ver";
	static public String	attrStatus					= "status";
	static public String	attrStatusUnlocked  		= "unlocked";
	
	static public String	attrComment					= "comment";

	static public String	attrBroadsheet				= "broadsheet";
	static public String	attrTabloid					= "tabloid";
	static public String	attrFourByFour				= "4x4";
	static public String	attrFourByFourDouble		= "4x4x2";

	static public String	elementContentItems			= "contentItems";
	static public String	attrContentItem				= "contentItem";

	static public String	elementStoryItems			= "storyItems";
	static public String	attrMergeItem				= "mergeItem";
	static public String	elementTextEditor			= "textEditor";

	static public String	attrShapeItem				= "shapeItem";
	static public String	attrContent					= "content";

	static public String	attrTemplate				= "template";
	static public String	attrBaseTemplate			= "baseTemplate";

	static public String	attrTagWizardFile			= "hrefTagWizard";
	static public String	attrHrefDtd					= "hrefDtd";
	static public String	attrHrefEntity				= "hrefEntity";
	static public String	attrPressFile				= "hrefPress";

	static public String	attrCssSelector				= "cssSelector";		
	/**
	 * Holds "xp", the same value as attrXp further down.
	 */
	static public String	attrXpExpression			= "xp";
	static public String	attrXpAttributes			= "xpAttributes";
	
	static public String	elementMethode				= "methode";

	static public String	elementFileSystem			= "fileSystem";
	static public String	elementNetwork				= "network";

	static public String	elementUser					= "user";
	static public String	elementElement				= "element";
	static public String	elementCalendar				= "calendar";
	static public String	elementLayer				= "layer";

	static public String	elementUid					= "uid";
	static public String	elementRip					= "rip";
	static public String	attrTaskId					= "tid";

	static public String	attrDpi						= "dpi";

	static public String	attrColorSpaceCmyk			= "cmyk";
	static public String	attrColorSpaceRgb			= "rgb";
	static public String	attrColorSpaceGray			= "gray";

	static public String	attrTypeMedia				= "media";
	static public String	attrTypeArt					= "art";
	static public String	attrTypeTrim				= "trim";
	static public String	attrTypeBleed				= "bleed";
	static public String	attrTypeCrop				= "crop";

	static public String	attrZoom					= "zoom";
	static public String	attrAsync					= "async";

	static public String	attrSiteConfing				= "siteConfig";
	static public String	attrServer					= "server";
	static public String	attrBaseUri					= "baseUri";
	static public String	attrNsPort					= "nsPort";
	static public String	attrNsIorPath				= "nsIorPath";
	static public String	attrDbIorPath				= "dbIorPath";

	static public String	attrUserLogin				= "login";

	static public String	attrPosition				= "position";
	static public String	attrTargetElement			= "targetElement";

	static public String	attrUse						= "use";
	static public String	attrChannel					= "channel";
	static public String	attrIssueDate				= "issueDate";
	static public String	attrIssue					= "issue";
	/**
	 * Holds "sref", the same value as attrShapeRef further down.
	 */
	static public String	attrSref					= "sref";
	static public String	attrIref					= "iref";

	static public String	attrEditionPath				= "editionPath";

	static public String	elementBooks				= "books";

	static public String	elementPages				= "pages";
	static public String	elementPlates				= "plates";

	static public String	attrAdsection				= "adsection";
	static public String	attrSection					= "section";
	static public String	attrSubSection				= "subsection";

	static public String	attrProductPathPattern		= "productPathPattern";
	static public String	attrProductNamePattern		= "productNamePattern";
	static public String	attrIdx						= "idx";
	static public String	attrPageIdx					= "pidx";
	static public String	attrEsIdx					= "esIdx";

	static public String	attrPageNamePattern			= "pageNamePattern";

	static public String	elementLd					= "ld";
	static public String	elementSpread				= "spread";

	static public String	attrLayerRef				= "lref";
	/**
	 * Holds "story", the same value as elementStory and attrTypeStory, so all three match the same
	 * name.
	 */
	static public String	elementNewsItem				= "story";
	static public String	attrShapeRef				= "sref";

	static public String	elementLayers				= "layers";
	static public String	elementSpreads				= "spreads";
	static public String	elementRect					= "rect";

	static public String	attrPlatesDir				= "platesDir";
	static public String	attrHrefPlate				= "hrefPlate";
	static public String	attrHrefPlateDbl			= "hrefPlateDbl";
	static public String	attrInherit					= "inherit";

	static public String	attrWorkFolder				= "workFolder";
	static public String	attrEdition					= "edition";
	static public String	attrWorkStatus				= "workStatus";
	static public String	attrSstyle					= "sstyle";

	/**
	 * Margin names are hyphenated lowercase words, the same spelling as the CSS property names;
	 * attrBackgroundColor further down follows the same pattern.
	 */
	static public String	attrMarginTop				= "margin-top";
	static public String	attrMarginBottom			= "margin-bottom";
	static public String	attrMarginLeft				= "margin-left";
	static public String	attrMarginRight				= "margin-right";

	static public String	elementContentPath			= "contentPath";

	static public String	attrDeadline				= "dls";

	static public String	attrStart					= "start";
	static public String	attrBackgroundColor			= "background-color";

	static public String	attrTrucks					= "trucks";
	static public String	attrTruck					= "truck";
	static public String	attrImposition				= "imposition";
	static public String	attrPart					= "part";
	static public String	attrPageId					= "pageId";
	static public String	attrRunaround				= "runaround";
	static public String	attrPrint					= "print";
	static public String	attrDisplay					= "display";
	static public String	attrXstyle					= "xstyle";
	static public String	attrFileref					= "fileref";
	static public String	attrAutoLink				= "autoLink";

	static public String	elementPageName				= "pageName";

	static public String	attrMetadataRef				= "mref";

	static public String	elementAdCompatibility		= "adCompatibility";
	static public String	elementMetadata				= "metadata";

	static public String	attrXp						= "xp";
	static public String	attrXpPgl					= "xpPgl";
	static public String	xstyleFontSize				= "font-size";

	static public String	attrPrintDate				= "printDate";

	static public String	elementBaselineGrid			= "baselineGrid";

	static public String	elementGuides				= "guides";
	static public String	elementXGuides				= "xGuides";
	static public String	elementYGuides				= "yGuides";

	static public String	elementBook					= "book";
	static public String	elementPage					= "page";
	static public String	elementPlate				= "plate";
	static public String	elementAttachment			= "attachment";
	
	static public String	elementPrintSite			= "ps";

	static public String	elementTopic				= "topic";
	static public String	elementTask					= "task";

	/**
	 * The values "pn", "pns", "pnn" and "pnnx" are all distinct, but "pn" is a prefix of the other
	 * three, so a startsWith test on "pn" matches all four; only equals tells them apart.
	 */
	static public String	attrPageNumber				= "pn";
	static public String	attrPageStyle				= "pns";

	static public String	attrPageNnx					= "pnnx";
	static public String	attrPageNn					= "pnn";

	static public String	attrPageReference			= "pglReference";

	static public String	elementUpdated				= "updated";

	/**
	 * Holds "contentRect", the same value as attrContentRect.
	 */
	static public String	elementContentRect			= "contentRect";
	static public String	elementFloor				= "floor";
	static public String	elementPos					= "pos";

	static public String	attrRepeat					= "repeat";

	static public String	attrQuery					= "query";
	static public String	attrPreview					= "preview";
	static public String	attrSize					= "size";
	static public String	attrOccupation				= "occupation";

	static public String	elementStory				= "story";
	static public String	elementStories				= "stories";
	static public String	elementContent				= "content";

	static public String	elementProduct				= "product";

	static public String	attrHrefGrid				= "hrefGrid";
	static public String	attrHrefAux					= "hrefAux";
	static public String	attrHrefPdf					= "hrefPdf";

	static public String	elementSvg					= "svg";
	static public String	elementPageLayers			= "pageLayers";

	/**
	 * These element names repeat attribute values: elementId with attrId, elementType with
	 * attrType, elementWidth, elementHeight and elementColor with their attr counterparts,
	 * elementHrefPdf with attrHrefPdf; elementAdr also equals attrTypeAdUnit.
	 */
	static public String	elementAdr					= "adr";
	static public String	elementId					= "id";
	static public String	elementType					= "type";
	static public String	elementWidth				= "width";
	static public String	elementHeight				= "height";
	static public String	elementColor				= "color";
	static public String	elementHrefPdf				= "hrefPdf";

	
	static public String	attrPageType				= "pageType";
	
	/**
	 * Unlike the single names elsewhere, this is a two-step path, parent pageGrids then child
	 * grid, written in the slash-separated form of an XPath location path.
	 */
	static public String	cfgGrids					= "pageGrids/grid";
	
	/* DB */
	static public String DbType_Folder			= "EOM::Folder";
	/**
	 * Unlike DbType_Folder and DbType_Ad, this value has no namespace part before a double colon,
	 * so splitting it on "::" yields a single part.
	 */
	static public String DbType_PartPage			= "PartPage";
	static public String DbType_Ad					= "EOM::Ad";
	
	/**
	 * Three of these format names are plain lowercase words; DbFormat_Pgl alone carries the
	 * double-colon namespace prefix.
	 */
	static public String DbFormat_PrintOutput	= "print-output";
	static public String DbFormat_LowRes		= "lowres";
	static public String DbFormat_ThumbNail		= "thumbnail";
	static public String DbFormat_Pgl			= "EOM::pgl";

	/**
	 * Role types come in Links and Linked pairs for print pages, web containers and rundowns, and
	 * every value carries the double-colon prefix.
	 */
	static public String DbRoleType_Format				= "EOM::Format";
	static public String DbRoleType_PrintPageLinks		= "EOM::PrintPageLinks";
	static public String DbRoleType_PrintPageLinked		= "EOM::PrintPageLinked";
	static public String DbRoleType_WebContainerLinks	= "EOM::WebContainerLinks";
	static public String DbRoleType_WebContainerLinked	= "EOM::WebContainerLinked";
	static public String DbRoleType_RunDownLinks		= "EOM::RunDownLinks";
	static public String DbRoleType_RunDownLinked		= "EOM::RunDownLinked";
	/**
	 * The value "EOM::OrderedContains" differs from that of DbRoleName_PageOutputs,
	 * "EOM::PageOutputs", so the two PageOutputs fields are not interchangeable.
	 */
	static public String DbRoleType_PageOutputs			= "EOM::OrderedContains";

	/**
	 * Role names are qualified with a double colon: splitting "Rundown::Link" on "::" gives
	 * "Rundown" and "Link".
	 */
	static public String DbRoleName_XSmileLink			= "Xsmile::Link";
	static public String DbRoleName_XSmileShape			= "Xsmile::Shape";
	static public String DbRoleName_XSmilePlan			= "Xsmile::Plan";
	static public String DbRoleName_RundownLink			= "Rundown::Link";
	static public String DbRoleName_PageOutputs			= "EOM::PageOutputs";
	
	/**
	 * Usage ticket values mix casing ("PrintLink", "WebPub"), and UsageTicket_Reserve is the
	 * abbreviation "res"; each matches only its exact spelling.
	 */
	static public String UsageTicket_PrintLink		= "PrintLink";
	static public String UsageTicket_PrintOutput	= "PrintOutput";
	static public String UsageTicket_Reserve		= "res";
	static public String UsageTicket_WebPublish		= "WebPub";
	static public String UsageTicket_WebCopy		= "WebCopy";
	
	static public String DbAction_Publish			= "publish";

	/**
	 * Event names are lowercase and hyphenated, except UserEvent_ProductInfo, whose value
	 * "productinfo" has no hyphen.
	 */
	static public String UserEvent_LayoutModified	= "layout-modified";
	static public String UserEvent_PlateOutput		= "plate-output";
	static public String UserEvent_PreviewReady		= "preview-ready";
	static public String UserEvent_LinksModified	= "links-modified";
	static public String UserEvent_ProductInfo		= "productinfo";

	// UI
	static public String	lockSize					= "size";
	/**
	 * Holds "pos", the same value as elementPos, while lockSize holds "size", the same as
	 * attrSize.
	 */
	static public String	lockPosition				= "pos";

	// Formati edizioni
	static public String	formatBroadsheet			= "broadsheet";
	/**
	 * These equal attrBroadsheet and attrTabloid, so a format value matches both fields.
	 */
	static public String	formatTabloid				= "tabloid";
	
	// griglie
	static public String[]	gridSingle					= {"single", "single-left", "single-right"};
	/**
	 * The arrays group grid names: "single-left" belongs to gridSingle and "panorama" to
	 * gridPanorama, tested for example with Arrays.asList(gridSingle).contains(name). Both arrays
	 * are shared by every caller, and their elements can be overwritten.
	 */
	static public String[]	gridPanorama				= {"double", "panorama"};
		
	// LAYERS
	static public String originModePage			= "page";
	/**
	 * Holds "content", the same value as attrContent and elementContent.
	 */
	static public String originModeContent		= "content";
	/**
	 * Ends with a hyphen so a suffix can follow directly: defaultLayerIdPrefix + 1 gives "PLX-1",
	 * and a startsWith test on the prefix finds such ids.
	 */
	static public String defaultLayerIdPrefix	= "PLX-";
	
	// rendering
	static public String ssTextAlign			= "text-align";
	/**
	 * Both ss keys use the hyphenated CSS property spelling.
	 */
	static public String ssVerticalAlign		= "vertical-align";

	static public String ssJustify				= "justify";
	/**
	 * ssJustify is "justify" and fsJustify is "Justify"; they differ only in the first letter, so
	 * equals between them is false and only equalsIgnoreCase treats them as the same.
	 */
	static public String fsJustify				= "Justify";

	// runaround
	static public String	runaroundNone			= "none";
	/**
	 * runaroundNone holds "none", the same value as attrNone and inheritanceNone; the other
	 * runaround values are "shape", "bbox" and "clip-path".
	 */
	static public String	runaroundShape			= "shape";
	static public String	runaroundBoundingBox	= "bbox";
	static public String	runaroundClippingPath	= "clip-path";

	// story linkage
	static public String	inheritanceNone				= "none";
	/**
	 * inheritanceNone repeats "none", so a bare "none" does not show by itself whether it came
	 * from a runaround or an inheritance setting.
	 */
	static public String	inheritanceFull				= "full";
	/**
	 * The three inheritance values are distinct lowercase words, compared only by exact spelling.
	 */
	static public String	inheritanceRelink			= "relink"; 
	
}
