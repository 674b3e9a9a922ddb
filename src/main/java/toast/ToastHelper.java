package toast;

import android.graphics.Typeface;

/**
 * The look of toasts (text size, typeface, whether a new toast waits for the one shown before
 * it) as the app class sets it. The app shows the platform's own toasts, which take none of it,
 * so the builder keeps nothing.
 */
public class ToastHelper {

    public static class Builder {
        /**
         * One shared builder, made on first use. getInstance is synchronized, so all threads get
         * the same instance.
         */
        private static Builder instance;

        public static synchronized Builder getInstance() {
            if (instance == null) instance = new Builder();
            return instance;
        }

        public Builder setTextSize(float textSize) {
            return this;
        }

        public Builder allowQueue(boolean queue) {
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            return this;
        }

        public void apply() {
        }
    }
}
