/*
 * Listens for notifications that other apps post on the phone, decides from stored switches
 * whether each one should be forwarded, extracts a title and body text, and hands them to
 * BLEManager as a NewMessageInfo. onNotificationPosted does the gating: a master switch, then
 * either an all-app mode (the isByOther value or the checked app list) or the per-app switches in
 * NoticeOnOff. getMsgType maps the package to a numeric type code. Messaging and mail packages go
 * through handleNotificationPost, which collapses bursts per package using cached sort keys, when
 * timestamps and delayed Handler runnables; other packages go straight to sendText. sendText
 * stores mTitle, mText and mType in fields and then calls setSmsEvt, which reads mType again for
 * its SMS duplicate check.
 */
package com.galvolor.second.silvercrest.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.TextUtils;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.id.app.comm.lib.utils.LogPath;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.notification.AppNotifedPersenter;
import com.vallelia.veryfitpro.data.database.bean.AppInfo;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.device.IntelligentRemindPresenter;
import com.vallelia.veryfitpro.module.device.ProSpDeviceManager;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.FunctionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The three maps below and mPredelay persist across callbacks for the life of the service.
 * mDelayHandler is built during construction without a Looper argument, so its runnables run on
 * the Looper of the thread that created the service.
 */
@SuppressLint("OverrideAbstract")
public class IntelligentNotificationService extends NotificationListenerService {

    /**
     * Bit mask. handleNotificationPost drops any notification whose flags share at least one bit
     * with this value.
     */
    static final int NOTIFICATION_FLAG_FILTER = 1634;
    /**
     * Bit mask tested against Notification.flags; a notification carrying this bit is skipped by
     * handleNotificationPost before any caching or sending.
     */
    public static final int FLAG_AUTOGROUP_SUMMARY = 1024;
    /**
     * Intent action used to query services; a package that answers it is taken as the phone app in
     * getPhonePkgName and getCallPkgNameByAllApp.
     */
    private static final String IN_CALL_SERVICE = "android.telecom.InCallService";
    /**
     * Type codes carried in NewMessageInfo.type. getMsgType returns these constants for the
     * matching packages, while other codes (1, 2, 12 to 22, 32 to 37) appear as literals in this
     * class.
     */
    public static final byte QQ = 4;
    public static final byte WECHAT = 3;
    public static final byte FACEBOOK = 6;
    public static final byte TWITTER = 7;
    public static final byte WHATSAPP = 8;
    public static final byte MESSENGER = 9;
    public static final byte INSTAGRAM = 10;
    public static final byte LINKEDIN = 11;

    private String mPhonePkgName;//获取默认的电话包名
    /**
     * Set once in onCreate by getSmsPkgName, which never returns an empty value. getMsgType and
     * the SMS checks match it by substring in both directions, not by equality.
     */
    private String mSmsPkgName;//获取默认的短信包名
    /**
     * Written by sendText just before it calls setSmsEvt; setSmsEvt tests this field rather than
     * its own type argument to decide on the SMS duplicate check.
     */
    private byte mType;
    private byte[] mSmsContent = null;
    private int smsModLen = 0;
    private int smsIndex = 0;
    /**
     * Title and body of the last message built by sendText; they are overwritten on every send
     * that gets past the empty-text check.
     */
    private String mTitle = null;
    private String mText = null;
    /**
     * Sentinel returned by getMsgType when no known package matches; onNotificationPosted drops
     * notifications with this type.
     */
    private byte unUseType = -1;
    /** Their branches in onNotificationPosted send types 32 to 37 in this order (Telegram's is 34). */
    private static final List<String> LATER_APPS = Arrays.asList("jp.ecstudio.chatworkandroid", "com.Slack",
            "org.telegram.messenger", "com.tumblr", "com.google.android.youtube", "com.pinterest");

    Handler mDelayHandler = new Handler();
    /**
     * Delay in milliseconds for the next scheduled send. handleNotificationPost sets it to 600,
     * 500 or 300 depending on the branch, and each runnable resets it to 0 when it fires. A branch
     * that leaves it untouched therefore reuses whatever value the last call or run left behind.
     */
    long mPredelay = 500;
    /**
     * Smallest sort key seen so far. The key is the package name plus its group key, or the bare
     * package for org.telegram.messenger.
     */
    private Map<String, String> cachedMinSortKey = new HashMap<>();
    /**
     * The when timestamp of the last notification posted per package; used only when a
     * notification has no group key or sort key.
     */
    private Map<String, Long> cachedNotificationWhen = new HashMap<>();
    /**
     * At most one pending send per package: a new post for the same package cancels the runnable
     * stored here.
     */
    private Map<String, Runnable> cachedDelayRunnable = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets up the BLEManager and IdoApp contexts before the package lookups and before
        // anything later sends over BLE.
        resetContextIfNull();
        // Both package names are resolved once here. A change of the default SMS or dialer app is
        // not seen until the service is created again.
        mSmsPkgName = getSmsPkgName();
        mPhonePkgName = getPhonePkgName();

        Intent nfIntent = new Intent(this, MainActivity.class);
        // Tapping the foreground notification opens MainActivity. FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android targets.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName())
                .setContentTitle("Foreground Service") // 设置下拉列表里的标题
                .setContentText("Foreground Service Started.") // 设置上下文内容
                .setContentIntent(pendingIntent) // 设置PendingIntent
                .setWhen(System.currentTimeMillis()) // 设置该通知发生的时间
                .setSmallIcon(R.drawable.ic_launcher); // 设置小图标
        // Channels exist only from API 26 on. The channel id is the app's package name, the same
        // id the builder is given below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel =
                    new NotificationChannel(getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            // Removes sound from the channel so the foreground notification does not alert.
            channel.setSound(null, null);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        builder.setChannelId(getPackageName());
        // Promotes the listener to a foreground service under notification id 1, using the silent
        // channel created above.
        startForeground(1, builder.build()); // 开始前台服务
        LogUtil.dAndSave("IntelligentNotificationService: onCreate()", Constants.NOTIFICATION_PATH);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the foreground notification as well as leaving the foreground state.
        stopForeground(true);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        // Repeats the onCreate context setup on every posted notification, before the BLE send
        // path can run.
        resetContextIfNull();

        final Notification notification = sbn.getNotification();
        //查询app的通知开关
        NoticeOnOff noticeOnOff = ProSpDeviceManager.getNoticeOff();
        LogUtil.dAndSave("noticeOnOff:" + notification, Constants.NOTIFICATION_PATH);

        //总开关
        boolean isNotificationOn = false;
        // Master switch. When it is off, nothing else is checked or logged for this notification.
        isNotificationOn = AppSharedPreferencesUtils.getInstance().getToggleSwitchState();
        LogUtil.dAndSave("总开关状态:" + isNotificationOn, Constants.NOTIFICATION_PATH);
        if (!isNotificationOn) {
            return;
        }

        if (notification == null || noticeOnOff == null) {
            return;
        }

        String pkgName = sbn.getPackageName();
        LogUtil.dAndSave("pkgName = " + (TextUtils.isEmpty(pkgName) ? "没包名" : pkgName), LogPath.NOTIFICATION_PATH);
        // Any package that getMsgType does not recognise returns -1 here and is dropped. This also
        // applies in all-app mode, so only packages known to getMsgType can ever be forwarded.
        byte type = getMsgType(pkgName);
        if (type == unUseType) {
            LogUtil.dAndSave("不发送,包名对不上的应用不发送此条推送", LogPath.NOTIFICATION_PATH);
            return;
        } else if (type == 1 && ((notification.flags >> 1 & 1) == 1)) {
            LogUtil.dAndSave("IntelligentNotificationService在0.8s内拒绝发送重复短信", LogPath.NOTIFICATION_PATH);
            return;
        }
        LogUtil.dAndSave("pkgName:" + pkgName + ",notification==\n" + notification.toString(), Constants.NOTIFICATION_PATH);

        // Stored as a string: "1" selects the switch-based all-app branch below, and any other
        // value, including the default "0", selects the checked-app-list branch.
        String isByOther = AppSharedPreferencesUtils.getInstance().getValue("isByOther", "0");

        // Both all-app branches end in return, so the per-app chain further down runs only when
        // isAllAppNotice() is false.
        if (FunctionHelper.isAllAppNotice()) {
            CharSequence tickerText = notification.tickerText;
            LogUtil.dAndSave("isByOther = " + isByOther, LogPath.NOTIFICATION_PATH);
            if ("1".equals(isByOther)) {
                //短信、邮箱、日历的开关关闭时不显示
                boolean isThreeTypeShow = true;
                // isThreeTypeShow starts true, and each matching category whose switch is off
                // clears it: calendar, email, then SMS. A package can match more than one
                // category; any single off switch is enough.
                if ((pkgName.contains("calendar") || getCalendarPkgNames().contains(pkgName))
                        && !noticeOnOff.CalendaronOff) {
                    isThreeTypeShow = false;
                }
                if ((getEmailPkgNames().contains(pkgName) || pkgName.contains("email"))
                        && !noticeOnOff.EmailonOff) {
                    isThreeTypeShow = false;
                }
                // Substring match in either direction. For example, with mSmsPkgName
                // "com.android.mms", both "com.android.mms" and the shorter "com.android" count as
                // the SMS app.
                if (!TextUtils.isEmpty(mSmsPkgName))
                    if ((pkgName.contains(mSmsPkgName) || mSmsPkgName.contains(pkgName))
                            && !noticeOnOff.MsgonOff
                            ) {
                        isThreeTypeShow = false;
                    }

                // When isShowAllApp is true, the notification passes even if its category switch
                // is off.
                boolean isShowApp = AppSharedPreferencesUtils.getInstance().getValue("isShowAllApp", false);

                LogUtil.dAndSave("isShowApp = " + isShowApp + ", isThreeTypeShow = " + isThreeTypeShow, LogPath.NOTIFICATION_PATH);

                if (isShowApp || isThreeTypeShow) {//不显示的话不发送
                } else {
                    return;
                }

                // For com.tencent.mm, flags exactly 2 or 98 are dropped, but only when tickerText
                // is non-empty. The per-app branch below makes the same check regardless of
                // tickerText.
                if (!TextUtils.isEmpty(tickerText)) {
                    if ("com.tencent.mm".equals(pkgName)) {
                        if ((notification.flags == 2) || notification.flags == 98) {
                            DebugLog.d("微信正在语音");
                            return;
                        }
                    }
                }

                // A com.facebook.orca notification without ticker text is never forwarded.
                if ("com.facebook.orca".equals(pkgName)) {//facebook即时消息
                    if (TextUtils.isEmpty(notification.tickerText)) {
                        return;
                    }
                }
                if ("jp.naver.line.android".equals(pkgName)) {//line即时消息
                    //LINE正在打电话
                    if (notification.flags == 529) {
                        return;
                    }
                }

                //过滤公共的第三方应用
                if ("com.whatsapp".equals(pkgName)
                        || "com.google.android.gm".equals(pkgName)
                        || "com.google.android.gm.lite".equals(pkgName)
                        || "com.facebook.orca".equals(pkgName)
                        || "org.telegram.messenger".equals(pkgName)
                        || getEmailPkgNames().contains(pkgName)
                        || pkgName.contains("email")) {
                    handleNotificationPost(sbn);
                } else {
                    this.sendText(notification, type);
                }
                return;
            }

            //只发送已勾选的应用
            List<AppInfo> appInfoList = AppNotifedPersenter.getInstance().getAppInfoListOrRead();
            LogUtil.dAndSave("appInfoList.toString() = " + appInfoList.toString(), LogPath.NOTIFICATION_PATH);
            boolean isChecked = false;
            for (AppInfo appInfo : appInfoList) {
                DebugLog.d("appInfo====> pkg : " + appInfo.getPkgName() + " ; Label : " + appInfo.getAppLabel()
                        + " ; isChecked : " + appInfo.isChecked);
                if (appInfo.getPkgName().equals(pkgName) && appInfo.isChecked) {
                    isChecked = true;
                    break;
                }
            }
            if (!isChecked) {
                return;
            }

            if (!TextUtils.isEmpty(tickerText)) {
                if ("com.tencent.mm".equals(pkgName)) {
                    if ((notification.flags == 2) || notification.flags == 98) {
                        DebugLog.d("微信正在语音");
                        return;
                    }
                }
            }


            if ("com.facebook.orca".equals(pkgName)) {//facebook即时消息
                if (TextUtils.isEmpty(notification.tickerText)) {
                    return;
                }
            }
            if ("jp.naver.line.android".equals(pkgName)) {//line即时消息
                //LINE正在打电话
                if (notification.flags == 529) {
                    return;
                }
            }
            //过滤公共的第三方应用
            if ("com.whatsapp".equals(pkgName)
                    || "com.google.android.gm".equals(pkgName)
                    || "com.google.android.gm.lite".equals(pkgName)
                    || "com.facebook.orca".equals(pkgName)
                    || "org.telegram.messenger".equals(pkgName)
                    || getEmailPkgNames().contains(pkgName)
                    || pkgName.contains("email")) {
                handleNotificationPost(sbn);
            } else {
                this.sendText(notification, type);
            }
            return;
        }
        // The first matching branch wins, so order matters. Most branches also pass when
        // isAllAppOff() is true, but the whatsapp, email, calendar and SMS branches depend only on
        // their own switch. Example: com.google.android.gm is in getEmailPkgNames, so with
        // EmailonOff set it is handled at the email branch. With EmailonOff cleared it falls
        // through to the gm branch, where gmailOnOff decides.
        if ("com.tencent.mm".equals(pkgName) && (noticeOnOff.WxonOff || noticeOnOff.isAllAppOff())) {
            if ((notification.flags == 2) || notification.flags == 98) {
                DebugLog.d("微信正在语音");
                return;
            }
            this.sendText(notification, WECHAT);
        } else if (("com.tencent.mobileqq".equals(pkgName) || "com.tencent.qqlite".equals(pkgName))
                && (noticeOnOff.QQonOff || noticeOnOff.isAllAppOff())) {
            DebugLog.d("QQ收到消息:" + notification.flags);
            // Flags exactly 106 from the QQ packages are dropped; any other flag value is
            // forwarded.
            if (notification.flags == 106) {
                DebugLog.d("QQ正在语音");
                return;
            }
            this.sendText(notification, QQ);
        } else if ("com.facebook.katana".equals(pkgName) && (noticeOnOff.FacebookonOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, FACEBOOK);
        } else if ("com.twitter.android".equals(pkgName) && (noticeOnOff.TwitteronOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, TWITTER);
        } else if ("com.whatsapp".equals(pkgName) && noticeOnOff.WhatsapponOff) {
            handleNotificationPost(sbn);
        } else if ("com.linkedin.android".equals(pkgName) && (noticeOnOff.LinkedinonOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, LINKEDIN);
        } else if ("com.instagram.android".equals(pkgName) && (noticeOnOff.InstagramonOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, INSTAGRAM);
        } else if ("com.facebook.orca".equals(pkgName) && (noticeOnOff.MessengeronOff || noticeOnOff.isAllAppOff())) {
            handleNotificationPost(sbn);
        } else if ((getEmailPkgNames().contains(pkgName) || pkgName.contains("email")) && noticeOnOff.EmailonOff) {
            handleNotificationPost(sbn);
        } else if ("com.kakao.talk".equals(pkgName) && (noticeOnOff.kakaoTalkOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 19);
        } else if ("com.viber.voip".equals(pkgName) && (noticeOnOff.viberOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 18);
        } else if (("jp.naver.line.android".equals(pkgName) || pkgName.contains("line.android")) && (noticeOnOff.lineOnOff || noticeOnOff.isAllAppOff())) {
            if ((notification.flags == 529)) {
                return;
            }
            this.sendText(notification, (byte) 17);
        } else if ("com.vkontakte.android".equals(pkgName) && (noticeOnOff.vKontakteOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 16);
        } else if ((pkgName.contains("com.skype") || pkgName.contains("com.skype.insiders")) && (noticeOnOff.skype || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 13);
        } else if (("com.google.android.gm".equals(pkgName) || "com.google.android.gm.lite".equals(pkgName)) && (noticeOnOff.gmailOnOff || noticeOnOff.isAllAppOff())) {
            handleNotificationPost(sbn);
        } else if ("com.microsoft.office.outlook".equals(pkgName) && (noticeOnOff.outLookOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 21);
        } else if ("com.snapchat.android".equals(pkgName) && (noticeOnOff.snapchatOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 22);
        } else if (noticeOnOff.CalendaronOff && (pkgName.contains("calendar") || getCalendarPkgNames().contains(pkgName))) {
            this.sendText(notification, (byte) 12);
        } else if ("jp.ecstudio.chatworkandroid".equals(pkgName) && (noticeOnOff.chatworkOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 32);
        } else if ("com.Slack".equals(pkgName) && (noticeOnOff.slackOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 33);
        } else if ("org.telegram.messenger".equals(pkgName) && (noticeOnOff.telegramOnOff || noticeOnOff.isAllAppOff())) {
            handleNotificationPost(sbn);
        } else if ("com.tumblr".equals(pkgName) && (noticeOnOff.tublrOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 35);
        } else if ("com.google.android.youtube".equals(pkgName) && (noticeOnOff.youtubeOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 36);
        } else if ("com.pinterest".equals(pkgName) && (noticeOnOff.pinterestOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 37);
        } else if ((IntelligentRemindPresenter.YAHOO_PACKAGE_LIST.contains(pkgName)) && (noticeOnOff.yahooOnOff || noticeOnOff.isAllAppOff())) {
            this.sendText(notification, (byte) 37);
        } else if ((noticeOnOff.MsgonOff) &&
                !TextUtils.isEmpty(mSmsPkgName) && (pkgName.contains(mSmsPkgName) || mSmsPkgName.contains(pkgName))
                && TextUtils.equals(notification.category, Notification.CATEGORY_MESSAGE)) {
            this.sendText(notification, (byte) 1);
        }
    }

    /**
     * Decides whether a notification from a grouped messaging or mail package is sent, then sends
     * it after a delay through mDelayHandler. Within each key, a later notification that sorts
     * lower replaces the one pending.
     */
    private void handleNotificationPost(StatusBarNotification sbn) {
        final Notification notification = sbn.getNotification();

        if (notification == null) return;
        String packageName = sbn.getPackageName();
        // The type is recomputed from the package, so a caller's explicit type is not used here.
        final byte type = getMsgType(packageName);

        // Drops notifications that carry the autogroup-summary bit or any bit of
        // NOTIFICATION_FLAG_FILTER before they touch the caches.
        if ((notification.flags & FLAG_AUTOGROUP_SUMMARY) != 0
                || (notification.flags & NOTIFICATION_FLAG_FILTER) != 0) {
            return;
        }

        String groupKey = null, sortKey = null;
        // Below API 21 there is no group key, so the text is sent immediately. groupKey stays
        // null, so the when-based branch below still runs for the same notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            groupKey = sbn.getGroupKey();
        } else {
            this.sendText(notification, type);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            sortKey = sbn.getNotification().getSortKey();
        } else {
            this.sendText(notification, type);
        }

        boolean post = false;
        // Sort-key path, used only when both keys are present. Sort keys are compared as strings
        // with String.compareTo.
        if (!TextUtils.isEmpty(groupKey) && !TextUtils.isEmpty(sortKey)) {
            // org.telegram.messenger keeps one minimum for the whole package; every other package
            // keeps one minimum per group because its cache key is the package plus the group key.
            boolean postAll = "org.telegram.messenger".equals(packageName);
            if (!postAll) {
                packageName = packageName + groupKey;
            }
            boolean enable = ("com.google.android.gm".equals(sbn.getPackageName())
                    || "com.google.android.gm.lite".equals(sbn.getPackageName()));
            String minSortKey = cachedMinSortKey.get(packageName);
            // For the gm packages, post is true only when the cached key is replaced in this call;
            // the delay is always 600 ms.
            if (enable) {
                if (minSortKey == null || minSortKey.compareTo(sortKey) == 1) {
                    minSortKey = sortKey;
                    post = TextUtils.equals(minSortKey, sortKey);
                }
                mPredelay = 600;
            } else {
                // Other packages: the first key seen posts with a 500 ms delay, and a smaller key
                // replaces the minimum and posts. A larger key is cached but not posted. An equal
                // key posts again, except for telegram, which returns. Example: cached "002", new
                // "001" replaces it and posts; a new "003" leaves "002" and does not post.
                if (TextUtils.isEmpty(minSortKey)) {
                    minSortKey = sortKey;
                    mPredelay = 500;
                } else if (minSortKey.compareTo(sortKey) <= 0) {
                    if (minSortKey.compareTo(sortKey) == 0 && postAll) {
                        return;
                    }
                } else {
                    minSortKey = sortKey;
                }
                post = TextUtils.equals(minSortKey, sortKey);
            }
            LogUtil.dAndSave(" minSortedKey = " + minSortKey + "\t sortkey = " + sortKey + "  shouldPost= " + post, LogPath.NOTIFICATION_PATH);
            // The minimum is written back even when nothing is posted, so later notifications are
            // compared against it.
            cachedMinSortKey.put(packageName, minSortKey);
        } else {
            // No-keys path: a 300 ms delay, and a post only if the when value is newer than the
            // last posted one for the package. The when cache is updated only on a post, so equal
            // or older timestamps are skipped.
            mPredelay = 300;
            Long lastWhen = cachedNotificationWhen.get(sbn.getPackageName());
            LogUtil.dAndSave(" lastWhen = " + lastWhen + "\t when = " + sbn.getNotification().when, LogPath.NOTIFICATION_PATH);
            if (lastWhen == null || sbn.getNotification().when > lastWhen) {
                post = true;
            }
        }
        if (post) {
            // The runnable map is keyed by the bare package even when the sort-key cache uses
            // package plus group, so a post in one group cancels a pending send from another group
            // of the same app.
            Runnable r = cachedDelayRunnable.get(sbn.getPackageName());
            if (r != null) {
                mDelayHandler.removeCallbacks(r);
            }
            final Runnable delayRunnable = new Runnable() {
                @Override
                public void run() {
                    // Resets the shared delay when the send runs, so a later branch that does not
                    // set mPredelay schedules with 0.
                    mPredelay = 0;
                    sendText(notification, type);
                }
            };

            // The delay is read when the runnable is scheduled; the runnable captures the
            // notification and type computed above.
            mDelayHandler.postDelayed(delayRunnable, mPredelay);
            cachedDelayRunnable.put(sbn.getPackageName(), delayRunnable);
            cachedNotificationWhen.put(sbn.getPackageName(), sbn.getNotification().when);
        }
    }

    /**
     * Returns the first matching code in this order, or -1 for an empty or unknown package. The
     * email test comes before the gm and outlook tests, so those packages get 2 here. Packages in
     * LATER_APPS get 32 plus their list index; for example, "com.tumblr" sits at index 3 and maps
     * to 35.
     */
    private byte getMsgType(String packageName) {
        byte type = unUseType;
        if (TextUtils.isEmpty(packageName)) {
            return type;
        }

        if ("com.tencent.mm".equals(packageName)) {
            type = WECHAT;
        } else if ("com.tencent.mobileqq".equals(packageName) || "com.tencent.qqlite".equals(packageName)) {
            type = QQ;
        } else if ("com.facebook.katana".equals(packageName)) {
            type = FACEBOOK;
        } else if ("com.twitter.android".equals(packageName)) {
            type = TWITTER;
        } else if ("com.whatsapp".equals(packageName)) {
            type = WHATSAPP;
        } else if ("com.linkedin.android".equals(packageName)) {
            type = LINKEDIN;
        } else if ("com.instagram.android".equals(packageName)) {
            type = INSTAGRAM;
        } else if ("com.facebook.orca".equals(packageName)) {
            type = MESSENGER;
        } else if (getEmailPkgNames().contains(packageName) || packageName.contains("email")) {
            type = 2;
        } else if ("com.kakao.talk".equals(packageName)) {
            type = 19;
        } else if ("com.viber.voip".equals(packageName)) {
            type = 18;
        } else if ("jp.naver.line.android".equals(packageName)
                || packageName.contains("line.android")) {
            type = 17;
        } else if ("com.vkontakte.android".equals(packageName)) {
            type = 16;
        } else if (packageName.contains("com.skype")) {
            type = 13;
        } else if ("com.google.android.gm".equals(packageName) || "com.google.android.gm.lite".equals(packageName)) {
            type = 2;
        } else if ("com.microsoft.office.outlook".equals(packageName)) {
            type = 21;
        } else if ("com.snapchat.android".equals(packageName)) {
            type = 22;
        } else if (packageName.contains("calendar") || getCalendarPkgNames().contains(packageName)) {
            type = 12;
        } else if (LATER_APPS.contains(packageName)) {
            type = (byte) (32 + LATER_APPS.indexOf(packageName));
        } else if (IntelligentRemindPresenter.YAHOO_PACKAGE_LIST.contains(packageName)) {
            type = 37;
        } else if (mSmsPkgName.contains(packageName) || packageName.contains(mSmsPkgName)) {
            type = 1;
        }
        return type;
    }

    /**
     * 获取所有已知日程APP
     */
    public ArrayList<String> getCalendarPkgNames() {
        // A new list is built on every call. Callers use exact contains(), so the bare "calendar"
        // entry matches only a package named exactly "calendar"; broader matching comes from
        // callers' own contains("calendar") tests.
        ArrayList<String> pkgNameList = new ArrayList<>();
        pkgNameList.add("com.android.calendar");
        pkgNameList.add("com.htc.calendar");
        pkgNameList.add("calendar");
        return pkgNameList;
    }

    /**
     * 获取所有邮箱app的包名
     */
    public ArrayList<String> getEmailPkgNames() {
        // A new list is built on every call and matched by exact package name. Callers add a
        // separate substring test for "email" to catch packages not listed here.
        ArrayList<String> pkgNameList = new ArrayList<>();
        pkgNameList.add("com.tencent.androidqqmail");//QQ邮箱
        pkgNameList.add("com.netease.mobimail");//网易邮箱
        pkgNameList.add("com.netease.mail");//网易邮箱

        pkgNameList.add("com.google.android.gm");//原生邮箱
        pkgNameList.add("com.google.android.gm.lite");//原生邮箱

        pkgNameList.add("com.my.mail");//mail.ru邮箱
        pkgNameList.add("com.microsoft.office.outlook");//微软邮箱
        pkgNameList.add("com.trtf.blue");// TypeApp
        pkgNameList.add("me.bluemail.mail");//blue邮箱
        pkgNameList.add("com.motorola.email");//motorola邮箱
        pkgNameList.add("com.htc.android.mail");//htc邮箱
        pkgNameList.add("com.google.android.apps.inbox");//原生邮箱
        pkgNameList.add("com.asus.email");//asus邮箱
        pkgNameList.add("jp.co.yahoo.android.ymail");//Yahoo! メール
        pkgNameList.add("com.fuzixx.dokidokipostbox");//DokiDoki Mailbox
        pkgNameList.add("ru.mail.mailapp");//Mail@Mail.Ru
        pkgNameList.add("air.kukulive.mailnow");//Mail.ru emails
        pkgNameList.add("com.mail.emails");//Mail.ru emails
        pkgNameList.add("com.nhn.android.mail");
        pkgNameList.add("com.zoho.mail");
        pkgNameList.add("com.syntomo.email");
        pkgNameList.add("com.corp21cn.mail189");
        pkgNameList.add("com.email.email");
        pkgNameList.add("com.motorola.blur.email");
        pkgNameList.add("com.jdex.gmail");
        return pkgNameList;
    }

    @SuppressLint("NewApi")
    private void sendText(Notification notification, byte type) {
        DebugLog.d("type===>" + type);
        String titleText = null;
        String textText = null;
        String title = "";
        String text = "";
        try {
            // Above API 18 the title and text are read from Notification.extras. At API 18 and
            // below only tickerText is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Bundle extras = notification.extras;
                //截取通知栏SpannableString的数据
                CharSequence titleSequence = extras.getCharSequence(Notification.EXTRA_TITLE);
                if (titleSequence instanceof SpannableString) {
                    LogUtil.dAndSave(" titleText类型=SpannableString", LogPath.NOTIFICATION_PATH);
                    // Copies the whole spannable range into a plain String, dropping any styling
                    // spans.
                    titleText = titleSequence.subSequence(0, titleSequence.length()).toString();
                } else {
                    titleText = titleSequence == null ? null : titleSequence.toString();
                }
                // Spannable text is flattened to a plain String. Any other CharSequence (a String,
                // or other styled text) is read as its plain text too.
                CharSequence textSequence = extras.getCharSequence(Notification.EXTRA_TEXT);
                if (textSequence instanceof SpannableString) {
                    LogUtil.dAndSave(" text类型=SpannableString", LogPath.NOTIFICATION_PATH);
                    textText = textSequence.subSequence(0, textSequence.length()).toString();
                } else {
                    textText = textSequence == null ? null : textSequence.toString();
                }
                if (TextUtils.isEmpty(textText)) {
                    // Falls back to the ticker when the body is empty. A null tickerText throws
                    // here, and the catch below turns that into an empty title and text.
                    textText = notification.tickerText.toString();
                }
                if (!TextUtils.isEmpty(textText)) {
                    // For WECHAT text containing a colon, only the part between the first and
                    // second colon is kept: "name: hi there" becomes "hi there", and "a: b: c"
                    // becomes "b".
                    if (textText.contains(":") && (type == WECHAT)) {//微信
                        textText = textText.split(":")[1].trim();
                    }
                }
            } else {
                String tickText = null;
                if (TextUtils.isEmpty(notification.tickerText)) {
                    tickText = null;
                } else {
                    tickText = notification.tickerText.toString();
                }
                textText = tickText;
                if (!TextUtils.isEmpty(tickText)) {
                    // On old APIs the WECHAT ticker is split into a title and text, and anything
                    // up to the first "]" is stripped from the title: "[2]name:hello" gives title
                    // "name" and text "hello".
                    if (tickText.contains(":") && (type == WECHAT)) {
                        String[] tt = tickText.split(":");
                        titleText = tt[0];
                        textText = tt[1];
                        if (tt[0].contains("]")) {
                            titleText = tt[0].substring(tt[0].indexOf("]") + 1);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(titleText)) {
                title = titleText;
            }
            if (!TextUtils.isEmpty(textText)) {
                text = textText;
            }
        } catch (Exception e) {
            title = "";
            text = "";
        }

        // An SMS with nothing extracted still sends the get_new_msg string resource, with an empty
        // title.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text) && type == 1) {
            title = "";
            text = getResources().getString(R.string.get_new_msg);
        }

        // Every other type with empty text stops here, so nothing reaches setSmsEvt.
        if (TextUtils.isEmpty(text)) return;

        // Strips a leading copy of the title from the text. With title "name" and text "name: hi",
        // text becomes ": hi". An empty title leaves the text unchanged.
        if (text.startsWith(title)) {
            text = text.substring(title.length());
        }

        // A colon is appended to the title unless the text already begins with an ASCII or
        // full-width colon. Title "name" with text "hello" gives mTitle "name:", while text ": hi"
        // keeps mTitle "name". An empty title gives mTitle ":".
        if (text.startsWith(":") || text.startsWith("：")) {
            mTitle = title;
        } else {
            mTitle = title + ":";
        }
        mText = text;
        mType = type;
        DebugLog.d("打印智能提醒的信息,mTitle:" + mTitle + ",mText:" + mText + ",mType:" + mType);
        // Because a colon is normally appended, this matches only when the text began with a
        // colon, for example title "QQ" with text "QQ:x", which leaves mTitle "QQ".
        if (mTitle.equalsIgnoreCase("QQ")) {
            DebugLog.d("QQ内部消息，，，，不发送");
            return;
        }
        if ((type == 20
                || type == 2
                || !TextUtils.isEmpty(mText) || !TextUtils.isEmpty(mTitle))) {
            if (type == 22
                    && (TextUtils.isEmpty(mText))) {
                mText = mTitle;
                mTitle = "snapchat";
            }
            // The number is always passed empty; the name is the title with its trailing colon, if
            // one was added.
            setSmsEvt(mType, mTitle, "", mText);
        }
    }

    /**
     * Builds a NewMessageInfo and hands it to BLEManager. Only when the mType field is 1 does it
     * first run the SMS duplicate check.
     */
    public void setSmsEvt(int type, String name, String number, String content) {
        String lastMsgBody;
        if (mType == 1) {//短信：1秒内与上一条内容相同的短信不发送
            AppSharedPreferencesUtils instance = AppSharedPreferencesUtils.getInstance();
            // When getIsLowerXSeconds(1000) reports true and the new content contains the last
            // stored body, the message is dropped. For example, a second "code 1234" inside that
            // window is not sent.
            boolean lowerXSeconds = instance.getIsLowerXSeconds(1000);
            if (lowerXSeconds) {
                LogUtil.dAndSave("IntelligentNotificationService在1s内拒绝发送重复短信", LogPath.NOTIFICATION_PATH);
                if (!TextUtils.isEmpty(content)) {
                    lastMsgBody = AppSharedPreferencesUtils.getInstance().getLastMsgBody();
                    if (!TextUtils.isEmpty(lastMsgBody)) {
                        if (content.contains(lastMsgBody)) {
                            return;
                        }
                    }
                }
            }
            // The body and time are recorded only when the SMS is actually sent, so a dropped
            // duplicate does not extend the window.
            instance.setLastMsgBody(content);
            instance.setLastMsgTime(System.currentTimeMillis());
        }
        LogUtil.dAndSave("IntelligentNotificationService发送的短信", LogPath.NOTIFICATION_PATH);
        // A closed Bluetooth adapter is only logged; the message is still passed to BLEManager.
        if (!BleHelper.isBluetoothOpen()) {
            LogUtil.dAndSave("IntelligentNotificationService发送的短信时蓝牙未打开", LogPath.NOTIFICATION_PATH);
        }
        NewMessageInfo newMessageInfo = new NewMessageInfo();
        newMessageInfo.type = type;
        newMessageInfo.content = content;
        newMessageInfo.number = number;
        newMessageInfo.name = name;
        BLEManager.setNewMessageDetailInfo(newMessageInfo);
        LogUtil.dAndSave("发送到手环的实体 = " + newMessageInfo, LogPath.NOTIFICATION_PATH);
    }

    /**
     * Calls both setup methods unconditionally on every call: BLEManager gets the Application and
     * IdoApp gets this service.
     */
    private void resetContextIfNull() {
        BLEManager.onApplicationCreate(this.getApplication());
        IdoApp.resetContextIfNull(this);
    }

    /**
     * Tries Telephony.Sms.getDefaultSmsPackage first and, if that throws, the activity that
     * handles "smsto:". A null or empty result from either becomes "com.android.mms", so the
     * result is never empty.
     */
    private String getSmsPkgName() {
        String pkgName = null;
        try {
            pkgName = Telephony.Sms.getDefaultSmsPackage(this);
        } catch (Exception e) {
            DebugLog.d("getSmsPkgName异常：" + e.toString());
            Uri uri = Uri.parse("smsto:");
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                pkgName = resolveInfo.activityInfo.packageName;
            }
        }
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = "com.android.mms";
        }
        DebugLog.d("getSmsPkgName为：" + pkgName);
        return pkgName;
    }

    /**
     * 获取智能提醒的电话包名
     */
    public String getPhonePkgName() {
        String dialerPkgName = "";
        Intent intent = new Intent(Intent.ACTION_DIAL);
        PackageManager pm = getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null || resolveInfo.activityInfo == null
                || resolveInfo.activityInfo.packageName == null) {
            dialerPkgName = getCallPkgNameByAllApp(pm);
        } else {
            DebugLog.d("getPhonePkgName 电话包名：" + resolveInfo.activityInfo.packageName);
            if ("android".equals(resolveInfo.activityInfo.packageName)) {
                dialerPkgName = getCallPkgNameByAllApp(pm);
            } else {
                Intent serviceIntent = new Intent(IN_CALL_SERVICE);
                serviceIntent.setPackage(resolveInfo.activityInfo.packageName);
                List<ResolveInfo> serviceInfos = pm.queryIntentServices(serviceIntent, PackageManager.MATCH_ALL);
                if (serviceInfos.size() > 0) {
                    dialerPkgName = resolveInfo.activityInfo.packageName;
                } else {
                    dialerPkgName = getCallPkgNameByAllApp(pm);
                }
            }
        }
        DebugLog.d("最终电话包名：" + dialerPkgName);
        return dialerPkgName;
    }

    /**
     * 通过InCallService查询电话应用的包名，优先返回系统应用，默认为android.incallui
     *
     * @param pm
     */
    private String getCallPkgNameByAllApp(PackageManager pm) {
        String packageName = "android.incallui";
        Intent intent = new Intent(IN_CALL_SERVICE);
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent, PackageManager.MATCH_ALL);
        for (int i = 0; i < resolveInfos.size(); i++) {
            packageName = resolveInfos.get(i).serviceInfo.packageName;
            DebugLog.d("getCallPkgNameByAllApp 电话包名：" + packageName);
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    // 如果发现系统级优先级的进行返回
                    return packageName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return packageName;
    }
}
