/*
 * Holds remote ad and feature settings parsed from a JSON text and turns them into settings for
 * the running package. loadDataFromJson first resets every field to its defaults, then reads each
 * top-level key in its own guarded block, so a missing or malformed key leaves only that field at
 * its default. getIdAdObject picks the idAds entry matching the app's package name. It fills that
 * entry's blank ad IDs from BuildConfig and its unset ad types and banner mode from the top-level
 * values, then forces Banned when the package is listed in adByBanned. The result is cached until
 * the next load, and the three ad-type getters read through it rather than the raw fields.
 */
package photo.editor.collage.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import photo.editor.collage.BuildConfig;
import photo.editor.collage.PCMBaseApplication;
import photo.editor.collage.utils.Constants.PCMOnlineConstants;

/**
 * Object for JSON String
 */
public class PCMOnlineObject {
    // last PCM version when update PCM Online
    public Integer abcPCMVersion = -1;

    // key data from JSON
    private boolean isLoadPCMOnlineSuccessful;

    // key data from JSON
    private ArrayList<String> adByBanned;

    // key data from JSON
    private ArrayList<IdAdObject> idAds;

    // key data from JSON
    private ArrayList<CollectionObject> adsCollection;

    // key data from JSON
    private PCMOnlineConstants.AdType whatsNewAdType;

    // key data from JSON
    private AppAdObject whatsNewAppAdObject;

    // key data from JSON
    private PCMOnlineConstants.AdType homePageAdType;

    // key data from JSON
    private AppAdObject homePageAppAdObject;

    // key data from JSON
    private PCMOnlineConstants.AdType mainAdType;

    // current idAdObject
    private IdAdObject idAdObject;

    //key data from JSON
    private int showEditorBanner;

    /**
     * Fields hold the same defaults a failed load leaves, before any JSON arrives.
     */
    public PCMOnlineObject() {
        init();
    }

    private void init() {
        // -1 marks that no version was read; it stays -1 when the key is absent or not an integer.
        abcPCMVersion = -1;

        adByBanned = new ArrayList<>();
        idAds = new ArrayList<>();
        adsCollection = new ArrayList<>();
        whatsNewAdType = PCMOnlineConstants.AdType.Default;
        whatsNewAppAdObject = new AppAdObject();
        homePageAdType = PCMOnlineConstants.AdType.Default;
        homePageAppAdObject = new AppAdObject();
        mainAdType = PCMOnlineConstants.AdType.Default;
        // Clearing the cached resolution makes getIdAdObject rebuild it from the newly loaded
        // data; without this a reload would keep serving the previous per-app settings.
        idAdObject = null;

        // 1 is the banner mode kept when the JSON gives none of "0", "1" or "2".
        showEditorBanner = 1;
    }

    /**
     * load datas from JSON
     *
     * @param dataString
     */
    public void loadDataFromJson(String dataString, boolean loadSuccessful) {
        // clear data
        init();

        // set is Load PCM Online
        isLoadPCMOnlineSuccessful = loadSuccessful;

        // If dataString is not valid JSON the whole parse is skipped and every field keeps the
        // defaults from init, while the success flag still holds whatever the caller passed.
        try {
            JSONObject mainObject = new JSONObject(dataString);

            try {
                // The version is read as a string and then parsed, so "12" gives 12; anything that
                // does not parse leaves -1.
                String versionStr = mainObject.getString("abcPCMVersion");
                abcPCMVersion = Integer.parseInt(versionStr);
            } catch (Exception ignored) {
            }

            // Entries are later compared to the package name by exact string equality in
            // isBannedApp.
            try {
                JSONArray jArray = mainObject.getJSONArray("adByBanned");
                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        adByBanned.add(jArray.getString(i));
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                JSONArray jArray = mainObject.getJSONArray("idAds");
                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        // Each entry has its own guard, so a bad entry is skipped while the rest
                        // are still added in JSON order, which matters because getIdAdObject takes
                        // the first match.
                        try {
                            IdAdObject idAdObject = new IdAdObject();
                            idAdObject.loadDataFromJson(jArray.getJSONObject(i).toString());
                            idAds.add(idAdObject);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                JSONArray jArray = mainObject.getJSONArray("adsCollection");
                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            CollectionObject collectionObject = new CollectionObject();
                            collectionObject.loadDataFromJson(jArray.getJSONObject(i).toString());
                            adsCollection.add(collectionObject);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            // Matching is by substring on the lowercased text, tested in the order default, admob,
            // fan, custom; for example "AdMob_Custom" becomes "admob_custom", fails the default
            // test and gives AdMob. Text matching none of them leaves Default from init.
            try {
                String jAdType = mainObject.getString("whatsNewAdType");
                if (jAdType.toLowerCase().contains("default")) {
                    whatsNewAdType = PCMOnlineConstants.AdType.Default;

                } else if (jAdType.toLowerCase().contains("admob")) {
                    whatsNewAdType = PCMOnlineConstants.AdType.AdMob;

                } else if (jAdType.toLowerCase().contains("fan")) {
                    whatsNewAdType = PCMOnlineConstants.AdType.FAN;

                } else if (jAdType.toLowerCase().contains("custom")) {
                    whatsNewAdType = PCMOnlineConstants.AdType.Custom;

                }
            } catch (Exception ignored) {
            }

            // Loads into the AppAdObject created by init, so a missing key leaves that fresh
            // object in place.
            try {
                JSONObject jObject = mainObject.getJSONObject("whatsNewAppAdObject");
                whatsNewAppAdObject.loadDataFromJson(jObject.toString());
            } catch (Exception ignored) {
            }


            // Same ordered substring tests as whatsNewAdType; the first match wins.
            try {
                String jAdType = mainObject.getString("homePageAdType");
                if (jAdType.toLowerCase().contains("default")) {
                    homePageAdType = PCMOnlineConstants.AdType.Default;

                } else if (jAdType.toLowerCase().contains("admob")) {
                    homePageAdType = PCMOnlineConstants.AdType.AdMob;

                } else if (jAdType.toLowerCase().contains("fan")) {
                    homePageAdType = PCMOnlineConstants.AdType.FAN;

                } else if (jAdType.toLowerCase().contains("custom")) {
                    homePageAdType = PCMOnlineConstants.AdType.Custom;

                }
            } catch (Exception ignored) {
            }

            try {
                JSONObject jObject = mainObject.getJSONObject("homePageAppAdObject");
                homePageAppAdObject.loadDataFromJson(jObject.toString());
            } catch (Exception ignored) {
            }

            // Used only as the fallback for an idAds entry whose main ad type is Unset.
            try {
                String jAdType = mainObject.getString("mainAdType");
                if (jAdType.toLowerCase().contains("default")) {
                    mainAdType = PCMOnlineConstants.AdType.Default;

                } else if (jAdType.toLowerCase().contains("admob")) {
                    mainAdType = PCMOnlineConstants.AdType.AdMob;

                } else if (jAdType.toLowerCase().contains("fan")) {
                    mainAdType = PCMOnlineConstants.AdType.FAN;

                } else if (jAdType.toLowerCase().contains("custom")) {
                    mainAdType = PCMOnlineConstants.AdType.Custom;

                }
            } catch (Exception ignored) {
            }

            // Only the exact strings "0", "1" and "2" are accepted; "3", " 1" or a missing key
            // keep the default of 1.
            try {
                String showEditorBannerString = mainObject.getString("showEditorBanner");
                if (showEditorBannerString.equals("0")) {
                    showEditorBanner = 0;
                } else if (showEditorBannerString.equals("1")) {
                    showEditorBanner = 1;
                } else if (showEditorBannerString.equals("2")) {
                    showEditorBanner = 2;
                }
            } catch (Exception ignored) {
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * is Load PCM Online Successful
     *
     * @return true or false
     */
    public boolean isLoadPCMOnlineSuccessful() {
        // Reports the flag passed to the last loadDataFromJson call, not whether the JSON itself
        // parsed.
        return isLoadPCMOnlineSuccessful;
    }

    /**
     * get whats newAdType set by current idAdObject
     *
     * @return
     */
    public PCMOnlineConstants.AdType getWhatsNewAdType() {
        // Goes through getIdAdObject, so this is the entry's own value, the top-level fallback, or
        // Banned, not the raw whatsNewAdType field.
        return getIdAdObject().getWhatsNewAdType();
    }

    /**
     * get whats new App
     *
     * @return
     */
    public AppAdObject getWhatsNewAppAdObject() {
        // Returns the top-level object itself; neither idAds nor the banned list affects it.
        return whatsNewAppAdObject;
    }

    /**
     * get homePage AdType set by current idAdObject
     *
     * @return
     */
    public PCMOnlineConstants.AdType getHomePageAdType() {
        // Resolved like getWhatsNewAdType, through the cached IdAdObject.
        return getIdAdObject().getHomePageAdType();
    }

    /**
     * get home page App
     *
     * @return
     */
    public AppAdObject getHomePageAppAdObject() {
        return homePageAppAdObject;
    }

    /**
     * get AdType set by current idAdObject
     *
     * @return
     */
    public PCMOnlineConstants.AdType getMainAdType() {
        // Resolved through the cached IdAdObject, so a banned package gets Banned here.
        return getIdAdObject().getMainAdType();
    }

    /**
     * get IdAdObject of this APP
     *
     * @return
     */
    public IdAdObject getIdAdObject() {

        // Resolution runs once per load; later calls return the cached object, so changes callers
        // make to it persist until loadDataFromJson runs again.
        if (idAdObject == null) {
            String packageName = PCMBaseApplication.getInstance().getPackageName();

            // get current data for this app
            for (IdAdObject adObject : idAds) {
                // The first entry whose package name equals the running app's wins; later
                // duplicates are ignored.
                if (adObject.getPackageName().equals(packageName)) {
                    idAdObject = adObject;
                    break;
                }
            }
            // create if empty
            if (idAdObject == null) {
                // With no matching entry, a fresh object is filled from the build defaults and
                // top-level values below.
                idAdObject = new IdAdObject();
            }

            // set default for current package name
            if (idAdObject.getBannerAdMob() == null || idAdObject.getBannerAdMob().length() < 2) {
                // An ID that is null or shorter than two characters counts as missing and takes
                // the build-time value; "" or "x" becomes BuildConfig.ADS_ADMOB_BANNER_ID, while
                // "ab" is kept. The same rule applies to each ID below.
                idAdObject.setBannerAdMob(BuildConfig.ADS_ADMOB_BANNER_ID);
            }
            if (idAdObject.getInterstitialAdMob() == null || idAdObject.getInterstitialAdMob().length() < 2) {
                idAdObject.setInterstitialAdMob(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID);
            }
            if (idAdObject.getRewardedVideoAdMob() == null || idAdObject.getRewardedVideoAdMob().length() < 2) {
                idAdObject.setRewardedVideoAdMob(BuildConfig.ADS_ADMOB_REWARDED_VIDEO_ID);
            }
            if (idAdObject.getNativeAdMob() == null || idAdObject.getNativeAdMob().length() < 2) {
                idAdObject.setNativeAdMob(BuildConfig.ADS_ADMOB_NATIVE_ID);
            }

            if (idAdObject.getBannerFAN() == null || idAdObject.getBannerFAN().length() < 2) {
                idAdObject.setBannerFAN(BuildConfig.ADS_FAN_BANNER_ID);
            }
            if (idAdObject.getInterstitialFAN() == null || idAdObject.getInterstitialFAN().length() < 2) {
                idAdObject.setInterstitialFAN(BuildConfig.ADS_FAN_INTERSTITIAL_ID);
            }
            if (idAdObject.getNativeFAN() == null || idAdObject.getNativeFAN().length() < 2) {
                idAdObject.setNativeFAN(BuildConfig.ADS_FAN_NATIVE_ID);
            }

            // set value from Main object
            if (idAdObject.getWhatsNewAdType().equals(PCMOnlineConstants.AdType.Unset)) {
                // Only Unset defers to the top level; any other value in the entry, Default
                // included, overrides the top-level type.
                idAdObject.setWhatsNewAdType(whatsNewAdType);
            }
            if (idAdObject.getMainAdType().equals(PCMOnlineConstants.AdType.Unset)) {
                idAdObject.setMainAdType(mainAdType);
            }
            if (idAdObject.getHomePageAdType().equals(PCMOnlineConstants.AdType.Unset)) {
                idAdObject.setHomePageAdType(homePageAdType);
            }
            // A negative banner mode in the entry defers to the top-level showEditorBanner.
            if (idAdObject.getShowEditorBanner() < 0) {
                idAdObject.setShowEditorBanner(showEditorBanner);
            }

            // Banned
            if (isBannedApp()) {
                // The banned override runs last, so it wins over both the entry's own values and
                // the top-level fallbacks.
                idAdObject.setWhatsNewAdType(PCMOnlineConstants.AdType.Banned);
                idAdObject.setHomePageAdType(PCMOnlineConstants.AdType.Banned);
                idAdObject.setMainAdType(PCMOnlineConstants.AdType.Banned);
                idAdObject.setShowEditorBanner(0);
            }
        }

        return idAdObject;
    }

    /**
     * check this current is in banned list
     *
     * @return
     */
    public boolean isBannedApp() {
        // Exact comparison, so an empty list or a name differing only in case gives false.
        boolean result = false;

        for (String packageBanned : adByBanned) {
            if (packageBanned.equals(PCMBaseApplication.getInstance().getPackageName())) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * get ads Collections
     *
     * @return
     */
    public ArrayList<CollectionObject> getAdsCollection() {
        // Returns the internal list itself, so caller changes alter this object's data until the
        // next load replaces it.
        return adsCollection;
    }
}
