/*
 * A named subgroup holding Layer2Obj entries. getLayer2Objs returns its live list, which
 * SMItemSelection indexes by tap position, and toString gives the name that list rows show.
 */
package com.xml;

import java.util.ArrayList;

public class Layer1Obj {
    private String name;
    private String layaer2RootPath;
    private ArrayList<Layer2Obj> layer2Objs = new ArrayList<>();

    Layer1Obj(String name) {
        this.name = name;
    }

    public void setLayaer2RootPath(String path) {
        layaer2RootPath = path;
    }

    public void addLayer2Objs(ArrayList<Layer2Obj> objs) {
        layer2Objs.addAll(objs);
    }

    public ArrayList<Layer2Obj> getLayer2Objs() {
        return layer2Objs;
    }

    @Override
    public String toString() {
        return name;
    }
}
