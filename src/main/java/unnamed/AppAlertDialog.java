/*
 * Callers set dialog options by writing straight into params; create then copies them into an
 * AndroidX AlertDialog.Builder in a single pass.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AppAlertDialog {
    public static class Builder {
        public final Context context;
        public final AlertController.AlertParams params = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only builds the dialog, and the caller must still show it; anything written to params
         * afterwards does not reach the returned dialog.
         */
        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setMessage(params.mMessage)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .create();
        }
    }
}
