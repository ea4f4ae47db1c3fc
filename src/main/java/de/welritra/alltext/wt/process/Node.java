package de.welritra.alltext.wt.process;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of the word tree that JsonConverter writes; children keep the order they were added in.
 */
public class Node {

    private String name;

    private List<Node> children = new ArrayList<Node>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void add(Node child) {
        children.add(child);
    }

    public List<Node> getChildren() {
        // Returns the live list, so changes made by callers show up in the tree.
        return children;
    }
}
