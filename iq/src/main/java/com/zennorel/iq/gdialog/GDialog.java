/*
 * Shows a blocking message box with one default button, titled with the software type name and the
 * given type, and owned by an always-on-top dialog; any error while showing it is ignored.
 */
package com.zennorel.iq.gdialog;

import com.zennorel.iq.shared.Shared;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Generic always-on-top dialog
 *
 */
public class GDialog {

  public static void showDialog(final String body, final String type) {
    try {
      JDialog f = new JDialog();
      f.setAlwaysOnTop(true);

      // Only on Windows does the bundled logo replace the default question icon.
      if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0) {
        ImageIcon icon = new ImageIcon(GDialog.class.getResource("/logoIcon.png"));
        JOptionPane.showConfirmDialog(f, body, Shared.getSoftwareTypes().getStrValue() + " - " + type, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, icon);
      } else {
        JOptionPane.showConfirmDialog(f, body, Shared.getSoftwareTypes().getStrValue() + " - " + type, JOptionPane.DEFAULT_OPTION);
      }
      // The hidden owner dialog is released once the message box is closed.
      f.dispose();
    } catch (Throwable e) {
      // Errors while showing the dialog are ignored
    }
  }

}
