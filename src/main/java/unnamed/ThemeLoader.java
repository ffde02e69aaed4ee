/*
 * Loads the theme resource on first use and caches it; if loading throws IOException, null is
 * returned and the next call tries again.
 */
package unnamed;

import java.io.IOException;

public final class ThemeLoader {
    private static ThemeResource theme;

    public static ThemeResource getTheme() {
        if (theme == null) {
            try {
                theme = ThemeResource.open("/LWUITtheme.res");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return theme;
    }
}
