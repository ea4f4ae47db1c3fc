/*
 * Tests TextModel on a fixed two-line text loaded from a temporary file before each test: the word
 * list sorted by weight with each word's phrases, and the listing printModel builds for all words
 * or for one base word in either direction. loadModel is static so JsonConverterTest can reuse the
 * same model.
 */
package de.welritra.alltext.wt.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextModelTest {

    /**
     * After punctuation is dropped there are nine distinct words; "the" appears three times and
     * "saw" twice, which fixes the first two sorted entries.
     */
    static final String TEXT = "We saw the cat, and you saw\nthe dog of the house.\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TextModel model;

    /** Writes TEXT to a file and loads it as the window does. */
    static TextModel loadModel(TemporaryFolder folder) throws Exception {
        File file = folder.newFile("text.txt");
        Files.writeString(file.toPath(), TEXT);
        TextModel model = new TextModel();
        model.initModel(file.getPath());
        return model;
    }

    @Before
    public void loadModel() throws Exception {
        model = loadModel(folder);
    }

    @Test
    public void initModelSortsWordsHeaviestFirstWithTheirPhrases() {
        List<BiNode> words = model.getSortedWords();
        assertEquals(9, words.size());
        assertEquals("the", words.get(0).getName());
        assertEquals(3.0, words.get(0).getWeight(), 0);
        BiNode saw = words.get(1);
        assertEquals("saw", saw.getName());
        assertEquals(2.0, saw.getWeight(), 0);
        // Forward children hold up to five words after each occurrence and cross the line break.
        // Backward children hold the words before it, so the first "saw" has only "We".
        assertEquals("the cat and you saw", saw.getForwardChildren().get(0).getName());
        assertEquals("the dog of the house", saw.getForwardChildren().get(1).getName());
        assertEquals("We", saw.getBackwardChildren().get(0).getName());
        assertEquals("saw the cat and you", saw.getBackwardChildren().get(1).getName());
    }

    @Test
    public void printModelPrintsAllWordsOrTheBaseWord() {
        String all = model.printModel();
        for (BiNode word : model.getSortedWords()) {
            // Each word gets a line "[name] - weight<br/>" with the weight printed as a Java
            // double, such as 3.0.
            assertTrue(all, all.contains("[" + word.getName() + "] - " + word.getWeight() + "<br/>"));
        }

        // With a base word set, only that word is printed, followed by its forward phrases, each
        // indented by four &nbsp;. setBackward(true) switches the listing to the backward phrases.
        model.setBaseWord("saw");
        String indent = "&nbsp;&nbsp;&nbsp;&nbsp;";
        assertEquals("[saw] - 2.0<br/>" + indent + "the cat and you saw<br/>" + indent + "the dog of the house<br/>",
                model.printModel());
        model.setBackward(true);
        assertEquals("[saw] - 2.0<br/>" + indent + "We<br/>" + indent + "saw the cat and you<br/>",
                model.printModel());
    }
}
