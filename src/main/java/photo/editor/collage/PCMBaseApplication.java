/*
 * Creates the app's one PCMOnlineObject in onCreate and fills it from a URL on a background thread
 * named PCMOnline, so startup never waits on the network. The thread reads the pcmOnlineObject
 * field at the moment it loads, so it writes into whatever object the field holds then. Callers
 * can read the object before the load ends.
 */
package photo.editor.collage;

import android.app.Application;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import photo.editor.collage.objects.PCMOnlineObject;

public class PCMBaseApplication extends Application {
    private static PCMBaseApplication instance;

    // the app's one PCM Online
    private PCMOnlineObject pcmOnlineObject;

    public static PCMBaseApplication getInstance() {
        return instance;
    }

    public PCMOnlineObject getPCMOnlineObject() {
        return pcmOnlineObject;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        pcmOnlineObject = new PCMOnlineObject();
        // The system property pcm.online.url points the app at another host, such as this machine.
        String url = System.getProperty("pcm.online.url", BuildConfig.PCM_ONLINE_URL);
        // Android allows no network on the main thread.
        new Thread(() -> loadPCMOnline(url), "PCMOnline").start();
    }

    /**
     * load PCM Online from its URL; a failed read loads nothing and clears the flag
     *
     * @param url
     */
    private void loadPCMOnline(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any other status, such as 202, falls through to the failure load below.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The \\A delimiter makes next() return the whole body as one token, and an empty
                // body gives "" instead.
                try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    pcmOnlineObject.loadDataFromJson(scanner.hasNext() ? scanner.next() : "", true);
                }
                return;
            }
        } catch (Exception ignored) {
        }
        pcmOnlineObject.loadDataFromJson("", false);
    }
}
