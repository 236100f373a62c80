package lifecycle.viewmodel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Map-like class for keys/values used during ViewModel creation.
 */
public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNull(initialExtras, "initialExtras");
        // A null argument is rejected before any entries are copied in.
        map.putAll(initialExtras.map);
    }
}
