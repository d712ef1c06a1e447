/*
 * Fills and later clears the four TextViewExt fields of a DialogText; the ButterKnife.bind call in
 * its initView finds this class by name.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class DialogText_ViewBinding implements Unbinder {
    private DialogText target;

    /**
     * All four ids must be present and hold TextViewExt views; otherwise ButterKnife throws
     * IllegalStateException naming the field, and earlier ones stay set.
     */
    public DialogText_ViewBinding(DialogText dialogText, View view) {
        this.target = dialogText;
        dialogText.tvMsg = Utils.findRequiredViewAsType(view, R.id.dialog_text_tvMsg, "field 'tvMsg'", TextViewExt.class);
        dialogText.tvNo = Utils.findRequiredViewAsType(view, R.id.dialog_text_tvNo, "field 'tvNo'", TextViewExt.class);
        dialogText.tvTitle = Utils.findRequiredViewAsType(view, R.id.dialog_text_tvTitle, "field 'tvTitle'", TextViewExt.class);
        dialogText.tvYes = Utils.findRequiredViewAsType(view, R.id.dialog_text_tvYes, "field 'tvYes'", TextViewExt.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a repeated call throws rather than clearing
        // again.
        DialogText dialogText = this.target;
        if (dialogText != null) {
            this.target = null;
            dialogText.tvMsg = null;
            dialogText.tvNo = null;
            dialogText.tvTitle = null;
            dialogText.tvYes = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
