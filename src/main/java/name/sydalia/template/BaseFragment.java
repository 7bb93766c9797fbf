package name.sydalia.template;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * A fragment with its own view model, made in onCreate from the type argument that the subclass
 * gives, e.g. Foo extends BaseFragment&lt;FooViewModel&gt;.
 */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {
    @Nullable
    protected VM mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so mViewModel and getViewModel are null before it, e.g. in onAttach.
        mViewModel = createViewModel();
    }

    @SuppressWarnings("unchecked")
    protected VM createViewModel() {
        // The subclass must extend BaseFragment directly with a concrete class as argument, or the
        // casts throw; otherwise override createViewModel.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        // Scoped to this fragment.
        return new ViewModelProvider(this).get((Class<VM>) type.getActualTypeArguments()[0]);
    }

    public VM getViewModel() {
        return mViewModel;
    }
}
