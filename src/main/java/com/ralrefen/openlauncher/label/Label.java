/*
 * Holds a single piece of text that cannot be changed.
 */
package com.ralrefen.openlauncher.label;

public class Label {

    private String text = "";

    public Label(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
