/*
 * Builds the window contents for choosing a text file and drawing a word tree from it in an
 * embedded browser. initView creates every widget and must run once before anything else. The open
 * button passes the chosen path to loadFile, which replaces the TextModel and fills the combo with
 * the heaviest words. The generate button takes the chosen word's BiNode and converts its
 * following or preceding word sequences to JSON with JsonConverter. It pastes that JSON, the D3
 * library and the size settings into an HTML template shown in the browser, and all labels and
 * limits come from App.getGuiProps().
 */
package de.welritra.alltext.wt.gui;

import de.welritra.alltext.wt.process.BiNode;
import de.welritra.alltext.wt.process.JsonConverter;
import de.welritra.alltext.wt.process.TextModel;
import de.welritra.alltext.wt.process.Util;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class AppView extends Composite {

    private Label lbFileName;

    private Button btOpen;

    private Combo cmbSelectedWord;

    private Button chBackward;

    private Button btGenerate;

    private TextModel model;

    private Browser browser;

    /**
     * Only hands parent and style to Composite; no widgets exist until initView runs, so calling
     * loadFile earlier would hit a null label.
     */
    public AppView(Composite parent, int style) {
        super(parent, style);
    }

    public void initView() throws Exception {
        GridLayout layout = new GridLayout();
        // Row one holds the open button plus the file label spanning five columns; row two holds
        // four controls, so the browser, spanning all six, cannot fit beside them and starts its
        // own row.
        layout.numColumns = 6;
        setLayout(layout);

        btOpen = new Button(this, SWT.PUSH);
        btOpen.setText(App.getGuiProps().getString("gui.bt.open"));

        // file name label
        lbFileName = new Label(this, SWT.NONE);
        lbFileName.setText(App.getGuiProps().getString("gui.lb.file"));
        GridData grdFileName = new GridData(GridData.FILL_HORIZONTAL);
        grdFileName.horizontalSpan = 5;
        lbFileName.setLayoutData(grdFileName);

        final AppView appView = this;
        // event handler for open button
        btOpen.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                try {
                    FileDialog dialog = new FileDialog(appView.getShell(), SWT.OPEN);
                    // The dialog opens in the process's working directory.
                    dialog.setFilterPath(new File(".").getAbsolutePath());
                    String selected = dialog.open();
                    if (selected != null) {
                        // Any failure while reading or parsing the file is caught below and only
                        // printed, and the view keeps its previous model and combo entries.
                        loadFile(selected);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // selected word 
        Label lbl = new Label(this, SWT.NONE);
        lbl.setText(App.getGuiProps().getString("gui.cmb.selected"));

        // combo with all sorted words
        cmbSelectedWord = new Combo(this, SWT.NONE);

        // checkbox to build the tree
        chBackward = new Button(this, SWT.CHECK);
        chBackward.setText(App.getGuiProps().getString("gui.check.backward"));
        GridData grdBackwrd = new GridData();
        chBackward.setLayoutData(grdBackwrd);

        // generate word tree from selected word
        btGenerate = new Button(this, SWT.PUSH);
        btGenerate.setText(App.getGuiProps().getString("gui.bt.generate"));
        GridData grdButton = new GridData();
        grdButton.horizontalSpan = 1;
        btGenerate.setLayoutData(grdButton);
        // handler to generate tree
        btGenerate.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                // getSelectionIndex() is -1 before any file is loaded, on an empty file or after
                // typing into the combo; with no word chosen there is no tree to draw.
                int index = cmbSelectedWord.getSelectionIndex();
                if (index < 0) { return; }
                String selectName = cmbSelectedWord.getItem(index);
                // The combo's label text serves as the data key set in loadFile, which maps it
                // back to the BiNode; labels differ because word names are unique keys of the
                // model's map.
                BiNode word = (BiNode) cmbSelectedWord.getData(selectName);
                // Of the shown code, only TextModel.printModel reads these two values; the tree
                // drawn here is built straight from the node.
                model.setBaseWord(word.getName());
                model.setBackward(chBackward.getSelection());

                try {
                    // Each placeholder in the template is replaced by plain text, so the page
                    // carries the D3 library inline and the tree data as a JSON literal.
                    String html = Util.getResourceAsString("/js/dendrogram.html");
                    html = html.replace("[D3_HERE]", Util.getResourceAsString("/js/d3.min.js"));
                    html = html.replace("[HEIGHT_HERE]", App.getGuiProps().getString("height"));
                    html = html.replace("[WIDTH_HERE]", App.getGuiProps().getString("width"));
                    html = html.replace("[FILE_HERE]", JsonConverter.convertToJson(word, chBackward.getSelection()));
                    browser.setText(html);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // browser to show the tree
        browser = new Browser(this, SWT.MOZILLA | SWT.BORDER);
        GridData grdBrowser = new GridData(GridData.FILL_BOTH);
        grdBrowser.horizontalSpan = 6;
        browser.setLayoutData(grdBrowser);
        // The template's D3 script draws the tree, so it needs JavaScript.
        browser.setJavascriptEnabled(true);

    }

    /**
     * loads  the file string to the model
     *
     * @param selected
     * @throws Exception
     */
    public void loadFile(String selected) throws Exception {
        // Each load builds a fresh model, so the previous file's words are dropped; a file that
        // cannot be read throws before the current model is replaced.
        TextModel newModel = new TextModel();
        newModel.initModel(selected);
        model = newModel;
        lbFileName.setText(new File(selected).getAbsolutePath());

        // The combo shows at most cmbMaxWordCount words, taken from the front of the weight-sorted
        // list.
        int len = model.getSortedWords().size();
        int maxLen = 0;
        try {
            maxLen = Integer.parseInt(App.getGuiProps().getString("cmbMaxWordCount"));
        }
        catch (Exception ex)
        {
            // Used when the property cannot be read or is not an integer.
            maxLen = 100;
        }
        if (len > maxLen) { len = maxLen; }
        // Clears the previous file's words before the new ones are added.
        cmbSelectedWord.removeAll();
        for (int i = 0; i < len; i++) {
            BiNode node = model.getSortedWords().get(i);
            // The weight is a double, so an entry reads for example "the - 12.0".
            String name = node.getName()+ " - "+node.getWeight();
            cmbSelectedWord.add(name);
            cmbSelectedWord.setData(name, node);
        }
        // Preselects the heaviest word; on an empty list nothing is selected and the generate
        // handler returns early.
        cmbSelectedWord.select(0);
    }
}
