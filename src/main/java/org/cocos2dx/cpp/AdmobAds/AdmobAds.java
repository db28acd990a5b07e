/*
 * Bridges native game code to the Google Mobile Ads SDK, with static jnicall_ methods as the entry
 * points that delegate to the single instance stored in m_pThis. Init gathers consent through the
 * User Messaging Platform, copies the result into Firebase Analytics consent, and starts the SDK
 * once when ads may be requested. Loads are accepted only after SDK initialization completes, and
 * each ad format keeps its own static loading and ready flags plus an ad reference that the load
 * and full-screen callbacks update. Shows run on the UI thread, and results reach native code
 * through Native* methods posted to the GL thread. The required order is: construct the instance,
 * call jnicall_Init, call the load methods once initialization finishes, then call the show
 * methods.
 */
package org.cocos2dx.cpp.AdmobAds;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AdmobAds extends AdListener {

    /**
     * Activity used for consent, SDK initialization, Firebase and the privacy form; ad loads and
     * shows use Cocos2dxHelper.getActivity() instead.
     */
    private final AppActivity m_appActivity;

    /**
     * Set by the constructor to the latest instance; every jnicall_ method dereferences it, so
     * calling one before construction throws NullPointerException.
     */
    private static AdmobAds m_pThis;

    /**
     * Becomes true only after consentInformation has been assigned in Init. IsGDPRRequired
     * depends on this to avoid reading a null consentInformation.
     */
    private static boolean isConsentInfoInitialized = false;
    /**
     * Null until Init runs; updateFirebaseConsent and IsGDPRRequired read it, and both are reached
     * only after Init has assigned it.
     */
    private ConsentInformation consentInformation;
    /**
     * Set only by the SDK completion listener; it gates every load and the rewarded and
     * rewarded-interstitial shows, and once set it makes Init and initializeMobileAdsSdk return
     * immediately.
     */
    private static boolean m_initialized = false;
    private static boolean m_initializing = false;
    /**
     * Each loading flag is true from the start of a load request until its load callback runs;
     * together with the matching ready flag it makes repeated load calls do nothing.
     */
    private static boolean m_IsLoadingI = false;
    private static boolean m_IsLoadingR = false;
    private static boolean m_IsLoadingIR = false;

    /**
     * Each ready flag is true from onAdLoaded until a show, dismiss or failed-show callback clears
     * it; the IsReady methods return these values unchanged.
     */
    private static boolean m_IsReadyI = false;
    private static boolean m_IsReadyR = false;
    private static boolean m_IsReadyIR = false;

    /**
     * Each reference is non-null only while a loaded ad of that format has not yet been consumed
     * by a show-related callback.
     */
    private static RewardedInterstitialAd mRewardedInterstitialAd;
    private static RewardedAd mRewardedAd;
    private static InterstitialAd mInterstitialAd;

    /**
     * Constructing registers this object as the target of all static entry points, replacing any
     * earlier instance.
     */
    public AdmobAds(AppActivity _appActivity) {
        m_pThis = this;
        m_appActivity = _appActivity;
    }

    /**
     * Until the SDK is initialized, each call asks for fresh consent info again. Initialization
     * can start from two paths: the asynchronous consent callback, and the cached-consent check at
     * the end of this method.
     */
    private void Init() {
        if(m_initialized) return;
        // Construct a ConsentRequestParameters object.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // Assigned before any callback can fire, so later reads in the callbacks and in
        // IsGDPRRequired see a non-null object.
        consentInformation = UserMessagingPlatform.getConsentInformation(m_appActivity);
        // The success callback shows a form only when the user's location requires one, then
        // updates Firebase consent and starts the SDK if ads are allowed. The failure callback
        // does nothing, so on failure only the cached-consent path below can start the SDK.
        consentInformation.requestConsentInfoUpdate(
                m_appActivity,
                params,
                () -> {
                    //Called from the main thread
                    isConsentInfoInitialized = true;
                    //Load and show an consent form (if required by user location)
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this.m_appActivity,
                            loadAndShowError -> {
                                // Consent gathering process is done (success or error)
                                updateFirebaseConsent();
                                // After gathering consent - check if it is allowed by the user to requets ads
                                if (consentInformation.canRequestAds()) {
                                    // The cached-consent check below may already have started
                                    // initialization; m_initializing or m_initialized turns the
                                    // repeat into a no-op.
                                    initializeMobileAdsSdk();
                                }
                            });
                },
                formError -> {
                    // Consent failed to be gathered
                });
        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // Consent from an earlier session is enough here, so the flag, the Firebase consent
            // and SDK startup do not have to wait for the network update.
            isConsentInfoInitialized = true;
            updateFirebaseConsent();
            initializeMobileAdsSdk();
        }
    }
    /**
     * Public static hook that forwards a form result; the handler takes no action, so calling it
     * changes no state.
     */
    public static void onConsentFormResult(FormError error)
    {
        handleConsentFormResult(error);
    }
    private static void handleConsentFormResult(FormError error) {
        // Consent has been gathered; nothing else to do here.
    }
    /**
     * Returns false before consent info exists, and afterwards true only when the platform reports
     * that a privacy options entry point is required, which is the condition for offering
     * jnicall_GDPRLink.
     */
    private boolean IsGDPRRequired() {
        if (!isConsentInfoInitialized) return false;
        return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
    /**
     * Returns silently when no interstitial is ready; otherwise the show is posted to the UI
     * thread, and the outcome arrives through the callbacks installed in LoadAdsI.
     */
    private void ShowAdsI() {
        if(!IsReadyI()) return;
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // m_IsReadyI stays true while the ad is on screen and is cleared only on dismissal
                // or a failed show.
                mInterstitialAd.show(Cocos2dxHelper.getActivity());
            }
        });
    }
    /**
     * Does nothing before SDK initialization or while no rewarded interstitial is loaded; the
     * caller gets no indication of which case applied.
     */
    private void ShowAdsIR() {
        if (!m_initialized)
            return;
        if(!IsReadyIR()) return;
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reference is read again on the UI thread because the callbacks set in
                // LoadAdsIR null it after a show or a failed show.
                if (mRewardedInterstitialAd != null) {
                    mRewardedInterstitialAd.show(Cocos2dxHelper.getActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    NativeonUserEarnedReward();
                                }
                            });
                        }
                    });
                } else {
                    // The log message says "rewarded" even on the rewarded-interstitial path, so
                    // look for this same text when tracing either format.
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                }
            }
        });
    }
    /**
     * Follows the same sequence as ShowAdsIR, but for the rewarded format and the state kept by
     * LoadAdsR.
     */
    private void ShowAdsR() {
        if (!m_initialized)
            return;
        if(!IsReadyR()) return;
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read again on the UI thread because the dismiss and failed-show callbacks from
                // LoadAdsR set it to null.
                if (mRewardedAd != null) {
                    mRewardedAd.show(Cocos2dxHelper.getActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    NativeonUserEarnedReward();
                                }
                            });
                        }
                    });
                } else {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                }
            }
        });
    }
    /**
     * Scans the system features for the entry with no name, which describes OpenGL ES support, and
     * returns its packed reqGlEsVersion, with the major version in the upper 16 bits and the minor
     * in the lower 16 (0x30002 means 3.2). It returns the plain value 1 when that entry is missing
     * or undefined.
     */
    private static int getVersionFromPackageManager(Context context) {
        PackageManager packageManager = context.getPackageManager();
        FeatureInfo[] featureInfos = packageManager
                .getSystemAvailableFeatures();
        if (featureInfos != null && featureInfos.length > 0) {
            for (FeatureInfo featureInfo : featureInfos) {
                // Null feature name means this feature is the open gl es version feature.
                if (featureInfo.name == null) {
                    if (featureInfo.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
                        return featureInfo.reqGlEsVersion;
                    } else {
                        // This is a bare 1, not a packed value like 0x10000, so a caller comparing
                        // against packed versions must handle it separately.
                        return 1; // Lack of property means OpenGL ES version 1
                    }
                }
            }
        }
        // Reached when the feature list is null or empty, or has no entry without a name.
        return 1;
    }
    /**
     * m_initializing covers the time between starting the thread and the completion listener. It
     * keeps a second caller from starting another initialization. m_initialized becomes true only
     * in the listener, so loads requested before then are dropped by jnicall_LoadAdsI,
     * jnicall_LoadAdsR and jnicall_LoadAdsIR.
     */
    private void initializeMobileAdsSdk() {
        // The two guards together mean at most one initialization thread is ever started, whether
        // the call comes from the consent callback or from the cached-consent path.
        if (m_initialized) return;
        if (m_initializing) return;
        m_initializing = true;
        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread() {
            @Override
            public void run() {
                // Initialize the Google Mobile Ads SDK.
                MobileAds.initialize(m_appActivity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // After this point loads are accepted; clearing m_initializing does not
                        // reopen initialization, because m_initialized is checked first.
                        m_initialized = true;
                        m_initializing = false;
                    }
                });
            }
        }.start();
    }
    /**
     * Native entry point for starting consent and SDK setup; it must run before any load will
     * succeed.
     */
    public static void jnicall_Init() {
        m_pThis.Init();
    }

    /**
     * The ready checks do not require initialization; they stay false until a load of that format
     * completes.
     */
    public static boolean jnicall_IsReadyI(){
        return m_pThis.IsReadyI();
    }
    public static boolean jnicall_IsReadyR(){
        return m_pThis.IsReadyR();
    }
    public static boolean jnicall_IsReadyIR(){
        return m_pThis.IsReadyIR();
    }
    /**
     * Before the SDK has finished initializing, each load request is dropped without a callback,
     * so native code must ask again later.
     */
    public static void jnicall_LoadAdsR() {
        if (!m_initialized)
            return;
        m_pThis.LoadAdsR();
    }
    public static void jnicall_LoadAdsIR() {
        if (!m_initialized)
            return;
        m_pThis.LoadAdsIR();
    }
    public static void jnicall_LoadAdsI() {
        if (!m_initialized)
            return;
        m_pThis.LoadAdsI();
    }
    /**
     * The show entry points return nothing; native code learns the outcome only through the
     * dismiss, failed-show and reward callbacks.
     */
    public static void jnicall_ShowAdsIR() {
        m_pThis.ShowAdsIR();
    }
    public static void jnicall_ShowAdsI() {
        m_pThis.ShowAdsI();
    }
    public static void jnicall_ShowAdsR() {
        m_pThis.ShowAdsR();
    }
    /**
     * Native entry point for IsGDPRRequired; it is false until consent info has been obtained or
     * found cached.
     */
    public static boolean jnicall_IsGDPRRequired() { return m_pThis.IsGDPRRequired();}
    /**
     * Native entry point that opens the privacy options form through GDPRLink.
     */
    public static void jnicall_GDPRLink() {GDPRLink();}
    /**
     * Maps the single canRequestAds answer onto both storage types; when ads cannot be requested,
     * AD_STORAGE and ANALYTICS_STORAGE are both set to DENIED. It is called after the consent form
     * completes and on the cached-consent path.
     */
    private void updateFirebaseConsent() {
        FirebaseAnalytics.ConsentStatus granted = FirebaseAnalytics.ConsentStatus.GRANTED;
        FirebaseAnalytics.ConsentStatus denied = FirebaseAnalytics.ConsentStatus.DENIED;

        boolean hasConsent = consentInformation.canRequestAds();

        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new HashMap<>();
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, hasConsent ? granted : denied);
        consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, hasConsent ? granted : denied);

        FirebaseAnalytics.getInstance(m_appActivity).setConsent(consentSettings);
    }
    /**
     * Opens the privacy options form on the UI thread for the activity held by m_pThis; any form
     * error is ignored.
     */
    public static void GDPRLink() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserMessagingPlatform.showPrivacyOptionsForm(m_pThis.m_appActivity,
                        formError -> {
                            // Nothing to do when the privacy options form closes.
                        });
            }
        });
    }

    /**
     * These return the flags set by the load and full-screen callbacks; they read static state, so
     * every instance sees the same answer.
     */
    private boolean IsReadyI() {
        return m_IsReadyI;
    }
    private boolean IsReadyIR() {
        return m_IsReadyIR;
    }
    private boolean IsReadyR() {
        return m_IsReadyR;
    }
    /**
     * The guard runs on the UI thread, so there is at most one outstanding load and one cached ad
     * for this format. For example, two quick calls post two runnables: the first sets
     * m_IsLoadingIR, and the second returns early.
     */
    private void LoadAdsIR(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_IsLoadingIR || m_IsReadyIR) return;
                m_IsLoadingIR = true; m_IsReadyIR = false;
                AdRequest adRequest = new AdRequest.Builder().build();
                String iR_Id = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";

                // On failure the reference and both flags are cleared so a later call can retry;
                // nothing here retries on its own.
                RewardedInterstitialAd.load(Cocos2dxHelper.getActivity(), iR_Id,
                        adRequest, new RewardedInterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                myonAdFailedToLoad(loadAdError.getMessage());
                                mRewardedInterstitialAd = null;
                                m_IsLoadingIR = false; m_IsReadyIR = false;
                            }

                            @Override
                            public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                                // Native code is told only that some ad loaded, because the loaded
                                // callback takes no format argument.
                                MyonAdLoaded();
                                mRewardedInterstitialAd = rewardedInterstitialAd;
                                m_IsLoadingIR = false; m_IsReadyIR = true;
                                // For this format the ready state is cleared as soon as the ad
                                // appears, and the next load starts while the current ad is still
                                // on screen.
                                mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown; drop it and start loading the next one.
                                        mRewardedInterstitialAd = null;
                                        m_IsReadyIR = false;
                                        // Because both flags are false at this point, the guard in
                                        // this method passes and a new load begins immediately.
                                        LoadAdsIR();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                NativeonDismissScreen();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Drop the ad so the next load is not skipped.
                                        mRewardedInterstitialAd = null;
                                        m_IsReadyIR = false;
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                NativeonFailedToShow();
                                            }
                                        });
                                    }
                                });
                            }
                        });
            }
        });
    }
    /**
     * Same load pattern as LoadAdsIR, but an interstitial stays referenced and marked ready until
     * it is dismissed or fails to show, and no reload starts automatically, so native code must
     * request the next one.
     */
    private void LoadAdsI(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_IsLoadingI || m_IsReadyI) return;
                m_IsLoadingI = true; m_IsReadyI = false;
                AdRequest adRequest = new AdRequest.Builder().build();
                String i_Id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
                InterstitialAd.load(Cocos2dxHelper.getActivity(), i_Id, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                myonAdFailedToLoad(loadAdError.getMessage());
                                mInterstitialAd = null;
                                m_IsLoadingI = false; m_IsReadyI = false;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                MyonAdLoaded();
                                mInterstitialAd = interstitialAd;
                                m_IsLoadingI = false; m_IsReadyI = true;
                                // These callbacks are the only place that clears mInterstitialAd
                                // after a successful load.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        // Clearing the ready flag lets the next jnicall_LoadAdsI
                                        // pass the guard in this method.
                                        m_IsReadyI = false;
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                NativeonDismissScreen();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        m_IsReadyI = false;
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                NativeonFailedToShow();
                                            }
                                        });
                                    }

                                    // Nothing is cleared here, so jnicall_IsReadyI still returns
                                    // true while the interstitial is displayed.
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                    }
                                });
                            }
                        });
            }
        });
    }
    /**
     * Same load pattern again; a rewarded ad is cleared on dismissal or on a failed show, and both
     * paths immediately start loading a replacement.
     */
    private void LoadAdsR(){
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_IsLoadingR || m_IsReadyR) return;
                m_IsLoadingR = true; m_IsReadyR = false;
                AdRequest adRequest = new AdRequest.Builder().build();
                String r_Id = "YOUR_REWARDED_AD_UNIT_ID";
                RewardedAd.load(Cocos2dxHelper.getActivity(), r_Id, adRequest,
                        new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error.
                                myonAdFailedToLoad(loadAdError.getMessage());
                                mRewardedAd = null;
                                m_IsLoadingR = false; m_IsReadyR = false;
                            }

                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                MyonAdLoaded();
                                mRewardedAd = ad;
                                m_IsLoadingR = false; m_IsReadyR = true;
                                // m_IsReadyR stays true while the ad is on screen, because the
                                // shown callback below clears nothing.
                                mRewardedAd.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when ad is dismissed.
                                                // Set the ad reference to null so you don't show the ad a second time.
                                                mRewardedAd = null;
                                                m_IsReadyR = false;
                                                // Both flags are false at this point, so the
                                                // runnable posted by this call passes its guard and
                                                // starts a fresh load before native code hears about
                                                // the dismissal.
                                                LoadAdsR();
                                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        NativeonDismissScreen();
                                                    }
                                                });
                                            }
                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                // Called when ad fails to show.
                                                mRewardedAd = null;
                                                m_IsReadyR = false;
                                                // Reloading here means one failed show does not
                                                // leave the rewarded format empty until native code
                                                // asks again.
                                                LoadAdsR();
                                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        NativeonFailedToShow();
                                                    }
                                                });
                                            }
                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Called when ad is shown.
                                            }
                                        });
                            }
                        });
            }
        });
    }

    /**
     * Shared by all three formats, so native code receives only the SDK error message, not which
     * format failed.
     */
    public void myonAdFailedToLoad(String errorMsg) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                NativeonAdFailedToLoad(errorMsg);
            }
        });
    }
    /**
     * Also shared by all formats; the notification is posted to the GL thread separately from the
     * state updates made on the UI thread.
     */
    public void MyonAdLoaded() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                NativeonAdLoaded();
            }
        });
    }

    /**
     * These are implemented on the native side, and every call to them from this class is posted
     * to the GL thread through Cocos2dxHelper.runOnGLThread.
     */
    private static native void NativeonAdLeftApplication();
    private static native void NativeonAdOpened();
    private static native void NativeonAdFailedToLoad(String errorMsg);
    private static native void NativeonAdClosed();
    private static native void NativeonAdLoaded();
    private static native void NativeonAdClicked();
    private static native void NativeonUserEarnedReward();
    private static native void NativeonDismissScreen();
    private static native void NativeonFailedToShow();
}
