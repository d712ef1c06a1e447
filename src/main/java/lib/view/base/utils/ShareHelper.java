package lib.view.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a text (e.g. the app's store link) to the system share sheet.
 */
public class ShareHelper {

    public static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
