package app.cache.dao;

import java.util.Collections;
import java.util.List;

/**
 * Declares no converters. It implements ReadOnlyMarker and adds no members of its own.
 */
public final class ConverterSource implements ReadOnlyMarker {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
