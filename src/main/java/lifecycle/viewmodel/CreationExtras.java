/*
 * An insertion-ordered map in which keys are compared by equals, so putting a repeated key
 * replaces its value.
 */
package lifecycle.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys and values handed to a ViewModel factory when it creates a model.
 */
public abstract class CreationExtras {

    public final Map<Object, Object> map = new LinkedHashMap<>();
}
