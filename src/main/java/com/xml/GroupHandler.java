/*
 * Collects a Group per named element; getGroups returns the handler's own list.
 */
package com.xml;

import java.util.ArrayList;

public class GroupHandler extends NameHandler<Group> {
    @Override
    Group create(String name) {
        return new Group(name);
    }

    public ArrayList<Group> getGroups() {
        return items;
    }
}
