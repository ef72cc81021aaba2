/*
 * Shows a system notification for each push message this service receives. handleIntent is
 * overridden to pass every delivered intent straight to handleMessage. handleMessage reads the
 * title and body from the intent extras and builds a notification with vibration, default sound
 * and auto-cancel. It posts that notification so that a tap opens SplashActivity.
 * onMessageReceived only logs the notification and data parts of a message.
 */
package com.pridatec.society.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.pridatec.society.R;
import com.pridatec.society.activity.SplashActivity;
import com.pridatec.society.utils.APPUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseNotificationService extends FirebaseMessagingService {

    private static final String TAG = "Firebase";
    private boolean isPost = false;

    public FirebaseNotificationService() {

    }

    @Override
    public void onCreate() {

        super.onCreate();

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e(TAG, "Firebase Message Received Whole in Remote Message " + remoteMessage.getNotification());
        Log.e(TAG, "Firebase Message Received Whole in Remote Message " + remoteMessage.getData());
    }

    @Override
    public void handleIntent(Intent intent) {
        // Does not call the superclass, so each intent is handled by handleMessage alone, whatever
        // its payload.
        Log.e(TAG, "Message Received" + intent.getExtras());
        handleMessage(intent);
    }

    public void handleMessage(Intent intent) {
        Log.e(TAG, "Message Received" + intent.getExtras());
        String title = getResources().getString(R.string.app_name);
        String message = "";
        // The title falls back to the app name; extras with "title" set to "Meeting" give the
        // title "Meeting".
        if (intent.getExtras().containsKey("title")) {
            Log.e("title", intent.getExtras().get("title").toString());
            title = intent.getExtras().get("title").toString();
        } else {
            Log.e("title", title);
        }

        // Without this key the text stays empty, so a message without a body still posts a
        // notification with just a title.
        if (intent.getExtras().containsKey("gcm.notification.body")) {
            message = intent.getExtras().get("gcm.notification.body").toString();
        }

        // Casting the millisecond clock to int keeps its low 32 bits, which may be negative. A
        // fresh id per message stacks notifications rather than replacing the last one.
        int id = (int) System.currentTimeMillis();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setVibrate(new long[]{1000, 1000})
                .setContentTitle(Html.fromHtml(APPUtils.checkforNull(title)))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText(Html.fromHtml(APPUtils.checkforNull(message)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.app_icon_small);
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.app_icon_small);
        }


        Intent splashIntent = new Intent(this, SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated in place, so all of them open the same screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notificationBuilder.build());

    }



}
