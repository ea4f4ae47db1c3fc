/*
 * Word node with a name, a numeric weight and child lists for the word sequences that follow and
 * precede it.
 */
package de.welritra.alltext.wt.process;

import java.util.List;

public interface BiNode {

    public List<BiNode> getForwardChildren();

    public void setForwardChildren(List<BiNode> forwardChildren);

    public List<BiNode> getBackwardChildren();

    public String getName();

    public void setName(String name);

    public double getWeight();

    public void setWeight(double weight);
}
