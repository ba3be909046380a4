// Stand-in for the styled dialog library's builder (the library is not served), under the names
// that RestoreHelper calls: hands on to android.app.AlertDialog.
package b.b.a.a.d_2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import b.b.a.a.a.b_2;

public class a_2 {
    private final Context context;
    private final AlertDialog.Builder builder;
    private CharSequence positiveText;

    public a_2(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    /** Custom view. */
    public a_2 a(View view) {
        builder.setView(view);
        return this;
    }

    /** Header icon. */
    public a_2 a(int iconResId) {
        builder.setIcon(iconResId);
        return this;
    }

    /** Header style: the framework shows an icon only beside a title, so it gets the app's label. */
    public a_2 a(b_2 style) {
        if (style == b_2.HEADER_WITH_ICON) {
            builder.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
        return this;
    }

    /** Cancelable. */
    public a_2 a(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /** Positive button text. */
    public a_2 c(CharSequence text) {
        positiveText = text;
        return this;
    }

    /** Positive button listener. */
    public a_2 b(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(positiveText, listener);
        return this;
    }

    /** Builds the dialog. */
    public AlertDialog a() {
        return builder.create();
    }
}
