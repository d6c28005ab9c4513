/*
 * Fixes an action's icon resource at construction and reports the action as image-only: getText
 * returns null and getTextColor returns 0.
 */
package com.teldaria.ddes.widget.actionbar;

/**
 * An image action for the ActionBar; subclasses supply performAction.
 */
public abstract class AbstractAction implements ActionBar.Action {

    private final int drawable;

    public AbstractAction(int drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getDrawable() {
        return drawable;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public int getTextColor() {
        return 0;
    }
}
