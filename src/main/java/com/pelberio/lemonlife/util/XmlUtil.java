/*
 * Parses an XML stream with a default DOM parser and returns its root element; parser setup and
 * parse errors are reported as IOException.
 */
package com.pelberio.lemonlife.util;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * XML解析
 */
public class XmlUtil {

    /**
     * 解析XML，返回根元素。解析失败也以IOException抛出。
     */
    public static Element getDocumentElement(InputStream in) throws IOException {
        try {
            // A new default factory on each call, which is not namespace aware.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            // The original exception is kept as the cause.
            throw new IOException(e);
        }
    }
}
