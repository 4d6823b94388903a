// Stand-in for androidx.databinding (the data binding runtime is not served): the component a binding may be given.
package androidx.databinding;

public interface DataBindingComponent {
}
