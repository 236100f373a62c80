/*
 * Checks small support classes one at a time under Robolectric. Each test builds its object
 * directly from a capacity, attribute set, theme, window insets or initializers. It then reads
 * back public fields or results, so the assertions pin which field each input lands in, even where
 * the field name differs from the attribute read.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModel;

import app.sync.SynchronizedTable;
import app.widget.LineHeightTextView;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import lifecycle.viewmodel.Initializer;
import lifecycle.viewmodel.InitializerViewModelFactory;
import lifecycle.viewmodel.MutableCreationExtras;
import net.melvirio.maya.R;
import ui.elevation.ElevationOverlayConfig;
import ui.layout.ConstraintAttributes;
import ui.layout.InsetsApplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportClassesTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void synchronizedTableIsABoundedPool() {
        // Capacity 2: the third offer is refused, and polling returns the most recently offered
        // item first, then null once empty.
        SynchronizedTable pool = new SynchronizedTable(2);
        assertNull(pool.poll());
        assertTrue(pool.offer("a"));
        assertTrue(pool.offer("b"));
        assertFalse(pool.offer("c"));
        assertEquals("b", pool.poll());
        assertEquals("a", pool.poll());
        assertNull(pool.poll());
    }

    @Test
    public void lineHeightTextViewAppliesTheLineHeightOfItsAttributes() {
        ContextThemeWrapper themed = new ContextThemeWrapper(context, R.style.AppTheme);
        LineHeightTextView view = new LineHeightTextView(themed,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.lineHeight, "60px").build());
        assertEquals(60, view.getLineHeight());
        // an appearance without a line height keeps it
        view.setTextAppearance(themed, R.style.TextAppearance_AppCompat);
        assertEquals(60, view.getLineHeight());
    }

    @Test
    public void elevationOverlayFollowsTheTheme() {
        // The MaterialComponents theme turns the overlay on with a white overlay colour and the
        // display density; AppTheme leaves it off, with a white surface colour.
        ElevationOverlayConfig dark = new ElevationOverlayConfig(new ContextThemeWrapper(context, R.style.Theme_MaterialComponents));
        assertTrue(dark.enabled);
        assertEquals(0xFFFFFFFF, dark.overlayColor);
        assertEquals(context.getResources().getDisplayMetrics().density, dark.density, 0);
        ElevationOverlayConfig light = new ElevationOverlayConfig(new ContextThemeWrapper(context, R.style.AppTheme));
        assertFalse(light.enabled);
        assertEquals(0xFFFFFFFF, light.surfaceColor);
    }

    @Test
    public void constraintAttributesReadTheMotionAttributes() {
        // Each motion attribute lands in the field asserted below: motionPathRotate in percent,
        // motionStagger in alpha, pathMotionArc's "flip" as 3 in visibility, and
        // animate_relativeTo in targetId.
        ConstraintAttributes read = new ConstraintAttributes();
        read.readAttributes(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.motionPathRotate, "45.5").addAttribute(R.attr.motionStagger, "0.25")
                .addAttribute(R.attr.pathMotionArc, "flip").addAttribute(R.attr.animate_relativeTo, "@id/pager")
                .addAttribute(R.attr.transitionEasing, "decelerate").build());
        assertEquals(45.5f, read.percent, 0);
        assertEquals(0.25f, read.alpha, 0);
        assertEquals(3, read.visibility);
        assertEquals(R.id.pager, read.targetId);

        ConstraintAttributes unset = new ConstraintAttributes();
        unset.readAttributes(context, Robolectric.buildAttributeSet().build());
        // With no attributes, targetId defaults to -1 and percent to NaN.
        assertEquals(-1, unset.targetId);
        assertTrue(Float.isNaN(unset.percent));
    }

    @Test
    public void insetsApplierAddsTheTopInset() {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        // Base height 48 and base top padding 8; a 24 px top system-bar inset gives 48 + 24 = 72
        // and 8 + 24 = 32.
        InsetsApplier applier = new InsetsApplier(null, 48, view, 8);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build();
        // The listener hands back the very insets object it was given.
        assertSame(insets, applier.onApplyWindowInsets(view, insets));
        assertEquals(72, view.getLayoutParams().height);
        assertEquals(32, view.getPaddingTop());

        // a constraint set that is not a layout is not read
        InsetsApplier state = new InsetsApplier(context, (XmlResourceParser) Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.id, "@id/pager").addAttribute(R.attr.constraints, "@drawable/glyph1").build());
        assertEquals(R.id.pager, state.extraHeight);
        assertEquals(R.drawable.glyph1, state.topInset);
        assertNull(state.helper);
    }

    @Test
    public void toListGivesEmptySingleOrMutableLists() {
        // No elements give the shared EmptyList, one element gives an immutable single-element
        // list, and two or more give a mutable ArrayList.
        assertSame(EmptyList.INSTANCE, IterableUtils.toList(SequencesKt.emptySequence()));
        assertEquals(Collections.singletonList("a"), IterableUtils.toList(SequencesKt.sequenceOf("a")));
        assertThrows(UnsupportedOperationException.class, () -> IterableUtils.toList(SequencesKt.sequenceOf("a")).add("b"));
        assertTrue(IterableUtils.toList(SequencesKt.sequenceOf("a", "b")) instanceof ArrayList);
    }

    public static final class Model extends ViewModel {
        /**
         * Records which initializer built the model.
         */
        public final Object extra;

        public Model(Object extra) {
            this.extra = extra;
        }
    }

    @Test
    public void initializerFactoryCreatesTheModelOfItsClassFromTheExtras() {
        // The inner extras wrap an empty CreationExtras; copying one carries over its map, as the
        // check after the create shows.
        MutableCreationExtras extras = new MutableCreationExtras(new MutableCreationExtras(new lifecycle.viewmodel.CreationExtras() { }));
        extras.map.put("key", "value");
        Function1<Object, Object> first = e -> new Model("first");
        Function1<Object, Object> last = e -> new Model(((MutableCreationExtras) e).map.get("key"));
        // Two initializers are registered for Model and the result holds "value", so the last one
        // for a class wins; the String initializer plays no part.
        InitializerViewModelFactory factory = new InitializerViewModelFactory(
                new Initializer(Model.class, first), new Initializer(String.class, first), new Initializer(Model.class, last));
        assertEquals("value", ((Model) factory.create(Model.class, extras)).extra);
        assertEquals("value", new MutableCreationExtras(extras).map.get("key"));

        // A class with no initializer, or an empty factory, throws IllegalArgumentException;
        // create without extras is unsupported; a null initializer array or null extras to copy
        // throws NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> factory.create(ViewModel.class, extras));
        assertThrows(IllegalArgumentException.class, () -> new InitializerViewModelFactory().create(Model.class, extras));
        assertThrows(UnsupportedOperationException.class, () -> factory.create(Model.class));
        assertThrows(NullPointerException.class, () -> new InitializerViewModelFactory((Initializer[]) null));
        assertThrows(NullPointerException.class, () -> new MutableCreationExtras(null));
    }
}
