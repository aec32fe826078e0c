/*
 * Paints a progress bar as a pill-shaped track with a blue fill sized to the completed fraction,
 * replacing the basic look and feel's drawing. paintDeterminate does all the work on a copy of the
 * graphics context: grey outline, light grey track, fill, then the optional text through the
 * inherited string painter. Indeterminate mode reuses that path, so it shows the model's current
 * fraction rather than an animation.
 */
package com.zennorel.iq.updater;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class UpdaterProgressBarUI extends BasicProgressBarUI {
    private final static Color FILL_BACKGROUND_COLOR = Color.decode("#3B88FD");
    private final static Color AREA_BACKGROUND_COLOR = Color.decode("#DDDDDD");
    private final static Color STROKE_COLOR = Color.decode("#CACACA");

    /**
     * The inherited preferred-size calculation adds the bar's insets to these inner sizes, so a
     * vertical bar asks for 20 by 146 pixels of content.
     */
    @Override
    protected Dimension getPreferredInnerVertical() {
        return new Dimension(20, 146);
    }

    @Override
    protected Dimension getPreferredInnerHorizontal() {
        return new Dimension(146, 20);
    }

    @Override
    protected void paintDeterminate(final Graphics g, final JComponent c) {
        // Drawing goes to a copy so the hint and stroke set below do not leak to the caller; the
        // copy is released at the end.
        final Graphics2D g2d = (Graphics2D) g.create();

        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);


        final int strokeWidth = 2;
        g2d.setStroke(new BasicStroke(strokeWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

        final int width = this.progressBar.getWidth();
        final int height = this.progressBar.getHeight();

        // Inset by half the stroke width so the 2 pixel stroke stays inside the component; arc
        // sizes equal to the height make both ends full semicircles.
        final RoundRectangle2D outerOutline = new RoundRectangle2D.Double(strokeWidth / 2,
                                                                          strokeWidth / 2,
                                                                          width - strokeWidth,
                                                                          height - strokeWidth,
                                                                          height,
                                                                          height);
        g2d.setColor(STROKE_COLOR);
        g2d.setBackground(STROKE_COLOR);
        g2d.draw(outerOutline);


        final RoundRectangle2D outline = new RoundRectangle2D.Double(strokeWidth / 2,
                                                                     strokeWidth / 2,
                                                                     width - strokeWidth,
                                                                     height - strokeWidth,
                                                                     height,
                                                                     height);
        g2d.setColor(AREA_BACKGROUND_COLOR);
        g2d.fill(outline);



        int iInnerHeight = height;
        int iInnerWidth = width;

        // Clamped to 0..1 so the fill never exceeds the track; for a width of 146 at 25% done, 146
        // × 0.25 = 36.5 rounds to 37 pixels.
        double dProgress = this.progressBar.getPercentComplete();
        if (dProgress < 0) {
            dProgress = 0;
        } else if (dProgress > 1) {
            dProgress = 1;
        }
        iInnerWidth = (int) Math.round(iInnerWidth * dProgress);


        final int margin = 4;
        // Both origin terms evaluate to 2×2−4 = 0, so the fill starts at the top-left corner and
        // spans the full height; it grows along the width whatever the orientation.
        final RoundRectangle2D fill = new RoundRectangle2D.Double(strokeWidth * 2 - margin,
                                                                  strokeWidth * 2 - margin,
                                                                  iInnerWidth,
                                                                  iInnerHeight,
                                                                  iInnerHeight - 1,
                                                                  iInnerHeight - 1);
        g2d.setColor(FILL_BACKGROUND_COLOR);
        g2d.fill(fill);


        final Insets b = this.progressBar.getInsets(); // area for border
        int barRectWidth = this.progressBar.getWidth() - (b.right + b.left);
        final int barRectHeight = this.progressBar.getHeight() - (b.top + b.bottom);
        // Text placement uses the inset rectangle, independently of the fill drawn above.
        final int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

        if (this.progressBar.isStringPainted()) {
            paintString(g2d,
                        b.left,
                        b.top,
                        barRectWidth,
                        barRectHeight,
                        amountFull,
                        b);
        }

        g2d.dispose();
    }

    @Override
    protected void paintIndeterminate(final Graphics g, final JComponent c) {
        paintDeterminate(g, c);
    }

    @Override
    protected Color getSelectionForeground() {
        return super.getSelectionForeground();
    }

    @Override
    protected Color getSelectionBackground() {
        // The inherited string painter uses this colour for text over the unfilled track and the
        // selection foreground for text over the fill.
        return Color.black;
    }
}
