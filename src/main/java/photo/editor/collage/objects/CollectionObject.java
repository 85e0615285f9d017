/*
 * Parses one named collection from a JSON object string into its name and a list of AppAdObject,
 * handing each array entry to AppAdObject as its own JSON text.
 */
package photo.editor.collage.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A named group of apps: an entry of adsCollection in PCM Online
 */
public class CollectionObject {
    // key data from JSON
    private String name;

    // key data from JSON
    private ArrayList<AppAdObject> apps = new ArrayList<>();

    /**
     * load datas from JSON
     *
     * @param dataString
     */
    public void loadDataFromJson(String dataString) {
        try {
            JSONObject mainObject = new JSONObject(dataString);

            try {
                name = mainObject.getString("name");
            } catch (Exception ignored) {
            }

            try {
                // A missing or non-array apps key leaves the list as it was.
                JSONArray jArray = mainObject.getJSONArray("apps");
                for (int i = 0; i < jArray.length(); i++) {
                    // A bad entry is skipped without dropping the rest of the array.
                    try {
                        AppAdObject appAdObject = new AppAdObject();
                        // getJSONObject throws for a non-object entry such as a number, before
                        // anything is added.
                        appAdObject.loadDataFromJson(jArray.getJSONObject(i).toString());
                        apps.add(appAdObject);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }

        } catch (Exception ignored) {
        }
    }

    public String getName() {
        return name;
    }

    public ArrayList<AppAdObject> getApps() {
        return apps;
    }
}
