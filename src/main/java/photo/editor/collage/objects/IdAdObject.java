/*
 * Parses one app's ad settings from a JSON object string: ad unit ids for AdMob and FAN, the ad
 * type of three pages, and an editor banner flag. Every key is read in its own try, so a missing
 * or unusable key leaves that field at its initial value: "" for the package name, null for ids,
 * Unset for ad types and -1 for the banner flag. Fields are only overwritten, never reset, so
 * loading twice into one instance keeps values from the first load for keys the second lacks.
 * Setters let a caller replace any parsed value afterwards.
 */
package photo.editor.collage.objects;

import org.json.JSONObject;

import photo.editor.collage.utils.Constants.PCMOnlineConstants;

/**
 * Ad settings of one app: an entry of idAds in PCM Online
 */
public class IdAdObject {
    // key data from JSON; "" matches no app
    private String packageName = "";

    // key data from JSON; null or shorter than 2 characters takes the BuildConfig id
    private String bannerAdMob;
    /**
     * Each of these stays null when its key is absent.
     */
    private String interstitialAdMob;
    private String rewardedVideoAdMob;
    private String nativeAdMob;
    private String bannerFAN;
    private String interstitialFAN;
    private String nativeFAN;

    // key data from JSON; Unset takes the top-level value
    private PCMOnlineConstants.AdType whatsNewAdType = PCMOnlineConstants.AdType.Unset;
    private PCMOnlineConstants.AdType homePageAdType = PCMOnlineConstants.AdType.Unset;
    private PCMOnlineConstants.AdType mainAdType = PCMOnlineConstants.AdType.Unset;

    // key data from JSON; negative takes the top-level value
    private int showEditorBanner = -1;

    /**
     * load datas from JSON
     *
     * @param dataString
     */
    public void loadDataFromJson(String dataString) {
        try {
            // Text that is not a JSON object throws here, and the outer catch keeps every field as
            // it was.
            JSONObject mainObject = new JSONObject(dataString);

            try {
                packageName = mainObject.getString("packageName");
            } catch (Exception ignored) {
            }
            try {
                bannerAdMob = mainObject.getString("bannerAdMob");
            } catch (Exception ignored) {
            }
            try {
                interstitialAdMob = mainObject.getString("interstitialAdMob");
            } catch (Exception ignored) {
            }
            try {
                rewardedVideoAdMob = mainObject.getString("rewardedVideoAdMob");
            } catch (Exception ignored) {
            }
            try {
                nativeAdMob = mainObject.getString("nativeAdMob");
            } catch (Exception ignored) {
            }
            try {
                bannerFAN = mainObject.getString("bannerFAN");
            } catch (Exception ignored) {
            }
            try {
                interstitialFAN = mainObject.getString("interstitialFAN");
            } catch (Exception ignored) {
            }
            try {
                nativeFAN = mainObject.getString("nativeFAN");
            } catch (Exception ignored) {
            }
            try {
                // An unrecognised value, such as "none", gives Unset, the same as a missing key,
                // so that page still takes the top-level value.
                whatsNewAdType = getAdType(mainObject.getString("whatsNewAdType"));
            } catch (Exception ignored) {
            }
            try {
                homePageAdType = getAdType(mainObject.getString("homePageAdType"));
            } catch (Exception ignored) {
            }
            try {
                mainAdType = getAdType(mainObject.getString("mainAdType"));
            } catch (Exception ignored) {
            }
            try {
                // Only the exact strings "0", "1" and "2" are accepted; anything else, such as "3"
                // or " 2", leaves the previous value, so the field ranges from -1 to 2.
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
     * matches as PCMOnlineObject does: by substring, in the order default, admob, fan, custom
     *
     * @return Unset when none matches
     */
    private static PCMOnlineConstants.AdType getAdType(String jAdType) {
        // Each test lowercases the input and checks a substring, so the first keyword found in
        // this order wins: "AdMob_FAN" becomes "admob_fan", which fails "default" and then
        // contains "admob", giving AdMob; "fan_default" gives Default.
        if (jAdType.toLowerCase().contains("default")) {
            return PCMOnlineConstants.AdType.Default;
        } else if (jAdType.toLowerCase().contains("admob")) {
            return PCMOnlineConstants.AdType.AdMob;
        } else if (jAdType.toLowerCase().contains("fan")) {
            return PCMOnlineConstants.AdType.FAN;
        } else if (jAdType.toLowerCase().contains("custom")) {
            return PCMOnlineConstants.AdType.Custom;
        }
        // Banned is never returned here; Unset is the only result for an unmatched value.
        return PCMOnlineConstants.AdType.Unset;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBannerAdMob() {
        return bannerAdMob;
    }

    /**
     * Setters store the value as given, with no check.
     */
    public void setBannerAdMob(String bannerAdMob) {
        this.bannerAdMob = bannerAdMob;
    }

    public String getInterstitialAdMob() {
        return interstitialAdMob;
    }

    public void setInterstitialAdMob(String interstitialAdMob) {
        this.interstitialAdMob = interstitialAdMob;
    }

    public String getRewardedVideoAdMob() {
        return rewardedVideoAdMob;
    }

    public void setRewardedVideoAdMob(String rewardedVideoAdMob) {
        this.rewardedVideoAdMob = rewardedVideoAdMob;
    }

    public String getNativeAdMob() {
        return nativeAdMob;
    }

    public void setNativeAdMob(String nativeAdMob) {
        this.nativeAdMob = nativeAdMob;
    }

    public String getBannerFAN() {
        return bannerFAN;
    }

    public void setBannerFAN(String bannerFAN) {
        this.bannerFAN = bannerFAN;
    }

    public String getInterstitialFAN() {
        return interstitialFAN;
    }

    public void setInterstitialFAN(String interstitialFAN) {
        this.interstitialFAN = interstitialFAN;
    }

    public String getNativeFAN() {
        return nativeFAN;
    }

    public void setNativeFAN(String nativeFAN) {
        this.nativeFAN = nativeFAN;
    }

    public PCMOnlineConstants.AdType getWhatsNewAdType() {
        return whatsNewAdType;
    }

    public void setWhatsNewAdType(PCMOnlineConstants.AdType whatsNewAdType) {
        this.whatsNewAdType = whatsNewAdType;
    }

    public PCMOnlineConstants.AdType getHomePageAdType() {
        return homePageAdType;
    }

    public void setHomePageAdType(PCMOnlineConstants.AdType homePageAdType) {
        this.homePageAdType = homePageAdType;
    }

    public PCMOnlineConstants.AdType getMainAdType() {
        return mainAdType;
    }

    public void setMainAdType(PCMOnlineConstants.AdType mainAdType) {
        this.mainAdType = mainAdType;
    }

    /**
     * Returns -1 until a valid value is loaded or set; otherwise 0, 1 or 2 from JSON, or any int
     * from the setter.
     */
    public int getShowEditorBanner() {
        return showEditorBanner;
    }

    public void setShowEditorBanner(int showEditorBanner) {
        this.showEditorBanner = showEditorBanner;
    }
}
