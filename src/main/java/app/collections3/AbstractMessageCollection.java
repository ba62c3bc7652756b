/*
 * Abstract base with no members of its own, combining k_2 with Kotlin's mapped Collection marker.
 */
package app.collections3;

import Rc.k_2;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;

public abstract class AbstractMessageCollection extends k_2 implements KMappedMarker, Collection {}
