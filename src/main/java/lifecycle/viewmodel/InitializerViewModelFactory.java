package lifecycle.viewmodel;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;

import support.FontFamilyUtils;

public final class InitializerViewModelFactory implements j0_2 {

    public final Initializer[] initializers;

    public InitializerViewModelFactory(Initializer... args) {
        // A null array is rejected. An empty one is allowed, but then every call to b throws.
        FontFamilyUtils.checkNotNull(args, "initializers");
        initializers = args;
    }

    @Override
    public final i0_2 a(Class modelClass) {
        // This factory builds models only through b, which receives creation extras.
        throw new UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires "
                        + "`CreationExtras` to be passed into `create` method."
        );
    }

    @Override
    public final i0_2 b(
            Class modelClass,
            MutableCreationExtras extras
    ) {
        i0_2 viewModel = null;

        // The loop does not stop at a match, so the last matching initializer wins. A later match
        // that returns a non-i0_2 resets the result to null.
        for (Initializer initializer : initializers) {
            if (FontFamilyUtils.areEqual(initializer.modelClass, modelClass)) {
                Object initializerViewModel = ((e0_2) initializer.factory).a(extras);
                viewModel = initializerViewModel instanceof i0_2 ?
                        (i0_2) initializerViewModel : null;
            }
        }

        // Thrown both when no class matches and when the matching factory returns something other
        // than an i0_2.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class "
                    + modelClass.getName()
            );
        }

        return viewModel;
    }
}
