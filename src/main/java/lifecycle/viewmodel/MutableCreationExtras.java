package lifecycle.viewmodel;

import support.FontFamilyUtils;

/**
 * Map-like class for keys/values used during ViewModel creation.
 */
public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        FontFamilyUtils.checkNotNull(initialExtras, "initialExtras");
        // A null argument is rejected before any entries are copied in.
        map.putAll(initialExtras.map);
    }
}
