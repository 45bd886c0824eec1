package com.welvoro.android.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reading feed documents.
 */
public final class XmlUtils {
    private XmlUtils() {}

    public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }

    private static Element first(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
    }

    /** The text of the first element named tag under parent; empty when there is none. */
    public static String getTagText(Element parent, String tag) {
        Element element = first(parent, tag);
        return element == null ? "" : element.getTextContent().trim();
    }

    /** The attribute of the first element named tag under parent; empty when there is none. */
    public static String getAttribute(Element parent, String tag, String attribute) {
        Element element = first(parent, tag);
        return element == null ? "" : element.getAttribute(attribute);
    }
}
