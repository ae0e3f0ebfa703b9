/*
 * Collects a Layer1Obj per named element; getLayer1Objs returns the handler's own list.
 */
package com.xml;

import java.util.ArrayList;

public class Layer1Handler extends NameHandler<Layer1Obj> {
    @Override
    Layer1Obj create(String name) {
        return new Layer1Obj(name);
    }

    public ArrayList<Layer1Obj> getLayer1Objs() {
        return items;
    }
}
