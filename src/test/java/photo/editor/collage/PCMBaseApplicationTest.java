/*
 * Runs the app under Robolectric against a local HTTP server that serves stubs/online.json, then
 * checks what the background load put into PCMOnlineObject. The server and the pcm.online.url
 * property are set up once before any test, so each onCreate that Robolectric runs for a test
 * reads the stub URL. Each test first joins the PCMOnline thread through awaitLoad, because the
 * load runs off the main thread and the assertions would otherwise race it.
 */
package photo.editor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photo.editor.collage.objects.AppAdObject;
import photo.editor.collage.objects.CollectionObject;
import photo.editor.collage.objects.IdAdObject;
import photo.editor.collage.objects.PCMOnlineObject;
import photo.editor.collage.utils.Constants.PCMOnlineConstants.AdType;

/**
 * The start: the app loads stubs/online.json, served on 127.0.0.1, and prints what it resolved.
 */
@RunWith(RobolectricTestRunner.class)
public class PCMBaseApplicationTest {
    private static HttpServer server;

    @BeforeClass
    public static void serveStub() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        byte[] document = Files.readAllBytes(Paths.get("stubs/online.json"));
        // Port 0 lets the system pick a free port; url() reads it back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // "/pending" answers 202 with the same document, a status that the app must not read
        for (String path : new String[]{"/online.json", "/pending"}) {
            server.createContext(path, exchange -> {
                exchange.sendResponseHeaders(path.equals("/pending") ? 202 : 200, document.length);
                exchange.getResponseBody().write(document);
                exchange.close();
            });
        }
        server.start();
        // Set before Robolectric starts the app for the first test, since onCreate reads the
        // property only then.
        System.setProperty("pcm.online.url", url("/online.json"));
    }

    @AfterClass
    public static void stopStub() {
        System.clearProperty("pcm.online.url");
        server.stop(0);
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static PCMOnlineObject awaitLoad() throws InterruptedException {
        // Joins every live thread named PCMOnline; a thread that already finished is not listed,
        // so there is nothing to wait for and the loaded object is returned at once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("PCMOnline")) {
                thread.join();
            }
        }
        return PCMBaseApplication.getInstance().getPCMOnlineObject();
    }

    @Test
    public void startLoadsPCMOnlineFromItsUrl() throws Exception {
        PCMOnlineObject pcmOnlineObject = awaitLoad();
        IdAdObject ids = pcmOnlineObject.getIdAdObject();

        System.out.println("PCM Online loaded: " + pcmOnlineObject.isLoadPCMOnlineSuccessful()
                + ", for " + PCMBaseApplication.getInstance().getPackageName() + ", banned: " + pcmOnlineObject.isBannedApp());
        System.out.println("ad types: whatsNew " + pcmOnlineObject.getWhatsNewAdType() + ", homePage "
                + pcmOnlineObject.getHomePageAdType() + ", main " + pcmOnlineObject.getMainAdType()
                + "; showEditorBanner " + ids.getShowEditorBanner());
        System.out.println("AdMob: banner " + ids.getBannerAdMob() + ", interstitial " + ids.getInterstitialAdMob()
                + ", rewardedVideo " + ids.getRewardedVideoAdMob() + ", native " + ids.getNativeAdMob());
        System.out.println("FAN: banner " + ids.getBannerFAN() + ", interstitial " + ids.getInterstitialFAN()
                + ", native " + ids.getNativeFAN());
        for (AppAdObject app : new AppAdObject[]{pcmOnlineObject.getWhatsNewAppAdObject(), pcmOnlineObject.getHomePageAppAdObject()}) {
            System.out.println("custom app ad: " + app.getName() + " (" + app.getPackageName() + ") " + app.getIcon());
        }
        for (CollectionObject collection : pcmOnlineObject.getAdsCollection()) {
            System.out.print("collection " + collection.getName() + ":");
            collection.getApps().forEach(app -> System.out.print(" " + app.getName()));
            System.out.println();
        }

        // These values depend on stubs/online.json; editing that file means editing these
        // assertions.
        assertTrue(pcmOnlineObject.isLoadPCMOnlineSuccessful());
        assertFalse(pcmOnlineObject.isBannedApp());
        assertEquals(AdType.Custom, pcmOnlineObject.getWhatsNewAdType());
        assertEquals(AdType.FAN, pcmOnlineObject.getHomePageAdType());
        assertEquals(AdType.AdMob, pcmOnlineObject.getMainAdType());
        assertEquals(2, ids.getShowEditorBanner());
        assertEquals("stub-admob-banner", ids.getBannerAdMob());
        // The stub's interstitial and rewarded video ids are expected to fall back to BuildConfig.
        assertEquals(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID, ids.getInterstitialAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_REWARDED_VIDEO_ID, ids.getRewardedVideoAdMob());
        assertEquals("Collage Maker", pcmOnlineObject.getWhatsNewAppAdObject().getName());
        assertEquals("https://notices.example/icons/collage-maker.png", pcmOnlineObject.getWhatsNewAppAdObject().getIcon());
        assertEquals("com.example.selfie.camera", pcmOnlineObject.getHomePageAppAdObject().getPackageName());
        assertEquals(2, pcmOnlineObject.getAdsCollection().size());
    }

    @Test
    public void failedReadLeavesTheDefaults() throws Exception {
        // Waits for the startup load first: its thread reads the field when it writes, so if it
        // were still running it could load the stub into the object created below and turn the
        // flag back on.
        awaitLoad();
        System.setProperty("pcm.online.url", url("/pending"));
        // Calling onCreate again replaces the instance's object and starts a new thread that reads
        // /pending.
        PCMBaseApplication.getInstance().onCreate();
        // onCreate already copied the URL, so restoring the property only affects later tests.
        System.setProperty("pcm.online.url", url("/online.json"));
        PCMOnlineObject pcmOnlineObject = awaitLoad();

        // A 202 is not HTTP_OK, so the app takes the failure path: the flag is off and the
        // defaults stay.
        assertFalse(pcmOnlineObject.isLoadPCMOnlineSuccessful());
        assertEquals(AdType.Default, pcmOnlineObject.getHomePageAdType());
        assertTrue(pcmOnlineObject.getAdsCollection().isEmpty());
    }
}
