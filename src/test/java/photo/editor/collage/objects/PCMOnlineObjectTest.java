/*
 * Feeds JSON strings straight into PCMOnlineObject.loadDataFromJson, without any network, and
 * checks how it resolves this app's ad settings, bans, collections and bad input. The helper load
 * replaces the placeholder APP with the running app's package name so that entries can match this
 * app. The strings use single quotes, which org.json accepts as string delimiters.
 */
package photo.editor.collage.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photo.editor.collage.BuildConfig;
import photo.editor.collage.PCMBaseApplication;
import photo.editor.collage.utils.Constants.PCMOnlineConstants.AdType;

@RunWith(RobolectricTestRunner.class)
public class PCMOnlineObjectTest {

    private static PCMOnlineObject load(String json) {
        PCMOnlineObject pcmOnlineObject = new PCMOnlineObject();
        // The flag is always passed as true, so the tests that check it see the flag follow this
        // argument rather than whether the JSON parsed.
        pcmOnlineObject.loadDataFromJson(json.replace("APP", PCMBaseApplication.getInstance().getPackageName()), true);
        return pcmOnlineObject;
    }

    @Test
    public void readsEachKeyOnItsOwn() {
        // Each key has a wrong or odd value on purpose: adByBanned and idAds are not arrays and
        // homePageAdType is a number, yet the other keys still load and abcPCMVersion reads "3" as
        // 3.
        PCMOnlineObject pcmOnlineObject = load("{'abcPCMVersion':'3','adByBanned':5,'idAds':{},"
                + "'whatsNewAdType':'AdMob_FAN','homePageAdType':7,'mainAdType':'fan','showEditorBanner':'2'}");

        assertTrue(pcmOnlineObject.isLoadPCMOnlineSuccessful());
        assertEquals(3, (int) pcmOnlineObject.abcPCMVersion);
        assertEquals(AdType.AdMob, pcmOnlineObject.getWhatsNewAdType());
        assertEquals(AdType.Default, pcmOnlineObject.getHomePageAdType());
        assertEquals(AdType.FAN, pcmOnlineObject.getMainAdType());
        assertEquals(2, pcmOnlineObject.getIdAdObject().getShowEditorBanner());
    }

    @Test
    public void thisAppsFirstEntryFallsBackToBuildConfigAndTopLevel() {
        // Worked case: the first entry belongs to another app and is ignored, and the third APP
        // entry is ignored too, so rv comes from the second. Its banner 'x' and its empty
        // interstitial are shorter than 2 characters, so both take BuildConfig ids. Its mainAdType
        // 'none' is Unset and takes the top-level custom, its 'default' homePageAdType overrides
        // the top-level admob, and whatsNewAdType and showEditorBanner come from the top level.
        IdAdObject idAdObject = load("{'idAds':[{'packageName':'other','rewardedVideoAdMob':'other-rv'},"
                + "{'packageName':'APP','bannerAdMob':'x','interstitialAdMob':'','rewardedVideoAdMob':'rv',"
                + "'mainAdType':'none','homePageAdType':'default'},{'packageName':'APP','rewardedVideoAdMob':'later-rv'}],"
                + "'whatsNewAdType':'fan','mainAdType':'custom','homePageAdType':'admob','showEditorBanner':'0'}")
                .getIdAdObject();

        assertEquals(BuildConfig.ADS_ADMOB_BANNER_ID, idAdObject.getBannerAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID, idAdObject.getInterstitialAdMob());
        assertEquals("rv", idAdObject.getRewardedVideoAdMob());
        assertEquals(AdType.FAN, idAdObject.getWhatsNewAdType());
        assertEquals(AdType.Custom, idAdObject.getMainAdType());
        assertEquals(AdType.Default, idAdObject.getHomePageAdType());
        assertEquals(0, idAdObject.getShowEditorBanner());

        // with no entry for this app, everything comes from BuildConfig and the top level
        idAdObject = load("{'idAds':[{'packageName':'other','bannerAdMob':'other-banner'}]}").getIdAdObject();
        assertEquals(BuildConfig.ADS_ADMOB_BANNER_ID, idAdObject.getBannerAdMob());
        assertEquals(AdType.Default, idAdObject.getMainAdType());
        // With no top-level showEditorBanner either, the value is 1.
        assertEquals(1, idAdObject.getShowEditorBanner());
    }

    @Test
    public void banOverridesPerAppValues() {
        PCMOnlineObject pcmOnlineObject = load("{'adByBanned':['other','APP'],'idAds':[{'packageName':'APP',"
                + "'whatsNewAdType':'admob','homePageAdType':'fan','mainAdType':'custom','showEditorBanner':'2'}]}");

        assertTrue(pcmOnlineObject.isBannedApp());
        assertEquals(AdType.Banned, pcmOnlineObject.getWhatsNewAdType());
        assertEquals(AdType.Banned, pcmOnlineObject.getHomePageAdType());
        assertEquals(AdType.Banned, pcmOnlineObject.getMainAdType());
        // A ban sets every page to Banned and the editor banner to 0, whatever this app's entry
        // says.
        assertEquals(0, pcmOnlineObject.getIdAdObject().getShowEditorBanner());

        // 'APP.other' only starts with the package name, and the app is not banned, so a ban needs
        // more than a prefix match.
        pcmOnlineObject = load("{'adByBanned':['other','APP.other'],'mainAdType':'fan'}");
        assertFalse(pcmOnlineObject.isBannedApp());
        assertEquals(AdType.FAN, pcmOnlineObject.getMainAdType());
    }

    @Test
    public void readsAdsCollectionSkippingBadEntries() {
        // The number 3 inside apps and the string 'bad' among the collections are skipped, while
        // their neighbours load.
        PCMOnlineObject pcmOnlineObject = load("{'adsCollection':[{'name':'Games','apps':[{'packageName':'g.one'},3,"
                + "{'packageName':'g.two'}]},'bad',{'name':'Tools','apps':[]}]}");

        assertEquals(2, pcmOnlineObject.getAdsCollection().size());
        CollectionObject games = pcmOnlineObject.getAdsCollection().get(0);
        assertEquals("Games", games.getName());
        assertEquals(2, games.getApps().size());
        assertEquals("g.two", games.getApps().get(1).getPackageName());
        assertEquals("Tools", pcmOnlineObject.getAdsCollection().get(1).getName());
    }

    @Test
    public void badJsonGivesDefaultsAndKeepsTheFlag() {
        // The closing brace is missing, so nothing parses and every value stays at its default.
        PCMOnlineObject pcmOnlineObject = load("{'mainAdType':'fan','adsCollection':[{'name':'G'}]");

        assertTrue(pcmOnlineObject.isLoadPCMOnlineSuccessful());
        assertEquals(AdType.Default, pcmOnlineObject.getMainAdType());
        assertTrue(pcmOnlineObject.getAdsCollection().isEmpty());

        pcmOnlineObject.loadDataFromJson("", false);
        assertFalse(pcmOnlineObject.isLoadPCMOnlineSuccessful());
    }

    @Test
    public void newLoadWipesTheOldOne() {
        PCMOnlineObject pcmOnlineObject = load("{'abcPCMVersion':'3','adByBanned':['APP'],'adsCollection':[{'name':'G'}],"
                + "'idAds':[{'packageName':'APP','bannerAdMob':'app-banner'}],'whatsNewAppAdObject':{'name':'A'}}");
        assertEquals("app-banner", pcmOnlineObject.getIdAdObject().getBannerAdMob());

        // A second load on the same object starts from defaults: version -1, no ban, no
        // collections, an empty custom app and BuildConfig ids, keeping nothing from the first
        // load.
        pcmOnlineObject.loadDataFromJson("{'mainAdType':'fan'}", true);
        assertEquals(-1, (int) pcmOnlineObject.abcPCMVersion);
        assertFalse(pcmOnlineObject.isBannedApp());
        assertTrue(pcmOnlineObject.getAdsCollection().isEmpty());
        assertNull(pcmOnlineObject.getWhatsNewAppAdObject().getName());
        assertEquals(BuildConfig.ADS_ADMOB_BANNER_ID, pcmOnlineObject.getIdAdObject().getBannerAdMob());
        assertEquals(AdType.FAN, pcmOnlineObject.getMainAdType());
    }
}
