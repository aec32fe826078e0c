/*
 * Declares an ownerless Swing dialog that blocks input to every window of its toolkit and disposes
 * itself when closed.
 */
package com.zennorel.iq.updater;

import java.awt.Dialog;

import javax.swing.JDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MyDialog extends JDialog {
    private static final Logger log = LoggerFactory.getLogger(MyDialog.class);

    MyDialog() {
        super(null, Dialog.ModalityType.TOOLKIT_MODAL);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    }
