// Small working replacement of the MDToast library (not served here): a toast coloured by its type.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class MDToast extends Toast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int TYPE_INFO = 0, TYPE_SUCCESS = 1, TYPE_WARNING = 2, TYPE_ERROR = 3;
    private static final int[] COLORS = {0xFF1976D2, 0xFF388E3C, 0xFFF57C00, 0xFFD32F2F};

    public MDToast(Context context) {
        super(context);
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        MDToast toast = new MDToast(context);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(32, 16, 32, 16);
        // The toast is only a padded text view coloured by type, without the icon that the
        // library's toast shows for each type.
        text.setBackgroundColor(COLORS[type]);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
