/*
 * Connects a game host to Google Play services: Google sign-in with Games snapshots for cloud
 * saves, Firebase Analytics and Remote Config, and Play Billing through the nested TradeManager.
 * init must run first, because it stores the activity, the listener and every client in static
 * fields that all other methods read. Nearly every outcome arrives later through
 * GoogleServiceListener callbacks rather than as a return value. Purchases flow from the billing
 * listener or a purchase query into an order-id map; confirmPurchase then acknowledges or consumes
 * an order and reports each of its SKUs.
 */
package com.velvabex.googleservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvabex.sdkmanager.KLog;
import com.velvabex.sdkmanager.ad.AdManager;
import com.velvabex.sdkmanager.event.EventManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all of its state in static fields, so one set of clients serves the whole process. Static
 * synchronized methods here lock on GSSDK.class, while TradeManager's lock on a separate class
 * monitor.
 */
public class GSSDK {
    private static final String TAG = "GSSDK";
    /**
     * Request code for the interactive sign-in intent. onActivityResult only handles a result
     * carrying this code, so the host activity must forward its results here.
     */
    private static final int RC_SIGN_IN = 999001;
    /**
     * Also acts as the initialized flag, and is the activity that the no-argument signIn,
     * signInSilently and purchaseSku use.
     */
    private static Activity           INIT_ACTIVITY;
    /**
     * Set only by onSignIn and cleared by onSignOut, so saveFile and loadSavefile treat null as
     * not signed in and report failure.
     */
    private static SnapshotsClient    mSnapshotsClient;
    private static GoogleSignInClient mGoogleSignInClient;


    /**
     * Only the first call takes effect. The remote config fetch completes later and calls the
     * listener, so callback must be non-null.
     */
    public static synchronized void init(Activity activity, GoogleServiceListener callback) {
        // A repeat call returns here, so a listener passed to a later call is ignored and the
        // first one stays.
        if (INIT_ACTIVITY != null) return;

        EventManager.addEventAdapter(new GoogleEventAdapter());

        INIT_ACTIVITY = activity;
        mServiceListener = callback;
        // Requests games sign-in plus the Drive app-folder scope, which the Saved Games snapshots
        // API needs.
        mGoogleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_APPFOLDER)
                        .build());

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build();
        // With a minimum fetch interval of 3600 seconds, any fetch within an hour of the last
        // successful one is served from the cached values.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The success flag and any exception go to onRemoteConfigSynced, which notifies the
        // listener either way.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            onRemoteConfigSynced(task.isSuccessful(), task.getException());
        });

        // Creates the billing client and starts its connection, so every purchase method depends
        // on init having run.
        TradeManager.init(activity);
    }

    /**
     * Picks the listener for a JavaScript host. Because init ignores repeat calls, whichever init
     * variant runs first decides the listener.
     */
    public static synchronized void initWithJavaScript(Activity activity) {
        GSSDK.init(activity, new JavaScriptListener());
    }

    public static synchronized void initWithUnity(Activity activity) {
        GSSDK.init(activity, new UnityListener());
    }

    public static synchronized FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    /**
     * Re-fetch on demand, still subject to the one-hour minimum interval. mFirebaseRemoteConfig is
     * set only in init, so this needs init first.
     */
    public static synchronized void syncRemoteConfig() {
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            onRemoteConfigSynced(task.isSuccessful(), task.getException());
        });
    }

    /**
     * On success, caches AdTargetRewardVideoTimes and passes TargetFirstDayRevenue to AdManager.
     * On failure, the earlier values stay, and the reward video count stays 0 if no fetch ever
     * succeeded.
     */
    private static void onRemoteConfigSynced(boolean successful, Exception exception ) {
        Log.d(TAG, String.format(Locale.CHINA, "Sync Remote Config %s %s", successful, exception));
        if (successful) {
            mAdTargetRewardVideoTimes = mFirebaseRemoteConfig.getLong("AdTargetRewardVideoTimes");
            AdManager.setTargetFirstDayRevenue(mFirebaseRemoteConfig.getDouble("TargetFirstDayRevenue"));
        }
        mServiceListener.onRemoteConfigSynced(successful);
    }

    /**
     * Not synchronized. It returns whatever the last successful sync stored.
     */
    public static long getAdTargetRewardVideoTimes() {
        return mAdTargetRewardVideoTimes;
    }

    public static synchronized boolean getRemoteBoolean(String key) {
        return mFirebaseRemoteConfig.getBoolean(key);
    }

    public static synchronized String getRemoteString(String key) {
        return mFirebaseRemoteConfig.getString(key);
    }

    public static synchronized long getRemoteLong(String key) {
        return mFirebaseRemoteConfig.getLong(key);
    }

    public static synchronized double getRemoteDouble(String key) {
        return mFirebaseRemoteConfig.getDouble(key);
    }

    /**
     * Serializes every active value into one JSON object string. Each key gets the first
     * conversion that succeeds, tried as long, then double, then boolean, then string. For
     * example, "3" becomes the number 3, "2.5" fails asLong and becomes 2.5, "true" fails both
     * numeric conversions and becomes true, and "abc" ends up as a string. A value of "1" stays
     * the number 1 and never becomes a boolean.
     */
    public static synchronized String getRemoteConfig() {
        Map<String, FirebaseRemoteConfigValue> map = mFirebaseRemoteConfig.getAll();

        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : map.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue().asLong());
            } catch (Exception e) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue().asDouble());
                } catch (Exception e2) {
                    try {
                        jsonObject.put(entry.getKey(), entry.getValue().asBoolean());
                    } catch (Exception e3) {
                        try {
                            jsonObject.put(entry.getKey(), entry.getValue().asString());
                        } catch (Exception e1) {
                            // Reached only if even the string put fails; that key is then left out
                            // of the object.
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * Ignores every request code other than RC_SIGN_IN.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        KLog.d(TAG, String.format(Locale.CHINA, "OnActivityResult: %d %d", requestCode, resultCode));
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Fails fast with a NullPointerException if the intent yields no sign-in result at
            // all.
            Objects.requireNonNull(result);
            if (result.isSuccess()) {
                onSignIn(activity, result.getSignInAccount());
            } else {
                String msg = result.getStatus().getStatusMessage();
                // Uses a fixed fallback text when the status carries no message, so the listener
                // never gets an empty reason.
                if (msg == null || msg.isEmpty()) {
                    msg = "未知错误";
                }
                mServiceListener.onSignInFailed(msg);
            }
        }
    }

    /**
     * The activity scopes the completion listener to its lifecycle. Success goes through onSignIn,
     * the same path as interactive sign-in; any failure reports a fixed message.
     */
    public static void signInSilently(Activity activity) {
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                onSignIn(activity, task.getResult());
            } else {
                mServiceListener.onSignInFailed("静默登录失败，请手动登录");
            }
        });
    }

    public static void signInSilently() {
        signInSilently(INIT_ACTIVITY);
    }

    /**
     * Launches the interactive flow only while no account is cached. Otherwise it reports
     * onSignInFailed instead of starting a second flow.
     */
    public static synchronized void signIn(Activity activity) {
        if (mGoogleSignInAccount == null) {
            // The launch is posted to the UI thread, so callers on other threads can still start
            // it.
            activity.runOnUiThread(() -> activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN));
        } else {
            mServiceListener.onSignInFailed("已登录");
        }
    }

    public static void signIn() {
        signIn(INIT_ACTIVITY);
    }

    /**
     * onSignOut runs when the task completes, whether or not sign-out succeeded, so local state is
     * always cleared.
     */
    public static synchronized void signOut() {
        mGoogleSignInClient.signOut().addOnCompleteListener(task -> GSSDK.onSignOut());
    }

    /**
     * Rejects a null or expired account. Otherwise it caches the account and builds the snapshots
     * client bound to it; this is the only place that client is created.
     */
    private static void onSignIn(Activity activity, GoogleSignInAccount signedInAccount) {
        if (signedInAccount == null || signedInAccount.isExpired()) {
            mServiceListener.onSignInFailed("登录失败");
            return;
        }

        mGoogleSignInAccount = signedInAccount;
        mSnapshotsClient = Games.getSnapshotsClient(activity, mGoogleSignInAccount);
        Log.d(TAG, "SignIn:" + mGoogleSignInAccount.getId());
        mServiceListener.onSignIn();
    }

    /**
     * Clearing both fields makes save and load report failure until the next successful sign-in.
     */
    private static void onSignOut() {
        mGoogleSignInAccount = null;
        mSnapshotsClient = null;
        mServiceListener.onSignOut();
    }

    /**
     * Always writes to the single snapshot named "SAVEFILE", creating it if missing because the
     * flag is true. Every path reports onSaveFile exactly once: after the commit result, or with
     * false when not signed in, when open fails, or when open returns no data.
     */
    public static synchronized void saveFile(String savefile) {
        if (mSnapshotsClient != null) {
            Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask =
                    mSnapshotsClient.open("SAVEFILE", true);

            openTask.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // getData is null when open returns a conflict instead of data, and that case
                    // reports false.
                    Snapshot snapshot = task.getResult().getData();
                    if (snapshot != null) {
                        // Write the new Save data
                        snapshot.getSnapshotContents().writeBytes(savefile.getBytes());
                        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                                .setDescription("Player's savefile.")
                                .build();

                        // Writes the new contents and description and closes the snapshot in one
                        // step; the listener learns the result from this task.
                        Task<SnapshotMetadata> commitTask =
                                mSnapshotsClient.commitAndClose(snapshot, metadataChange);

                        commitTask.addOnCompleteListener(committed -> {
                            mServiceListener.onSaveFile(committed.isSuccessful());
                            Log.d(TAG, "commit savefile " + committed.isSuccessful() + " " + committed.getException());
                        });
                    } else {
                        mServiceListener.onSaveFile(false);
                    }
                } else {
                    mServiceListener.onSaveFile(false);
                }
            });
        } else {
            mServiceListener.onSaveFile(false);
        }
    }

    /**
     * <p>
     * 如果载入失败，直接回调onLoadSavefile(false, "")。
     * 如果载入成功，但是数据为空，直接回调onLoadSavefile(false, "");
     * 如果载入成功，且数据不为空，那么回调onLoadSavefile(true, data);
     */
    public static synchronized void loadSavefile() {
        if (mSnapshotsClient == null) {
            mServiceListener.onLoadSavefile(false, "");
            return;
        }

        // The false argument uses cached snapshot metadata rather than forcing a reload from the
        // server.
        Task<AnnotatedData<SnapshotMetadataBuffer>> loadTask = mSnapshotsClient.load(false);
        loadTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                AnnotatedData<SnapshotMetadataBuffer> bufferAnnotatedData = task.getResult();
                // Stale cached data is only logged and is still used.
                if(bufferAnnotatedData.isStale()){
                    Log.w("MAIN","The selected snapshot result was stale!");
                }
                ArrayList<SnapshotMetadata> arrayList = new ArrayList<>();
                SnapshotMetadataBuffer buffer = bufferAnnotatedData.get();
                if (buffer != null) {
                    for (SnapshotMetadata metadata : buffer) {
                        // freeze copies each entry so it stays valid after buffer.release();
                        // entries read from a released buffer would no longer be usable.
                        arrayList.add(metadata.freeze());
                    }
                    buffer.release();
                }
                // With no snapshots, failure is reported here, and onLoadedSave then has nothing
                // to open.
                if (arrayList.isEmpty()) {
                    mServiceListener.onLoadSavefile(false, "");
                }
                onLoadedSave(arrayList);
            } else {
                Log.d("MAIN", "load snapshots fail.");
                mServiceListener.onLoadSavefile(false, "");
            }
        });
    }

    /**
     * Opens each listed snapshot by unique name without creating it. Every open reports
     * onLoadSavefile once, so N snapshots produce N callbacks in whatever order the opens
     * complete.
     */
    private synchronized static void onLoadedSave(ArrayList<SnapshotMetadata> metadataList) {
        for (SnapshotMetadata metadata : metadataList) {
            Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask = mSnapshotsClient.open(metadata.getUniqueName(), false);
            openTask.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
                    Snapshot snapshot = null;
                    // On a conflict, the content read is the conflict's getSnapshot version; no
                    // resolution is sent.
                    if (result.isConflict()) {
                        SnapshotsClient.SnapshotConflict conflict = result.getConflict();
                        if (conflict != null) {
                            snapshot = conflict.getSnapshot();
                        }
                    } else {
                        // A non-conflict result is expected to carry data, and a missing one
                        // throws here.
                        snapshot = Objects.requireNonNull(result.getData());
                    }

                    try {
                        if (snapshot != null) {
                            // Reads the full contents and decodes them with the default charset to
                            // match saveFile.
                            mServiceListener.onLoadSavefile(true, new String(snapshot.getSnapshotContents().readFully()));
                        } else {
                            mServiceListener.onLoadSavefile(false, "");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mServiceListener.onLoadSavefile(false, "");
                    } finally {
                        // Runs after every outcome of the read, so an opened snapshot is always
                        // released without writing anything.
                        if (snapshot != null) {
                            mSnapshotsClient.discardAndClose(snapshot);
                        }
                    }

                } else {
                    Log.d("Main", "OPEN SAVE FAILED:" + task.getException());
                    mServiceListener.onLoadSavefile(false, "");
                }
            });
            Log.d("Main", "UniqueName:" + metadata.getUniqueName());
        }
    }

    /**
     * The billing UI launches on the init activity, not the current one.
     */
    public static void purchaseSku(String sku) {
        TradeManager.purchaseSku(sku, INIT_ACTIVITY);
    }

    public static void checkPurchase() {
        TradeManager.checkPurchases();
    }

    /**
     * Both arguments are JSON arrays of SKU strings parsed with Gson. The details arrive later
     * through onGotSkuDetail.
     */
    public static void loadSkuDetail(String inAppJsonArray, String subsJsonArray) {
        Gson gson = new Gson();
        List<String> inAppSkus = gson.fromJson(inAppJsonArray, new TypeToken<List<String>>(){}.getType());
        List<String> subsSkus = gson.fromJson(subsJsonArray, new TypeToken<List<String>>(){}.getType());
        TradeManager.checkSkuDetails(inAppSkus, subsSkus);
    }

    public static synchronized String getOrderInfo(String pendingOrderId) {
        return TradeManager.getOrderInfo(pendingOrderId);
    }

    /**
     * Confirms the order with this id: it is acknowledged or consumed depending on the SKUs
     * registered through setAcknowledgedSku.
     */
    public static synchronized void confirmPurchase(String pendingOrderId) {
        TradeManager.handlePurchase(pendingOrderId);
    }

    public static synchronized void recoverAcknowledgedPurchase() {
        TradeManager.checkAcknowledgedPurchase();
    }

    /**
     * Returns null until loadSkuDetail has cached the details for this SKU.
     */
    public static synchronized SkuDetails getSkuDetail(String sku) {
        if (TradeManager.mSkus.containsKey(sku)) {
            return TradeManager.mSkus.get(sku);
        }
        return null;
    }

    private static GoogleSignInAccount mGoogleSignInAccount;
    private static FirebaseAnalytics   mFirebaseAnalytics;
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static long                mAdTargetRewardVideoTimes;
    private static GoogleServiceListener mServiceListener;

    /**
     * 交易服务
     */
    static class TradeManager {
        /**
         * Created in init; every query and purchase call here dereferences it, so init must run
         * first.
         */
        private static BillingClient          mBillingClient;
        /**
         * SKU details of both in-app and subscription types, keyed by SKU. Later queries overwrite
         * entries with the same SKU, and purchaseSku and sendPurchaseEvent read from this map.
         */
        private static final Map<String, SkuDetails> mSkus         = new HashMap<>();
        /**
         * True once setup finishes with OK, false after a disconnect; nothing reconnects
         * automatically.
         */
        private static boolean IS_BILLING_SERVICE_CONNECTED = false;
        /**
         * SKUs whose purchases are acknowledged rather than consumed. A purchase whose SKUs match
         * none of them is consumed.
         */
        private static final LinkedList<String>      mAcknowledgedSku = new LinkedList<>();
        /**
         * Purchases keyed by order id, filled by purchase updates and purchase queries, waiting
         * for handlePurchase.
         */
        private static final Map<String, Purchase>   mPurchases       = new HashMap<>();

        /**
         * Purchase-flow results go to onPurchaseUpdated. enablePendingPurchases must be set before
         * build, or the billing library rejects the builder.
         */
        public static synchronized void init(Context context) {
            mBillingClient = BillingClient.newBuilder(context)
                    .setListener(TradeManager::onPurchaseUpdated)
                    .enablePendingPurchases().build();
            TradeManager.connectBillingService();
        }

        private static void connectBillingService() {
            if (mBillingClient != null) {
                mBillingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        IS_BILLING_SERVICE_CONNECTED = false;
                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult result) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            IS_BILLING_SERVICE_CONNECTED = true;
                        }
                    }
                });
            }
        }

        /**
         * Reports only the order ids from this update, not the whole map. A non-OK result, such as
         * a cancelled flow, reports an empty list.
         */
        private synchronized static void onPurchaseUpdated(BillingResult billingResult, List<Purchase> purchases) {
            ArrayList<String> result = new ArrayList<>();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase p : purchases) {
                    result.add(p.getOrderId());
                    mPurchases.put(p.getOrderId(), p);
                }
            }

            mServiceListener.onPendingOrder(result);
        }

        /**
         * Appends without removing duplicates. Only the membership test in handlePurchase reads
         * this list.
         */
        public static synchronized void setAcknowledgedSku(List<String> skus) {
            mAcknowledgedSku.addAll(skus);
        }

        /**
         * The subscription query starts inside the in-app callback, so both finish before the
         * single report. The JSON array covers every cached detail, including those from earlier
         * calls, and the success flag is always true even when both queries fail.
         */
        public synchronized static void checkSkuDetails(List<String> inappSkus, List<String> subsSkus) {
            SkuDetailsParams.Builder inAppSkuParams = SkuDetailsParams.newBuilder();
            inAppSkuParams.setSkusList(inappSkus).setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(inAppSkuParams.build(), (billingResult, list) -> {
                KLog.d("InappSkuDetail", "Result:" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (list != null) {
                        for (SkuDetails details : list) {
                            mSkus.put(details.getSku(), details);
                        }
                    }
                }
                SkuDetailsParams.Builder subsSkuParams = SkuDetailsParams.newBuilder();
                subsSkuParams.setSkusList(subsSkus).setType(BillingClient.SkuType.SUBS);
                mBillingClient.querySkuDetailsAsync(subsSkuParams.build(), (subsResult, subsList) -> {
                    KLog.d("SubsSkuDetail", "Result:" + subsResult.getResponseCode() + ":" + subsResult.getDebugMessage());
                    if (subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (subsList != null) {
                            for (SkuDetails details : subsList) {
                                mSkus.put(details.getSku(), details);
                            }
                        }
                    }
                    JSONArray jsonArray = new JSONArray();
                    for (SkuDetails details : mSkus.values()) {
                        try {
                            jsonArray.put(new JSONObject(details.getOriginalJson()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mServiceListener.onGotSkuDetail(true, jsonArray.toString());
                });
            });
        }

        /**
         * Adds unacknowledged purchases of both types to the map after the subscription query,
         * then reports every order id in the map, including ones stored by earlier updates.
         */
        public synchronized static void checkPurchases() {
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Purchase p : list) {
                        if (!p.isAcknowledged()) {
                            mPurchases.put(p.getOrderId(), p);
                        }
                    }
                }
                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subsList) -> {
                    if (subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase p : subsList) {
                            if (!p.isAcknowledged()) {
                                mPurchases.put(p.getOrderId(), p);
                            }
                        }
                    }

                    ArrayList<String> pendingOrder = new ArrayList<>(mPurchases.keySet());
                    mServiceListener.onPendingOrder(pendingOrder);
                });
            });
        }

        /**
         * Collects the SKUs of purchases already acknowledged, for restoring entitlements.
         * Consumed purchases no longer appear in these queries, so only acknowledged SKUs come
         * back. A purchase with several SKUs adds all of them.
         */
        public synchronized static void checkAcknowledgedPurchase() {
            final ArrayList<String> acknowledgedPurchases = new ArrayList<>();
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Purchase p : list) {
                        if (p.isAcknowledged()) {
                            acknowledgedPurchases.addAll(p.getSkus());
                        }
                    }
                }
                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subsList) -> {
                    if (subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase p : subsList) {
                            if (p.isAcknowledged()) {
                                acknowledgedPurchases.addAll(p.getSkus());
                            }
                        }
                    }

                    mServiceListener.onRecoverAcknowledgedPurchase(acknowledgedPurchases);
                });
            });
        }


        /**
         * Returns the purchase's original JSON, or an empty string when the order id is unknown.
         */
        public synchronized static String getOrderInfo(String orderId) {
            if (mPurchases.containsKey(orderId)) {
                return Objects.requireNonNull(mPurchases.get(orderId)).getOriginalJson();
            }
            return "";
        }

        /**
         * An unknown order id reports failure with an empty SKU.
         */
        public synchronized static void handlePurchase(String orderId) {
            if (mPurchases.containsKey(orderId)) {
                handlePurchase(Objects.requireNonNull(mPurchases.get(orderId)));
            } else {
                mServiceListener.onPurchaseResult("", false);
            }
        }

        /**
         * Acts only on the PURCHASED state; a pending purchase gets no callback. For example, with
         * "gold" registered through setAcknowledgedSku, a purchase of ["gold"] is acknowledged and
         * "gold" is reported true; a purchase of ["gems"] is consumed instead, so it can be bought
         * again.
         */
        private synchronized static void handlePurchase(Purchase purchase) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ArrayList<String> skus = purchase.getSkus();

                boolean canAcknowledge = false;
                // A single matching SKU is enough to treat the whole purchase as one to
                // acknowledge.
                for (String sku : mAcknowledgedSku) {
                    if (skus.contains(sku)) {
                        canAcknowledge = true;
                        break;
                    }
                }

                if (canAcknowledge) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        // Success is reported per SKU only when the acknowledge call returns OK;
                        // on any other code no callback is sent.
                        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                for (String sku : skus) {
                                    mServiceListener.onPurchaseResult(sku, true);

                                    // Needs the SKU's details cached by loadSkuDetail; a missing
                                    // entry throws here, after that SKU's success was already
                                    // reported.
                                    sendPurchaseEvent(Objects.requireNonNull(mSkus.get(sku)));
                                }
                            }
                        });
                    } else {
                        // An already acknowledged purchase is only logged, and the listener gets
                        // no result for it.
                        Log.d("Main", "Purchase is acknowledged. " + purchase.getOrderId());
                    }
                } else {
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // Consuming releases the item for repurchase; results are reported per SKU,
                    // the same as acknowledging.
                    mBillingClient.consumeAsync(consumeParams, (billingResult, s) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (String sku : skus) {
                                mServiceListener.onPurchaseResult(sku, true);

                                sendPurchaseEvent(Objects.requireNonNull(mSkus.get(sku)));
                            }
                        }
                    });
                }
            }
        }

        /**
         * Needs details cached by loadSkuDetail. Only a failed launch is reported here; the
         * purchase itself arrives later through onPurchaseUpdated as an order id.
         */
        public static synchronized void purchaseSku(String productSku, Activity activity) {
            SkuDetails skuDetails = mSkus.get(productSku);
            if (skuDetails == null) {
                mServiceListener.onPurchaseResult(productSku, false);
                return;
            }
            BillingFlowParams params =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();

            int responseCode = mBillingClient.launchBillingFlow(activity, params).getResponseCode();
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                mServiceListener.onPurchaseResult(productSku, false);
            }
        }

        /**
         * Builds a purchase event with af_ keys from the cached details and sends it through
         * EventManager.
         */
        private static void sendPurchaseEvent(SkuDetails skuDetails) {
            Bundle bundle = new Bundle();

            // The price in micros is reported in whole currency units, so 4,990,000 micros becomes 4.99.
            bundle.putDouble("af_revenue", skuDetails.getPriceAmountMicros() / 1000000.0);
            bundle.putString("af_content_id", skuDetails.getSku());
            bundle.putString("af_content_type", skuDetails.getType());
            bundle.putString("af_currency", skuDetails.getPriceCurrencyCode());
            bundle.putString("af_content", skuDetails.getTitle());

            EventManager.sendEvent("af_purchase", bundle);
        }


    }

}
