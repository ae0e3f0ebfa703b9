/*
 * Every element, at any depth, that has a name attribute adds one item from create, in document
 * order; other elements are skipped.
 */
package com.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

abstract class NameHandler<T> extends DefaultHandler {
    final ArrayList<T> items = new ArrayList<>();

    abstract T create(String name);

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (attributes.getValue("name") != null)
            items.add(create(attributes.getValue("name")));
    }
}
