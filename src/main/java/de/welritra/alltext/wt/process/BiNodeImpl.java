/*
 * Plain data holder for BiNode whose getters hand out the live child lists, so code building the
 * tree adds children by changing the returned lists; only the forward list can be replaced whole.
 */
package de.welritra.alltext.wt.process;

import java.util.ArrayList;
import java.util.List;

/**
 * Word or phrase with its weight and its forward and backward children, which start empty.
 */
public class BiNodeImpl implements BiNode {

    private String name;

    private double weight;

    private List<BiNode> forwardChildren = new ArrayList<BiNode>();

    private List<BiNode> backwardChildren = new ArrayList<BiNode>();

    public List<BiNode> getForwardChildren() {
        return forwardChildren;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up in this node.
     */
    public void setForwardChildren(List<BiNode> forwardChildren) {
        this.forwardChildren = forwardChildren;
    }

    public List<BiNode> getBackwardChildren() {
        return backwardChildren;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
