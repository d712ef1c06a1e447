/*
 * Fills and later clears the close icon, OK button and title fields of a DialogRequestDefault;
 * that view's ButterKnife.bind call finds this class by name.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class DialogRequestDefault_ViewBinding implements Unbinder {
    private DialogRequestDefault target;

    /**
     * ivClose must be an ImageView and the other two must be TextViewExt; a missing or mistyped id
     * throws IllegalStateException naming the field, after the earlier fields were set.
     */
    public DialogRequestDefault_ViewBinding(DialogRequestDefault dialogRequestDefault, View view) {
        this.target = dialogRequestDefault;
        dialogRequestDefault.ivClose = Utils.findRequiredViewAsType(view, R.id.dialog_request_default_ivClose, "field 'ivClose'", ImageView.class);
        dialogRequestDefault.tvOk = Utils.findRequiredViewAsType(view, R.id.dialog_request_default_tvOk, "field 'tvOk'", TextViewExt.class);
        dialogRequestDefault.tvTitle = Utils.findRequiredViewAsType(view, R.id.dialog_request_default_tvTitle, "field 'tvTitle'", TextViewExt.class);
    }

    @Override
    public void unbind() {
        // Nulls target before the fields, so a second call falls through to the exception.
        DialogRequestDefault dialogRequestDefault = this.target;
        if (dialogRequestDefault != null) {
            this.target = null;
            dialogRequestDefault.ivClose = null;
            dialogRequestDefault.tvOk = null;
            dialogRequestDefault.tvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
