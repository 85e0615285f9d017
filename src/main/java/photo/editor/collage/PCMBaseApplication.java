package photo.editor.collage;

import android.app.Application;

public class PCMBaseApplication extends Application {
    private static PCMBaseApplication instance;

    public static PCMBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
