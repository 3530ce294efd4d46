// Stand-in for material-dialogs' MaterialDialog: a small working replacement built on the framework's AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static abstract class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private int titleRes;
        private int contentRes;
        private int positiveRes;
        private int negativeRes;
        private ButtonCallback callback;
        private boolean showProgress;
        private boolean indeterminate;
        private int max;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder content(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            this.positiveRes = positiveRes;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            this.negativeRes = negativeRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            if (titleRes != 0) {
                dialog.setTitle(titleRes);
            }
            if (contentRes != 0) {
                dialog.setMessage(context.getText(contentRes));
            }
            if (positiveRes != 0) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(positiveRes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                if (callback != null) {
                                    callback.onPositive(dialog);
                                }
                            }
                        });
            }
            if (negativeRes != 0) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(negativeRes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                if (callback != null) {
                                    callback.onNegative(dialog);
                                }
                            }
                        });
            }
            if (showProgress) {
                ProgressBar progressBar;
                if (indeterminate) {
                    progressBar = new ProgressBar(context);
                } else {
                    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                    progressBar.setMax(max);
                }
                dialog.setView(progressBar);
            }
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
