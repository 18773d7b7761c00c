// Stand-in for the Quads reward SDK's ProgressDialog (sdk.ads.core, not served): download progress
// shown from a service, as a notification at the top of the screen.
package sdk.ads.core.progress;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class ProgressDialog {

    private static final String CHANNEL = "quads_download";
    private static final int NOTIFICATION_ID = 0x5144;

    private final Context context;

    public ProgressDialog(Context context) {
        this.context = context;
    }

    public void show(String title, String message, int progress, boolean cancelable) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(message)
                .setProgress(100, progress, false)
                .setOngoing(!cancelable)
                .setAutoCancel(cancelable);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
