/*
 * Holds the words of one parsed text file and their order by frequency. The constructor reads the
 * sequence length wordCount from the GUI properties. initModel must run next to fill the word map
 * through TextParser.parseText and build sortedWords; until then the getters return null. The base
 * word and direction stored here are set by AppView but read only by printModel.
 */
package de.welritra.alltext.wt.process;

import de.welritra.alltext.wt.gui.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TextModel {

    private Map<String, BiNode> map;
    private boolean backward;

    private List<BiNode> sortedWords;

    private String baseWord;

    private int wordCount;

    public TextModel() {
        try {
            // Falls back to 5 when reading or parsing the property fails; the value is how many
            // neighbouring words each parsed sequence holds.
            wordCount = Integer.parseInt(App.getGuiProps().getString("wordCount"));
        } catch (Exception ex) { wordCount = 5; }
    }

    public void initModel(String inputFile) throws Exception {
        map = TextParser.parseText(inputFile, wordCount);
        sortedWords = new ArrayList<BiNode>(map.values());
        // The comparator returns -1 for the heavier node, so the list runs from most to least
        // frequent. Equal weights keep the HashMap's iteration order, since Collections.sort is
        // stable.
        Collections.sort(sortedWords, new Comparator<BiNode>() {
            @Override
            public int compare(BiNode node1, BiNode node2) {
                if (node1.getWeight() > node2.getWeight()) { return -1; }
                else if (node1.getWeight() < node2.getWeight()) { return 1; }
                return 0;
            }
        });
    }

    public boolean isBackward() {
        return backward;
    }

    public void setBackward(boolean backward) {
        this.backward = backward;
    }

    public String getBaseWord() {
        return baseWord;
    }

    public void setBaseWord(String baseWord) {
        this.baseWord = baseWord;
    }

    public List<BiNode> getSortedWords() {
        return sortedWords;
    }

    /**
     * Print model as string
     *
     * @return
     */
    public String printModel() {
        StringBuffer out = new StringBuffer();
        // Without a base word every map entry is printed; otherwise only that word, which must be
        // a key of the map, as AppView sets it from a node's own name.
        if (getBaseWord() == null) {
            Set<String> keys = map.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                BiNode node = map.get(it.next());
                out.append("[").append(node.getName()).append("] - ").append(node.getWeight()).append("<br/>");
                printNode(node, isBackward(), out);
            }
        } else {
            BiNode node = map.get(getBaseWord());
            out.append("[").append(node.getName()).append("] - ").append(node.getWeight()).append("<br/>");
            printNode(node, isBackward(), out);
        }
        return out.toString();
    }

    public static void printNode(BiNode node, boolean backward, StringBuffer out) {
        List<BiNode> children = null;
        if (backward) {
            children = node.getBackwardChildren();
        } else {
            children = node.getForwardChildren();
        }
        // Every level gets the same four non-breaking spaces, so nesting depth does not show as
        // deeper indentation; the HTML line breaks suit display in a browser.
        for (int i = 0; i < children.size(); i++) {
            out.append("&nbsp;&nbsp;&nbsp;&nbsp;").append(children.get(i).getName()).append("<br/>");
            printNode(children.get(i), backward, out);
        }
    }

    public Map<String, BiNode> getMap() {
        return map;
    }
}
