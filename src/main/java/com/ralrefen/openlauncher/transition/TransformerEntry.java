/*
 * Pairs a display name with a page transformer; both are set only in the constructor and there are
 * no setters.
 */
package com.ralrefen.openlauncher.transition;

import com.ralrefen.openlauncher.core.widget.SmoothViewPager;

public class TransformerEntry {
    private String name = "";
    private SmoothViewPager.PageTransformer transformer;

    public TransformerEntry(String name, SmoothViewPager.PageTransformer transformer) {
        this.name = name;
        this.transformer = transformer;
    }

    public String getName() {
        return name;
    }

    public SmoothViewPager.PageTransformer getTransformer() {
        return transformer;
    }

}
