/*
 * Collects a Layer2Obj per named element; getLayer2Objs returns the handler's own list.
 */
package com.xml;

import java.util.ArrayList;

public class Layer2Handler extends NameHandler<Layer2Obj> {
    @Override
    Layer2Obj create(String name) {
        return new Layer2Obj(name);
    }

    public ArrayList<Layer2Obj> getLayer2Objs() {
        return items;
    }
}
