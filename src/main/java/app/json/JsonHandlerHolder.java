/*
 * Exposes, through a static getter, the JsonHandler held in JsonHandlerImpl.instance.
 */
package app.json;

public final class JsonHandlerHolder {
    public static final JsonHandlerHolder INSTANCE = new JsonHandlerHolder();

    private JsonHandlerHolder() {}

    public static final JsonHandler getHandler() {
        return JsonHandlerImpl.instance;
    }
}
