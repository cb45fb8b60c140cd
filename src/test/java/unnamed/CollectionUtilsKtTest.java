/*
 * Calls the Kotlin collection helpers from Java and checks them on empty, single, many and plain
 * Iterable inputs. Set results keep first-seen order. toMutableList gives a copy that is
 * independent of the source, and toCollection returns the destination it filled. A null receiver
 * is refused with a message naming the "$this$toList" parameter.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CollectionUtilsKtTest {
    @Test
    public void toListBySize() {
        assertEquals(Collections.emptyList(), CollectionUtilsKt.toList(new ArrayList<String>()));
        assertEquals(List.of("a"), CollectionUtilsKt.toList(Collections.singleton("a")));
        assertEquals(List.of("a", "b", "c"), CollectionUtilsKt.toList(Arrays.asList("a", "b", "c")));
        // A plain Iterable, not a Collection, so the result can't depend on a known size.
        Iterable<String> iterable = () -> List.of("x", "y").iterator();
        assertEquals(List.of("x", "y"), CollectionUtilsKt.toList(iterable));
    }

    @Test
    public void toSetKeepsFirstSeenOrderAndDropsRepeats() {
        // In "b","a","b","c","a", the repeat "b" and "a" are dropped and first-seen order gives b,
        // a, c.
        assertEquals(List.of("b", "a", "c"), new ArrayList<>(CollectionUtilsKt.toSet(List.of("b", "a", "b", "c", "a"))));
        Iterable<String> iterable = () -> List.of("z", "z").iterator();
        assertEquals(Collections.singleton("z"), CollectionUtilsKt.toSet(iterable));
    }

    @Test
    public void toMutableListIsACopyAndToCollectionReturnsItsDestination() {
        List<String> source = new ArrayList<>(List.of("a", "b"));
        List<String> copy = CollectionUtilsKt.toMutableList(source);
        // Adding to the source after the call must leave the copy at two elements.
        source.add("c");
        assertEquals(List.of("a", "b"), copy);
        List<Object> destination = new ArrayList<>();
        assertSame(destination, CollectionUtilsKt.toCollection(source, destination));
        assertEquals(source, destination);
    }

    @Test
    public void nullIsRefusedWithTheParameterName() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> CollectionUtilsKt.toList(null));
        // The message is also passed as the assertion text, so a failure shows what was actually
        // thrown.
        assertTrue(e.getMessage(), e.getMessage().contains("$this$toList"));
    }
}
