/*
 * Drains a Kotlin Sequence into a list: no elements give the shared EmptyList, one gives an
 * immutable singleton list, and two or more return the filled ArrayList itself.
 */
package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;

public abstract class IterableUtils extends BaseSupport {
    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        int size = arrayList.size();
        List list = EmptyList.INSTANCE;
        if (size != 0) {
            return size != 1 ? arrayList : Collections.singletonList(arrayList.get(0));
        }
        return list;
    }
}
