/*
 * Turns a BiNode's following or preceding word sequences into nested name/children JSON for a tree
 * drawing. convertToJson first builds a Node tree under the base word with createWordTreeForw or
 * createWordTreeBack, merging sequences that share leading words. The recursive overload then
 * writes that tree out and folds every single-child chain into one label.
 */
package de.welritra.alltext.wt.process;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONStringer;

public class JsonConverter {

    public static String convertToJson(BiNode node, boolean backward) throws Exception {
        JSONStringer jsonStr = new JSONStringer();
        Node root = new Node();
        root.setName(node.getName());
        if (backward) {
            createWordTreeBack(root, node.getBackwardChildren());
        } else {
            createWordTreeForw(root, node.getForwardChildren());
        }
        convertToJson(root, jsonStr, backward, 1);
        return jsonStr.toString();
    }

    /**
     * Each child name is a space-separated sequence, and nodes are keyed by their slash-joined
     * word path. For "is a cat" and "is a dog" the paths is, is/a, is/a/cat and is/a/dog give is →
     * a → {cat, dog}. The map lives for one call only.
     */
    public static void createWordTreeForw(Node root, List<BiNode> strChildren) {

        Map<String, Node> map = new HashMap<String, Node>();
        for (BiNode strChild : strChildren) {
            String[] names = strChild.getName().split(" ");
            String path = "";
            Node parent = root;
            for (int level = 0; level < names.length; level++) {
                if (level > 0) { path += "/"; }
                path += names[level];
                Node child = map.get(path);
                if (child == null) {
                    child = new Node();
                    child.setName(names[level]);
                    map.put(path, child);
                    parent.add(child);
                }
                parent = child;
            }
        }
    }

    /**
     * Works like the forward build but walks each sequence from its last word, the one next to the
     * base word, so "the big" and "a big" give big → {the, a}.
     */
    public static void createWordTreeBack(Node root, List<BiNode> strChildren) {

        Map<String, Node> map = new HashMap<String, Node>();
        for (BiNode strChild : strChildren) {
            String[] names = strChild.getName().split(" ");
            String path = "";
            Node parent = root;
            for (int level=names.length-1; level>=0; level--) {
                if (level != names.length-1) { path += "/"; }
                path += names[level];
                Node child = map.get(path);
                if (child == null) {
                    child = new Node();
                    child.setName(names[level]);
                    map.put(path, child);
                    parent.add(child);
                }
                parent = child;
            }
        }
    }

    /**
     * A node with exactly one child is merged with it: forward appends the child's name, backward
     * prepends it so the label keeps text order. Root "the" over is → a → {cat, dog} yields the
     * name "the is a" with children cat and dog. Backward, root "cat" over big → {the, a} yields
     * "big cat".
     */
    public static void convertToJson(Node parent, JSONStringer jsonStr, boolean backward, int level) {
        jsonStr.object();
        jsonStr.key("name");
        String name = parent.getName();
        while (parent.getChildren().size() == 1) {
            parent = parent.getChildren().get(0);
            if (backward) {
                name = parent.getName()+" "+name;
            }
            else {
                name = name+" "+parent.getName();
            }
        }
        jsonStr.value(name);
        jsonStr.key("children");
        jsonStr.array();
        for (Node child : parent.getChildren()) {
            convertToJson(child, jsonStr, backward, level + 1);
        }
        jsonStr.endArray();
        jsonStr.endObject();
    }


}
