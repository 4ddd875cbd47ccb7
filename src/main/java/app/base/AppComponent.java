/*
 * Declares the single callback through which a component injects dependencies into TadaApp.
 */
package app.base;

import com.eldarel.wallet.TadaApp;

public interface AppComponent {
    void injectApp(TadaApp app);
}
