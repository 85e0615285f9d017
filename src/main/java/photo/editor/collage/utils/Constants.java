/*
 * Holds shared constants; here only the ad type enum used by the ad settings classes.
 */
package photo.editor.collage.utils;

public class Constants {

    public static class PCMOnlineConstants {
        // ad type of a page; Unset means that an IdAdObject takes the top-level value
        public enum AdType {
            Unset, Default, AdMob, FAN, Custom, Banned
        }
    }
}
