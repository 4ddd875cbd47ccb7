/*
 * Stands in for the app's native library "native-lib" (loaded by com.eldarel.wallet.common.NativeHandler).
 * It holds no values of its own: each native method returns the setting named after it - the Java system
 * property of that name, else the environment variable of that name - or null when neither is set.
 * For example getBaseUrlProduction() returns -DgetBaseUrlProduction=... (or $getBaseUrlProduction).
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) return NULL;
    jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                       "(Ljava/lang/String;)Ljava/lang/String;");
    if (get_property == NULL) return NULL;
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get_property, key);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    if ((*env)->ExceptionCheck(env) || value != NULL) return value;
    const char *from_env = getenv(name);
    return from_env == NULL ? NULL : (*env)->NewStringUTF(env, from_env);
}

#define SETTING(name)                                                                      \
    JNIEXPORT jstring JNICALL Java_com_eldarel_wallet_common_NativeHandler_##name(        \
            JNIEnv *env, jclass cls) {                                                     \
        (void) cls;                                                                        \
        return setting(env, #name);                                                        \
    }

SETTING(getAwsAccessKey)
SETTING(getAwsSecretKey)
SETTING(getBaseUrlProduction)
SETTING(salt)
SETTING(iv)
SETTING(psst)
SETTING(getNotifPreferencesBaseProduction)
SETTING(getUserNotificationBasic)
SETTING(stripeProduction)
SETTING(a)
SETTING(getStripeApi)
SETTING(getNotificationPrefBasic)
