// Stand-in for the styled dialog library's dialog (the library is not served), with the builder
// calls that RestoreHelper makes: hands on to android.app.AlertDialog.
package com.github.javiersantos.materialstyleddialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {
    public static class Builder {
        private final Context context;
        private final AlertDialog.Builder builder;
        private CharSequence positiveText;

        public Builder(Context context) {
            this.context = context;
            builder = new AlertDialog.Builder(context);
        }

        public Builder setCustomView(View view) {
            builder.setView(view);
            return this;
        }

        public Builder setIcon(int iconResId) {
            builder.setIcon(iconResId);
            return this;
        }

        /** The framework shows an icon only beside a title, so the header gets the app's label. */
        public Builder setStyle(Style style) {
            if (style == Style.HEADER_WITH_ICON) {
                builder.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder onPositive(DialogInterface.OnClickListener listener) {
            // The button takes whatever positive text was set before this call, so setPositiveText
            // must come first; the library keeps both and applies them when building.
            builder.setPositiveButton(positiveText, listener);
            return this;
        }

        public AlertDialog build() {
            return builder.create();
        }
    }
}
