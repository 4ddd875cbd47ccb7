/*
 * Contract for something that exposes its items as a raw List.
 */
package app.monitor;

import java.util.List;

public interface ItemSource {

    List getItems();
}
