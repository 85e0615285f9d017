/*
 * Holds the package name, name and icon URL of one advertised app, parsed from a JSON object
 * string; any key that is absent keeps its field null.
 */
package photo.editor.collage.objects;

import org.json.JSONObject;

/**
 * The app that a custom ad shows
 */
public class AppAdObject {
    // key data from JSON
    private String packageName;

    // key data from JSON
    private String name;

    // key data from JSON: URL of the icon
    private String icon;

    /**
     * load datas from JSON
     *
     * @param dataString
     */
    public void loadDataFromJson(String dataString) {
        try {
            // A string that is not a JSON object throws here and leaves all three fields
            // unchanged.
            JSONObject mainObject = new JSONObject(dataString);

            // Each key has its own try, so one missing key does not stop the others.
            try {
                packageName = mainObject.getString("packageName");
            } catch (Exception ignored) {
            }
            try {
                name = mainObject.getString("name");
            } catch (Exception ignored) {
            }
            try {
                icon = mainObject.getString("icon");
            } catch (Exception ignored) {
            }

        } catch (Exception ignored) {
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
