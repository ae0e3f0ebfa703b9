/*
 * Parses an asset file with a fresh handler of the wanted type and returns that handler, whose
 * list then holds the parsed items. Any failure, such as a missing asset or malformed XML, is
 * rethrown unchecked, so callers get no partial result.
 */
package com.xml;

import android.content.Context;

import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.SAXParserFactory;

public class XmlLoader {
    public static GroupHandler parseGroup(String assetPath, Context context) {
        return parse(assetPath, context, new GroupHandler());
    }

    public static Layer1Handler parseLayer1(String assetPath, Context context) {
        return parse(assetPath, context, new Layer1Handler());
    }

    public static Layer2Handler parseLayer2(String assetPath, Context context) {
        return parse(assetPath, context, new Layer2Handler());
    }

    private static <T extends DefaultHandler> T parse(String assetPath, Context context, T handler) {
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(context.getAssets().open(assetPath), handler);
            return handler;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
