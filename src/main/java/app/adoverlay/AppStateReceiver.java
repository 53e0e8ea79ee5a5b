package app.adoverlay;

import app.protocol.PresenceState;
import app.protocol.ConnectionState;
import app.protocol.ToggleState;
import app.protocol.PowerState;
import app.protocol.AppEvent;
import app.protocol.Signal;
import app.protocol.DeepLinkData;
import app.protocol.LinkData;
import app.protocol.PayloadData;
import eventbus.EventBus;
import eventbus.ServiceLocator;
import app.envcheck.ProcessChecks;
import app.logging.Logging;
import app.process.ProcessInfo;
import app.events.EventReporter;
import app.util2.StringFog;
import com.app.mobile.ui.recall.RecallNotifier;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.ApplicationLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Objects;

/**
 * 系统广播接收-注册广播：
 * 1.net     2.BACKGROUND_SHOW 3.手机锁屏和解锁
 */
public class AppStateReceiver extends BroadcastReceiver {

    public static final long THROTTLE_MS = 350L;

    public long lastUserPresentMs = 0L;
    public long lastUserAbsentMs = 0L;
    public long lastScreenOnMs = 0L;
    public long lastScreenOffMs = 0L;
    public long lastPowerConnectedMs = 0L;
    public long lastPowerDisconnectedMs = 0L;
    public long lastIntentDataChangedMs = 0L;
    public long lastIntentDataAddedMs = 0L;
    public long lastIntentDataRemovedMs = 0L;
    public long lastConnectivityChangedMs = 0L;
    public long lastBackgroundShowMs = 0L;

    public static volatile AppStateReceiver instance = null;
    public static ConnectivityManager.NetworkCallback networkCallback;
    public static final String connectivityAction = StringFog.decrypt("", "");
    public static final String stateChangeAction = StringFog.decrypt("", "");
    public static boolean registered = false;
    public static long lastPostedNetworkEventMs = 0L;

    /**
     * 公开提供的网络状态变化通知方法.
     *
     * @param context 上下文
     * @param isOn    开启还是关闭
     */
    public static void notifyStateChanged(Context context, boolean isOn) {
        postNetworkStateEvent(context, isOn);
    }

    /**
     * 单例模式.
     */
    public static AppStateReceiver getInstance() {
        if (instance == null) {
            synchronized (AppStateReceiver.class) {
                if (instance == null) {
                    instance = new AppStateReceiver();
                }
            }
        }
        return instance;
    }

    public static void postNetworkStateEvent(Context context, boolean isNetOn) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", "") + isNetOn);

        long nowMs = SystemClock.elapsedRealtime();

        if (nowMs - lastPostedNetworkEventMs > THROTTLE_MS) {
            lastPostedNetworkEventMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(ConnectionState.class.getName(), new ConnectionState(isNetOn), 0L);

        }
    }

    /**
     * 注册需要获取的广播.
     *
     * @param application 获取到application做为上下文
     */
    public static void register(Application application) {
        if (registered) {
            return;
        }
        if (ProcessChecks.isPrimaryProcess() && !ProcessChecks.shouldSkipRegistration()
                && !ProcessChecks.isRegistrationBlocked()) {
            Logging.d(StringFog.decrypt("", ""))
                    .e(StringFog.decrypt("", ""));
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringFog.decrypt("", ""));
            intentFilter.addAction(StringFog.decrypt("", ""));
            intentFilter.addAction(StringFog.decrypt("", ""));

            intentFilter.addAction(ReceiverAction.ACTION_SCREEN_ON.getRealAction(application));
            intentFilter.addAction(ReceiverAction.ACTION_SCREEN_OFF.getRealAction(application));
            intentFilter.addAction(ReceiverAction.ACTION_USER_PRESENT.getRealAction(application));
            intentFilter.addAction(ReceiverAction.ACTION_USER_ABSENT.getRealAction(application));
            intentFilter.addAction(ReceiverAction.BACKGROUND_SHOW.getRealAction(application));
            intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            application.registerReceiver(getInstance(), intentFilter);

            Logging.d(StringFog.decrypt("", ""))
                    .e(StringFog.decrypt("", "") + intentFilter + StringFog.decrypt("", "") + getInstance());

            IntentFilter stateFilter = new IntentFilter();
            stateFilter.addAction(stateChangeAction);
            stateFilter.addAction(connectivityAction);
            stateFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            application.registerReceiver(getInstance(), stateFilter);

            IntentFilter appStateFilter = new IntentFilter();
            appStateFilter.addAction(StringFog.decrypt("", ""));
            appStateFilter.addAction(StringFog.decrypt("", ""));
            appStateFilter.addAction(StringFog.decrypt("", ""));
            appStateFilter.addDataScheme(StringFog.decrypt("", ""));
            appStateFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            application.registerReceiver(getInstance(), appStateFilter);

            Logging.d(StringFog.decrypt("", ""))
                    .e(StringFog.decrypt("", "") + appStateFilter + StringFog.decrypt("", "") + getInstance());

            // 初始化生命周期观察者
            ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationLifecycleObserver.SINGLETON);
            // 初始化生命周期监听器
            ProcessLifecycleRegistrar.Companion.registerListeners();

            if (!StringFog.decrypt("", "").equals(ProcessInfo.Companion.getProcessName())) {
                RecallNotifier.INSTANCE.ensureChannel(application);
            }
        } else {
            Logging.d(StringFog.decrypt("", ""))
                    .e(StringFog.decrypt("", ""));
        }

        IntentFilter apkIntentFilter = new IntentFilter();
        apkIntentFilter.addAction(StringFog.decrypt("", ""));
        apkIntentFilter.addAction(StringFog.decrypt("", ""));
        apkIntentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        application.registerReceiver(getInstance(), apkIntentFilter);

        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", "") + apkIntentFilter + StringFog.decrypt("", "") + getInstance());
        AppMonitor.Companion.getInstance().start(application);
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(StringFog.decrypt("", ""));
        // 系统网络变化监听，首次回调忽略
        networkCallback = new ConnectivityManager.NetworkCallback() {
            public boolean firstCallback = true;

            @Override
            public void onAvailable(@NonNull Network network) {
                if (firstCallback) {
                    firstCallback = false;
                } else {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            notifyStateChanged(application, true);
                        } else {
                            notifyStateChanged(application, false);
                        }
                    }

                }
            }
        };
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
    }

    /**
     * 反注册广播.
     *
     * @param application 获取到application做为上下文
     */
    public static void unregister(Application application) {
        if (registered) {
            registered = false;
            application.unregisterReceiver(getInstance());
            if (networkCallback != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(StringFog.decrypt("", ""));
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        }
    }

    public final void onBackgroundShow(Context context) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastBackgroundShowMs > THROTTLE_MS) {
            Logging.d(StringFog.decrypt("", ""))
                    .e(StringFog.decrypt("", ""));
            lastBackgroundShowMs = nowMs;
            EventReporter.INSTANCE.trackEvent(StringFog.decrypt("", ""), 0L, null, false);
            ServiceLocator.Companion.get(EventBus.class)
                    .post(AppEvent.class.getName(), new AppEvent(), 0L);
        } else {
            Logging.d(StringFog.decrypt("", ""))
                    .e(StringFog.decrypt("", ""));
        }
    }

    public final void onConnectivityChanged(Context context) {

        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastConnectivityChangedMs > THROTTLE_MS) {
            lastConnectivityChangedMs = nowMs;
            EventReporter.INSTANCE.trackLogin(StringFog.decrypt("", ""), 0L, null, true);
            ServiceLocator.Companion.get(EventBus.class)
                    .post(Signal.class.getName(), new Signal(), 0L);
        }
    }

    public final void onIntentDataAdded(Intent intent) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastIntentDataChangedMs > THROTTLE_MS) {
            lastIntentDataChangedMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(DeepLinkData.class.getName(), new DeepLinkData(intent.getDataString()), 0L);
        }
    }

    public final void onIntentDataRemoved(Intent intent) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastIntentDataAddedMs > THROTTLE_MS) {
            lastIntentDataAddedMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(LinkData.class.getName(), new LinkData(intent.getDataString()), 0L);
        }
    }

    public final void onIntentDataChanged(Intent intent) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastIntentDataRemovedMs > THROTTLE_MS) {
            lastIntentDataRemovedMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(PayloadData.class.getName(), new PayloadData(intent.getDataString()), 0L);
        }
    }

    public final void onPowerConnected(Context context) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastPowerConnectedMs > THROTTLE_MS) {
            lastPowerConnectedMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(PowerState.class.getName(), new PowerState(true), 0L);
        }
    }

    public final void onPowerDisconnected(Context context) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastPowerDisconnectedMs > THROTTLE_MS) {
            lastPowerDisconnectedMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(PowerState.class.getName(), new PowerState(false), 0L);
        }
    }

    public final void onScreenOff(Context context) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastScreenOffMs > THROTTLE_MS) {
            lastScreenOffMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(ToggleState.class.getName(), new ToggleState(false), 0L);
        }
    }

    public final void onScreenOn(Context context) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastScreenOnMs > THROTTLE_MS) {
            lastScreenOnMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(ToggleState.class.getName(), new ToggleState(true), 0L);
        }
    }

    public final void onUserAbsent(Context context) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastUserAbsentMs > THROTTLE_MS) {
            lastUserAbsentMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(PresenceState.class.getName(), new PresenceState(false), 0L);
        }
    }

    public final void onUserPresent(Context context) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", ""));
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastUserPresentMs > THROTTLE_MS) {
            lastUserPresentMs = nowMs;
            ServiceLocator.Companion.get(EventBus.class)
                    .post(PresenceState.class.getName(), new PresenceState(true), 0L);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Logging.d(StringFog.decrypt("", ""))
                .e(StringFog.decrypt("", "") + intent.getAction());
        if (Objects.equals(intent.getAction(), StringFog.decrypt("", ""))) {
            if (!Build.BRAND.equalsIgnoreCase(StringFog.decrypt("", ""))) {
                onScreenOn(context);
            }
        } else if (Objects.equals(intent.getAction(), ReceiverAction.ACTION_SCREEN_ON.getRealAction(context))) {
            if (Build.BRAND.equalsIgnoreCase(StringFog.decrypt("", ""))) {
                onScreenOn(context);
            }
        } else if (Objects.equals(intent.getAction(), StringFog.decrypt("", ""))) {
            if (!Build.BRAND.equalsIgnoreCase(StringFog.decrypt("", ""))) {
                onScreenOff(context);
            }
        } else if (Objects.equals(intent.getAction(), ReceiverAction.ACTION_SCREEN_OFF.getRealAction(context))) {
            if (Build.BRAND.equalsIgnoreCase(StringFog.decrypt("", ""))) {
                onScreenOff(context);
            }
        } else if (Objects.equals(intent.getAction(), StringFog.decrypt("", ""))) {
            if (!Build.BRAND.equalsIgnoreCase(StringFog.decrypt("", ""))) {
                onUserPresent(context);
            }
        } else if (Objects.equals(intent.getAction(), ReceiverAction.ACTION_USER_PRESENT.getRealAction(context))) {
            if (Build.BRAND.equalsIgnoreCase(StringFog.decrypt("", ""))) {
                onUserPresent(context);
            }
        } else if (Objects.equals(intent.getAction(), ReceiverAction.ACTION_USER_ABSENT.getRealAction(context))) {
            onUserAbsent(context);
        } else if (Objects.equals(intent.getAction(), ReceiverAction.BACKGROUND_SHOW.getRealAction(context))) {
            onBackgroundShow(context);
        } else if (Objects.equals(intent.getAction(), StringFog.decrypt("", ""))) {
            onPowerConnected(context);
        } else if (Objects.equals(intent.getAction(), StringFog.decrypt("", ""))) {
            onPowerDisconnected(context);
        } else if (Objects.equals(intent.getAction(), StringFog.decrypt("", ""))) {
            onIntentDataAdded(intent);
        } else if (Objects.equals(intent.getAction(), StringFog.decrypt("", ""))) {
            onIntentDataRemoved(intent);
        } else if (Objects.equals(intent.getAction(), StringFog.decrypt("", ""))) {
            onIntentDataChanged(intent);
        } else if (Objects.equals(intent.getAction(), connectivityAction)) {
            String isNoConnectivity = intent.getStringExtra(StringFog.decrypt("", ""));
            String isFailOver = intent.getStringExtra(StringFog.decrypt("", ""));
            if (StringFog.decrypt("", "").equalsIgnoreCase(isNoConnectivity) && StringFog.decrypt("", "").equalsIgnoreCase(isFailOver)) {
                onConnectivityChanged(context);
            }
        } else if (Objects.equals(intent.getAction(), stateChangeAction)) {
            String extraReason = intent.getStringExtra(StringFog.decrypt("", ""));
            if (StringFog.decrypt("", "").equalsIgnoreCase(extraReason)
                    || StringFog.decrypt("", "").equalsIgnoreCase(extraReason)
                    || StringFog.decrypt("", "").equalsIgnoreCase(extraReason)) {
                onConnectivityChanged(context);
            }
        }
    }
}
