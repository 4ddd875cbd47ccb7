/*
 * Contract for a sink that takes item lists, removes collections, registers an event sink and
 * refreshes.
 */
package app.feed;

import app.sdkevent.SdkEvent;

import java.util.Collection;
import java.util.List;

public interface ItemSink {

    void clear();

    void addItems(List items);

    void removeItems(Collection items);

    void register(SdkEvent sink);

    void refresh();
}
