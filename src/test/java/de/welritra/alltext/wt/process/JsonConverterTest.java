/*
 * Checks JsonConverter on the shared sample text: nodes become nested name/children objects,
 * phrases sharing a leading word merge under it, and a chain of nodes that each have one child is
 * joined into one name.
 */
package de.welritra.alltext.wt.process;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonConverterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void phrasesMergeAndSingleChildChainsCollapse() throws Exception {
        // Same file contents as the model tests, so the weights and phrases match those
        // assertions.
        TextModel model = TextModelTest.loadModel(folder);

        // forward: both phrases of "saw" start with "the"
        assertEquals("{\"name\":\"saw the\",\"children\":["
                + "{\"name\":\"cat and you saw\",\"children\":[]},"
                + "{\"name\":\"dog of the house\",\"children\":[]}]}",
                JsonConverter.convertToJson(model.getMap().get("saw"), false));
        // backward: "We saw" and "the cat and you saw" end with "saw"
        assertEquals("{\"name\":\"the\",\"children\":["
                + "{\"name\":\"saw\",\"children\":["
                + "{\"name\":\"We\",\"children\":[]},"
                + "{\"name\":\"the cat and you\",\"children\":[]}]},"
                + "{\"name\":\"you saw the dog of\",\"children\":[]}]}",
                JsonConverter.convertToJson(model.getMap().get("the"), true));
    }
}
