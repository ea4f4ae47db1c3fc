/*
 * End-to-end window test: it writes a two-line text to a temporary file, builds the window the way
 * App.main does, loads the file through the view, checks the path label and the word combo, then
 * presses generate and waits for the browser to finish before reading the drawn labels with
 * JavaScript. The display is made inside the test and disposed in the @After method.
 */
package de.welritra.alltext.wt.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.ProgressAdapter;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Needs a display: run under Xvfb. */
public class AppViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Display display;

    @After
    public void closeDisplay() {
        display.dispose();
    }

    @Test
    public void loadFileFillsTheComboAndGenerateDrawsTheTree() throws Exception {
        File file = folder.newFile("text.txt");
        Files.writeString(file.toPath(), "We saw the cat, and you saw\nthe dog of the house.\n");

        display = new Display();
        Shell shell = new Shell(display);
        shell.setLayout(new FillLayout());
        AppView view = new AppView(shell, SWT.NONE);
        view.initView();
        shell.setSize(1000, 700);
        shell.open();
        // Widgets are reached by their place in the view's child order: 1 path label, 3 word
        // combo, 5 generate button, 6 browser; reordering the view's widgets breaks these casts.
        Control[] controls = view.getChildren();
        // Generate before any file is loaded draws nothing and throws nothing.
        controls[5].notifyListeners(SWT.Selection, null);
        view.loadFile(file.getPath());

        assertEquals(file.getAbsolutePath(), ((Label) controls[1]).getText());
        Combo combo = (Combo) controls[3];
        // Items read "name - weight", heaviest first: "the" occurs three times and "saw" twice,
        // and the first item starts selected.
        assertEquals("the - 3.0", combo.getItem(0));
        assertEquals("saw - 2.0", combo.getItem(1));
        assertEquals(0, combo.getSelectionIndex());

        Browser browser = (Browser) controls[6];
        // A one-element array lets the anonymous listener set a flag that the loop below reads.
        final boolean[] loaded = new boolean[1];
        browser.addProgressListener(new ProgressAdapter() {
            public void completed(ProgressEvent event) {
                loaded[0] = true;
            }
        });
        controls[5].notifyListeners(SWT.Selection, null);
        // Events are pumped for up to 30 seconds, because the page only loads while the event loop
        // runs.
        long end = System.currentTimeMillis() + 30000;
        while (!loaded[0] && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        assertTrue("page loaded", loaded[0]);
        // Text elements are joined with "|" in document order, so one assertion compares every
        // drawn label.
        String labels = (String) browser.evaluate("return Array.prototype.map.call("
                + "document.querySelectorAll('text'), function(t) { return t.textContent; }).join('|');");
        assertEquals("the|cat and you saw the|dog of the house|house", labels);
    }
}
