/*
 * Switches the app to a language by setting the default Locale and writing a configuration with
 * that locale into the application's resources.
 */
package app.base.support;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language to the app: the default locale and the application's resources.
 */
public class LocaleApplier {

    public static void apply(Application application, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        // The copy is edited, so the live configuration changes only through updateConfiguration,
        // which keeps the current display metrics.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
