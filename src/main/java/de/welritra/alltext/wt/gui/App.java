/*
 * Builds an SWT display and shell with a fill layout, puts an initialized AppView in the shell,
 * opens it and runs the event loop until the shell is closed, then frees the display.
 */
package de.welritra.alltext.wt.gui;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Starts the window.
 */
public class App {

    /**
     * Label texts and settings from gui.properties; a missing key throws MissingResourceException.
     */
    public static ResourceBundle getGuiProps() {
        return ResourceBundle.getBundle("gui");
    }

    public static void main(String[] args) throws Exception {
        Display display = new Display();
        Shell shell = new Shell(display);
        shell.setLayout(new FillLayout());
        AppView view = new AppView(shell, SWT.NONE);
        view.initView();
        shell.open();
        // readAndDispatch returns false when no event is waiting, and sleep then blocks until one
        // arrives, so the loop does not spin.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }
}
