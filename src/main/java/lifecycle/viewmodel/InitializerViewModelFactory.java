package lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {

    public final Initializer[] initializers;

    public InitializerViewModelFactory(Initializer... args) {
        // A null array is rejected. An empty one is allowed, but then every call to create throws.
        Intrinsics.checkNotNull(args, "initializers");
        initializers = args;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // This factory builds models only through the second create, which receives creation extras.
        throw new UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires "
                        + "`CreationExtras` to be passed into `create` method."
        );
    }

    public final ViewModel create(
            Class modelClass,
            MutableCreationExtras extras
    ) {
        ViewModel viewModel = null;

        // The loop does not stop at a match, so the last matching initializer wins. A later match
        // that returns a non-ViewModel resets the result to null.
        for (Initializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.modelClass, modelClass)) {
                Object initializerViewModel = ((Function1) initializer.factory).invoke(extras);
                viewModel = initializerViewModel instanceof ViewModel ?
                        (ViewModel) initializerViewModel : null;
            }
        }

        // Thrown both when no class matches and when the matching factory returns something other
        // than a ViewModel.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class "
                    + modelClass.getName()
            );
        }

        return viewModel;
    }
}
