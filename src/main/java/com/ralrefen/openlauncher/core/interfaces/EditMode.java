/*
 * Callbacks for an edit mode: enter, exit, finish or cancel, plus scale, scroll and update.
 */
package com.ralrefen.openlauncher.core.interfaces;

public interface EditMode {

    void onEnter();

    void onExit();

    void onFinish(boolean complete);

    void onScale(float factor);

    void onCancel();

    void onScroll(float offset);

    void onUpdate();
}
