package io.drasavia.epub

import java.io.InputStream
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource

class XmlParser {

    fun getDomElement(ins: InputStream): Document {
        val factory = DocumentBuilderFactory.newInstance()
        factory.isNamespaceAware = false
        // External entities and DTDs read as empty, so a book's file reaches no other file or address.
        return factory.newDocumentBuilder().apply { setEntityResolver { _, _ -> InputSource(StringReader("")) } }.parse(ins)
    }

    fun getTagList(node: Node?, tagName: String): List<Element>? {
        val list = when (node) {
            is Document -> node.getElementsByTagName(tagName)
            is Element -> node.getElementsByTagName(tagName)
            else -> return null
        }
        return (0 until list.length).mapNotNull { list.item(it) as? Element }
    }

    fun getSingleTag(node: Node?, tagName: String): Element? {
        return getTagList(node, tagName)?.firstOrNull()
    }

    fun getAttVal(element: Element?, name: String): String? {
        if (element == null || !element.hasAttribute(name)) return null
        return element.getAttribute(name)
    }

    fun getElementValue(element: Element?): String? {
        return element?.textContent
    }
}
