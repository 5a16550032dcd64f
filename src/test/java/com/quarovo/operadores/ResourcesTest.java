/*
 * Robolectric tests check that every generated resource id resolves back to its own name, that the
 * manifest points the application's label, icons, theme and network security config at those
 * resources, and that the themes resolve to the app's colour resources. A further test checks that
 * the network security config permits cleartext traffic to the dev server host. All tests read one
 * shared Application.
 */
package com.quarovo.operadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.security.net.config.ApplicationConfig;
import android.security.net.config.ManifestConfigSource;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style names declared with dots become underscores in R field names
                // (Theme.App.SplashScreen becomes Theme_App_SplashScreen), so the dots are
                // restored for styles only. Underscores in other resource types stay as they are.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // getResourceName returns the form package:type/entry, for example
                // com.quarovo.operadores:string/app_name.
                assertEquals("com.quarovo.operadores:" + type.getSimpleName() + "/" + name,
                        app.getResources().getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void manifestNamesTheApplicationsResources() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
        assertEquals(R.style.AppTheme, info.theme);
        assertEquals(R.xml.danfer_network_security, info.networkSecurityConfigRes);
    }

    @Test
    public void themesCarryTheAppColours() {
        assertEquals(app.getColor(R.color.colorPrimary), themeColour(R.style.AppTheme, android.R.attr.colorPrimary));
        assertEquals(app.getColor(R.color.splashscreen_background),
                themeColour(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground));
    }

    @Test
    public void devServerGetsCleartext() {
        // From API 28 on, cleartext is refused unless the config allows it.
        app.getApplicationInfo().targetSdkVersion = 35;
        // Builds the config from the manifest as the platform would, so the target SDK set above
        // decides the cleartext default.
        ApplicationConfig config = new ApplicationConfig(new ManifestConfigSource(app));
        assertTrue(config.isCleartextTrafficPermitted(app.getString(R.string.react_native_dev_server_ip)));
    }

    private int themeColour(int style, int attribute) {
        // The attribute sits at index 0 of the one-element array. If the theme lacks it, the
        // default 0 is returned.
        return app.obtainStyledAttributes(style, new int[] {attribute}).getColor(0, 0);
    }
}
