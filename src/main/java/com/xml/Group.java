/*
 * A named top-level node holding Layer1Obj children; only com.xml can create one, and
 * addLayer1Objs appends the given list, keeping any duplicates.
 */
package com.xml;

import java.util.ArrayList;

public class Group {
    private String name;
    private String layaer1RootPath;
    private ArrayList<Layer1Obj> layer1Objs = new ArrayList<>();

    Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLayaer1RootPath(String path) {
        layaer1RootPath = path;
    }

    public void addLayer1Objs(ArrayList<Layer1Obj> objs) {
        layer1Objs.addAll(objs);
    }
}
