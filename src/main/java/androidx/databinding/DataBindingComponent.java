package androidx.databinding;

// Normally written by the data-binding annotation processor; the app declares no binding adapters.
public interface DataBindingComponent {
}
