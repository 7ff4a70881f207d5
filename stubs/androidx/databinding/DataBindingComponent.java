// Stands in for androidx.databinding.DataBindingComponent of the data-binding runtime (not served). Only used as a
// type here: no binding adapter needs a component.
package androidx.databinding;

public interface DataBindingComponent {
}
