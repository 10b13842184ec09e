package com.evmefen.siteconfig;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * One element of an XML document: its name, its attributes and its child elements.
 */
public class Property {

	private Element element = null;		// the dom4j element

	public Property(Element element) {
		this.element = element;
	}

	/**
	 * Reads an XML document (not validated, external entities not resolved)
	 * 
	 * @param content the document's bytes
	 * @return the property of the root element
	 */
	public static Property read(byte[] content) throws Exception {
		SAXReader xmlReader = new SAXReader();
		xmlReader.setValidation(false);
		xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return new Property(xmlReader.read(new ByteArrayInputStream(content)).getRootElement());
	}

	public String getName() {
		return element.getName();
	}

	/**
	 * @return the attribute's value, null when absent
	 */
	public String getAttribute(String name) {
		return element.attributeValue(name);
	}

	/**
	 * @return the attributes in document order
	 */
	public Map<String, String> getAttributes() {
		Map<String, String> atts = new LinkedHashMap<String, String>();
		for (Attribute att : element.attributes())
			atts.put(att.getQualifiedName(), att.getValue());
		return atts;
	}

	/**
	 * @return the first child element with the given name, null when there is none
	 */
	public Property getProperty(String name) {
		Element child = element.element(name);
		return child == null ? null : new Property(child);
	}

	/**
	 * @return the child elements
	 */
	public Property[] getProperties() {
		List<Element> children = element.elements();
		Property[] properties = new Property[children.size()];
		for (int i = 0; i < properties.length; i++)
			properties[i] = new Property(children.get(i));
		return properties;
	}

}
