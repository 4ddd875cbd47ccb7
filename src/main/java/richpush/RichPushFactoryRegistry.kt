/*
 * Keeps a private map of RichPushTemplateProvider instances and looks one up for a ConfigHolder
 * through its device config's instance ID.
 */
package richpush

import app.model2.ConfigHolder

internal object RichPushFactoryRegistry {

    private val factories = mutableMapOf<String, RichPushTemplateProvider>()

    fun getFactory(sdkInstance: ConfigHolder): RichPushTemplateProvider {
        val identifier = sdkInstance.deviceConfig.instanceID
        return throw NullPointerException()
    }
}
