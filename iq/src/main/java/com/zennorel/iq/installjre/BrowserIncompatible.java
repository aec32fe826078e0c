/*
 * Builds and shows a modal dialog explaining a Java problem, with texts and links taken from
 * ErrorMessages. Its buttons open the download link or the support link in the system browser, or
 * close the dialog. Any failure while building it is swallowed, so the dialog may simply not
 * appear.
 */
package com.zennorel.iq.installjre;

import com.zennorel.iq.shared.Shared;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URI;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Dialog help to download JAVA
 *
 */
public class BrowserIncompatible {

  /**
   * Blocks the caller until the user closes the dialog, because the dialog is modal.
   */
  public static void showErrorJavaDialog() {
    /** Message Information */
    Map<String, String> errorMsg = ErrorMessages.errorMessage();
    // A missing key yields null; a null message throws when unescaped, and the outer catch then
    // drops the whole dialog.
    String message = errorMsg.get("textNotification");
    String title = errorMsg.get("title");

    String buttonDownJava = errorMsg.get("buttonDown");
    String buttonSupport = errorMsg.get("buttonSupport");
    String buttonClose = errorMsg.get("buttonClose");

    Desktop desktop = null;
    // Only a desktop that can browse is kept, so the buttons need only ask whether there is one
    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
      desktop = Desktop.getDesktop();
    }
    // A final copy is needed because the lambdas below cannot capture the reassigned variable.
    final Desktop desktopError = desktop;

    try {
      // A malformed link throws here, before anything is shown.
      final URI uriDownload = new URI(ErrorMessages.bellsoftLink());
      final URI uriSupport = new URI(ErrorMessages.contactLink());

      JPanel panelForJDialog = new JPanel();
      // The new panel is in no window yet, so the parent is null and the dialog has no owner.
      Window parentWindowDialog = SwingUtilities.getWindowAncestor(panelForJDialog);
      final JDialog dialog = new JDialog(parentWindowDialog);
      // With a system image path the icon name is appended to it; otherwise it is looked up at the
      // classpath root. A missing resource makes the read throw.
      dialog.setIconImage(new ImageIcon(ImageIO.read(BrowserIncompatible.class.getResource((Shared.getGlobalSystemImagePath() != null) ? Shared.getGlobalSystemImagePath() + Shared.getGlobalAppIcon() : "/" + Shared.getGlobalAppIcon()))).getImage());
      dialog.setTitle(Shared.getSoftwareTypes().getStrValue() + " - " + title);

      JPanel mainPanel = new JPanel();
      JPanel panelForTitle = new JPanel();
      JPanel panelForJLabel = new JPanel();

      // Separator between title and top frame
      mainPanel.setBorder(new EmptyBorder(20, 20, 20, 20));

      // mainPanel contains panelForTitle and panelForJLabel
      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));

      // Changing label's style and adding on panelForTitle
      JLabel titleLabel = new JLabel("<html>" + "<br>" + "<h2>" + Shared.getSoftwareTypes().getStrValue() + "</h2>" + "</html>");
      // This logo is loaded as a file path rather than a classpath resource; a missing file gives
      // an empty icon, not an error.
      titleLabel.setIcon(new ImageIcon(Shared.getGlobalSystemImagePath() + "logo.png"));
      panelForTitle.add(titleLabel);

      // Changing label's style and adding on panelForJLabel
      message = StringEscapeUtils.unescapeHtml4(message);
      // The HTML wrapper makes the label render markup, so &lt;b&gt;Hi becomes <html><b>Hi</html>.
      if (!message.startsWith("<html>")) {
        message = "<html>" + message;
      }
      if (!message.endsWith("</html>")) {
        message = message + "</html>";
      }
      final JLabel infoLabel = new JLabel(message);
      final JScrollPane scrollPaneInformation = new JScrollPane(infoLabel);
      scrollPaneInformation.setBorder(BorderFactory.createEmptyBorder());
      infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
      infoLabel.setOpaque(true);
      panelForJLabel.add(scrollPaneInformation);

      /*
			 * Changing buttons style and adding on bottomPanel
       */
      final JPanel bottomPanel = new JPanel();
      JButton closeButton = new JButton(buttonClose);

      JButton downJavaButton = new JButton(buttonDownJava);
      JButton supportButton = new JButton(buttonSupport);

      BoxLayout closeButtonLayout = new BoxLayout(closeButton, BoxLayout.Y_AXIS);
      BoxLayout downJavaButtonLayout = new BoxLayout(downJavaButton, BoxLayout.Y_AXIS);
      closeButton.setLayout(new BoxLayout(supportButton, BoxLayout.Y_AXIS));
      closeButton.setLayout(downJavaButtonLayout);
      closeButton.setLayout(closeButtonLayout);

      closeButton.addActionListener((ActionEvent e) -> {
        dialog.dispose();
      });

      // Without a desktop that can browse, the button does nothing, and a failure to open the
      // browser is ignored.
      downJavaButton.addActionListener(e -> {
        try {
          if (desktopError != null) {
            desktopError.browse(uriDownload);
          }
        } catch (IOException ex) {

        }
      });

      supportButton.addActionListener(e -> {
        try {
          if (desktopError != null) {
            desktopError.browse(uriSupport);
          }
        } catch (IOException ex) {

        }
      });

      bottomPanel.add(downJavaButton);
      bottomPanel.add(supportButton);
      bottomPanel.add(closeButton);

      // Panels adding
      mainPanel.add(panelForTitle);
      mainPanel.add(panelForJLabel);
      mainPanel.add(bottomPanel);
      dialog.add(mainPanel);

      // Calculating dialog's size
      dialog.pack();
      // The first pack fixes the width; the content height is then forced to 375 and the dialog is
      // packed again.
      dialog.getContentPane().setPreferredSize(new Dimension(dialog.getWidth(), 375));
      dialog.pack();

      // Modality must be set before setVisible for the call to block.
      dialog.setModal(true);
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

      // With no reference component, the dialog is centered on the screen.
      dialog.setLocationRelativeTo(null);

      dialog.setVisible(true);
    } catch (Throwable e) {

    }
  }

  /**
   * The private constructor leaves only the static entry point.
   */
  private BrowserIncompatible() {
  }
}
