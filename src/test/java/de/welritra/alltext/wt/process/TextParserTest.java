/*
 * Tests TextParser.parseLine with a window of five. Each occurrence adds one to a word's weight,
 * and its forward and backward phrases are cut from the words around it, also when the line is
 * shorter than the window.
 */
package de.welritra.alltext.wt.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TextParserTest {

    private static List<String> names(List<BiNode> nodes) {
        List<String> names = new ArrayList<String>();
        for (BiNode node : nodes) {
            names.add(node.getName());
        }
        return names;
    }

    @Test
    public void everyWordPassesTheWindowOnce() {
        Map<String, BiNode> map = TextParser.parseLine("one two three four five six seven", 5);
        // Seven distinct words, each seen once, give seven entries of weight 1.0.
        assertEquals(7, map.size());
        for (String word : "one two three four five six seven".split(" ")) {
            assertEquals(word, 1.0, map.get(word).getWeight(), 0);
        }
        assertEquals("three four five six seven", map.get("two").getForwardChildren().get(0).getName());
        assertEquals(List.of("one"), names(map.get("two").getBackwardChildren()));
        // Backward phrases take at most five words before the word: here all five before "six",
        // while "two" has only "one".
        assertEquals(List.of("one two three four five"), names(map.get("six").getBackwardChildren()));
    }

    @Test
    public void textShorterThanTheWindowIsPaddedWithEmptyWords() {
        Map<String, BiNode> map = TextParser.parseLine("a b c", 5);
        assertEquals(3, map.size());
        assertTrue(map.keySet().containsAll(List.of("a", "b", "c")));
        String forward = map.get("b").getForwardChildren().get(0).getName();
        assertTrue(forward, forward.startsWith("c"));
        // Padding words fill the window but must not show up as "null" in the phrase text.
        assertFalse(forward, forward.contains("null"));
        assertEquals(List.of("a"), names(map.get("b").getBackwardChildren()));
        assertEquals(List.of("a b"), names(map.get("c").getBackwardChildren()));
    }
}
