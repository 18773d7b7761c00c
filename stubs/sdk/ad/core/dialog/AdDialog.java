// Stand-in for the Quads banner SDK's AdDialog (sdk.ad.core, not served): a dialog with a message
// and a close button; closing it tells its listener.
package sdk.ad.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AdDialog extends AlertDialog {

    public interface Listener {
        void onClose(AdDialog dialog);
    }

    public Listener listener;

    public AdDialog(Context context, String message) {
        super(context);
        if (message != null) {
            setMessage(message);
        }
        setButton(BUTTON_POSITIVE, "关闭", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClose(AdDialog.this);
                }
            }
        });
    }
}
