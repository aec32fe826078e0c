/*
 * Shows the updater's Swing dialogs for real and drives them through their buttons and actions. A
 * modal dialog blocks the thread that shows it, so each one is opened on its own thread while the
 * test polls Window.getWindows() for it by title. The test then clicks or answers it on the event
 * thread and expects the showing thread to end. The English locale fixes the button texts, and
 * Main.getGlobalPath sets the software type whose name starts each title.
 */
package com.zennorel.iq.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennorel.iq.gdialog.GDialog;
import com.zennorel.iq.installjre.BrowserIncompatible;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DialogsTest {

    private Locale savedLocale;

    @BeforeEach
    void english() {
        savedLocale = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        Main.getGlobalPath(new String[0]);
    }

    @AfterEach
    void restore() {
        Locale.setDefault(savedLocale);
    }

    /**
     * Polls up to 100 times, 100 ms apart, so a dialog has about ten seconds to appear before the
     * test fails.
     */
    private static JDialog showingDialog(final String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (final Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog titled " + title);
    }

    /**
     * Walks the component tree depth first, so buttons nested in panels and scroll panes are found
     * as well as direct children.
     */
    private static <T> List<T> find(final Container container, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (final Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    @Test
    void noSuitableJavaDialogOffersLibericaAndReturnsOnClose() throws Exception {
        final Thread shown = new Thread(BrowserIncompatible::showErrorJavaDialog);
        shown.start();

        final JDialog dialog = showingDialog("IQUALIF - Startup error");
        final List<String> texts = new ArrayList<>();
        JButton close = null;
        for (final JButton button : find(dialog.getContentPane(), JButton.class)) {
            if (button.getText().isEmpty()) {
                continue; // the scroll pane's arrows
            }
            texts.add(button.getText());
            // Keeps the button labelled Close, so it can be clicked once all the texts have been
            // checked.
            close = "Close".equals(button.getText()) ? button : close;
        }
        assertEquals(Arrays.asList("Download", "Support", "Close"), texts);

        // The click runs on the event thread; closing the dialog must let showErrorJavaDialog
        // return, so the showing thread ends within the five-second join.
        SwingUtilities.invokeAndWait(close::doClick);
        shown.join(5000);
        assertFalse(shown.isAlive());
    }

    @Test
    void progressDialogPartsCarryTheIndexAndCtrlSTogglesTheDetails() throws Exception {
        final Map<String, Object> parts = Utils.setDialogLoadingStatic("7");
        // Ten parts come back, each key ending in the index passed, just as Main.update reads
        // dialog1 and pb1 for index 1.
        assertEquals(10, parts.size());
        assertTrue(parts.keySet().stream().allMatch(key -> key.endsWith("7")), parts.keySet().toString());

        final JDialog dialog = (JDialog) parts.get("dialog7");
        final JProgressBar bar = (JProgressBar) parts.get("pb7");
        final JLabel time = (JLabel) parts.get("time7");
        // The details toggle is the one button in the bar's panel that carries an Action; calling
        // that Action directly needs no visible dialog.
        final AbstractButton toggle = find(bar.getParent(), JButton.class).stream()
                .filter(button -> button.getAction() != null).findFirst().get();
        assertFalse(time.isVisible());

        // The first call makes the bar paint its text, shows the time label and grows the dialog
        // from 480 by 200 to 510 by 250; the second call undoes all three.
        toggle.getAction().actionPerformed(null);
        assertTrue(bar.isStringPainted() && time.isVisible());
        assertEquals(new Dimension(510, 250), dialog.getSize());

        toggle.getAction().actionPerformed(null);
        assertFalse(bar.isStringPainted() || time.isVisible());
        assertEquals(new Dimension(480, 200), dialog.getSize());
        dialog.dispose();
    }

    @Test
    void genericDialogIsAlwaysOnTopWithTheTypeInItsTitle() throws Exception {
        final Thread shown = new Thread(() -> GDialog.showDialog("The body", "Information"));
        shown.start();

        final JDialog dialog = showingDialog("IQUALIF - Information");
        // GDialog titles its dialog with the software name followed by the type passed, here
        // Information.
        assertTrue(dialog.isAlwaysOnTop());
        final JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class).get(0);
        assertEquals("The body", pane.getMessage());

        // Setting the pane's value closes its dialog as pressing OK would, which lets showDialog
        // return on the other thread.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        shown.join(5000);
        assertFalse(shown.isAlive());
    }
}
