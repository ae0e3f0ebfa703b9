/*
 * A named entry with its story's asset path, null until SetStoryPath; toString gives the row text.
 */
package com.xml;

public class Layer2Obj {
    private String name;
    private String storyPath;

    Layer2Obj(String name) {
        this.name = name;
    }

    public void SetStoryPath(String path) {
        storyPath = path;
    }

    public String getStoryPath() {
        return storyPath;
    }

    @Override
    public String toString() {
        return name;
    }
}
