package toast;

import android.graphics.Typeface;

/**
 * How the app's toasts look: text size, typeface, and whether a new toast waits for the one
 * shown before it.
 */
public class ToastHelper {
    public static float textSize;
    public static Typeface typeface;
    public static boolean queue = true;

    public static class Builder {
        private static Builder instance;
        private float textSize;
        private Typeface typeface;
        private boolean queue = true;

        public static synchronized Builder getInstance() {
            if (instance == null) instance = new Builder();
            return instance;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder allowQueue(boolean queue) {
            this.queue = queue;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public void apply() {
            ToastHelper.textSize = textSize;
            ToastHelper.typeface = typeface;
            ToastHelper.queue = queue;
        }
    }
}
